package com.belnonex.intarfrm.helpers.commons.validating;

/**
 * Type of the error to validate.
 */
public enum ValidationErrorTypes {

    /**
     * distinguishing input value that is omitted.
     */
    REQUIRED(0x1),

    /**
     * distinguishing input value that is too long.
     */
    LENGTH(0x2),

    /**
     * Error that arises by attribute restrictions.
     */
    ATTRIBUTE(0x4),

    /**
     * Error that arises in the safe figure.
     */
    RANGE(0x8),

    /**
     * The range error of the System date.
     */
    SYS_DATE_RANGE(0x10),

    /**
     * Error that arises in the phase.
     */
    CODE(0x20),

    /**
     * Condition error of multiple input items.
     */
    CONDITION(0x40),
    
    /**
     * Input data error by character
     */
    INVALID_CHAR(0x80),
    /**
     * Custom check error.
     */
    CUSTOM_CHECK(0x100),

    /**
     * Verification succeeded.
     */
    VALID(0x200);

    /**
     * Each constant is a distinct single bit, from 0x1 to 0x200, so types can be OR-combined into
     * one int mask without overlap.
     */
    private final int index;

    ValidationErrorTypes(int idx) {
        this.index = idx;
    }

    public int getIndex() {
        return this.index;
    }
}
