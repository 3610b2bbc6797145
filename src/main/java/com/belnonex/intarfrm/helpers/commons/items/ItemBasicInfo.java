package com.belnonex.intarfrm.helpers.commons.items;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Every element except isStaticLabel lacks a default, so each use must supply group, border,
 * sortNo, id, name, attribute and control.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ItemBasicInfo {

    /**
     * @return FormGroupType
     */
    FormGroupType group();

    /**
     * @return FormBorderType
     */
    FormBorderType border();

    /**
     * @return int
     */
    int sortNo();

    /**
     * @return string
     */
    String id();

    /**
     * @return string
     */
    String name();

    /**
     * @return string
     */
    String attribute();

    /**
     * @return ItemControl
     */
    ItemControl control();

    /**
     * @return boolean
     */
    boolean isStaticLabel() default false;

}
