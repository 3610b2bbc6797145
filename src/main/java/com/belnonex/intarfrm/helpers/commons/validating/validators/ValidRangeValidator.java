/*
 * Reports a RANGE error when an item's value falls outside the value range in its data info, with
 * a message chosen by which bounds exist and whether each is inclusive. Whether the value passes
 * or fails is decided by the range's own validate method; this class only selects among the eight
 * message infos, which yield ids through getMessageId for the item. Items with no range pass.
 */
package com.belnonex.intarfrm.helpers.commons.validating.validators;

import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemValueRange;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.validating.IInputValidator;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationError;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationErrorMessageInfo;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationErrorTypes;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationParameter;

/**
 * Valid range check validation.
 */
public final class ValidRangeValidator
    implements IInputValidator
{
    public static final ValidationErrorMessageInfo MIN_ERROR = new ValidationErrorMessageInfo(ValidationErrorMessageConstants.MIN_ERROR);
    public static final ValidationErrorMessageInfo MIN_EQUAL_ERROR = new ValidationErrorMessageInfo(ValidationErrorMessageConstants.MIN_EQUAL_ERROR);
    public static final ValidationErrorMessageInfo MAX_ERROR = new ValidationErrorMessageInfo(ValidationErrorMessageConstants.MAX_ERROR);
    public static final ValidationErrorMessageInfo MAX_EQUAL_ERROR = new ValidationErrorMessageInfo(ValidationErrorMessageConstants.MAX_EQUAL_ERROR);
    public static final ValidationErrorMessageInfo BETWEEN_ERROR = new ValidationErrorMessageInfo(ValidationErrorMessageConstants.BETWEEN_ERROR);
    public static final ValidationErrorMessageInfo BETWEEN_BOTH_EQUAL_ERROR = new ValidationErrorMessageInfo(ValidationErrorMessageConstants.BETWEEN_BOTH_EQUAL_ERROR);
    public static final ValidationErrorMessageInfo BETWEEN_MIN_EQUAL_ERROR = new ValidationErrorMessageInfo(ValidationErrorMessageConstants.BETWEEN_MIN_EQUAL_ERROR);
    public static final ValidationErrorMessageInfo BETWEEN_MAX_EQUAL_ERROR = new ValidationErrorMessageInfo(ValidationErrorMessageConstants.BETWEEN_MAX_EQUAL_ERROR);
    
    public boolean executeWhenValueIsNullOrEmpty()
    {
        // Returns false, declaring that null or empty values are not range checked here.
        return false;
    }
    
    public ValidationError validate(ValidationParameter parameter)
    {
        ArgumentValidator.checkNull(parameter, "parameter");
        
        FormItemInfo item = parameter.getItem();
        ItemValueRange range = item.getDataInfo().getValueRange();
        
        if (range != null && !range.validate(parameter.getValue()))
        {
            ValidationErrorMessageInfo info = null;
            
            // With both bounds set, the message follows the pair of inclusivity flags; for
            // example, a minimum of 10 inclusive and a maximum of 20 exclusive selects
            // BETWEEN_MIN_EQUAL_ERROR, and neither bound inclusive selects BETWEEN_ERROR.
            if (range.getMinValue() != null && range.getMaxValue() != null)
            {
                // Both value is available
                if (range.isIncludeMinValue() && range.isIncludeMaxValue())
                {
                    info = BETWEEN_BOTH_EQUAL_ERROR;
                }
                else if (range.isIncludeMinValue())
                {
                    info = BETWEEN_MIN_EQUAL_ERROR;
                }
                else if (range.isIncludeMaxValue())
                {
                    info = BETWEEN_MAX_EQUAL_ERROR;
                }
                else
                { 
                    info = BETWEEN_ERROR;
                }
            }
            else if (range.getMinValue() == null)
            {
                // A missing minimum leaves only the upper bound to break, so a MAX message is
                // used; the final branch mirrors this for a missing maximum.
                info = range.isIncludeMaxValue() ? MAX_EQUAL_ERROR : MAX_ERROR;
            }
            else
            {
                // Max value == null
                info = range.isIncludeMinValue() ? MIN_EQUAL_ERROR : MIN_ERROR;
            }
            
            // Only a failing value reaches this line, and every branch above assigns info, so it
            // is set here.
            return new ValidationError(ValidationErrorTypes.RANGE, info.getMessageId(item), parameter);
        }
        
        return null;
    }
}
