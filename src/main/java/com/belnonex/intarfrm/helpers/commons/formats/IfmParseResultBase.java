package com.belnonex.intarfrm.helpers.commons.formats;

/**
 * A parent class of result of parse associated with <see cref="IIfmFormatter"
 * />.
 * 
 */
public abstract class IfmParseResultBase {

    /**
     * A parsed string value.
     */
    private String parseValue;

    /**
     * Parsed result value.
     */
    private Object resultValue;

    /**
     * Indicates whether the parsing is succeed or not.
     */
    private Boolean isSuccess;

    /**
     * A exceptin which caused during parsing.
     */
    private Exception causedException;

    /**
     * Gets a parsed string value.
     * 
     * @return A string value.
     */
    public String getParseValue() {
        return parseValue;
    }

    /**
     * Sets a parsed string value.
     * 
     * @param value
     *            The string value.
     */
    protected void setParseValue(String value) {
        parseValue = value;
    }

    /**
     * Gets a parsed result value.
     * 
     * @return A object value.
     */
    public Object getResultValue() {
        return resultValue;
    }

    /**
     * Sets a parsed result value.
     * 
     * @param value
     *            The object value.
     */
    protected void setResultValue(Object value) {
        // Held as Object; IfmParseResult narrows it to its type parameter.
        resultValue = value;
    }

    /**
     * Sets whether success or fail of parsing.
     * 
     * @param success
     *            Set true if success, otherwise false.
     */
    protected void setSuccess(Boolean success) {
        // Protected, so state is set only through subclasses or this package, such as
        // IfmParseResult's setSuccess and setFail.
        isSuccess = success;
    }

    /**
     * Indicates whether parsing was succeed or failed.
     * 
     * If true, parsing was succeed, otherwise failed.
     * 
     * @return true - success, otherwise failed.
     */
    public Boolean isSuccess() {
        // This is null until a setter runs. Unboxing it in a condition would then throw
        // NullPointerException.
        return isSuccess;
    }

    /**
     * Gets a exception which caused during parsing.
     * 
     * @return A <see cref="Exception" />.
     */
    public Exception getCausedException() {
        return causedException;
    }

    /**
     * Sets an <c>Exception</c> which caused during parsing.
     * 
     * @param exception
     *            <see cref="Exception" /> instance.
     */
    protected void setCausedException(Exception exception) {
        // This can be null for a failure raised without a cause.
        causedException = exception;
    }
}
