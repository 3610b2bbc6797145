/*
 * Formats log timestamps with the pattern in FORMAT, once in the JVM's default time zone and once
 * in UTC. Each call builds its own SimpleDateFormat, so no formatter instance is shared between
 * calls.
 */
package com.belnonex.intarfrm.skeletons.commons.logging;

import com.belnonex.intarfrm.helpers.commons.logging.ILogDateTimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * ログ出力日時の書式（yyyy/MM/dd HH:mm:ss.SSS）。ローカル時刻とUTCを返します。
 */
public class LogDateTimeFormatter implements ILogDateTimeFormatter {

	private static final String FORMAT = "yyyy/MM/dd HH:mm:ss.SSS";

	public String formatDateTime(Date value) {
		return new SimpleDateFormat(FORMAT).format(value);
	}

	public String formatDateTimeUtc(Date value) {
		SimpleDateFormat format = new SimpleDateFormat(FORMAT);
		// Only the zone differs from formatDateTime. An instant that prints as 18:00:00.000 under
		// a UTC+9 default prints here as 09:00:00.000.
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(value);
	}
}
