/*
 * Runtime-visible field annotation that ties a form field to a form action through its
 * formActionId value.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ItemBasicActionInfo {

    /**
     * @return form action ID
     */
    String formActionId();
}
