/*
 * Contract for a log sink that receives finished IfmLogData and holds its settings.
 */
package com.belnonex.intarfrm.helpers.commons.logging;

/**
 * ログ出力インターフェイス
 *
 */
public interface IIfmLogWriter {
 void writeLog(IfmLogData logData);
 IfmLogSettings getLogSettings();
 void setLogSettings(IfmLogSettings value);
}
