/*
 * Writes SQL command records at DEBUG or ERROR level through the writer held by its
 * IfmLogSettings. The public static Instance, built from settings named "SqlLog", is the shared
 * default, and setInstance replaces it. Each method first checks that its level is among the
 * configured output levels, so no SqlLogData is built when that level is off.
 */
package com.belnonex.intarfrm.helpers.commons.logging;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.models.entity.SqlCommandData;

public class SqlLog {
	
    
	public static SqlLog Instance = new SqlLog(new IfmLogSettings("SqlLog"));
	
	private final IfmLogSettings logSettings;
	
	/**
	 * Both the settings and their writer are checked here, so missing configuration fails at
	 * construction rather than at the first log call.
	 */
	public SqlLog(IfmLogSettings logSettings)
	{
		ArgumentValidator.checkNull(logSettings, "logSettings");
		ArgumentValidator.checkNull(logSettings.getLogWriter(), "logSettings.logWriter");
		
		this.logSettings = logSettings;
	}
	
	/**
	 * Although it is an instance method, it replaces the static Instance that every caller shares.
	 */
	public void setInstance(SqlLog value)
	{
		ArgumentValidator.checkNull(value, "value");
		Instance = value;
	}
	
	
	public IfmLogSettings getLogSettings()
	{
		return logSettings;
	}
	
	public IIfmLogWriter getLogWriter()
	{
		return logSettings.getLogWriter();
	}
	

	/**
	 * DEBUGレベルでログを出力します。
	 */
	public void debug(SqlCommandData commandData, IfmStackFrame stackFrame)
	{
		if(contains(logSettings.getOutputLevels(), IfmLogLevelType.DEBUG)){
			SqlLogData logData = new SqlLogData(IfmLogLevelType.DEBUG, stackFrame, "", logSettings.getLogFormat(), commandData);
			getLogWriter().writeLog(logData);
		}
	}
	
	/**
	 * DEBUGレベルでログを出力します。
	 */
	public void debug(SqlCommandData commandData)
	{
		if(contains(logSettings.getOutputLevels(), IfmLogLevelType.DEBUG)){
			SqlLogData logData = new SqlLogData(IfmLogLevelType.DEBUG, null, "", logSettings.getLogFormat(), commandData);
			getLogWriter().writeLog(logData);
		}
	}
	
	/**
	 * ERRORレベルでログを出力します。
	 */
	public void error(SqlCommandData commandData, IfmStackFrame stackFrame, Throwable e)
	{
		// The exception's toString becomes the base message. A null e throws here, but only when
		// ERROR output is enabled.
		if(contains(logSettings.getOutputLevels(), IfmLogLevelType.ERROR)){
			SqlLogData logData = new SqlLogData(IfmLogLevelType.ERROR, stackFrame, e.toString(), logSettings.getLogFormat(), commandData);
			getLogWriter().writeLog(logData);
		}
	}
	
	/**
	 * ERRORレベルでログを出力します。
	 */
	public void error(SqlCommandData commandData, Throwable e)
	{
		if(contains(logSettings.getOutputLevels(), IfmLogLevelType.ERROR)){
			SqlLogData logData = new SqlLogData(IfmLogLevelType.ERROR, null, e.toString(), logSettings.getLogFormat(), commandData);
			getLogWriter().writeLog(logData);
		}
	}
	
	/**
	 * Performs a linear scan with equals and returns on the first match; an empty iterable gives
	 * false.
	 */
	private <T> boolean contains(Iterable<T> target, T value)
	{
		for(T current: target){
			if(current.equals(value)){
				return true;
			}
		}
		
		return false;
	}
	
}
