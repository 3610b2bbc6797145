package com.belnonex.intarfrm.helpers.commons.formats;

/**
 * Result of parse associated with <see cref="IIfmFormatter" />.
 * 
 */
public class IfmParseResult<T> extends IfmParseResultBase {

    /**
     * @see IfmParseResultBase#getResultValue()
     */
    @Override
    public T getResultValue() {
        // The cast is unchecked; a mismatch surfaces as ClassCastException where the caller uses
        // the value.
        return (T) super.getResultValue();
    }

    /**
     * Sets being succeed and initializing <c>IfmParseResult</c> by given
     * arguments.
     * 
     * @param parseValue
     *            The parsed string value.
     * @param resultValue
     *            The parsed result value.
     * @return Itself
     */
    public IfmParseResult<T> setSuccess(String parseValue, T resultValue) {
        // Each setter returns this so a result can be built and returned in one expression.
        super.setParseValue(parseValue);
        super.setResultValue(resultValue);
        super.setSuccess(Boolean.TRUE);
        return this;
    }

    /**
     * Sets being failed and initializing <c>IfmParseResult</c> by given
     * arguments.
     * 
     * @param parseValue
     *            The parsed string value.
     * 
     * @return Itself
     */
    public IfmParseResult<T> setFail(String parseValue) {
        // No exception is recorded; getCausedException then returns null.
        return setFail(parseValue, null);
    }

    /**
     * Sets being failed and initializing <c>IfmParseResult</c> by given
     * arguments.
     * 
     * @param parseValue
     *            The parsed string value.
     * @param ex
     *            The caused exception.
     * @return Itself
     */
    public IfmParseResult<T> setFail(String parseValue, Exception ex) {
        // resultValue is left untouched, which is null on a fresh instance.
        super.setParseValue(parseValue);
        super.setSuccess(Boolean.FALSE);
        super.setCausedException(ex);
        return this;
    }

}
