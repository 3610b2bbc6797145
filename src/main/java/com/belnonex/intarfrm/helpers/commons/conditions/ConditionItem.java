package com.belnonex.intarfrm.helpers.commons.conditions;

import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.resources.ConditionResourceManager;
import com.belnonex.intarfrm.helpers.commons.resources.ConditionResourceSet;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * @class ConditionItem
 * Condition item that reference under condition info.
 * Caption of this item can use/set by resource of owner condition info.
 */
public class ConditionItem implements Serializable{

    /**
     * SerializedVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Condition Item ID
     */
    private String id;
    /**
     * Owner Condition Info of this item.
     */
    private ConditionInfo owner;
    /**
     * Condition Item Value
     */
    private String value;
    /**
     * IsFixedItem. Use for check fixed item condition
     */
    private boolean fixedItem;

    /**
     * Get Condition Item ID
     * @return Condition Item ID
     */
    public String getId() {
        return id;
    }

    /**
     * Get Condition Item Value
     * @return Condition Item Value
     */
    public String getValue() {
        return value;
    }

    /**
     * indicate that item is fixed item or not.
     * @return true if item is fixed item, otherwise false.
     */
    public boolean isFixedItem() {
        return fixedItem;
    }

    /**
     * Set status that item is fixed item or not.
     * @param fixedItem indicate that item is fixed item or not.
     */

    public void setFixedItem(boolean fixedItem) {
        this.fixedItem = fixedItem;
    }

    /**
     * Get Owner Condition Info of this item.
     * @return Owner Condition Info of this item.
     */
    public ConditionInfo getOwner() {
        return owner;
    }

    /**
     * Set Owner Condition info of this item.
     * @param cInfoOwner Owner Condition Info
     */
    protected void setOwner(ConditionInfo cInfoOwner) {
        this.owner = cInfoOwner;
    }

    /**
     * Constructor of Condition item.
     * @param strId Condition Item ID
     * @param strValue Condition Item Value
     * @param isFixedItem indicate that item is fixed item or not.
     */
    public ConditionItem(String strId, String strValue, boolean isFixedItem) {
        ArgumentValidator.checkStringNullOrEmpty(strId, "id");

        this.id = strId;
        // The value may be null. Such an item never satisfies valueEquals and is skipped by
        // ConditionInfo.getLabel.
        this.value = strValue;
        setFixedItem(isFixedItem);
    }

    /**
     * Compare value of current Condition Item with other value.
     * Null, String and ConditionItem values are compared as strings (null as empty string).
     * Other values are compared as numbers.
     * @param val Other value
     * @return true if equals, otherwise false.
     */
    public boolean valueEquals(Object val) {
        // Null, String and ConditionItem arguments are compared as text. Anything else goes to the
        // numeric branch below.
        String strValue = null;
        if (val == null) {

            strValue = "";

        } else if (val instanceof String) {

            strValue = (String) val;

        } else if (val instanceof ConditionItem) {

            strValue = ((ConditionItem) val).getValue();

        }

        if (strValue != null) {

            // This is an exact, case-sensitive match. A null argument matches only an empty value,
            // not a null one.
            return strValue.equals(getValue());

        } else {

            if (value == null) {
                // No value to compare as number.
                return false;
            }

            // The numeric comparison ignores scale: item "10" equals BigDecimal 10.00 and Integer
            // 10. Other numbers are first converted to their decimal text. A non-number argument
            // makes NumberFormat throw IllegalArgumentException, and an unparsable value throws
            // NumberFormatException, a subclass of it; both cases return false.
            try {
                // Default compare as number.
                BigDecimal thisValue = new BigDecimal(value);
                BigDecimal d;

                if (val instanceof BigDecimal) {
                    d = (BigDecimal) val;
                } else {
                    String numberStr = (val instanceof Number)
                            ? val.toString()
                            : NumberFormat.getInstance(Locale.ENGLISH).format(val);

                    d = new BigDecimal(numberStr);
                }
                return (thisValue.compareTo(d) == 0);

            } catch (IllegalArgumentException ex) {
                // Value is not number.
                return false;
            }
        }
    }

    /**
     * Get Caption of current Condition Item with reference language
     * @param lang Reference Language
     * @return Condition Item caption with reference language
     */
    public String getCaption(LanguageInfo lang) {
        ArgumentValidator.checkNull(lang, "lang");
        ConditionResourceSet res;

        ArgumentValidator.checkNull(owner, "owner");
        // The owner's loaded resource is reused only for its current language. Any other language
        // builds and initialises a new resource manager on every call.
        if (owner.getLanguage().equals(lang)) {
            res = owner.getCaptionResource();
        } else {
            ConditionResourceManager mgr = ConditionResourceManager.createInstance();
            mgr.initialize(owner.getId(), lang);
            res = mgr.getResourceSet();
        }

        // All fixed items of a condition share one caption slot instead of being looked up by id.
        if (isFixedItem()) {
            return res.getFixedItemCaption();

        } else {
            return res.getItemCaption(getId());

        }
    }

    /**
     * Get Caption of current Condition Item with current language.
     * @return Condition Item caption  with current language.
     */
    public String getCaption() {
        ArgumentValidator.checkNull(owner, "owner");

        return getCaption(owner.getLanguage());
    }

    /**
     * Set Caption of current Condition Item with current language.
     * @param caption New caption of current language
     */
    public void setCaption(String caption) {
        ArgumentValidator.checkNull(owner, "owner");
        // This writes only into the owner's current-language resource; captions for other
        // languages are unchanged.
        if (isFixedItem()) {
            owner.getCaptionResource().setFixedItemCaption(caption);
        } else {
            owner.getCaptionResource().setItemCaption(this.id, caption);
        }
    }

    /**
     * Convert Condition Item to string value.
     * @return String representation of Condition Item.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("id=[").append(id).append("] ");
        sb.append("value=[").append(this.getValue()).append("] ");
        // getCaption requires an owner, so an item without one prints an empty label instead.
        if (owner != null) {
            sb.append("label=[").append(this.getCaption()).append("]");
        } else {
            sb.append("label=[]");
        }

        return sb.toString();
    }

    /**
     * Get Hashcode of Condition Item.(Hashcode of item's compare key)
     * @return Hashcode Condition Item
     */
    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    /**
     * Checking that the object equals to current Condition Item or not.
     * @return true if equals, otherwise false.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ConditionItem) {
            ConditionItem item = (ConditionItem) o;
            return getKey().equals(item.getKey());
        } else {
            return false;
        }
    }

    /**
     * Get compare key (uppercase of owner condition ID, item ID and fixed item flag)
     * @return compare key (uppercase of owner condition ID, item ID and fixed item flag)
     */
    private String getKey() {
        // Uppercasing with Locale.ENGLISH makes equality case-insensitive whatever the default
        // locale is. Owner "cond1", id "a", not fixed gives "COND1 AFALSE". The key changes when
        // the owner changes, so an item must not be re-owned while it is held in a hash-based
        // collection.
        return (owner != null
            ? (owner.getId() + " " + id + fixedItem)
                    : (id + fixedItem)).toUpperCase(Locale.ENGLISH);
    }
}
