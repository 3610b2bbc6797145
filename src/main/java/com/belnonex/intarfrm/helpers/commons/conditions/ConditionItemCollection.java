package com.belnonex.intarfrm.helpers.commons.conditions;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.IfmCollection;

import java.io.Serializable;

/**
 * @class ConditionItemCollection
 * Collection of condition item. Override add and set event for reference owner condition info.
 */
public class ConditionItemCollection extends IfmCollection<ConditionItem> implements Serializable {

    /**
     * SerializedVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Owner of this collection
     */
    private ConditionInfo owner;

    /**
     * Constructor of Condition Item Collection
     * @param conInfoOwner ConditionInfo of this collection.
     */
    public ConditionItemCollection(final ConditionInfo conInfoOwner) {
        ArgumentValidator.checkNull(conInfoOwner, "owner");
        this.owner = conInfoOwner;
    }

    /**
     * Add condition item to collection with given position.
     * @param index Position of new item.
     * @param item new item.
     */
    @Override
    public void add(int index, ConditionItem item) {
        // Every added item takes this collection's owner, replacing any earlier owner.
        item.setOwner(owner);
        super.add(index, item);
    }

    /**
     * Add condition item to existed collection
     * @param item new condition item
     * @return True if success for add
     */
    @Override
    public boolean add(ConditionItem item) {
        item.setOwner(owner);
        return super.add(item);
    }

    /**
     * Replace existed item.
     * Owner of existed item and new item will be modified automatically.
     * @param index Position of item
     * @param item New item
     * @return ConditionItem that had been replaced
     */
    @Override
    public ConditionItem set(int index, ConditionItem item) {
        get(index).setOwner(null);
        // The replaced item was detached just above. The new item is attached before it is stored.
        item.setOwner(owner);
        return super.set(index, item);
    }

    /**
     * Remove all items form collection.
     * Owner of existed items will be cleared automatically.
     */
    @Override
    public void clear() {
        // Owners are cleared while the items are still reachable; after super.clear they no longer
        // would be.
        for (ConditionItem item : this) {
            item.setOwner(null);
        }
        super.clear();
    }

    /**
     * Remove item form collection by index.
     * Owner of item will be cleared automatically.
     * @param index position of item.
     * @return Condition item that had been removed.
     */
    @Override
    public ConditionItem remove(int index) {
        get(index).setOwner(null);
        // The removed item was detached just above, so it needs a new owner before getCaption can
        // be called on it.
        return super.remove(index);
    }
}
