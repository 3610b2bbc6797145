/*
 * Lists the single and multiple parameter modes, each with a fixed integer index, 0 or 1, returned
 * by getIndex.
 */
package com.belnonex.intarfrm.helpers.commons.items;

public enum ItemParameterMode {
    SINGLE(0), 
    MULTIPLE(1);

    private final int index;

    private ItemParameterMode(final int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }
}
