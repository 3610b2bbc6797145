/*
 * Provides static entry points for recording request-parsing events. Each overload builds a
 * RequestParsingLogData from the shared FrameworkLog settings and passes it to that log's writer,
 * but only when DEBUG output is enabled, so disabled logging costs only the level check. The
 * shorter overloads delegate with a null key or values, and the variants taking rowIndex also
 * record a row.
 */
package com.belnonex.intarfrm.helpers.commons.logging;

import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;

public class RequestParsingLogHelper {

	/**
	 * This form does not set a row, so the data's rowIndex keeps its default of 0 rather than the
	 * -1 that would hide the row.
	 */
	public static void writeLog(RequestParsingLogData.ParsingLogType type, FormItemInfo item, String key, String[] values)
	{
		if(FrameworkLog.Instance.getLogSettings().isOutputLevel(IfmLogLevelType.DEBUG))
		{
			// No stack frame is supplied, and the log format comes from the current FrameworkLog
			// settings.
			RequestParsingLogData logdata
				= new RequestParsingLogData(null, FrameworkLog.Instance.getLogSettings().getLogFormat(), type);
			logdata.setItem(item);
			// A null key or null values are skipped, so those fields stay null and their parts are
			// left out of the message.
			if(key != null){
				logdata.setRequestKey(key);
			}
			if(values != null){
				logdata.setRequestValues(values);
			}
			FrameworkLog.Instance.getLogWriter().writeLog(logdata);
		}
	}
	public static void writeLog(RequestParsingLogData.ParsingLogType type, FormItemInfo item, String key)
	{
		writeLog(type, item, key, null);
	}
	public static void writeLog(RequestParsingLogData.ParsingLogType type, FormItemInfo item)
	{
		writeLog(type, item, null, null);
	}

	public static void writeLog(RequestParsingLogData.ParsingLogType type, FormItemInfo item, int rowIndex, String key, String[] values)
	{
		if(FrameworkLog.Instance.getLogSettings().isOutputLevel(IfmLogLevelType.DEBUG))
		{
			RequestParsingLogData logdata
				= new RequestParsingLogData(null, FrameworkLog.Instance.getLogSettings().getLogFormat(), type);
			logdata.setItem(item);
			logdata.setRowIndex(rowIndex);
			if(key != null){
				logdata.setRequestKey(key);
			}
			if(values != null){
				logdata.setRequestValues(values);
			}
			FrameworkLog.Instance.getLogWriter().writeLog(logdata);
		}
	}
	public static void writeLog(RequestParsingLogData.ParsingLogType type, FormItemInfo item, int rowIndex, String key)
	{
		writeLog(type, item, rowIndex, key, null);
	}
	public static void writeLog(RequestParsingLogData.ParsingLogType type, FormItemInfo item, int rowIndex)
	{
		writeLog(type, item, rowIndex, null, null);
	}

}
