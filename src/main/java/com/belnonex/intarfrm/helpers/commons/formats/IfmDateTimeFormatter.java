/*
 * Formats Date values to strings and parses strings back, for a fixed set of date and time format
 * ids. Each id has a separated pattern, used for output and tried first on input, and a compact
 * pattern that input may also use. create returns one cached instance per id. format and parse go
 * through IfmFormatterBase, which handles null and empty input before formatValue or parseValue
 * here run. Every conversion works on a clone of one shared strict SimpleDateFormat, whose
 * two-digit-year window is set once at class load.
 */
package com.belnonex.intarfrm.helpers.commons.formats;

import com.belnonex.intarfrm.helpers.commons.configurations.FrameworkConfig;
import com.belnonex.intarfrm.helpers.commons.items.RoundingType;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.OrdinalIgnoreCaseDictionary;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class implements formatter of DateTime format.
 */
class IfmDateTimeFormatter extends IfmFormatterBase<Date> {

    /**
     * Template that every conversion clones; the static block sets its two-digit year start and
     * strict parsing, and the clones keep both settings.
     */
    private static final SimpleDateFormat DATE_TIME_FORMAT =
            (SimpleDateFormat) DateFormat.getDateTimeInstance();

    /**
     * Pattern used for output and tried first when parsing, e.g. yyyy/MM/dd for id 52;
     * unformatString holds the compact form, which is tried second.
     */
    private final String formatString;
    private final String unformatString;

    /**
     * One formatter per format id, filled lazily by getFormatterCache; putIfAbsent keeps the first
     * instance stored for an id.
     */
    private static ConcurrentHashMap<String, IfmDateTimeFormatter> formatterCache = new ConcurrentHashMap<String, IfmDateTimeFormatter>();

    private static OrdinalIgnoreCaseDictionary<String[]> formatPatterns = new OrdinalIgnoreCaseDictionary<String[]>();

    /**
     * Keyed by pattern text, not by format id. Each regex checks only digit count and separators,
     * so range checks such as month 13 are left to the strict parse.
     */
    private static OrdinalIgnoreCaseDictionary<String> formatRegexPatterns;

