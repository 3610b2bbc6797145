/*
 * Lists the three scopes an action can apply to, each tied to a fixed int code from 1 to 3.
 */
package com.belnonex.intarfrm.helpers.commons.items;

public enum ActionTargetType {

    /** 1:フォーム全体 */
    EntireForm(1),

    /** 2:明細行単位 */
    FormListRow(2),

    /** 3:明細まとめて */
    FormList(3);

    private int value;

    /**
     * constructor
     *
     * @param value
     */
    private ActionTargetType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Searches values() in order. A code with no constant, such as 0 or 4, returns null instead of
     * throwing.
     */
    public static ActionTargetType toObject(int value) {
        for (ActionTargetType val : ActionTargetType.values()) {
            if (val.getValue() == value) {
                return val;
            }
        }
        return null;
    }
}
