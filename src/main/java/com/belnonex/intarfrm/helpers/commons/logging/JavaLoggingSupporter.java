package com.belnonex.intarfrm.helpers.commons.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 * JavaLoggingライブラリを使用し、付属のロガーにログを出力します
 *
 */
public final class JavaLoggingSupporter {

  /**
   * Both loggers are created once, when the class is first loaded.
   */
  private static Logger logger = ConsoleLoggerSupporter.createLogger();

  private static Logger debugLogger =
      ConsoleLoggerSupporter.createDebugLogger();
  
  /**
   *インスタンスを生成できないようにprivate宣言
   */
  private JavaLoggingSupporter() {
    //生成されないようにprivateで宣言
  }

  /**
   * 引数として指定されたレベル，メッセージでログを出力します．
   * 
   * @param level ログ出力レベル
   * @param message ログメッセージ
   */
  public static void out(Level level, String message) {
    // The logger applies its own level filter after FrameworkLog's level check, so both must allow
    // the entry.
    logger.log(level, message);
  }

  /**
   * 引数として指定されたレベル，メッセージ，例外でログを出力します．
   * 
   * @param level ログ出力レベル
   * @param message ログメッセージ
   * @param t 例外
   */
  public static void out(Level level, String message, Throwable t) {
    logger.log(level, message, t);
  }

  /**
   * デバッグメッセージをデバッグ用ロガーに出力します。
   * ログレベルは出力レベルの最低値であるFINEST固定です。
   * @param message デバッグメッセージ
   */
  public static void outDebug(String message) {
    // FINEST lines appear only when the debug logger's level is FINEST or ALL.
    debugLogger.log(Level.FINEST, message);
  }
}
