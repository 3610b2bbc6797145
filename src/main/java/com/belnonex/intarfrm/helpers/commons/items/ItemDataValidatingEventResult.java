/*
 * Holds the two flags a validating handler returns, saying whether the required check and the item
 * check should run, and copies them onto an ItemDataValidatingInfo. An item handler's result
 * overwrites both flags, while a cell handler's result overwrites only the required flag.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;

public class ItemDataValidatingEventResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean requiredCheck; 

    private boolean itemCheck;

    /**
     * Takes requiredCheck first, unlike ItemModeInfo, which takes itemCheck first; swapping the
     * two booleans at a call site still compiles.
     */
    public ItemDataValidatingEventResult(boolean requiredCheck, boolean itemCheck) {
        this.requiredCheck = requiredCheck;

        this.itemCheck = itemCheck;
    }
    
    public boolean needRequiredCheck() {
        return this.requiredCheck;
    }

    public boolean needItemCheck() {
        return this.itemCheck;
    }
    
    public void overwriteItemValidating(ItemDataValidatingInfo info) {
        ArgumentValidator.checkNull(info, "info");
        info.setRequiredCheck(this.requiredCheck);
        info.setItemCheck(this.itemCheck);
    }

    /**
     * The item-check flag of the target is left as it was, so a cell result cannot change it.
     */
    public void overwriteCellValidating(ItemDataValidatingInfo info) {
        ArgumentValidator.checkNull(info, "info");
        info.setRequiredCheck(this.requiredCheck);
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("ITEM=[").append(this.itemCheck).append("] ");
        sb.append("REQ=[").append(this.requiredCheck).append("] ");

        return sb.toString();
    }
}
