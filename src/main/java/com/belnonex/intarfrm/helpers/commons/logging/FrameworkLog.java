/*
 * Provides a level-filtered logger. Each debug/info/warn/error/fatal call first checks whether its
 * level is in the settings' output levels. Only then does it capture the caller's stack frame,
 * build the message text, wrap both in an IfmLogData that carries the settings' format, and hand
 * it to the settings' writer. The shared static Instance starts with settings named
 * "FrameworkLog", which by default enable all five levels, use the default format and write
 * through IfmTraceLogWriter. setFrameworkLog swaps that shared instance for any code that reads
 * Instance afterwards, such as ItemValidationLogHelper.
 */
package com.belnonex.intarfrm.helpers.commons.logging;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

/**
 * フレームワークを利用するユーザ向けライブラリ用ロガークラス
 * 
 */
public class FrameworkLog {

  /**
   * シングルトンのインスタンス
   */
  public static FrameworkLog Instance = new FrameworkLog(new IfmLogSettings(
      "FrameworkLog"));

  /**
   * ログ設定
   */
  private IfmLogSettings logSettings;

  // コンストラクタ
  // ------------------------------------------------------------------------

  /**
   * コンストラクタ
   * 
   * @param logSettings
   */
  public FrameworkLog(IfmLogSettings logSettings) {
    // Both settings and writer are required because every log method dereferences them without
    // further null checks.
    ArgumentValidator.checkNull(logSettings, "logSettings");
    ArgumentValidator.checkNull(logSettings.getLogWriter(),
        "logSettings.logWriter");

    this.setLogSettings(logSettings);
  }

  // パブリック メソッド
  // ----------------------------------------------------------------

  /**
   * 共有インスタンスを差し替えます。
   * @param value 変更後のFrameworkLog
   */
  public void setFrameworkLog(FrameworkLog value){
    // A null replacement is rejected, so code reading Instance directly never finds it null
    // through this path.
    ArgumentValidator.checkNull(value, "value");
    FrameworkLog.Instance = value;
  }
 /**
   * ログライターを取得します。
   * 
   * @return ログライター
   */
  public IIfmLogWriter getLogWriter() {
    return this.logSettings.getLogWriter();
  }

  /**
   * ログ設定を取得します。
   * 
   * @return ログ設定
   */
  public IfmLogSettings getLogSettings() {
    return this.logSettings;
  }

  /**
   * ログ設定情報を設定します。
   * 
   * @param logSettings
   */
  private void setLogSettings(IfmLogSettings logSettings) {
    this.logSettings = logSettings;
  }

  /**
   * デバッグ用ログを出力します。 ログレベルにDEBUGがない場合は何もしません。
   * 
   * @param message ログメッセージ
   * @param ex 例外
   */
  public void debug(String message, Exception ex) {
    // The level is tested before the stack frame is captured, so disabled levels skip the cost of
    // building a stack trace. IfmStackFrame(1) reads trace element 2: element 0 is the
    // IfmStackFrame constructor, element 1 this debug method, and element 2 the code that called
    // debug. That frame is what fills %CLASSNAME%, %METHOD% and %LINE%.
    if (contains(this.logSettings.getOutputLevels(), IfmLogLevelType.DEBUG)) {
      this.getLogWriter().writeLog(
          this.createLogData(IfmLogLevelType.DEBUG, new IfmStackFrame(1),
              this.getMessageText(message, ex)));
    }
  }

  public void debug(String message) {
    // Behaves like the two-argument overload with a null exception, so the message is logged
    // unchanged.
    if (contains(this.logSettings.getOutputLevels(), IfmLogLevelType.DEBUG)) {
      this.getLogWriter().writeLog(
          this.createLogData(IfmLogLevelType.DEBUG, new IfmStackFrame(1),
              this.getMessageText(message, null)));
    }
  }

  /**
   * 付加情報用ログを出力します。 ログレベルにINFOがない場合は何もしません。
   * 
   * @param message ログメッセージ
   * @param ex 例外
   */
  public void info(String message, Exception ex) {
    // Moving this call into another helper method would add a frame, and IfmStackFrame(1) would
    // then record the helper instead of the real caller.
    if (contains(this.logSettings.getOutputLevels(), IfmLogLevelType.INFO)) {
      this.getLogWriter().writeLog(
          this.createLogData(IfmLogLevelType.INFO, new IfmStackFrame(1),
              this.getMessageText(message, ex)));
    }
  }

