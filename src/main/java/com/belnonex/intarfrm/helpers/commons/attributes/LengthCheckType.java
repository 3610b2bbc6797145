/*
 * Lists how AttributeUtil.computeLength measures text, each constant carrying a string code. In
 * that method, NONE and LENGTH both count characters.
 */
package com.belnonex.intarfrm.helpers.commons.attributes;

/**
 * 入力文字長チェックタイプを表す。<br/>
 * 
 */
public enum LengthCheckType {
    /** なし. */
    NONE("-1"),
    /** 文字数. */
    LENGTH("0"),
    /** バイト数. */
    BYTE("1");

    private String value;

    private LengthCheckType(String value) {
        this.value = value;
    }

    /** 値を取得します. */
    public String getValue() {
        return value;
    }
}
