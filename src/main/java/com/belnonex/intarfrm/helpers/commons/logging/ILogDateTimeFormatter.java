/*
 * Turns a log timestamp into local and UTC text for IfmLogData.
 */
package com.belnonex.intarfrm.helpers.commons.logging;

import java.util.Date;

/**
 * 
 * フレームワーク内ログで使用される日時文字列変換クラスのインタフェース
 *
 */
public interface ILogDateTimeFormatter {
  String formatDateTime(Date value);
  String formatDateTimeUtc(Date value);
}
