/*
 * Keeps a registry of MessageInfo objects keyed by message id. The constructor reflects over the
 * public fields of the runtime class, including inherited ones, so a subclass can declare public
 * MessageInfo fields annotated with MessageBasicInfo. Each such field that is still null is filled
 * with a new MessageInfo and registered. Lookups and additions work on the singleton me's cache,
 * not on the cache of the instance they are called on.
 */
package com.belnonex.intarfrm.helpers.commons.messages;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.OrdinalIgnoreCaseDictionary;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.lang.reflect.Field;

public class FrameworkMessageManager {

    private static FrameworkMessageManager me = new FrameworkMessageManager();

    public static FrameworkMessageManager getInstance() {
        return me;
    }

    private OrdinalIgnoreCaseDictionary<MessageInfo> cache = new OrdinalIgnoreCaseDictionary<MessageInfo>();

    protected FrameworkMessageManager() {
        // getFields returns only public fields, but it includes those declared by a subclass when
        // this object is a subclass instance.
        for (Field field : this.getClass().getFields()) {
            try {
                if (field.getType().equals(MessageInfo.class)) {
                    MessageBasicInfo info = field.getAnnotation(MessageBasicInfo.class);
                    if (info != null) {
                        // A field that already holds a value is left as is and is not registered.
                        if (field.get(this) == null) {
                            MessageInfo msg = new MessageInfo(info.messageId(), info.messageType());
                            field.set(this, msg);
                            addMessageInfo(msg);
                        }
                    }
                }
            } catch (IllegalArgumentException | IllegalAccessException ex) {
                // Reflection failures are rethrown unchecked with the field name, so construction
                // fails outright instead of leaving a field unset.
                throw new IllegalStateException("Cannot initialize message field " + field.getName(), ex);
            }
        }
    }

    public MessageInfo getMessageInfo(String messageId) {
        ArgumentValidator.checkStringNullOrEmpty(messageId, "messageId");

        // An unknown id raises MessageException built from MR0002 instead of returning null.
        if (!me.cache.containsKey(messageId)) {
            throw new MessageException(StringHelper.formatString(MessageMessages.MR0002, messageId));
        }

        return me.cache.get(messageId);
    }

    public void addMessageInfo(MessageInfo messageInfo) {
        ArgumentValidator.checkNull(messageInfo, "messageInfo");

        // A duplicate id is rejected with MR0003, so a registered message is not replaced.
        if (me.cache.containsKey(messageInfo.getMessageId())) {
            throw new MessageException(StringHelper.formatString(MessageMessages.MR0003,
                    messageInfo.getMessageId()));
        }

        me.cache.put(messageInfo.getMessageId(), messageInfo);
    }
}
