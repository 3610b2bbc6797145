package com.belnonex.intarfrm.helpers.commons.conditions;

import com.belnonex.intarfrm.helpers.commons.attributes.AttributeDataType;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.SelectableItem;
import com.belnonex.intarfrm.helpers.commons.items.SelectableItemCollection;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.resources.ConditionResourceManager;
import com.belnonex.intarfrm.helpers.commons.resources.ConditionResourceSet;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @class ConditionInfo
 * Base class for object with list of conditions.
 */
public abstract class ConditionInfo implements Serializable{

    /**
     * SerializedVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Default separator between values and text (SP-HYPHEN-SP)
     */
    private static String defaultSeparator = " - ";
    /**
     * This separator will be insert between condition value and caption when show with value
     */
    private String separator;
    /**
     * Condition ID
     */
    private String id;
    /**
     * Condition Name
     */
    private String name;
    /**
     * Fixed item.
     */
    private ConditionItem fixedItem;
    /**
     * Position of fixed item when add to list.
     */
    private FixedItemType fixedItemPosition;
    /**
     * Status indicate that fixed item will use or not in the list.
     */
    private boolean useFixedItem;
    /**
     * Current language for this condition.
     */
    private LanguageInfo language;
    /**
     * Indicate that value and caption will be shown along in the list or not.
     */
    private boolean showKeyItem;
    /**
     * Resource to use the caption value in condition item.
     */
    private ConditionResourceManager captionResource;
    /**
     * List condition item
     */
    private ConditionItemCollection items;


    /**
     * Get Condition ID
     * @return Condition ID
     */
    public String getId() {
        return id;
    }

    /**
     * @class Set Condition ID
     * @param value New Condition ID
     */
    protected void setId(final String value) {
        ArgumentValidator.checkStringNullOrEmpty(value, "value"); //$NON-NLS$
        this.id = value;
    }

    /**
     * Get Condition Name
     * @return Condition Name
     */
    public String getName() {
        return name;
    }

    /**
     * @class Set Condition Name
     * @param value New Condition Name
     */
    protected void setName(final String value) {
        ArgumentValidator.checkStringNullOrEmpty(value, "value"); //$NON-NLS$
        this.name = value;
    }

    /**
     * Get the current value of Default Separator
     * @return Default Separator
     */
    public static String getDefaultSeparator() {
        return defaultSeparator;
    }

    /**
     * Set new value for Default Separator
     * @param value New Default Separator
     */
    public static void setDefaultSeparator(final String value) {
        // Null and empty both become the empty string, so the default is never null and values are
        // joined with nothing between them.
        if (value == null || value.isEmpty()) {
            defaultSeparator = "";
        } else {
            defaultSeparator = value;
        }
    }

    /**
     * Get the current value of Separator
     * @return Separator
     */
    public String getSeparator() {
        return separator;
    }

    /**
     * Set new value for Separator
     * @param value New Separator
     */
    public void setSeparator(final String value) {
        // Null becomes the empty string, so getSelectableList never joins the text "null" between
        // value and caption.
        if (value == null || value.isEmpty()) {
            this.separator = "";
        } else {
            this.separator = value;
        }
    }

    /**
     * Get Fixed Item
     * @return Fixed Item
     */
    public ConditionItem getFixedItem() {
        return fixedItem;
    }

    /**
     * Set New Fixed Item
     * @param value New Fixed Item
     */
    public void setFixedItem(ConditionItem value) {
        this.fixedItem = value;
        // The fixed item must know its owner to resolve captions. Clearing it with null keeps the
        // use flag and position as they were, and getUseFixedItem then reports false.
        if (value != null) {
            this.fixedItem.setOwner(this);
        }
    }

    /**
     * Get position of Fixed Item when add to list
     * @return Position of Fixed Item when add to list
     */
    public FixedItemType getFixedItemPosition() {
        return fixedItemPosition;
    }

    /**
     * Set Position of Fixed Item when add to list
     * @param value Position of Fixed Item when add to list
     */
    public void setFixedItemPosition(FixedItemType value) {
        // NONE is always allowed, so the position can still be reset after the fixed item is
        // removed. Any other position needs a fixed item first.
        if (!this.hasFixedItem() && value != FixedItemType.NONE) {
            throw new ConditionException(String.format(ConditionMessages.CI0001, value));
            // Can not change FixedItemPosition when FixedItem is not defined.
            // FixedItemPosition=[%1$s]
        }
        this.fixedItemPosition = value;
    }

    /**
     * Get indicate that Fixed Item status use or not in the list
     * @return indicate that Fixed Item status use or not in the list
     */
    public boolean getUseFixedItem() {
        // The fixed item can be cleared after the flag was set, so the flag alone is not enough.
        if (this.fixedItem == null) {
            return false;
        } else {
            return this.useFixedItem;
        }
    }

