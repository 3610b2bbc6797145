package com.belnonex.intarfrm.helpers.commons.formats;

/**
 * Number format types.
 * 
 */
public enum NumberFormatTypes {

    /**
     * No formatting.
     */
    NONE(0x0),

    /**
     * Group separation.
     */
    GROUPSEPERATE(0x2),

    /**
     * Zero-filling.
     */
    LEFTZERO(0x4),

    /**
     * The right side of decimal point zero-filling.
     */
    RIGHTZERO(0x8),

    /**
     * Hide zero.
     */
    HIDEZEROVALUE(0x10),

    /**
     * Currency.
     */
    CURRENCY(0x20);

    /**
     * Numeric flag value. NONE is 0 and the rest are distinct powers of two, so they can be
     * combined as a bitmask.
     */
    private int value;

    private NumberFormatTypes(int val) {
        this.value = val;
    }

    public int getValue() {
        return this.value;
    }
}
