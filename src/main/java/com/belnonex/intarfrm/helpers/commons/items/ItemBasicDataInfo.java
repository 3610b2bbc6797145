package com.belnonex.intarfrm.helpers.commons.items;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Every element has a default, so an empty annotation is valid. Total, fraction and minimum
 * default to 0, and trimming defaults on. Messages IDI0002-IDI0004 state the expected relation:
 * minimum at most total, fraction below total.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ItemBasicDataInfo {

    /**
     * @return int
     */
    int total() default 0;

    /**
     * @return int
     */
    int fraction() default 0;

    /**
     * @return int
     */
    int minimum() default 0;

    /**
     * @return ImeMode
     */
    ImeMode ime() default ImeMode.NONE;

    /**
     * @return string
     */
    String format() default "00";

    /**
     * @return RoundingType
     */
    RoundingType rounding() default RoundingType.HALFUP;

    /**
     * @return boolean
     */
    boolean maxLength() default false;

    /**
     * @return boolean
     */
    boolean autoTab() default false;

    /**
     * @return boolean
     */
    boolean isSortable() default false;

    /**
     * @return boolean
     */
    boolean trim() default true;

    /**
     * @return string
     */
    String defaultValue() default "";

    /**
     * @return ItemParameterMode
     */
    ItemParameterMode parameterMode() default ItemParameterMode.SINGLE;
}
