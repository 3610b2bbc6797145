/*
 * Checks that an input value's length fits the limits set on its form item, for strings and for
 * decimal numbers, either as one value or as a list. validate branches on the item's parameter
 * mode and data type, casts the value to match, and hands each value to validateStringLength or
 * validateNumberLength. Those two methods read the limits from the item's data info and return the
 * first limit that is breached as a LENGTH error, or null. The static message infos supply the
 * message id for each kind of breach through getMessageId for the item.
 */
package com.belnonex.intarfrm.helpers.commons.validating.validators;

import com.belnonex.intarfrm.helpers.commons.attributes.AttributeInfo;
import com.belnonex.intarfrm.helpers.commons.attributes.AttributeUtil;
import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemDataInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemParameterMode;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.validating.IInputValidator;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationError;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationErrorMessageInfo;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationErrorTypes;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationParameter;

import java.math.BigDecimal;
import java.util.List;

/** 
 * Length check validator. 
 */ 
public final class LengthValidator
    implements IInputValidator
{
    /**
     * Each message info wraps one id set from ValidationErrorMessageConstants; the string and
     * number maximum sets hold the same ids, and so do the two minimum sets.
     */
    public static final ValidationErrorMessageInfo STR_MAX_OVERFLOW = new ValidationErrorMessageInfo(ValidationErrorMessageConstants.LEN_STR_MAX);
    public static final ValidationErrorMessageInfo STR_MIN_UNDERFLOW = new ValidationErrorMessageInfo(ValidationErrorMessageConstants.LEN_STR_MIN);
    public static final ValidationErrorMessageInfo NUM_TOTAL_OVERFLOW = new ValidationErrorMessageInfo(ValidationErrorMessageConstants.LEN_NUM_MAX);
    public static final ValidationErrorMessageInfo NUM_INT_OVERFLOW = new ValidationErrorMessageInfo(ValidationErrorMessageConstants.LEN_INT_MAX);
    public static final ValidationErrorMessageInfo NUM_FRA_OVERFLOW = new ValidationErrorMessageInfo(ValidationErrorMessageConstants.LEN_FRA_MAX);
    public static final ValidationErrorMessageInfo NUM_UNDERFLOW = new ValidationErrorMessageInfo(ValidationErrorMessageConstants.LEN_NUM_MIN);
    
    public boolean executeWhenValueIsNullOrEmpty()
    {
        // Returns false, declaring that this validator has nothing to check for a null or empty
        // value; a null string still passes inside validateStringLength.
        return false;
    }
    
    public ValidationError validate(ValidationParameter parameter)
    {
        ArgumentValidator.checkNull(parameter, "parameter");
        
        ValidationError result = null;
        
        // In SINGLE mode the value is one String or BigDecimal, chosen by the attribute's data
        // type; any other data type throws InvalidOperationException.
        if (parameter.getItem().getDataInfo().getParameterMode() == ItemParameterMode.SINGLE)
        {
            switch (parameter.getItem().getAttribute().getDataType())
            {
                case STRING:
                    result = validateStringLength(parameter, (String)parameter.getValue());
                    break;
                case NUMBER:
                    result = validateNumberLength(parameter, (BigDecimal)parameter.getValue());
                    break;
                default:
                    throw new InvalidOperationException("DataType [DATETIME | BUTTON] can not validate."); 
            }
        }
        else
        {
            // In any other mode the value is taken as a list. A null list passes, and the loop
            // stops at the first failing element, so at most one error is returned even when
            // several elements break limits.
            List<String> strVals = null;
            
            switch (parameter.getItem().getAttribute().getDataType())
            {
                case STRING:
                    strVals = (List<String>)parameter.getValue();
                    
                    if (strVals != null)
                    {
                        for (String value : strVals)
                        {
                            result = validateStringLength(parameter, value);
                            
                            if (result != null)
                            {
                                break;
                            }
                        }
                    }
                    break;
                case NUMBER:
                    List<BigDecimal> decVals = (List<BigDecimal>)parameter.getValue();
                    
                    if (decVals != null)
                    {
                        for (Object value : decVals)
                        {
                            result = validateNumberLength(parameter, (BigDecimal)value);
                            
                            if (result != null)
                            {
                                break;
                            }
                        }
                    }
                    break;
                default:
                    throw new InvalidOperationException("Can not validate data.  DataType=" + parameter.getItem().getAttribute().getDataType());
            }
        }
        
        return result;
    }
    
    private ValidationError validateStringLength(ValidationParameter parameter, String value)
    {
        ArgumentValidator.checkNull(parameter, "parameter");
        
        FormItemInfo item = parameter.getItem();
        AttributeInfo att = parameter.getItem().getAttribute();
        
        if (value == null)
        {
            // Null check is "RequiredValueValidator"'s role.
            return null;
        }
        
        int length = AttributeUtil.computeLength(value, att.getLengthCheckType());
        ValidationError error = null;
        
        // The minimum is checked first, so only one error is reported, and a maximum of zero
        // disables the upper bound. Example: with minimum 3 and total 10, length 2 underflows,
        // length 11 overflows and length 5 returns null; with total 0, length 500 passes.
        if (length < item.getDataInfo().getMinimumDigits())
        {
            error = new ValidationError(ValidationErrorTypes.LENGTH, STR_MIN_UNDERFLOW.getMessageId(item), parameter);
        }
        else if (item.getDataInfo().getTotalDigits() != 0 && length > item.getDataInfo().getTotalDigits())
        {
            error = new ValidationError(ValidationErrorTypes.LENGTH, STR_MAX_OVERFLOW.getMessageId(item), parameter);
        }
    
        return error;
    }
    
    private ValidationError validateNumberLength(ValidationParameter parameter, BigDecimal val)
    {
        FormItemInfo item = parameter.getItem();
        ItemDataInfo dataInfo = item.getDataInfo();
        
        // Digits come from BigDecimal precision and scale: integer digits are precision minus
        // scale, raised to at least 1, and fraction digits are the positive scale. Examples:
        // 123.45 (precision 5, scale 2) gives 3+2=5; 0.05 (precision 1, scale 2) gives -1 raised
        // to 1, plus 2, for a total of 3; 120 held as 12 with scale -1 gives 2+1=3 integer digits
        // and 0 fraction digits; 1.50 keeps scale 2, so trailing zeros count.
        int valueInt;
        int valueFrac;
        int valueTotal;
        
        if (val.scale() == 0)
        {
            valueInt = val.precision();
        }
        else
        {
            valueInt = val.precision() - val.scale();
        }
        
        valueInt = valueInt < 1 ? 1 : valueInt;
        valueFrac = val.scale() <= 0 ? 0 : val.scale();
        valueTotal = valueInt + valueFrac;
        
        // Limits are checked in the order total, integer, fraction, then minimum, and the first
        // breach is returned. No zero-means-unlimited rule applies here, unlike the string check.
        if (valueTotal > dataInfo.getTotalDigits())
        {
            return new ValidationError(ValidationErrorTypes.LENGTH, NUM_TOTAL_OVERFLOW.getMessageId(item), parameter);
        }
    
        if (valueInt > dataInfo.getIntegerDigits())
        {
            return new ValidationError(ValidationErrorTypes.LENGTH, NUM_INT_OVERFLOW.getMessageId(item), parameter);
        }
        
        if (valueFrac > dataInfo.getFractionDigits())
        {
            return new ValidationError(ValidationErrorTypes.LENGTH, NUM_FRA_OVERFLOW.getMessageId(item), parameter);
        }
        
        int minDigits = dataInfo.getMinimumDigits();
        
        // A minimum of zero or less disables the underflow check; with a minimum of 4, the value
        // 1.2 (total 2) fails.
        if (minDigits > 0 && valueTotal < minDigits)
        {
            // Underflow check
            return new ValidationError(ValidationErrorTypes.LENGTH, NUM_UNDERFLOW.getMessageId(item), parameter);
        }
        
        return null;
    }
}
