package com.belnonex.intarfrm.helpers.commons.formats;

import com.belnonex.intarfrm.helpers.commons.items.RoundingType;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.util.Locale;

/**
 * A factory class to create a formatter instance which processes formatting
 * 'String' type value.
 * <p>
 * This class provides a factory method to create a formatter for a predefined
 * format. If a predefined format is not be created, this class will throws
 * exception.
 */
public class IfmStringFormatter {

    /**
     * One shared instance built with the default locale and zero digits. It is returned for every
     * "00" context, so the caller's culture and digits are not used. Format 00 passes values
     * through unchanged.
     */
    private static final IfmFormatterBase<String> formatter00 = new Format00Formatter(
            new IfmFormatContext("00", 0, 0, RoundingType.NONE,
                    Locale.getDefault()));

    /**
     * Creates a formatter instance with an ID of format information.
     * 
     * @param context
     *            <see cref="IfmFormatContext" /> instance.
     * @return A <see cref="IfmFormatterBase{String}" /> instance which has
     *         given format infomation.
     */
    public static IfmFormatterBase<String> create(IfmFormatContext context) {
        ArgumentValidator.checkNull(context, "context");
        // Only "00" and "01" are built here; any other id throws IfmFormatException.
        if ("00".equals(context.getFormatId())) {
            return formatter00;
        } else if ("01".equals(context.getFormatId())) {
            return new Format01Formatter(context);
        }
        throw new IfmFormatException(StringHelper.formatString(
                "Can not create instance.  ID=[%1$s] class=[%2$s]",
                context.getFormatId(),
                "FrameworkStringFormatter"));
    }

    /**
     * A class represents format 00.
     */
    public static class Format00Formatter extends IfmFormatterBase<String> {

        /**
         * Create a new instance.
         * 
         * @param context
         *            <see cref="IfmFormatContext" />
         */
        public Format00Formatter(IfmFormatContext context) {
            super(context);
        }

        /**
         * @see IfmFormatterBase#formatValue(Object)
         */
        @Override
        protected IfmFormatResult formatValue(Object value) {
            // The value must be a String or null; null passes through as null.
            return new IfmFormatResult().setSuccess(value, (String) value);
        }

        /**
         * @see IfmFormatterBase#parseValue(String)
         */
        @Override
        protected IfmParseResult<String> parseValue(String value) {
            return new IfmParseResult<String>().setSuccess(value, value);
        }
    }

    /**
     * A class represents format 01.
     */
    public static class Format01Formatter extends IfmFormatterBase<String> {

        /**
         * Create a new instance.
         * 
         * @param context
         *            <see cref="IfmFormatContext" />
         */
        public Format01Formatter(IfmFormatContext context) {
            super(context);
        }

        /**
         * @see IfmFormatterBase#formatValue(Object)
         */
        @Override
        protected IfmFormatResult formatValue(Object value) {
            // Null or empty values are returned unchanged without padding.
            if (StringHelper.isNullOrEmpty((String) value)) {
                return new IfmFormatResult().setSuccess(value, (String) value);
            }
            StringBuilder formattedString = new StringBuilder();
            // Left-pads with zeros up to total digits; with 5, "42" becomes "00042". Longer values
            // are not truncated.
            for (int i = getContext().getTotalDigits()
                    - ((String) value).length(); i > 0; --i) {
                formattedString.append('0');
            }
            formattedString.append(value);

            return new IfmFormatResult().setSuccess(value,
                    formattedString.toString());
        }

        /**
         * @see IfmFormatterBase#parseValue(String)
         */
        @Override
        protected IfmParseResult<String> parseValue(String value) {
            if (StringHelper.isNullOrEmpty(value)) {
                return new IfmParseResult<String>().setSuccess(value,
                        value);
            }
            // Leading zeros are removed, but the lookahead keeps the final character: "00042"
            // gives "42" and "000" gives "0".
            return new IfmParseResult<String>().setSuccess(value,
                    value.replaceFirst("^0+(?!$)", ""));
        }
    }
}
