package com.belnonex.intarfrm.helpers.commons.items;

/**
 * Index matches declaration order 0-3. Reordering constants would make ordinal and index differ.
 */
public enum ImeMode {
    /* None */
    NONE(0),
    /* On */
    ON(1),
    /* Off */
    OFF(2),
    /* OFFSTABLE */
    OFF_STABLE(3);
    private final int index;

    /**
     * @param index
     *            int
     */
    ImeMode(final int index) {
        this.index = index;
    }

    /**
     * @return the index
     */
    public int getIndex() {
        return this.index;
    }
}