    /**
     * Set indicate that Fixed Item status use or not in the list
     * @param value indicate that Fixed Item status use or not in the list
     */
    public void setUseFixedItem(boolean value) {
        if (value && !this.hasFixedItem()) {
            throw new ConditionException(StringHelper.formatString(
                    ConditionMessages.CI0004, value));
            // Can not use FixedItem when FixedItem is not defined.
            // value=[%1$s]
        }
        this.useFixedItem = value;
    }

    /**
     * Get indicate that Value and Caption are shown along
     * @return indicate that Value and Caption are shown along
     */
    public boolean getShowKeyItem() {
        return showKeyItem;
    }

    /**
     * Set indicate that Value and Caption are shown along
     * @param value indicate that Value and Caption are shown along
     */
    public void setShowKeyItem(boolean value) {
        this.showKeyItem = value;
    }

    /**
     * Get Current Language
     * @return Current Language
     */
    public LanguageInfo getLanguage() {
        return language;
    }

    /**
     * Set new current Language
     * @param value New current Language
     */
    public void setLanguage(LanguageInfo value) {

        // This is a reference comparison, so passing the same instance does not reload captions.
        // Null is only checked when it differs from the current language.
        if (this.language != value) {
            // Change ConditionInfo instance language
            ArgumentValidator.checkNull(value, "value"); //$NON-NLS$
            this.language = value;
            onSetLanguage(this.language);
        }
    }

    /**
     * Get List of Condition Items
     * @return List of Condition Items
     */
    public ConditionItemCollection getItems() {
        return items;
    }

    /**
     * Get Captions resources set of this Condition Info
     * @return Captions resources set of this Condition Info
     */
    public ConditionResourceSet getCaptionResource() {
        return captionResource.getResourceSet();
    }

    /**
     * Constructor of ConditionInfo
     * @param strId Condition ID
     * @param strName Condition Name
     * @param lInfoLanguage Condition language.
     */
    protected ConditionInfo(final String strId, final String strName, final LanguageInfo lInfoLanguage) {
        ArgumentValidator.checkStringNullOrEmpty(strId, "id"); //$NON-NLS$
        ArgumentValidator.checkStringNullOrEmpty(strName, "name"); //$NON-NLS$
        ArgumentValidator.checkNull(lInfoLanguage, "language");
        // The item collection is created first. The order below matters: setLanguage calls
        // onSetLanguage, which reads the id and the caption resource, so both must be set before
        // it. A subclass override of onSetLanguage runs here, before the subclass's own fields are
        // initialised.
        this.items = new ConditionItemCollection(this);

        this.setId(strId);
        this.setName(strName);
        this.captionResource = ConditionResourceManager.createInstance();
        this.setLanguage(lInfoLanguage);
        // Each instance copies the static default once. Changing the default later does not affect
        // instances that already exist.
        this.setSeparator(getDefaultSeparator());
    }

    /**
     * Get Condition Items. Include ConditionItemCollection and FixedItem if use and position is TOP or BOTTOM
     * @return Condition Items
     */
    public Iterable<ConditionItem> getReferenceItem() {
        // This returns a copy, so inserting the fixed item never changes the item collection.
        // Later changes to the collection are not reflected in the returned list.
        ArrayList<ConditionItem> tempList = new ArrayList<ConditionItem>(getItems());

        // The fixed item appears only when it is in use and placed at TOP or BOTTOM. With NONE or
        // a null position, the list holds the regular items alone.
        if (getUseFixedItem() && getFixedItemPosition() != FixedItemType.NONE) {

            if (getFixedItemPosition() == FixedItemType.TOP) {
                tempList.add(0, getFixedItem());
            } else if (getFixedItemPosition() == FixedItemType.BOTTOM) {
                tempList.add(getFixedItem());
            }
        }
        return tempList;
    }

    /**
     * Behavior when set new language
     * @param lang New language
     */
    protected void onSetLanguage(final LanguageInfo lang) {
        ArgumentValidator.checkNull(lang, "lang"); //$NON-NLS$
        this.captionResource.initialize(this.getId(), lang);
    }

    /**
     * Get Caption of Condition Item by value with current language.
     * @param value Condition Item Value
     * @return Caption of Condition Item
     */
    public String getLabel(String value) {
        return getLabel(value, false);
    }

    /**
     * Get Caption of Condition Item by value with current language.
     * @param value Condition Item Value
     * @param isNum indicate that the value will compare with number or not
     * @return Caption of Condition Item
     */
    public String getLabel(String value, boolean isNum) {
        // The first item whose value matches wins, and items with a null value never match. With
        // isNum, values are compared by StringHelper.compareValueAsNumber; otherwise they are
        // compared by exact String.equals.
        ArgumentValidator.checkNull(value, "value"); //$NON-NLS$
        String strLabel = null;

        for (ConditionItem item : getReferenceItem()) {

            if (item.getValue() == null) {

                continue;

            } else {
                if (isNum) { // comparing with number.

                    if (StringHelper.compareValueAsNumber(item.getValue(), value)) {

                        strLabel = item.getCaption();
                        break;

                    } else {
                        continue;
                    }

                } else { // comparing as string
                    if (item.getValue().equals(value)) {
                        strLabel = item.getCaption();
                        break;
                    } else {
                        continue;
                    }
                }
            }
        }

        // When nothing matches, this throws CI0005 rather than returning null.
        if (strLabel == null) {
            throw new ConditionException(StringHelper.formatString(
                    ConditionMessages.CI0005, value)); // Selectable item is
            // not found. value=[%s]

        } else {
            return strLabel;
        }
    }

