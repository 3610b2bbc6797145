package com.belnonex.intarfrm.helpers.commons.formats;

import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.items.RoundingType;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Date;

/**
 * This class is base of the formatters.
 */
public abstract class IfmFormatterBase<T> implements IIfmFormatter<T> {
    private String formatId;
    private IfmFormatContext context;
    private Type type;

    /**
     * Constructor of formatter.
     * 
     * @param context Formatter context.
     */
    protected IfmFormatterBase(IfmFormatContext context) {
        ArgumentValidator.checkNull(context, "context");
        this.context = context;
        this.formatId = context.getFormatId();

        // The subclass must extend this class directly with a concrete class argument, such as
        // IfmFormatterBase<Date>. Otherwise a ClassCastException is thrown.
        ParameterizedType parameterizedType = (ParameterizedType) getClass()
                .getGenericSuperclass();
        type = (Class<?>) parameterizedType.getActualTypeArguments()[0];

        // The format id must already be registered in IfmFormatManager, or this constructor throws
        // IfmFormatException.
        IfmFormatType formatType = getFormatType();
        Class<?> valueType = null;

        // The type argument must match the format type: STRING with String, NUMBER with
        // BigDecimal, DATETIME with Date. NONE is rejected.
        switch (formatType) {
        case STRING:
            valueType = String.class;
            break;
        case NUMBER:
            valueType = BigDecimal.class;
            break;
        case DATETIME:
            valueType = Date.class;
            break;
        default:
            throw new IllegalArgumentException("Invalid Format Type:" + "\u3000" + formatType);
        }
        if (!valueType.equals(type)) {
            throw new InvalidOperationException(StringHelper.formatString(
                    "Format type missmatch. FormatType:" + "\u3000" + "%s, ValueType:" + "\u3000" + "%s",
                    formatType.toString(), valueType.getName()));
        }
    }

    /**
     * Get format id.
     * 
     * @return Format id.
     */
    @Override
    public String getFormatId() {
        return formatId;
    }

    /**
     * Get formatter context.
     * 
     * @return Context of the formatter.
     */
    @Override
    public IfmFormatContext getContext() {
        return context;
    }

    /**
     * Get format type.
     * 
     * @return Type of the formatter.
     */
    @Override
    public IfmFormatType getFormatType() {
        // Looked up in the manager on every call, not stored.
        return IfmFormatManager.getInstance().getFormatInfo(formatId).getFormatType();
    }

    /**
     * Format specified value.
     * 
     * @param value Value for format.
     * @return Format result.
     */
    protected abstract IfmFormatResult formatValue(Object value);
    
    /**
     * Parse specified value to correspond type value.
     * 
     * @param value Value for parse.
     * @return Parse result.
     */
    protected abstract IfmParseResultBase parseValue(String value);

    /**
     * Format specified object to string.
     * 
     * @param value Value for format.
     * @return Format result.
     */
    @Override
    public IfmFormatResult format(Object value) {
        IfmFormatResult result = new IfmFormatResult();
        Object rounded = value;

        // Number formatters convert non-String values through their text. For example, Integer 5
        // becomes BigDecimal("5"). Text that is not numeric throws NumberFormatException here.
        if ((rounded != null) && type.equals(BigDecimal.class)
                && !(rounded instanceof BigDecimal) && !(rounded instanceof String)) {
            rounded = (new BigDecimal(String.valueOf(rounded)));
        }

        // Value is null, or empty for string type.
        if ((rounded == null)
                || (type.equals(String.class) && rounded.toString().length() == 0)) {
            result.setSuccess(rounded, "");
            return result;
        }

        // Rounding
        if (rounded instanceof BigDecimal) {
            // Rounding applies only when the mode is not NONE, and uses fractionDigits as the
            // scale.
            if (!RoundingType.NONE.equals(context.getRoundingMode())) {                
                BigDecimal temp = context.getRoundingMode().round(new BigDecimal(rounded.toString()), context.getFractionDigits());
                // BigDecimal.equals compares scale, so 1.5 rounded to 1.50 counts as changed. The
                // rounded value is formatted, but the result reports the unrounded original.
                if (!temp.equals(rounded)) {                    
                    result = formatValue(temp);
                    return result.isSuccess() ? new IfmFormatResult().setSuccess(rounded,
                            result.getResultValue()) : new IfmFormatResult().setFail(rounded,
                            result.getCausedException());
                }
            }
        }
        return formatValue(rounded);
    }

    /**
     * Parse specified string to correspond type value.
     * 
     * @param value Value for parse. 
     * @return Parse result.
     */
    @Override
    public IfmParseResultBase parse(String value) {
        // Null or empty input always succeeds without calling parseValue. String formatters return
        // the input itself; other types return null.
        if (StringHelper.isNullOrEmpty(value)) {
            Object resultValue = (type.equals(String.class)) ? value : null;
            IfmParseResult<T> result = new IfmParseResult<T>();
            result.setSuccess(value, (T) resultValue);
            return result;
        } else {
            return parseValue(value);
        }
    }

}
