/*
 * Captures one log event. The constructor stamps the current time through the shared
 * LogDateTimeManager formatter, records the current thread id, and stores the level, caller frame,
 * message, format and optional context. getLogDataDictionary turns these into a key-to-text map.
 * toString passes the object to LogFormatHelper, which calls that map back to fill the format's
 * %KEY% placeholders, so subclasses that override the map change the rendered text.
 */
package com.belnonex.intarfrm.helpers.commons.logging;

import com.belnonex.intarfrm.helpers.commons.utils.CultureInvariantHelper;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * このクラスにはログ出力の元になるデータがすべて格納されています．
 */
public class IfmLogData implements Serializable {

  // 定数
  // ====================================================================

  private static final long serialVersionUID = 1L;

  // Private Fields
  // ====================================================================

  private final IfmLogContext logContext;
  private IfmLogLevelType logLevel;
  private String logFormat;
  private String logTimeUtc;
  private String logTimeLocal;
  private int processId;
  private long threadId;
  private IfmStackFrame stackFrame;
  private String message;

  // アクセサ
  // ====================================================================

  public IfmLogContext getLogContext() {
    return this.logContext;
  }

  public String getLogFormat() {
    return this.logFormat;
  }

  public void setLogFormat(String logFormat) {
    this.logFormat = logFormat;
  }

  public IfmLogLevelType getLogLevel() {
    return this.logLevel;
  }

  public void setLogLevel(IfmLogLevelType level) {
    this.logLevel = level;
  }

  public String getLogTimeUtc() {
    return this.logTimeUtc;
  }

  public void setLogTimeUtc(String timeUtc) {
    this.logTimeUtc = timeUtc;
  }

  public String getLogTimeLocal() {
    return this.logTimeLocal;
  }

  public void setLogTimeLocal(String timeLocal) {
    this.logTimeLocal = timeLocal;
  }

  public int getProcessId() {
    return processId;
  }

  public void setProcessId(int pid) {
    this.processId = pid;
  }

  public long getThreadId() {
    return this.threadId;
  }

  public void setThreadId(long threadId) {
    this.threadId = threadId;
  }

  public IfmStackFrame getStarckFrame() {
    return stackFrame;
  }

  public void setStackFrame(IfmStackFrame stackFrame) {
    this.stackFrame = stackFrame;
  }
  
  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
  
  // コンストラクタ
  // ====================================================================

  /**
   * コンストラクタ
   * @param level ログレベル
   * @param stackFrame スタックフレーム
   * @param message ログメッセージ
   * @param logFormat
   */
  public IfmLogData(IfmLogLevelType level, IfmStackFrame stackFrame,
      String message, String logFormat) {
    this(level, stackFrame, message, logFormat, null);
  }

  /**
   * コンストラクタ
   * @param level ログレベル
   * @param stackFrame スタックフレーム
   * @param message ログメッセージ
   * @param logFormat
   * @param logContext ログコンテキスト
   */
  public IfmLogData(IfmLogLevelType level, IfmStackFrame stackFrame,
      String message, String logFormat, IfmLogContext logContext) {

    // Utc形式で現在時刻を生成
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    // A Calendar's time zone affects only field access; getTime returns the same instant. The UTC
    // and local strings below therefore describe one moment and differ only in how the formatter
    // renders it.
    Date time = calendar.getTime();


    // A formatter must have been installed through LogDateTimeManager before any log data is
    // created, because it starts out unset there.
    this.logTimeUtc = LogDateTimeManager.INSTANCE.getFormatter()
        .formatDateTimeUtc(time);
    this.logTimeLocal = LogDateTimeManager.INSTANCE.getFormatter()
        .formatDateTime(time);

    this.logLevel = level;
    this.stackFrame = stackFrame;
    this.message = message;
    this.logFormat = logFormat;
    this.logContext = logContext;

    // This is the id of the thread that constructs the data, which for FrameworkLog is the thread
    // doing the logging.
    this.threadId = Thread.currentThread().getId();
  }

  // パブリック メソッド
  // ====================================================================

  /**
   * ログに出力されるキーと変数のセットをDictionary形式で返します．
   * このDictionary形式のデータはLogDataクラス内で生成します．
   * このDictionary形式のデータはログ生成クラスに渡されプレースホルダと置き換えられます．
   * 
   * @return Dictionary{%key%,value}
   */
  public HashMap<String, String> getLogDataDictionary() {

    LinkedHashMap<String, String> logDic;

    // ログ出力変数の生成
    if (this.logContext != null) {
      // Context variables are copied first, so the fixed keys below overwrite any context entry
      // with the same name while keeping that entry's original position in the LinkedHashMap.
      logDic =
          new LinkedHashMap<String, String>(this.logContext.getVariables());
    } else {
      logDic = new LinkedHashMap<String, String>();
    }

    logDic.put("NEWLINE", System.getProperty("line.separator"));
    logDic.put("MESSAGE", this.message);
    // Locale.US keeps the upper-casing independent of the default locale.
    logDic.put("LEVEL", this.logLevel.toString().toUpperCase(Locale.US));
    logDic.put("DATETIME", this.logTimeLocal);
    logDic.put("DATETIMEUTC", this.logTimeUtc);
    // Rendered from processId as set through its setter, or 0 when it was never set.
    logDic.put("PROCESSID", String.valueOf(this.processId));
    logDic.put("THREADID", String.valueOf(this.threadId));

    // Without a stack frame, as in item validation logs, these keys are absent and LogFormatHelper
    // renders their placeholders as empty text.
    if (this.stackFrame != null) {
      logDic.put("FULLNAME", this.stackFrame.getFullName());
      logDic.put("CLASSNAME", this.stackFrame.getClassName());
      logDic.put("METHOD", this.stackFrame.getMethod());
      logDic.put("FILENAME", this.stackFrame.getFileName());
      // FILE and FILENAME are aliases, so a format may use either placeholder.
      logDic.put("FILE", this.stackFrame.getFileName());
      logDic.put("LINE",
          CultureInvariantHelper.toString(this.stackFrame.getLine()));
    }

    return logDic;
  }

  /**
   * ログ出力形式に従ったログを文字列として返します．
   * @return formatLogText
   */
  @Override
  public String toString() {
    // The text is rebuilt on every call, using the map as it stands at that moment.
    return LogFormatHelper.formatLogText(this, this.logFormat);
  }

}
