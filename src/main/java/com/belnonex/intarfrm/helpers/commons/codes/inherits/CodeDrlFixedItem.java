package com.belnonex.intarfrm.helpers.commons.codes.inherits;

import com.belnonex.intarfrm.helpers.commons.conditions.FixedItemType;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;

/**
 * Fixed Item For DRL.
 */
public class CodeDrlFixedItem implements Serializable {

    /** Serial Version UID */
    private static final long serialVersionUID = 1L;

    /**
     * Fixed Item Position.
     */
    private FixedItemType fixedItemPosition;

    /**
     * @return the fixedItemPosition
     */
    public FixedItemType getFixedItemPosition() {
        return fixedItemPosition;
    }

    /**
     * @param fixedItemPosition the fixedItemPosition to set
     */
    public void setFixedItemPosition(FixedItemType fixedItemPosition) {
        this.fixedItemPosition = fixedItemPosition;
    }

    /**
     * Value.
     */
    private String value;

    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Construct fixed item information.
     *
     * @param itemPosition
     *            fixed item position.
     * @param value
     *            fixed value.
     */
    public CodeDrlFixedItem(FixedItemType itemPosition, String value) {
        // NONE is rejected only here; setFixedItemPosition stores any value, NONE included. The
        // value may be null.
        ArgumentValidator.checkNotEquals(itemPosition, "itemPosition", FixedItemType.NONE);
        this.fixedItemPosition = itemPosition;
        this.value = value;
    }

}
