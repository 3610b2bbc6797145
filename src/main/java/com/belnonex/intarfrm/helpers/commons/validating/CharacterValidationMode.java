package com.belnonex.intarfrm.helpers.commons.validating;

/**
 * Two form of validation is supported.  
 *
 */
public enum CharacterValidationMode {
    /**
     * Do not validate.
     */
    NONE(0),
    /**
     * Only surrogate pair character is validated.
     */
    SURROGATE(1),
    /**
     * Only JIS 3rd and 4th level character is validated.
     */
    JIS_3RD_4TH(2),
    /**
     * Surrogate character and JIS 3rd and 4th level character are validated.
     */
    BOTH(3);

    /**
     * BOTH is 3, the bitwise OR of SURROGATE (1) and JIS_3RD_4TH (2), and NONE is 0, so the value
     * can be tested as a bit mask.
     */
    private int value;

    CharacterValidationMode(int val) { 
        value = val; 
    }
    
    /**
     * Converts enum to int
     */
    public int getValue() {  
        return value; 
    }
}