    static {
        //Format id -> {format pattern, unformat pattern}
        formatPatterns.put("52", new String[]{"yyyy/MM/dd", "yyyyMMdd"});

        formatPatterns.put("53", new String[]{"yy/MM/dd", "yyMMdd"});

        formatPatterns.put("54", new String[]{"yyyy/MM", "yyyyMM"});

        formatPatterns.put("55", new String[]{"yy/MM", "yyMM"});

        // Ids 56 and 57 carry only a time; parseValue moves the parsed time onto 1 January 2000.
        formatPatterns.put("56", new String[]{"HH:mm:ss", "HHmmss"});

        formatPatterns.put("57", new String[]{"HH:mm", "HHmm"});

        // Ids 59 and 62 carry no year, so parseValue supplies one before parsing.
        formatPatterns.put("59", new String[]{"MM/dd", "MMdd"});

        formatPatterns.put("60", new String[]{"dd/MM/yyyy", "ddMMyyyy"});

        formatPatterns.put("61", new String[]{"MM/yyyy", "MMyyyy"});

        formatPatterns.put("62", new String[]{"dd/MM", "ddMM"});

        formatPatterns.put("63", new String[]{"dd/MM/yy", "ddMMyy"});

        formatPatterns.put("64", new String[]{"MM/yy", "MMyy"});

        formatPatterns.put("65", new String[]{"MM/dd/yyyy", "MMddyyyy"});

        formatPatterns.put("66", new String[]{"MM/dd/yy", "MMddyy"});


        formatRegexPatterns = new OrdinalIgnoreCaseDictionary<String>();
        formatRegexPatterns.put("yyyy/MM/dd", "^[0-9]{4}/[0-9]{2}/[0-9]{2}$");
        formatRegexPatterns.put("yyyyMMdd", "^[0-9]{8}$");
        formatRegexPatterns.put("yy/MM/dd", "^[0-9]{2}/[0-9]{2}/[0-9]{2}$");
        formatRegexPatterns.put("yyMMdd", "^[0-9]{6}$");
        formatRegexPatterns.put("yyyy/MM", "^[0-9]{4}/[0-9]{2}$");
        formatRegexPatterns.put("yyyyMM", "^[0-9]{6}$");
        formatRegexPatterns.put("yy/MM", "^[0-9]{2}/[0-9]{2}$");
        formatRegexPatterns.put("yyMM", "^[0-9]{4}$");
        formatRegexPatterns.put("HH:mm:ss", "^[0-9]{2}:[0-9]{2}:[0-9]{2}$");
        formatRegexPatterns.put("HHmmss", "^[0-9]{6}$");
        formatRegexPatterns.put("HH:mm", "^[0-9]{2}:[0-9]{2}$");
        formatRegexPatterns.put("HHmm", "^[0-9]{4}$");
        formatRegexPatterns.put("MM/dd", "^[0-9]{2}/[0-9]{2}$");
        formatRegexPatterns.put("MMdd", "^[0-9]{4}$");
        formatRegexPatterns.put("dd/MM/yyyy", "^[0-9]{2}/[0-9]{2}/[0-9]{4}$");
        formatRegexPatterns.put("ddMMyyyy", "^[0-9]{8}$");
        formatRegexPatterns.put("MM/yyyy", "^[0-9]{2}/[0-9]{4}$");
        formatRegexPatterns.put("MMyyyy", "^[0-9]{6}$");
        formatRegexPatterns.put("dd/MM", "^[0-9]{2}/[0-9]{2}$");
        formatRegexPatterns.put("ddMM", "^[0-9]{4}$");
        formatRegexPatterns.put("dd/MM/yy", "^[0-9]{2}/[0-9]{2}/[0-9]{2}$");
        formatRegexPatterns.put("ddMMyy", "^[0-9]{6}$");
        formatRegexPatterns.put("MM/yy", "^[0-9]{2}/[0-9]{2}$");
        formatRegexPatterns.put("MMyy", "^[0-9]{4}$");
        formatRegexPatterns.put("MM/dd/yyyy", "^[0-9]{2}/[0-9]{2}/[0-9]{4}$");
        formatRegexPatterns.put("MMddyyyy", "^[0-9]{8}$");
        formatRegexPatterns.put("MM/dd/yy", "^[0-9]{2}/[0-9]{2}/[0-9]{2}$");
        formatRegexPatterns.put("MMddyy", "^[0-9]{6}$");

        // Read once at class load, so later calls to setBorderYearFor2Digit do not reach this
        // formatter. With the default border 1950, yy "50" parses as 1950 and "49" as 2049.
        DATE_TIME_FORMAT.set2DigitYearStart(IfmDateTimeBorderYear.getBorderYearFor2DigitAsDate());
        //Strict parse.
        DATE_TIME_FORMAT.setLenient(false);

    }

	/**
	 * Create Formatter of DateTime format.
	 * 
	 * @param context Format context.
	 * @return Formatter of specified context format.
	 */
	static IfmDateTimeFormatter create(IfmFormatContext context) {
		ArgumentValidator.checkNull(context, "context");
    	// Only the context's format id is used; the digits, rounding and culture of the passed
    	// context are ignored, and the cached formatter carries its own context.
    	return getFormatterCache(context.getFormatId());
    }

	/**
	 * Constructor of formatter.
	 * 
	 * @param context Format context.
	 * @param formatString DateTime format pattern text to use format.
	 * @param unformatString DateTime format pattern text to use unformat.
	 */
    private IfmDateTimeFormatter(IfmFormatContext context, String formatString, String unformatString) {
    	// The base constructor looks the id up in IfmFormatManager and throws unless it is
    	// registered as DATETIME, matching the Date type argument.
    	super(context);
    	this.formatString = formatString;
    	this.unformatString = unformatString;
    }

