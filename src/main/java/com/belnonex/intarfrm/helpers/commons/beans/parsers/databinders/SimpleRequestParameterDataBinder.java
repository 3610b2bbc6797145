/*
 * Stores parsed values into a FormValueObject and logs each outcome: PARSE_COMPLETED before a
 * successful result is put, and PARSE_ERROR before an ErrorValue is recorded. A missing value is
 * only logged as PARSE_NULL_UNCHANGED and the FormValueObject is not touched, so any value it
 * already held for the item stays.
 */
package com.belnonex.intarfrm.helpers.commons.beans.parsers.databinders;

import com.belnonex.intarfrm.helpers.commons.beans.ErrorValue;
import com.belnonex.intarfrm.helpers.commons.beans.FormValueObject;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.logging.RequestParsingLogData;
import com.belnonex.intarfrm.helpers.commons.logging.RequestParsingLogHelper;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

public class SimpleRequestParameterDataBinder extends RequestParameterDataBinderBase {

    @Override
    public void setResult(Object result, FormItemInfo item, FormValueObject vo) {
        ArgumentValidator.checkNull(item, "item");
        ArgumentValidator.checkNull(vo, "vo");

        // The log entry is written after the argument checks, so a rejected call leaves no
        // PARSE_COMPLETED entry.
        RequestParsingLogHelper.writeLog(RequestParsingLogData.ParsingLogType.PARSE_COMPLETED, item);
        vo.put(item, result);
    }

    @Override
    public void setResult(Object[] result, FormItemInfo item, FormValueObject vo) {
        ArgumentValidator.checkNull(item, "item");
        ArgumentValidator.checkNull(vo, "vo");

        RequestParsingLogHelper.writeLog(RequestParsingLogData.ParsingLogType.PARSE_COMPLETED, item);
        vo.put(item, result);
    }

    @Override
    public void setError(ErrorValue errorResult, FormItemInfo item, FormValueObject vo) {
        ArgumentValidator.checkNull(errorResult, "errorResult");
        ArgumentValidator.checkNull(item, "item");
        ArgumentValidator.checkNull(vo, "vo");

        RequestParsingLogHelper.writeLog(RequestParsingLogData.ParsingLogType.PARSE_ERROR, item);
        vo.putErrorValue(item, errorResult);
    }

    /**
     * There are no argument checks and no write here; the item is only passed to the logger.
     */
    @Override
    public void setNull(FormItemInfo item, FormValueObject vo) {
        RequestParsingLogHelper.writeLog(RequestParsingLogData.ParsingLogType.PARSE_NULL_UNCHANGED, item);
    }
}
