package com.belnonex.intarfrm.helpers.commons.codes.data;

import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeSearchBoundType;
import com.belnonex.intarfrm.helpers.commons.items.FormBorderType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * コードの項目定義属性クラス。 基本項目情報で設定されていない情報を設定するコード独自の項目定義。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface CodeFormItemAttribute {
    /**
     * オーダー
     */
    int order();

    /**
     * 項目ID
     */
    String codeItemId();

    /**
     * BORDER
     */
    FormBorderType borderType();

    /**
     * 範囲項目の種別
     */
    CodeSearchBoundType boundType() default CodeSearchBoundType.NONE;
}
