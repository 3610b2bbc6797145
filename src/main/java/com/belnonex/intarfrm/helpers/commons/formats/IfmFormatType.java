/*
 * Lists the format kinds with numeric codes 0, 1, 2 and 4; IfmFormatterBase maps STRING, NUMBER
 * and DATETIME to value classes and rejects NONE.
 */
package com.belnonex.intarfrm.helpers.commons.formats;

/**
 * This enum defining format types.
 */
public enum IfmFormatType {
    NONE(0),
    STRING(1),
    NUMBER(2),
    DATETIME(4);

    private int value;

    IfmFormatType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
