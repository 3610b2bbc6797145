package com.belnonex.intarfrm.helpers.commons.items;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The default minValue, Double.MIN_VALUE, is the smallest positive double (about 4.9e-324), not
 * the most negative. So the default lower bound lies above zero.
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
