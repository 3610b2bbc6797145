/*
 * Stores parsed values of selectable items into a FormValueObject, passing single and multiple
 * results through unchanged and recording parse errors as ErrorValue entries. When no value
 * arrived, the item's parameter mode picks the default: null for SINGLE items and an empty array
 * for any other mode. All four methods check item and vo before writing.
 */
package com.belnonex.intarfrm.helpers.commons.beans.parsers.databinders;

import com.belnonex.intarfrm.helpers.commons.beans.ErrorValue;
import com.belnonex.intarfrm.helpers.commons.beans.FormValueObject;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemParameterMode;
import com.belnonex.intarfrm.helpers.commons.logging.RequestParsingLogData;
import com.belnonex.intarfrm.helpers.commons.logging.RequestParsingLogHelper;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

public class SelectableItemRequestParameterDataBinder extends RequestParameterDataBinderBase {

    /**
     * result may be null; only item and vo are validated.
     */
    @Override
    public void setResult(Object result, FormItemInfo item, FormValueObject vo) {
        ArgumentValidator.checkNull(item, "item");
        ArgumentValidator.checkNull(vo, "vo");

        vo.put(item, result);
    }

    @Override
    public void setResult(Object[] result, FormItemInfo item, FormValueObject vo) {
        ArgumentValidator.checkNull(item, "item");
        ArgumentValidator.checkNull(vo, "vo");

        vo.put(item, result);
    }

    @Override
    public void setError(ErrorValue errorResult, FormItemInfo item, FormValueObject vo) {
        ArgumentValidator.checkNull(errorResult, "errorResult");
        ArgumentValidator.checkNull(item, "item");
        ArgumentValidator.checkNull(vo, "vo");

        vo.putErrorValue(item, errorResult);
    }

    @Override
    public void setNull(FormItemInfo item, FormValueObject vo) {
        ArgumentValidator.checkNull(item, "item");
        ArgumentValidator.checkNull(vo, "vo");

        // Both branches log PARSE_NULL_SET_VALUE. SINGLE items get an explicit null, while any
        // other mode gets a zero-length Object[], so multi-value readers see an empty selection
        // rather than null.
        if (item.getDataInfo().getParameterMode() == ItemParameterMode.SINGLE) {
            RequestParsingLogHelper.writeLog(RequestParsingLogData.ParsingLogType.PARSE_NULL_SET_VALUE, item);
            vo.putNull(item);
        } else {
            RequestParsingLogHelper.writeLog(RequestParsingLogData.ParsingLogType.PARSE_NULL_SET_VALUE, item);
            vo.put(item, new Object[0]);
        }
    }
}
