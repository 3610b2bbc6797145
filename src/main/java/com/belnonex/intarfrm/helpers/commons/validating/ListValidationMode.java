package com.belnonex.intarfrm.helpers.commons.validating;

/**
 * Validate mode of list border item.
 *
 */
public enum ListValidationMode {
    /**
     * Validates in all rows.
     */
    ALL_ROWS(0),
    /**
     * Only validates page rows.
     */
    PAGE_ROWS_ONLY(1);

    /**
     * The int is stored explicitly, not from ordinal(), so reordering the constants keeps each
     * value.
     */
    private int value;

    ListValidationMode(int val) { value = val; }
    
    /**
     * Converts enum to int 
     */
    public int getValue() {  
        return value; 
    }
}
