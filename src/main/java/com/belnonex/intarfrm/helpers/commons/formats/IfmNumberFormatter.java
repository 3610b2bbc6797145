/*
 * Creates and implements the BigDecimal formatters for the numeric format IDs. A static table maps
 * each format ID to a set of NumberFormatTypes flags. create picks CurrencyFormatter when the set
 * holds CURRENCY and NumberFormatter otherwise. Both formatters turn the flags, total digits and
 * fraction digits into a DecimalFormat pattern through getFormatPatternString, apply it when
 * formatting, and return blank text for zero under HIDEZEROVALUE. Parsing requires the whole
 * string to be consumed and normalises the scale of the result. Each formatter keeps mutable
 * DecimalFormat instances that its format and parse calls change in place.
 */
package com.belnonex.intarfrm.helpers.commons.formats;

import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.OrdinalIgnoreCaseDictionary;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.EnumSet;
import java.util.Locale;

/**
 * A factory class created number formatter.
 */
public class IfmNumberFormatter {

    /**
     * create rejects contexts above this cap. Every generated pattern has exactly this many
     * positions after the decimal point, some mandatory and the rest optional.
     */
    private static final int MAX_FRACTION_DIGITS = 28;

    /**
     * Maps a format ID to its flag set. The formatters read it for the currency, zero-fill,
     * grouping and hide-zero decisions.
     */
    static OrdinalIgnoreCaseDictionary<EnumSet<NumberFormatTypes>> formatStyles = new OrdinalIgnoreCaseDictionary<EnumSet<NumberFormatTypes>>();
    static {
        formatStyles.put("10", setFlags(NumberFormatTypes.LEFTZERO));
        formatStyles.put("11", setFlags(NumberFormatTypes.NONE));
        formatStyles.put("12", setFlags(NumberFormatTypes.GROUPSEPERATE));
        formatStyles.put("14", setFlags(NumberFormatTypes.HIDEZEROVALUE));
        formatStyles.put(
                "15",
                setFlags(NumberFormatTypes.HIDEZEROVALUE,
                        NumberFormatTypes.GROUPSEPERATE));
        formatStyles.put("18", setFlags(NumberFormatTypes.RIGHTZERO));
        formatStyles.put(
                "19",
                setFlags(NumberFormatTypes.GROUPSEPERATE,
                        NumberFormatTypes.RIGHTZERO));
        formatStyles.put(
                "21",
                setFlags(NumberFormatTypes.HIDEZEROVALUE,
                        NumberFormatTypes.RIGHTZERO));
        formatStyles.put(
                "22",
                setFlags(NumberFormatTypes.HIDEZEROVALUE,
                        NumberFormatTypes.GROUPSEPERATE,
                        NumberFormatTypes.RIGHTZERO));
        formatStyles.put(
                "31",
                setFlags(NumberFormatTypes.GROUPSEPERATE,
                        NumberFormatTypes.CURRENCY));
        // Same flags as "31"; the two IDs differ only in the symbol that getCurrencySymbol
        // returns. The same holds for 34/35 and 37/38.
        formatStyles.put(
                "32",
                setFlags(NumberFormatTypes.GROUPSEPERATE,
                        NumberFormatTypes.CURRENCY));
        formatStyles.put(
                "34",
                setFlags(NumberFormatTypes.HIDEZEROVALUE,
                        NumberFormatTypes.GROUPSEPERATE,
                        NumberFormatTypes.CURRENCY));
        formatStyles.put(
                "35",
                setFlags(NumberFormatTypes.HIDEZEROVALUE,
                        NumberFormatTypes.GROUPSEPERATE,
                        NumberFormatTypes.CURRENCY));
        formatStyles.put(
                "37",
                setFlags(NumberFormatTypes.RIGHTZERO,
                        NumberFormatTypes.GROUPSEPERATE,
                        NumberFormatTypes.CURRENCY));
        formatStyles.put(
                "38",
                setFlags(NumberFormatTypes.RIGHTZERO,
                        NumberFormatTypes.GROUPSEPERATE,
                        NumberFormatTypes.CURRENCY));
    }

