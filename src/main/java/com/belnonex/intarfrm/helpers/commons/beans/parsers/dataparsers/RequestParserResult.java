/*
 * Holds the success flag and the parsed value of one request parameter parse, in one of two shapes
 * chosen by constructor overload: a single Object, or an array wrapped in an IfmCollection. Only
 * the field that matches the constructor used is set, and the other stays null.
 */
package com.belnonex.intarfrm.helpers.commons.beans.parsers.dataparsers;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.IfmCollection;

import java.util.Arrays;
import java.util.Collection;

public class RequestParserResult {

    private boolean isSuccess;
    private Object singleParseResult;
    private IfmCollection<Object> multiParseResult;

    public RequestParserResult(boolean result, Object resultValue) {
        this.isSuccess = result;
        this.singleParseResult = resultValue;
    }

    /**
     * A null array is rejected. A String[] argument selects this overload rather than the Object
     * one.
     */
    public RequestParserResult(boolean result, Object[] resultValue) {
        ArgumentValidator.checkNull(resultValue, "resultValue");

        this.isSuccess = result;
        this.multiParseResult = new IfmCollection<Object>(Arrays.asList(resultValue));
    }

    /**
     * 単一パースの結果をObject型で取得します。
     *
     * @return 単一パースの結果
     */
    public Object getSingleParseResult() {
        return singleParseResult;
    }

    /**
     * 複数パースの結果をCollection型で取得します。
     *
     * @return 複数パースの結果
     */
    public Collection<Object> getMultiParseResult() {
        return multiParseResult;
    }

    /**
     * パースの成否を取得します。
     *
     * @return パースが成功したらtrue、失敗したらfalse
     */
    public boolean isSuccess() {
        return isSuccess;
    }
}