  public void info(String message) {
    if (contains(this.logSettings.getOutputLevels(), IfmLogLevelType.INFO)) {
      this.getLogWriter().writeLog(
          this.createLogData(IfmLogLevelType.INFO, new IfmStackFrame(1),
              this.getMessageText(message, null)));
    }
  }

  /**
   * 警告用ログを出力します。 ログレベルにWARNがない場合は何もしません。
   * 
   * @param message ログメッセージ
   * @param ex 例外
   */
  public void warn(String message, Exception ex) {
    if (contains(this.logSettings.getOutputLevels(), IfmLogLevelType.WARN)) {
      this.getLogWriter().writeLog(
          this.createLogData(IfmLogLevelType.WARN, new IfmStackFrame(1),
              this.getMessageText(message, ex)));
    }
  }

  public void warn(String message) {
    if (contains(this.logSettings.getOutputLevels(), IfmLogLevelType.WARN)) {
      this.getLogWriter().writeLog(
          this.createLogData(IfmLogLevelType.WARN, new IfmStackFrame(1),
              this.getMessageText(message, null)));
    }
  }

  /**
   * エラー用ログを出力します。 ログレベルにERRORがない場合は何もしません。
   * 
   * @param message ログメッセージ
   * @param ex 例外
   */
  public void error(String message, Exception ex) {
    if (contains(this.logSettings.getOutputLevels(), IfmLogLevelType.ERROR)) {
      this.getLogWriter().writeLog(
          this.createLogData(IfmLogLevelType.ERROR, new IfmStackFrame(1),
              this.getMessageText(message, ex)));
    }
  }

  public void error(String message) {
    if (contains(this.logSettings.getOutputLevels(), IfmLogLevelType.ERROR)) {
      this.getLogWriter().writeLog(
          this.createLogData(IfmLogLevelType.ERROR, new IfmStackFrame(1),
              this.getMessageText(message, null)));
    }
  }

  /**
   * 重大エラー用ログを出力します。 ログレベルにFATALがない場合は何もしません。
   * 
   * @param message ログメッセージ
   * @param ex 例外
   */
  public void fatal(String message, Exception ex) {
    if (contains(this.logSettings.getOutputLevels(), IfmLogLevelType.FATAL)) {
      this.getLogWriter().writeLog(
          this.createLogData(IfmLogLevelType.FATAL, new IfmStackFrame(1),
              this.getMessageText(message, ex)));
    }
  }

  public void fatal(String message) {
    if (contains(this.logSettings.getOutputLevels(), IfmLogLevelType.FATAL)) {
      this.getLogWriter().writeLog(
          this.createLogData(IfmLogLevelType.FATAL, new IfmStackFrame(1),
              this.getMessageText(message, null)));
    }
  }

  // 保護されたメソッド
  // ----------------------------------------------------------------

  /**
   * ログメッセージを取得します。
   * 
   * @param message ログメッセージ
   * @param ex 例外
   * @return 例外情報を付加したログメッセージ
   */
  protected String getMessageText(String message, Exception ex) {
    // Without an exception the message is returned as is; with one, the result is the message, a
    // CRLF, then "Exception:" followed by the exception.
    if (ex == null) {
      return message;
    }

    return StringHelper.formatString("%s\r\nException:%s", message, ex);
  }

  /**
   * ログデータを生成します。
   * 
   * @param logLevel ログレベル
   * @param stackFrame スタックフレーム
   * @param messageText ログメッセージ
   * @return ログデータ
   */
  protected IfmLogData createLogData(IfmLogLevelType logLevel,
      IfmStackFrame stackFrame, String messageText) {
    // The format string is taken from the current settings at creation time, and the data's own
    // toString later renders it.
    return new IfmLogData(logLevel, stackFrame, messageText,
        this.logSettings.getLogFormat());
  }

  // プライベート メソッド
  // ----------------------------------------------------------------

  /**
   * List.Contains()
   * 
   * @param target リスト
   * @param value 検索値
   * @return 検索値が含まれる場合true
   */
  private <T> boolean contains(Iterable<T> target, T value) {

    // A linear scan using equals; an empty level list turns every log method into a no-op.
    for (T item : target) {
      if (item.equals(value)) {
        return true;
      }
    }
    return false;
  }

}
