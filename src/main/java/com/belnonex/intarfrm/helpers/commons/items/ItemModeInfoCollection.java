/*
 * A map of ItemModeInfo keyed by each entry's own mode type, kept in insertion order by
 * LinkedHashMap, so it holds at most one entry per mode.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class ItemModeInfoCollection extends LinkedHashMap<FormModeType, ItemModeInfo>
        implements Serializable {
    private static final long serialVersionUID = 1L;

    public ItemModeInfoCollection() {
        super(0, 10.0F);
    }

    protected FormModeType getKeyForItem(ItemModeInfo item) {
        ArgumentValidator.checkNull(item, "item");

        return item.getModeType();
    }

    /**
     * A null item is rejected through getKeyForItem. An item whose mode is already present
     * replaces the old entry and, because re-putting an existing key in a LinkedHashMap keeps its
     * place, stays at the old position in iteration order.
     */
    public void set(ItemModeInfo item) {
        FormModeType key = this.getKeyForItem(item);

        for (int i = 0; i < this.size(); i++) {
            if (this.containsKey(key)) {
                super.put(key, item);
            }
        }

        this.put(key, item);
    }
}
