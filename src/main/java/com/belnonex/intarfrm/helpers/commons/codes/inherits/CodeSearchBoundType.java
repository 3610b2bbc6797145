package com.belnonex.intarfrm.helpers.commons.codes.inherits;

/**
 * Search bound type.
 */
public enum CodeSearchBoundType {

    /** None */
    NONE(0),
    /** Upper */
    UPPER(1),
    /** Lower */
    LOWER(2);
    /**
     * A stored number that is independent of declaration order.
     */
    private int value;

    /**
     * Constructor.
     * @param value Value
     */
    private CodeSearchBoundType(int value) {
        this.value = value;
    }

    /**
     * 保存されている値を取得
     */
    public int getValue() {
        return value;
    }
}
