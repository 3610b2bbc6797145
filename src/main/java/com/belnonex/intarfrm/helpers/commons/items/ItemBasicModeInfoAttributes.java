/*
 * Groups several per-mode annotations on one field, so a field can carry settings for more than
 * one FormModeType.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ItemBasicModeInfoAttributes {

    /**
     * @return values
     */
    ItemBasicModeInfoAttribute[] values();
}
