/*
 * The three sort directions for an item; NONE is the starting state that ItemSortingInfo assigns.
 */
package com.belnonex.intarfrm.helpers.commons.items;

public enum ItemSortDirection {
    NONE, ASCENDING, DESCENDING
}