    /**
     * Checking that the Condition Info have fixedItem or not
     * @return true if the Condition Info have fixedItem, otherwise false
     */
    public boolean hasFixedItem() {
        return this.fixedItem != null;
    }

    /**
     * Get Selectable Item list form this Condition Info.
     * @param formItem Form Item Object
     * @return Selectable Item list
     */
    public SelectableItemCollection getSelectableList(FormItemInfo formItem) {
        List<SelectableItem> selItems = new ArrayList<SelectableItem>();

        for (ConditionItem condItem : getReferenceItem()) {
            // Fixed items always show their caption alone. Other items, when showKeyItem is set,
            // show the formatted value, the separator and the caption. For example, value "1",
            // separator " - " and caption "Yes" give "1 - Yes" if the form item leaves "1"
            // unchanged. A null or empty value gives only the separator and caption.
            selItems.add(new SelectableItem(condItem.getValue(),
                    (!condItem.isFixedItem() && this.showKeyItem) ?
                            (formatItemValue(formItem, condItem.getValue()) + this.separator + condItem.getCaption())
                            : condItem.getCaption(),
                    condItem.isFixedItem()));
        }
        return new SelectableItemCollection(this.language, selItems);
    }

    /**
     * Formatting the item value.
     * @param item Form Item
     * @param value Item value
     * @return Formatted Item value.
     */
    private String formatItemValue(FormItemInfo item, String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            return "";
        }

        // For NUMBER attributes the value is parsed as a BigDecimal first. A value that is not a
        // valid number throws NumberFormatException out of getSelectableList.
        if (item.getAttribute().getDataType().equals(AttributeDataType.NUMBER)) {
            // For Num
            BigDecimal val = new BigDecimal(value);
            return item.getDataInfo().formatValue(val).getResultValue();
        } else {
            // For STRING / TEXT
            return item.getDataInfo().formatValue(value).getResultValue();
        }
    }

    /**
     * Get Condition Item by item value.
     * @param value Item Value
     * @return Item reference by value.
     */
    public ConditionItem getItem(Object value) {
        // Regular items are searched first. The fixed item is checked even when it is not in use
        // or its position is NONE, unlike in getReferenceItem. Returns null when nothing matches.
        for (ConditionItem item : getItems()) {
            if (item.valueEquals(value)) {
                return item;
            }
        }

        if (this.hasFixedItem() && this.getFixedItem().valueEquals(value)) {
            // Fixed item
            return this.getFixedItem();
        }

        return null;
    }

    /**
     * Get Condition Item Caption by item value and language.
     * @param value Item Value
     * @param lang Reference language
     * @return Condition Item Caption
     */
    public String getCaption(Object value, LanguageInfo lang) {

        ConditionItem item = getItem(value);

        if (item != null) {
            return item.getCaption(lang);
        } else {
            throw new ConditionException(StringHelper.formatString(
                    ConditionMessages.CI0005, value)); // Selectable item is
            // not found. value=[%s]
        }
    }

    /**
     * Get Condition Item Caption by item value and current language.
     * @param value Item Value
     * @return Condition Item Caption
     */
    public String getCaption(Object value) {
        return getCaption(value, getLanguage());
    }

    /**
     * Get Condition Item Caption by string value and comparing level (as number or normal string value)
     * @param value Condition Item value
     * @param isNum indicate that compare as number or not
     * @return Condition Item Caption
     */
    public String getCaption(String value, boolean isNum) {
        // With isNum, the text becomes a BigDecimal so valueEquals compares numerically; "1.0"
        // then matches an item valued "1". Text that does not parse is reported as CI0005, with
        // the parse error as its cause. Empty text, or isNum false, is compared as a string.
        if (isNum && !StringHelper.isNullOrEmpty(value)) {
            try {
                return getCaption(new BigDecimal(value));
            } catch (NumberFormatException ex) {
                throw new ConditionException(
                        StringHelper.formatString(
                                ConditionMessages.CI0005, value), ex);
            }

        } else {
            return getCaption(value);
        }
    }

    /**
     * Convert Condition Info to string value.
     * @return String representation of Condition Info.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Only the regular items are listed here, not the fixed item. Each item's toString looks
        // up its caption.
        sb.append("ID=[").append(id).append("] ");
        sb.append("Name=[").append(name).append("] \r\n");
        for (ConditionItem item: items) {
            sb.append(item.toString()).append("\r\n");
        }
        return sb.toString();
    }
}
