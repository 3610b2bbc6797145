/*
 * Runtime-visible field annotation for one form mode: how the item is displayed, and whether
 * required and item checks run, both off by default.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ItemBasicModeInfoAttribute {

    /**
     * @return FormModeType
     */
    FormModeType modeType();

    /**
     * @return ControlDisplayMode
     */
    ControlDisplayMode displayMode();

    /**
     * @return boolean
     */
    boolean requiredCheck() default false;

    /**
     * @return boolean
     */
    boolean itemCheck() default false;

}
