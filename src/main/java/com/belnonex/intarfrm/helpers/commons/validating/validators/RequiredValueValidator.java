/*
 * Reports a REQUIRED error when an item that needs a required check has a null or empty value,
 * using the message id that MESSAGE_INFO resolves for the item.
 */
package com.belnonex.intarfrm.helpers.commons.validating.validators;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.validating.IInputValidator;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationError;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationErrorMessageInfo;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationErrorTypes;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationParameter;

/**
 * Required check validator class.
 */
public final class RequiredValueValidator
    implements IInputValidator
{
    public final static ValidationErrorMessageInfo MESSAGE_INFO =
        new ValidationErrorMessageInfo(ValidationErrorMessageConstants.REQUEST);
    
    public boolean executeWhenValueIsNullOrEmpty()
    {
        // Returns true because a null or empty value is the very case this check reports.
        return true;
    }
    
    public ValidationError validate(ValidationParameter parameter)
    {
        ArgumentValidator.checkNull(parameter, "parameter");
        
        // Items without needRequiredCheck never fail, whatever their value.
        if (parameter.getItem().getDataInfo().needRequiredCheck() && parameter.isNullOrEmpty())
        {
            return new ValidationError(ValidationErrorTypes.REQUIRED, MESSAGE_INFO.getMessageId(parameter.getItem()), parameter);
        }
        
        return null;
    }
}
