/*
 * Describes optional lower and upper bounds for an item's value, each inclusive or exclusive, and
 * checks a value against them with compareTo. A null bound, or an empty string given as a bound,
 * means there is no limit on that side, and null or empty-string values always pass.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.io.Serializable;

public class ItemValueRange implements Serializable {
    private static final long serialVersionUID = 1L;

    private Object minValue;

    private boolean includeMinValue;

    private Object maxValue;

    private boolean includeMaxValue;

    /**
     * With no bounds set, validate accepts every Comparable value.
     */
    public ItemValueRange() {
        this.includeMaxValue = false; 
        this.includeMinValue = false;
    }

    public ItemValueRange(Object minValue, boolean includeMinValue, Object maxValue, boolean includeMaxValue) {
        this.minValue = minValue; 
        this.includeMinValue = includeMinValue;

        this.maxValue = maxValue; 
        this.includeMaxValue = includeMaxValue;
    }
    
    public Object getMinValue() {
        return this.minValue;
    }
    
    public Object getMaxValue() {
        return this.maxValue;
    }
    
    public boolean isIncludeMinValue() {
        return this.includeMinValue;
    }

    public boolean isIncludeMaxValue() {
        return this.includeMaxValue;
    }

    public void setMinValue(Object minValue, boolean includeMinValue) {
        // An empty string counts as an unset bound, so it removes the limit rather than being
        // compared against.
        if (minValue == null) {
            this.minValue = null;
        } else if (String.class.isInstance(minValue)) {
            if (StringHelper.isNullOrEmpty(minValue.toString())) {
                this.minValue = null;
            } else {
                this.minValue = minValue;
            }
        } else {
            this.minValue = minValue;
        }

        this.includeMinValue = includeMinValue; 
    }

    public void setMaxValue(Object maxValue, boolean includeMaxValue) {
        if (maxValue == null) {
            this.maxValue = maxValue;
        } else if (String.class.isInstance(maxValue)) {
            if (StringHelper.isNullOrEmpty(maxValue.toString())) {
                this.maxValue = null;
            } else {
                this.maxValue = maxValue;
            }
        } else {
            this.maxValue = maxValue;
        }

        this.includeMaxValue = includeMaxValue;
    }

    public boolean validate(Object obj) {

        // Null and empty strings are accepted before any bound is looked at.
        if (obj instanceof String) {
            if (StringHelper.isNullOrEmpty((String) obj)) {
                return true;
            }
        } else if (obj == null) {
            return true;
        }

        Comparable<Object> compVal = null;

        try {
            // A value that is not Comparable fails. The bounds must be of a type that the value's
            // compareTo accepts; otherwise, the exception thrown by compareTo propagates.
            compVal = (Comparable<Object>) obj;
        } catch (Exception ex) {
            return false;
        }

        if (this.minValue != null) {
            // valid is the smallest compareTo result allowed: inclusive 0 lets equality pass, and
            // exclusive 1 needs a strictly greater value. For example, with min 10 exclusive, the
            // value 10 gives 0 < 1 and fails, while with min 10 inclusive it gives 0 < 0, which is
            // false, so it passes.
            int valid = this.includeMinValue ? 0 : 1;
            if (compVal.compareTo(this.minValue) < valid) {
                return false;
            }
        }

        if (this.maxValue != null) {
            // Mirrors the lower check: with max 20 exclusive, the value 20 gives 0 > -1 and fails,
            // while an inclusive max allows results up to 0.
            int valid = this.includeMaxValue ? 0 : -1;
            if (compVal.compareTo(this.maxValue) > valid) {
                return false;
            }
        }

        return true;
    }
}
