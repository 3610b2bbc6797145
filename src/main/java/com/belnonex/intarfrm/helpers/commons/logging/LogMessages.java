/*
 * Message texts for the logging code. The %1$s-style entries are positional format patterns, and
 * the private constructor keeps this holder from being instantiated.
 */
package com.belnonex.intarfrm.helpers.commons.logging;

/**
 * ログプラグインで使用するログメッセージ
 * 
 */
class LogMessages {
  
  /**
   * ログの出力に問題があった場合の例外メッセージ
   */
  static final String LE0001 = "Error is occured during logging." ;

  /**
   * 引数の検証エラー
   */
  static final String LE0002 = "LogData class is invalid."
                             + "  required=[%1$s] args=[%2$s]";
  
  /**
   * ログへの出力の不具合
   */
  static final String LC0001 = "LOG_OUTPUT_ERROR:%1$s";

  /**
   * ログへの出力データ
   */
  static final String LC0002 = "LOGGER: log=[%1$s] type=[%2$s]"
                             + " method=[%3$s] methodClass=[%4$s]";
  
  private LogMessages(){
    //do nothing
  }
}
