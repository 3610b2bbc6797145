/*
 * Immutable pairing of a form mode with the display mode and the item and required check flags
 * used in that mode; the two-argument constructor turns both checks off.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import java.io.Serializable;

public class ItemModeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private FormModeType modeType;

    private ControlDisplayMode displayMode;

    private boolean itemCheck;

    private boolean requiredCheck;

    /**
     * Parameter order is itemCheck then requiredCheck, even though the fields are assigned in the
     * other order.
     */
    public ItemModeInfo(FormModeType modeType,
            ControlDisplayMode displayMode,
            boolean itemCheck, boolean requiredCheck) {
        this.modeType = modeType;

        this.displayMode = displayMode;

        this.requiredCheck = requiredCheck;

        this.itemCheck = itemCheck;
    }

    public ItemModeInfo(FormModeType modeType, ControlDisplayMode displayMode) {
        this(modeType, displayMode, false, false);
    }

    public FormModeType getModeType() {
        return this.modeType;
    }

    public ControlDisplayMode getDisplayMode() {
        return this.displayMode;
    }

    public boolean needItemCheck() {
        return this.itemCheck;
    }

    public boolean needRequiredCheck() {
        return this.requiredCheck;
    }
}
