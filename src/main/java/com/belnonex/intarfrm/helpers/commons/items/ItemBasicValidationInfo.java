package com.belnonex.intarfrm.helpers.commons.items;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The defaults, Double.MIN_VALUE for minValue and Double.MAX_VALUE for maxValue, mean no bound:
 * FormItemInfo sets a bound of the value range only for another value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ItemBasicValidationInfo {
    /*
     * @return boolean
     */
    boolean required();

    /*
     * @return boolean
     */
    boolean validation() default true;

    /*
     * @return double
     */
    double minValue() default Double.MIN_VALUE;

    /*
     * @return boolean
     */
    boolean minEqual() default true;

    /*
     * @return double
     */
    double maxValue() default Double.MAX_VALUE;

    /*
     * @return boolean
     */
    boolean maxEqual() default true;
}
