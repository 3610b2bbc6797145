package com.belnonex.intarfrm.helpers.commons.conditions;

/**
 * @class ConditionMessages
 * Messages resource for condition class
 */
public class ConditionMessages {

    /**
     * Can not change FixedItemPosition when FixedItem is not defined. FixedItemPosition=[%1$s]
     */
    public static final String CI0001 = "Can not change FixedItemPosition when FixedItem is not defined. FixedItemPosition=[%1$s]";

    /**
     * Value type is not ConditionInfo or that subclass. value=[%1$s]
     */
    public static final String CI0002 = "Value type is not ConditionInfo or that subclass. value=[%1$s]";

    /**
     * Condition item caption is not found. conditionItemId=[%1$s]
     */
    public static final String CI0003 = "Condition item caption is not found. conditionItemId=[%1$s]";

    /**
     * Can not use FixedItem when FixedItem is not defined. value=[%1$s]
     */
    public static final String CI0004 = "Can not use FixedItem when FixedItem is not defined. value=[%1$s]";

    /**
     * Selectable item is not found. value=[%s]
     */
    public static final String CI0005 = "Selectable item is not found. value=[%s]";

}