    /**
     * Get DateTime format pattern and add to formatter cache.
     * 
     * @param formatId Format Id.
     * @return Cached formatter.
     */
    private static IfmDateTimeFormatter getFormatterCache(String formatId){
    	IfmDateTimeFormatter ret;

    	if(formatterCache.containsKey(formatId)){
    		ret = formatterCache.get(formatId);
    	}
    	else {
    		// Digits and rounding are not read by date formatting, so zero and NONE are placed
    		// here; the locale is the default at the first request for this id.
    		IfmFormatContext context = new IfmFormatContext(formatId, 0, 0, RoundingType.NONE, Locale.getDefault());
    		String[] pattern = formatPatterns.get(formatId);
    		ret = new IfmDateTimeFormatter(context, pattern[0], pattern[1]);
    		formatterCache.putIfAbsent(formatId, ret);
    	}
    	return ret;
    }

    /**
    * Get SimpleDateFormat object to avoid conflict.
    * 
    * @return SimpleDateFormat object.
    */
   private SimpleDateFormat getFormatta() {
       // SimpleDateFormat holds mutable state and applyPattern changes it, so each call works on
       // its own copy and the shared template keeps its settings across threads.
       return (SimpleDateFormat) DATE_TIME_FORMAT.clone();
   }
   
   /**
    * Format value.
    * 
    * @return Format result.
    */
   @Override
   protected IfmFormatResult formatValue(Object value) {
       SimpleDateFormat formatta = getFormatta();
       formatta.applyPattern(formatString);
       // Output always uses the separated pattern: a Date for 5 April 2023 under id 52 becomes
       // "2023/04/05".
       return new IfmFormatResult().setSuccess(value, formatta.format(value));
   }
   
   /**
    * Parse specified value to correspond typed value.
    * 
    * @param value Value for parse.
    * @return Parse result.
    */
   @Override
   protected IfmParseResult<Date> parseValue(String value) {
       IfmParseResult<Date> result = new IfmParseResult<Date>();
       // Order matters: for id 52, "2023/04/05" matches the first regex, while "20230405" fails it
       // and is parsed with yyyyMMdd.
       String[] formats = new String[] { formatString, unformatString };
       for (String format : formats) {
           if (value.matches(formatRegexPatterns.get(format))) {
               try {
                   SimpleDateFormat formatta = getFormatta();
                   Date parsedDate;

                   //format without year.
                   if (!"59".equals(getFormatId()) && !"62".equals(getFormatId())) {
                       formatta.applyPattern(format);
                       // Strict parsing rejects impossible dates: "2023/02/30" throws
                       // ParseException, and the next pattern is tried.
                       parsedDate = formatta.parse(value);
                   } else {
                       formatta.applyPattern("yyyy/" + format);
                       // The configured omitted year decides whether a day is valid, so "02/29"
                       // parses only when that year is a leap year.
                       parsedDate = formatta.parse(FrameworkConfig.getOmittedYear() + "/" + value);
                   }

                   //HH:mm:ss, HH:mm
                   if ("56".equals(getFormatId()) || "57".equals(getFormatId())) {
                       Calendar calendar = Calendar.getInstance();
                       // The pattern already applied is the time-only format, so this re-parse
                       // yields a time on 1970-01-01. set(2000, 0, 1) keeps the hour, minute and
                       // second but changes the date to 1 January 2000.
                       calendar.setTime(formatta.parse(value));
                       calendar.set(2000, 0, 1);
                       parsedDate = calendar.getTime();
                   }
                   result.setSuccess(value, parsedDate);
                   return result;
               }
               catch (ParseException e) {
                   // A failed parse with one pattern falls through to the other; the regex check
                   // has already rejected input of the wrong shape.
                   continue;
               }
           }
       }
       // Reached when no pattern both matches its regex and parses strictly; the exception is
       // stored in the result rather than thrown.
       result
               .setFail(value, new IfmFormatException(StringHelper.formatString(
                       IfmFormatMessages.FMB0006, value, getFormatId())));
       return result;
   }

}
