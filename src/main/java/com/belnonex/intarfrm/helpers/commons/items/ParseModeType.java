/*
 * The two parse modes each carry a fixed string code, "0" for PARSE and "1" for NON_PARSE, read
 * through getValue.
 */
package com.belnonex.intarfrm.helpers.commons.items;

/**
 * Enumerates the parse modes.
 * 
 */
public enum ParseModeType {
    PARSE("0"), NON_PARSE("1");

    private String value;

    private ParseModeType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
