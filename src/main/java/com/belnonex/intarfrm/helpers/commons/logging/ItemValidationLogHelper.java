/*
 * Writes an item-validation record straight to the shared FrameworkLog's writer when DEBUG is
 * enabled, bypassing the logger's own methods.
 */
package com.belnonex.intarfrm.helpers.commons.logging;

import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;

/**
 * 項目検証ログヘルパーです
 *
 */
public class ItemValidationLogHelper {
  
  // public メソッド
  // ********************************************************************
  
  
  /**
   * 項目検証ログを出力します。 
   * @param type 項目検証ログのタイプ
   * @param item 項目情報
   */
  public static void writeLog(ItemValidationLogData.ValidatingLogType type,
      FormItemInfo item) {
    // The null stack frame leaves the caller placeholders empty, so the default format shows ".
    // [LINE: ]" where the class, method and line would be.
    if (FrameworkLog.Instance.getLogSettings().isOutputLevel(
        IfmLogLevelType.DEBUG)) {
      // ログファイルに出力
      ItemValidationLogData logdata = new ItemValidationLogData(
          null, FrameworkLog.Instance.getLogSettings().getLogFormat(), type);
      logdata.setItem(item);
      FrameworkLog.Instance.getLogWriter().writeLog(logdata);
    }
  } 
}
