package com.belnonex.intarfrm.helpers.commons.formats;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class represents border of 2-digit year and methods and properties for convert 2-digit year/string from/to DateTime object.
 */
public class IfmDateTimeBorderYear {

	/**
	 * Default border year. setBorderYearFor2Digit only accepts values from 1900 to 1999 inclusive.
	 */
	private static int borderYearFor2Digit = 1950;


	/**
	 * Get first year number of 2-digit year to handle.
	 * @return First year number of 2-digit year.
	 */
	public static int getBorderYearFor2Digit() {
		return borderYearFor2Digit;
	}

	/**
	 * Get first year (DateTime type) of 2-digit year to handle.
	 * @return First DateTime object of 2-digit year.
	 */
	public static Date getBorderYearFor2DigitAsDate() {
		SimpleDateFormat dateTimeFormat = (SimpleDateFormat)DateFormat.getDateTimeInstance();
		try {
			dateTimeFormat.applyPattern("yyyy");
			// Parsing the year alone with pattern "yyyy" gives 1 January, 00:00, of the border
			// year in the default time zone.
			return dateTimeFormat.parse(Integer.toString(getBorderYearFor2Digit()));
		} catch (ParseException e) {
			// On a parse failure, the formatter's own default two-digit-year start is returned
			// instead.
			return dateTimeFormat.get2DigitYearStart();
		}
	}

	/**
	 * Set first year number of 2-digit year to handle.
	 * @param value First year number of 2-digit year to handle.
	 */
	public static void setBorderYearFor2Digit(int value) {
		// Both ends are inclusive. A value outside the range throws, and the current border year
		// is kept.
		if (value >= 1900 && value <= 1999) {
			borderYearFor2Digit = value;
		} else {
			throw new IfmFormatException(IfmFormatMessages.FMB0001);
		}
	}
}
