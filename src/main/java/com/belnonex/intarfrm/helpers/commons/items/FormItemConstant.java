/*
 * Base for item-constant holders: creates an empty item collection, then passes this object and
 * its owner border to FormItemInfo.initializeItem.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import java.io.Serializable;

public abstract class FormItemConstant implements Serializable {
    private static final long serialVersionUID = 1L;

    private FormItemCollection items;

    protected FormItemConstant(FormBorderInfo owner) {
        this.items = new FormItemCollection();
        FormItemInfo.initializeItem(owner, this);
    }

    protected FormItemCollection items() {
        return items;
    }
}