    /**
     * Collects the given flags into a new EnumSet. Passing NONE stores NONE as a member, so "11"
     * yields a set with no other flag and formats plainly.
     */
    private static EnumSet<NumberFormatTypes> setFlags(
            NumberFormatTypes... formatTypes) {
        EnumSet<NumberFormatTypes> flags = EnumSet
                .noneOf(NumberFormatTypes.class);
        for (NumberFormatTypes types : formatTypes) {
            flags.add(types);
        }
        return flags;
    }

    /**
     * Creates Number Formatter using IfmFormatContext.
     * 
     * @param context
     *            Indicates <see cref="IfmFormatContext" /> object
     * @return <see cref="IfmFormatterBase" /> A base number formatter
     */
    static IfmFormatterBase<BigDecimal> create(IfmFormatContext context) {
        ArgumentValidator.checkNull(context, "context");

        int fractionDigits = context.getFractionDigits();
        String formatId = context.getFormatId();

        // Precondition: fraction digits above 28 would exceed the fixed fraction width of the
        // pattern.
        if (MAX_FRACTION_DIGITS < fractionDigits) {
            throw new InvalidOperationException(
                    "context.FractionDigits is biggar than " + MAX_FRACTION_DIGITS);
        }

        // Check currency format
        if (formatStyles.get(formatId).contains(NumberFormatTypes.CURRENCY)) {
            return new CurrencyFormatter(context);
        }
        return new NumberFormatter(context);
    }

    /**
     * Example for ID "19" (GROUPSEPERATE, RIGHTZERO), 10 total and 2 fraction digits: the result
     * is "0", then ".00" plus 26 "#", then "#,##" is prefixed, giving "#,##0.00" followed by 26
     * "#".
     */
    static String getFormatPatternString(String formatId, int totalDigits,
            int fractionDigits) {

        EnumSet<NumberFormatTypes> formatTypes = formatStyles.get(formatId);
        StringBuilder formatPattern = new StringBuilder();
        // Used only by the LEFTZERO branch. When fractionDigits is at least totalDigits, the value
        // is zero or negative and the loop appends no digit before the point.
        int integerDigits = totalDigits - fractionDigits;

        // Check leading zero
        if (formatTypes.contains(NumberFormatTypes.LEFTZERO)) {
            // Example for ID "10" with 5 total and 2 fraction digits: three "0" characters are
            // appended, so whole numbers are zero-filled to three integer places.
            for (int i = 0; i < integerDigits; i++) {
                formatPattern.append('0');
            }
        } else {
            // A single mandatory integer digit, so 0.5 formats as "0.5" rather than ".5".
            formatPattern.append('0');
        }

        // RIGHTZERO makes fractionDigits places mandatory and pads with optional "#" up to 28
        // places. With 2 fraction digits, 1.5 formats as "1.50" while 1.234 keeps "1.234".
        if (formatTypes.contains(NumberFormatTypes.RIGHTZERO)) {
            formatPattern.append(".");
            for (int i = 0; i < fractionDigits; i++) {
                formatPattern.append("0");
            }
            for (int i = 0; i < MAX_FRACTION_DIGITS - fractionDigits; i++) {
                formatPattern.append("#");
            }
        } else {
            // Without RIGHTZERO, all 28 fraction places are optional, so trailing zeros are
            // dropped and a whole number shows no decimal point.
            formatPattern.append(".");
            for (int i = 0; i < MAX_FRACTION_DIGITS; i++) {
                formatPattern.append("#");
            }
        }

        // Check format including comma
        if (formatTypes.contains(NumberFormatTypes.GROUPSEPERATE)) {
            // Inserted in front of the integer zeros. DecimalFormat reads the "#,##" plus
            // following digits as a grouping size of three, placed by the locale's grouping
            // separator.
            formatPattern.insert(0, "#,##");
        }

        return formatPattern.toString();
    }

    /**
     * A number formatter class which provides number format and parse abilities.
     */
    public static class NumberFormatter extends IfmFormatterBase<BigDecimal> {

        /**
         * Pattern computed once from the context. It is applied on every format call.
         */
        private final String formatString;

        /**
         * Locale-specific instance whose symbols, such as the decimal and grouping separators,
         * come from the context culture. Its pattern is replaced by formatString at the first
         * formatValue call.
         */
        private DecimalFormat decimalFormat;

