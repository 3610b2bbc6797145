/*
 * Holds one performance measurement: a fixed category, plus a stopwatch and an optional caption
 * attached later through setStopwatch, and renders them as a one-line message with the elapsed
 * milliseconds. setStopwatch must be called before getMessage, because getMessage reads the
 * stopwatch without a null check.
 */
package com.belnonex.intarfrm.helpers.commons.logging;

import com.belnonex.intarfrm.helpers.commons.utils.SimpleStopwatch;

public class PerformanceLogData {

	/**
	 * ログ種別
	 */
	public enum PerformanceLogType
	{
		COMMAND,
		
		REQUEST_PARSING,

		ITEM_VALIDATION,
		
		JSP,
		
		BUSINESS,
		
		DEV1, DEV2, DEV3
	}


	private final PerformanceLogType logType;
	/**
	 * ログ種別
	 * @return
	 */
	public PerformanceLogType getLogType() {
		return logType;
	}

	public PerformanceLogData(PerformanceLogType logType){
		this.logType = logType;
	}


	/**
	 * Example: type JSP, caption "list" and an elapsed value of 12 give "DEV.PERFORMANCEJSP:list:
	 * 12/ms"; the type follows the prefix directly, and a null caption drops the ":list" part.
	 */
	public String getMessage(){
		StringBuilder sb = new StringBuilder();
		sb.append("DEV.PERFORMANCE");
		sb.append(logType);
		if(caption != null){
			sb.append(":").append(caption);
		}
		sb.append(": ").append(stopwatch.getMilliElapseTime()).append("/ms");
		return sb.toString();
	}

	//-------------------------------------------------------------------
	// Stopwatch
	//-------------------------------------------------------------------
	private SimpleStopwatch stopwatch;
	private String caption;

	public SimpleStopwatch getStopwatch() {
		return stopwatch;
	}
	public void setStopwatch(SimpleStopwatch stopwatch, String caption) {
		this.stopwatch = stopwatch;
		this.caption = caption;
	}

}
