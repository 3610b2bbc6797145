package com.belnonex.intarfrm.helpers.models.entity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * データベースカラム定義情報をフィールドに設定するためのアノテーションです。
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD })
public @interface DatabaseColumnInfo {

    /**
     * カラムの順番
     * @return カラムの順番
     */
    int ordinal();

    /**
     * 物理名
     * @return 物理名
     */
    String physicalName();

    /**
     * 論理名
     * @return 論理名
     */
    String logicalName();

    /**
     * 桁数
     * @return 桁数
     */
    int allDigit();

    /**
     * 小数点以下の桁数
     * @return 小数点以下の桁数
     */
    int decimalDigit() default 0;

    /**
     * キーの順番
     * @return キーの順番
     */
    int keySequence() default 0;

    /**
     * NOT NULLフラグ
     * @return NOT NULLフラグ
     */
    boolean notNull() default false;
}