        /**
         * Instantiates a <see cref="NumberFormatter" /> class.
         * 
         * @param context
         *            Instances of <see cref="IfmFormatContext" /> class.
         */
        public NumberFormatter(IfmFormatContext context) {
            super(context);
            this.formatString = getFormatPatternString(context.getFormatId(),
                    context.getTotalDigits(), context.getFractionDigits());

            this.decimalFormat = (DecimalFormat) NumberFormat
                    .getNumberInstance(getContext().getCulture());
        }

        /**
         * Formats the value based on the format information.
         * 
         * @param value
         *            A value to format.
         * @return <see cref="IfmFormatResult" /> which is indicates the result
         *         of format.
         */
        @Override
        protected IfmFormatResult formatValue(Object value) {
            BigDecimal decimal;
            // Accepts a BigDecimal or a numeric String; any other type fails the String cast.
            if (value instanceof BigDecimal) {
                decimal = (BigDecimal) value;
            } else {
                decimal = new BigDecimal((String) value);
            }

            // Check hide zero value
            if (BigDecimal.ZERO.compareTo(decimal) == 0
                    && formatStyles.get(getFormatId()).contains(
                                    NumberFormatTypes.HIDEZEROVALUE)) {
                return new IfmFormatResult().setSuccess(value, "");
            }

            // Re-applying the same pattern each call is idempotent but mutates this shared
            // DecimalFormat.
            decimalFormat.applyPattern(this.formatString);

            return new IfmFormatResult().setSuccess(value,
                    decimalFormat.format(decimal));
        }

        /**
         * Parses string to <c>BigDecimal</c>.
         * 
         * @param value
         *            The string value which represents number.
         * @return <see cref="IfmParseResult" /> which is indicates the result
         *         of parsing.
         */
        @Override
        protected IfmParseResult<BigDecimal> parseValue(String value) {
            try {
                ParsePosition position = new ParsePosition(0);
                // Without this flag DecimalFormat would return Long or Double, and the BigDecimal
                // cast would fail or precision would be lost.
                decimalFormat.setParseBigDecimal(true);
                BigDecimal val = (BigDecimal) decimalFormat.parse(value,
                        position);
                // Parsing stops at the first character it cannot use, so "12abc" ends at index 2
                // and is reported as a failure rather than parsed as 12.
                if (position.getIndex() != value.length()) {
                    return new IfmParseResult<BigDecimal>().setFail(value,
                            new IfmFormatException(StringHelper.formatString(
                                    "Fail to parse value.  value=[%1$s] formatId=[%2$s]",
                                    value, getFormatId())));
                }

                // Normalises the scale: "1.50" becomes 1.5. "1200" strips to 1.2E+3 with scale -3,
                // then setScale(0) restores 1200 with scale 0.
                val = val.stripTrailingZeros();
                if (val.scale() < 0) {
                    val = val.setScale(0);
                }

                return new IfmParseResult<BigDecimal>().setSuccess(value, val);
            } catch (Exception e) {
                return new IfmParseResult<BigDecimal>().setFail(value,
                        new IfmFormatException(StringHelper.formatString(
                                "Fail to parse value.  value=[%1$s] formatId=[%2$s]",
                                value, getFormatId())));
            }
        }
    }

    /**
     * A currency formatter class which provides currency format and parse
     * abilities.
     */
    public static class CurrencyFormatter extends IfmFormatterBase<BigDecimal> {

        private final String formatString;

        private DecimalFormat currencyFormat;
        
        private DecimalFormat decimalFormat;

        /**
         * Instantiates a <see cref="CurrencyFormatter" /> class.
         * 
         * @param context
         *            Instances of <see cref="IfmFormatContext" /> class.
         */
        public CurrencyFormatter(IfmFormatContext context) {
            super(context);
            // Resolved first because the symbol becomes the literal prefix of the pattern and also
            // replaces the currency symbol in the format symbols.
            String currencySymbol = getCurrencySymbol();
            this.formatString = currencySymbol
                    + getFormatPatternString(context.getFormatId(),
                            context.getTotalDigits(),
                            context.getFractionDigits());
            
            // Uses the JVM default locale, not the context culture. Its pattern is only replaced
            // at the first formatValue call.
            this.currencyFormat = (DecimalFormat) NumberFormat.getCurrencyInstance();
            
            // Default-locale symbols with only the currency symbol overridden.
            DecimalFormatSymbols decimalSymbols = new DecimalFormatSymbols();
            decimalSymbols.setCurrencySymbol(currencySymbol);
            currencyFormat.setDecimalFormatSymbols(decimalSymbols);
            
            // In case of unable to parse currency string
            this.decimalFormat = (DecimalFormat) NumberFormat
                    .getNumberInstance(Locale.US);
        }

