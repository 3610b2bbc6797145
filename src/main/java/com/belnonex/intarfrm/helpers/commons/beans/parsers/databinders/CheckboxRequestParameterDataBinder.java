/*
 * Stores parsed checkbox request values into a FormValueObject: successful single or multiple
 * results are put as given, parse errors are recorded as ErrorValue entries, and a missing value
 * is replaced by a default that depends on the item's data type. Every method validates item and
 * vo before writing, and setNull is the only method here that logs.
 */
package com.belnonex.intarfrm.helpers.commons.beans.parsers.databinders;

import com.belnonex.intarfrm.helpers.commons.beans.ErrorValue;
import com.belnonex.intarfrm.helpers.commons.beans.FormValueObject;
import com.belnonex.intarfrm.helpers.commons.beans.parsers.ParserMessages;
import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.logging.RequestParsingLogData;
import com.belnonex.intarfrm.helpers.commons.logging.RequestParsingLogHelper;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.math.BigDecimal;

public class CheckboxRequestParameterDataBinder extends RequestParameterDataBinderBase {

    /**
     * Only item and vo are validated; result itself is not null-checked and is handed to vo.put as
     * it arrived.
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

    /**
     * errorResult is checked along with item and vo, so a null error value fails before anything
     * is written.
     */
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

        // A missing checkbox gets a default of the item's type. NUMBER gives BigDecimal.ZERO and
        // STRING gives the text "0", and both are logged as PARSE_NULL_SET_VALUE. DATETIME is
        // stored as null without a log entry.
        switch (item.getAttribute().getDataType()) {
            case NUMBER:
                RequestParsingLogHelper.writeLog(RequestParsingLogData.ParsingLogType.PARSE_NULL_SET_VALUE, item);
                vo.put(item, BigDecimal.ZERO);
                break;
            case STRING:
                RequestParsingLogHelper.writeLog(RequestParsingLogData.ParsingLogType.PARSE_NULL_SET_VALUE, item);
                vo.put(item, "0");
                break;
            case DATETIME:
                vo.putNull(item);
                break;
            // Any other data type is rejected with an InvalidOperationException whose message is
            // SIRP0001 formatted with that type, and nothing is stored.
            default:
                throw new InvalidOperationException(
                    StringHelper.formatString(ParserMessages.SIRP0001, item.getAttribute().getDataType()));
        }
    }
}
