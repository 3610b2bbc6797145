package com.belnonex.intarfrm.helpers.commons.configurations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * クラス定義に付与するソース保持用のマーカー。
 *
 * @implNote フレームワーク用Annotationクラス。
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface IfmInheritSourceCode {
}
