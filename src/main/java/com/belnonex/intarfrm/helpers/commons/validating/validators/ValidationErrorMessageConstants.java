/*
 * Holds the message id sets used by the validators in this package; each is a three-element array
 * of ids that a ValidationErrorMessageInfo is built from and resolves for an item through
 * getMessageId.
 */
package com.belnonex.intarfrm.helpers.commons.validating.validators;

/**
 * Validation error message id constants. 
 */
class ValidationErrorMessageConstants
{
    /**
     * The class and its fields are package-private, so only classes in this package, such as the
     * four validators here, read them.
     */
    static final String[] REQUEST = new String[] { "S103", "S303", "S403" };
    static final String[] ATTRIBUTE = new String[] { "S105", "S305", "S405" };
    static final String[] LEN_STR_MAX = new String[] { "S101", "S301", "S401" };
    static final String[] LEN_STR_MIN = new String[] { "S111", "S311", "S411" };
    /**
     * LEN_NUM_MAX repeats the ids of LEN_STR_MAX, and LEN_NUM_MIN repeats those of LEN_STR_MIN, so
     * string and number length breaches of the same kind share a message.
     */
    static final String[] LEN_NUM_MAX = new String[] { "S101", "S301", "S401" };
    static final String[] LEN_INT_MAX = new String[] { "S110", "S310", "S410" };
    static final String[] LEN_FRA_MAX = new String[] { "S102", "S302", "S402" };
    static final String[] LEN_NUM_MIN = new String[] { "S111", "S311", "S411" };
    static final String[] SURROGATE = new String[] { "S122", "S322", "S422" };
    /**
     * JIS_3RD_4TH shares its ids with SURROGATE.
     */
    static final String[] JIS_3RD_4TH = new String[] { "S122", "S322", "S422" };
    static final String[] INVALID_DATE = new String[] { "S108", "S308", "S408" };
    static final String[] INVALID_TIME = new String[] { "S123", "S323", "S423" };
    static final String[] DATETIME_SYS_RANGE = new String[] { "S125", "S325", "S425" };
    static final String[] MIN_ERROR = new String[] { "S116", "S316", "S416" };
    static final String[] MIN_EQUAL_ERROR = new String[] { "S117", "S317", "S417" };
    static final String[] MAX_ERROR = new String[] { "S114", "S314", "S414" };
    static final String[] MAX_EQUAL_ERROR = new String[] { "S115", "S315", "S415" };
    static final String[] BETWEEN_ERROR = new String[] { "S118", "S318", "S418" };
    static final String[] BETWEEN_BOTH_EQUAL_ERROR = new String[] { "S121", "S321", "S421" };
    static final String[] BETWEEN_MIN_EQUAL_ERROR = new String[] { "S119", "S319", "S419" };
    static final String[] BETWEEN_MAX_EQUAL_ERROR = new String[] { "S120", "S320", "S420" };
    static final String[] SELECTABLE_ITEM_ERROR = new String[] { "S126", "S326", "S426" };
}
