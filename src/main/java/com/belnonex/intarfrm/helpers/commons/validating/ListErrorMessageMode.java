package com.belnonex.intarfrm.helpers.commons.validating;

/**
 * Message mode of list border item.
 *
 */
public enum ListErrorMessageMode {
    /**
     * All rows message.
     */
    ALL_ROWS_MESSAGE(0),
    /**
     * Page rows message.
     */
    PAGE_ROWS_MESSAGE(1);

    /**
     * The int is stored explicitly rather than taken from ordinal(), so it stays fixed if the
     * constants are reordered.
     */
    private int value;

    ListErrorMessageMode(int val) { 
        value = val; 
    }
    /**
     * Converts enum to int
     */
    public int getValue() {  
        return value; 
    }
}
