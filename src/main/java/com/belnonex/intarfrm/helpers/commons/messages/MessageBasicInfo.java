/*
 * Gives a public MessageInfo field the id and type from which FrameworkMessageManager creates it;
 * runtime retention lets reflection read the values.
 */
package com.belnonex.intarfrm.helpers.commons.messages;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MessageBasicInfo
{
    public abstract String messageId();

    public abstract int messageType();
}
