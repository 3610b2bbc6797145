package com.belnonex.intarfrm.helpers.commons.items;

import java.io.Serializable;

/**
 * Implementations are Serializable, so every non-transient field they hold must serialize too.
 */
public interface IFormItemManager extends Serializable {

    /**
     * @return the items
     */
    FormItemCollection getItems();

    /**
     * @param id
     * @return item
     */
    FormItemInfo getItem(String id);
}