        /**
         * Formats the value based on the format information.
         * 
         * @param value
         *            A value to format.
         * @return <see cref="IfmFormatResult" /> which is indicates the result
         *         of format.
         */
        @Override
        protected IfmFormatResult formatValue(Object value) {
            BigDecimal decimal;
            if (value instanceof BigDecimal) {
                decimal = (BigDecimal) value;
            } else {
                decimal = new BigDecimal((String) value);
            }

            // Check hide zero value
            if (BigDecimal.ZERO.compareTo(decimal) == 0
                    && formatStyles.get(getFormatId()).contains(
                            NumberFormatTypes.HIDEZEROVALUE)) {
                return new IfmFormatResult().setSuccess(value, "");
            }

            // Same in-place pattern reapplication as NumberFormatter; the pattern starts with the
            // currency symbol as a literal prefix.
            currencyFormat.applyPattern(this.formatString);

            return new IfmFormatResult().setSuccess(value,
                    currencyFormat.format(decimal));
        }

        /**
         * Parses string to <c>BigDecimal</c>.
         * 
         * @param value
         *            The string value.
         * @return <see cref="IfmParseResult" /> which is indicates the result
         *         of parsing.
         */
        @Override
        protected IfmParseResult<BigDecimal> parseValue(String value) {
            try {
                ParsePosition position = new ParsePosition(0);

                // When negatives are shown in parentheses and the input uses a minus sign, the
                // prefix and suffix are rewritten to use "-". The change persists on
                // currencyFormat for all later format and parse calls.
                if (currencyFormat.getNegativePrefix().startsWith("(")
                        && value.startsWith("-")) {
                    currencyFormat.setNegativePrefix(currencyFormat
                            .getNegativePrefix().replace("(", "-"));
                    currencyFormat.setNegativeSuffix(currencyFormat
                            .getNegativeSuffix().replace(")", ""));
                }
                
                BigDecimal val;
                // parseBigDecimal is set on currencyFormat, so this yields a BigDecimal.
                // It is converted through its string form.
                currencyFormat.setParseBigDecimal(true);
                Number num = currencyFormat.parse(value, position);
                // The currency parse is accepted only if it consumed the entire input.
                if (num != null && position.getIndex() == value.length()) {
                    val = new BigDecimal(num.toString());
                } else {
                    // A fresh position is needed because the failed attempt may have moved the
                    // index.
                    position = new ParsePosition(0);
                    decimalFormat.setParseBigDecimal(true);
                    val = (BigDecimal) decimalFormat.parse(value,
                            position);
                    if (position.getIndex() != value.length()) {
                        return new IfmParseResult<BigDecimal>().setFail(value,
                                new IfmFormatException(StringHelper.formatString(
                                        "Fail to parse value.  value=[%1$s] formatId=[%2$s]",
                                        value, getFormatId())));
                    }
                }
                
                // Same scale normalisation as NumberFormatter.parseValue, so "5.00" yields 5.
                val = val.stripTrailingZeros();
                if (val.scale() < 0) {
                    val = val.setScale(0);
                }

                return new IfmParseResult<BigDecimal>().setSuccess(value, val);
            } catch (Exception e) {
                return new IfmParseResult<BigDecimal>().setFail(value,
                        new IfmFormatException(StringHelper.formatString(
                                "Fail to parse value.  value=[%1$s] formatId=[%2$s]",
                                value, getFormatId())));
            }
        }

        /**
         * Gets a currency symbol which represents currency type.
         * 
         * @return A string value which represents currency symbol.
         */
        private String getCurrencySymbol() {
            String formatId = getFormatId();

            // IDs 31, 34 and 37 use the U+00A5 sign; every other currency ID, namely 32, 35 and
            // 38, uses "$".
            if (formatId.equals("31") || formatId.equals("34")
                    || formatId.equals("37")) {
                return String.valueOf('\u00A5');
            }
            return "$";
        }
    }
}
