/*
 * Lists the data types that AttributeUtil derives from the first letter of an attribute id. Each
 * type carries a string code, which getValue returns.
 */
package com.belnonex.intarfrm.helpers.commons.attributes;

/**
 * 属性のデータ型を表す。<br/>
 * 
 */
public enum AttributeDataType {
    STRING("2"),
    NUMBER("3"),
    DATETIME("5"),
    BUTTON("7");

    private String value;

    private AttributeDataType(String value) {
        this.value = value;
    }

    /** 値を取得します. */
    public String getValue() {
        return value;
    }
}
