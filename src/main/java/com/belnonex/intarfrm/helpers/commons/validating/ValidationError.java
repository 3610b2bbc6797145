package com.belnonex.intarfrm.helpers.commons.validating;

import com.belnonex.intarfrm.helpers.commons.formats.IIfmFormatter;
import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatterFactory;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemParameterMode;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Container of validation error information.
 */
public class ValidationError implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Type of the error.
     */
    private ValidationErrorTypes errorType;

    /**
     * Message ID.
     */
    private String messageId;

    /**
     * Value (a single value).
     */
    private String value;

    /**
     * Value (multiple value).
     */
    private String[] values;

    /**
     * Set an error.
     * @param errorType Error type.
     * @param messageId Message ID.
     * @param value Error value.
     */
    public ValidationError(ValidationErrorTypes errorType, String messageId, String value) {
        // value may be null. Only the type and a non-empty message ID are required.
        ArgumentValidator.checkNull(errorType, "errorType");
        ArgumentValidator.checkStringNullOrEmpty(messageId, "messageId");
        this.errorType = errorType;
        this.messageId = messageId;
        this.value = value;
    }

    /**
     * Set an error.
     * @param errorType Error type.
     * @param messageId Message ID.
     * @param param Validation parameter.
     */
    public ValidationError(ValidationErrorTypes errorType, String messageId, ValidationParameter param) {
        ArgumentValidator.checkNull(errorType, "errorType");
        ArgumentValidator.checkStringNullOrEmpty(messageId, "messageId");
        ArgumentValidator.checkNull(param, "parameter");
        this.errorType = errorType;
        this.messageId = messageId;
        // value or values is derived from the parameter instead of being passed in.
        this.setValue(param);
    }

    public ValidationErrorTypes getErrorType() {
        return this.errorType;
    }

    /**
     * Set type of the error.
     * @param errorType Error type. Cannot be null.
     */
    public void setErrorType(ValidationErrorTypes errorType) {
        ArgumentValidator.checkNull(errorType, "errorType");
        this.errorType = errorType;
    }

    public String getMessageId() {
        return this.messageId;
    }

    /**
     * Set message ID.
     * @param messageId Message ID. Cannot be null or empty.
     */
    public void setMessageId(String messageId) {
        ArgumentValidator.checkStringNullOrEmpty(messageId, "messageId");
        this.messageId = messageId;
    }

    public String getValue() {
        return this.value;
    }

    public String[] getValues() {
        return this.values;
    }

    /**
     * Set error value of ValidationParameterClass.
     * @param parameter Parameter.
     */
    private void setValue(ValidationParameter parameter) {
        // This reset leaves value null for a SINGLE item when it has no stored error value and a
        // null current value.
        this.value = null;
        FormItemInfo item = parameter.getItem();
        Object target = parameter.getValue();
        // A value stored from an earlier error wins over the current value. In that case the
        // current value is not formatted at all.
        if (parameter.getDataObject().hasErrorValue(item)) {
            // If the value that occurred in error in the past remains, it displays an error value.
            this.value = parameter.getDataObject().errorValue(item).getValue();
        }
        else if (target != null) {
            // A convert formatter.
            if (item.getDataInfo().getParameterMode() == ItemParameterMode.SINGLE) {
                // The formatter uses the owner form's language.
                IIfmFormatter fmt = IfmFormatterFactory.create(item, item.getOwnerForm().getLanguage().getLanguage());
                this.value = fmt.format(target).getResultValue();
            }
            else { // ItemParameterMode.MULTIPLE
                // Non-SINGLE modes fill values with one formatted string per element and leave
                // value null. The target must be a List.
                IIfmFormatter fmt = IfmFormatterFactory.create(item, item.getOwnerForm().getLanguage().getLanguage());
                List<String> stringList = new ArrayList<String>();
                // checks multiple type.  
                List list = (List)target;
                for (Object obj : list) {
                    stringList.add(fmt.format(obj).getResultValue());
                }
                this.values = stringList.toArray(new String[stringList.size()]);
            }
        }
    }

    /**
     * Empty data error.
     */
    public boolean isNullOrEmptyData() {
        // Only value is checked. For a MULTIPLE item value stays null, so this returns true even
        // when values is filled.
        return StringHelper.isNullOrEmpty(this.value);
    }

    /**
     * Converts to string data.
     */
    @Override
    public String toString() {
        return StringHelper.toString(this, false);
    }
}
