/*
 * Checks that the value of an item whose control is LST, RDO, CHL or DRL exists among the item's
 * selectable choices. validate filters by control type and fetches the choice collection through
 * getSelectableItemCollection. It then looks up either the single value or each list element with
 * getItem. Any step that has nothing to compare against lets the value pass. createError picks the
 * error type from the item's code or condition, with the same message id in every case.
 */
package com.belnonex.intarfrm.helpers.commons.validating.validators;

import com.belnonex.intarfrm.helpers.commons.items.ItemControl;
import com.belnonex.intarfrm.helpers.commons.items.SelectableItemCollection;
import com.belnonex.intarfrm.helpers.commons.items.SelectableListDataHolder;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.validating.IInputValidator;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationError;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationErrorMessageInfo;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationErrorTypes;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationParameter;

import java.util.ArrayList;

/**
 * Selectable item validator.
 */
public class SelectableItemValidator
    implements IInputValidator
{
    /**
     * Builds a new message info on each call instead of holding a static one.
     */
    public static ValidationErrorMessageInfo getMessageInfo()
    {
        return new ValidationErrorMessageInfo(ValidationErrorMessageConstants.SELECTABLE_ITEM_ERROR);
    }
    
    public boolean executeWhenValueIsNullOrEmpty()
    {
        // Returns true, declaring that the validator also runs for null or empty values; a null
        // value still passes at the first check in validate.
        return true;
    }
    
    public ValidationError validate(ValidationParameter parameter)
    {
        ArgumentValidator.checkNull(parameter, "parameter");
        
        if (parameter.getValue() == null)
        {
            return null;
        }
        
        ItemControl control = parameter.getItem().getControlType();
        
        if (!ItemControl.LST.equals(control)
            && !ItemControl.RDO.equals(control)
            && !ItemControl.CHL.equals(control)
            && !ItemControl.DRL.equals(control))
        {
            return null;
        }
        
        SelectableItemCollection collection = getSelectableItemCollection(parameter);
        
        if (collection == null)
        {
            return null;
        }
        
        // RDO and DRL hold one value that must be found as it is. LST and CHL values are checked
        // element by element only when the value is an ArrayList, so any other value type passes
        // unchecked, and the first missing element yields the error.
        if (ItemControl.RDO.equals(control) || ItemControl.DRL.equals(control))
        {
            if (collection.getItem(parameter.getValue()) == null)
            {
                return createError(parameter);
            }
        }
        else
        {
            if ((ItemControl.LST.equals(control) || ItemControl.CHL.equals(control))
                && parameter.getValue() instanceof ArrayList)
            {
                for (Object val : (Iterable<Object>)parameter.getValue())
                {
                    if (collection.getItem(val) == null)
                    {
                        return createError(parameter);
                    }
                }
            }
        }
        
        return null;
    }
    
    /**
     * The error type is CODE when the item has a code, otherwise CONDITION when it has a
     * condition, otherwise CUSTOM_CHECK.
     */
    private static ValidationError createError(ValidationParameter parameter)
    {
        if (parameter.getItem().getCode() != null)
        {
            return new ValidationError(ValidationErrorTypes.CODE, getMessageInfo()
                .getMessageId(parameter.getItem()), parameter);
        }
        else if (parameter.getItem().getCondition() != null)
        {
            return new ValidationError(ValidationErrorTypes.CONDITION, getMessageInfo()
                .getMessageId(parameter.getItem()), parameter);
        }
        else
        {
            return new ValidationError(ValidationErrorTypes.CUSTOM_CHECK, getMessageInfo()
                .getMessageId(parameter.getItem()), parameter);
        }
    }
    
    /**
     * A card item uses the holder's single data, and a cell in a display row uses the data for
     * that row index. Any other position uses the single data only when the holder reports it has
     * one; otherwise null is returned, which makes validate pass.
     */
    private static SelectableItemCollection getSelectableItemCollection(ValidationParameter parameter)
    {
        SelectableListDataHolder holder = parameter.getItem().getSelectableListHolder();
        
        if (parameter.getItem().isCardItem())
        {
            return holder.getData();
        }
        else if (parameter.isDisplayRow())
        {
            // With in table cell
            return holder.getRowData(parameter.getDisplayRowIndex());
        }
        else
        {
            // With in table header/footer/out of table
            if (holder.isSingleData())
            {
                return holder.getData();
            }
        }
        
        return null;
    }
}
