/*
 * Holds the single process-wide date-time formatter that every IfmLogData constructor uses to
 * stamp its local and UTC times.
 */
package com.belnonex.intarfrm.helpers.commons.logging;

public final class LogDateTimeManager {

  // シングルトン インスタンス
  //====================================================================

  public static final LogDateTimeManager INSTANCE =
      new LogDateTimeManager();

  // Private Fields
  //====================================================================

  private ILogDateTimeFormatter formatter;

  // アクセサ
  // ====================================================================

  public ILogDateTimeFormatter getFormatter() {
    return this.formatter;
  }

  public void setFormatter(ILogDateTimeFormatter formatter) {
    // The formatter starts unset, so one must be installed before the first log event; replacing
    // it affects only data created afterwards.
    this.formatter = formatter;
  }

  // プライベート コンストラクタ
  // ====================================================================

  private LogDateTimeManager() {
    // do nothing.
  }
}
