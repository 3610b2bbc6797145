/*
 * Holds the sort settings of one item: whether it can be sorted, its current direction, its
 * position among sort keys and an optional comparator. Without a comparator of its own, it uses
 * the sort comparator of the language of the form that owns its item, reached through the owner
 * chain.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;

import java.io.Serializable;
import java.util.Comparator;

public class ItemSortingInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    
    private ItemDataInfo owner;
    
    private boolean isSortable;
    
    private ItemSortDirection sortState;
    
    private int sortOrder;
    
    private Comparator comparator;
    
    public ItemDataInfo getOwner() {
        return this.owner;
    }

    public ItemSortingInfo(ItemDataInfo owner) {
        this.owner = owner;
        
        // Starts at -1 with direction NONE until a caller sets them.
        this.sortOrder = -1;

        this.sortState = ItemSortDirection.NONE;
    }
    
    public boolean getIsSortable() {
        return this.isSortable;
    }

    public void setIsSortable(boolean value) {
        this.isSortable = value;
    }
    
    public ItemSortDirection getSortState() {
        return this.sortState;
    }

    public void setSortState(ItemSortDirection value) {
          this.sortState = value;
    }
    
    public int getSortOrder() {
        return this.sortOrder;
    }

    public void setSortOrder(int value) {
          this.sortOrder = value;
    }
    
    public Comparator getComparator() {
        // The fallback is looked up on every call, so a change to the form language's comparator
        // takes effect here without resetting this object.
        return this.comparator == null ? this.getOwner().getOwner().getOwnerForm().language.getSortComparator() : this.comparator;
    }

    public void setComparator(Comparator value) {
        // Must be Serializable because this object is Serializable and holds the comparator in a
        // non-transient field; null clears it and brings back the fallback.
        if(value != null && !(value instanceof Serializable)) {
            throw new InvalidOperationException("This Comparator must implement Serializable.");
        }
        this.comparator = value;
    }
}
