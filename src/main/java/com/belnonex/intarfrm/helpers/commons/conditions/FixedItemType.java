package com.belnonex.intarfrm.helpers.commons.conditions;

/**
 * @class FixedItemType
 * Enum class for fixed item type. Use for define position of fixed item to add in the list.
 */
public enum FixedItemType {

    /**
     * Not use fixed item
     */
    NONE("0"),
    /**
     * Fixed item will be added to the top of the list.
     */
    TOP("1"),
    /**
     * Fixed item will be added to the bottom of the list.
     */
    BOTTOM("2");

    /**
     * Value of this enum value. Use to compare.
     */
    private String value;

    /**
     * Get value of this enum/
     * @return value of this enum
     */
    public String getValue() {
        return this.value;
    }

    /**
     * Constructor of Fixed Item Type
     * @param val New Value of enum.
     */
    private FixedItemType(final String val) {
        // The codes "0", "1" and "2" are exposed only through getValue. ConditionInfo compares the
        // constants themselves, not these codes.
        this.value = val;
    }
}
