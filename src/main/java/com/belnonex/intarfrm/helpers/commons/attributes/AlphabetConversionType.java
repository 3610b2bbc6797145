/*
 * Lists the case conversions that AttributeUtil.alphabetConvert applies to text. Each constant
 * carries a fixed string code, which getValue returns.
 */
package com.belnonex.intarfrm.helpers.commons.attributes;

/**
 * 半角アルファベット変換タイプを表す。<br/>
 * 
 */
public enum AlphabetConversionType {
    /** 変換しない. */
    NONE("0"),
    /** 大文字変換. */
    UPPER("1"),
    /** 小文字変換. */
    LOWER("2");

    private String value;

    private AlphabetConversionType(String value) {
        this.value = value;
    }

    /** 値を取得します. */
    public String getValue() {
        return value;
    }
}
