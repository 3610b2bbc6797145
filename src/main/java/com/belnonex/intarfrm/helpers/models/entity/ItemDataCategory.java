package com.belnonex.intarfrm.helpers.models.entity;

/**
 * DBカラムのデータタイプです。
 *
 */
public enum ItemDataCategory {
    /** 文字列型 */
    STRING,
    /** 数値型 */
    NUMBER,
    /** 日時型 */
    DATETIME,
    /** ボタン型 */
    BUTTON,
}
