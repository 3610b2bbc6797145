/*
 * Holds per-request context values (session, program, client address, URL, user) as strings under
 * fixed uppercase keys in a dictionary. IfmLogData copies that dictionary into its placeholder
 * map, so each key becomes usable in a log format, for example %SESSIONID% or %CLUSERID%.
 */
package com.belnonex.intarfrm.helpers.commons.logging;

import com.belnonex.intarfrm.helpers.commons.utils.OrdinalIgnoreCaseDictionary;

import java.io.Serializable;

/**
 * どのクライアント(ブラウザ)からきて，どのようなトランザクションだったかという文脈情報を保持します．
 */
public class IfmLogContext implements Serializable {

  // 定数
  // ====================================================================

  private static final long serialVersionUID = 1L;

  // アクセサ
  // ====================================================================

  public OrdinalIgnoreCaseDictionary<String> getVariables() {
    return this.variables;
  }

  // 文脈情報にDictionary構造で保存します．
  private final OrdinalIgnoreCaseDictionary<String> variables =
      new OrdinalIgnoreCaseDictionary<String>();

  /**
   * キー項目にセッションID情報を設定します
   * 
   * @param sessionId セッションID
   */
  public void setSessionId(String sessionId) {
    // The keys written here are the placeholder names, so renaming one changes which %...% token a
    // format must use.
    this.put("SESSIONID", sessionId);

  }

  /**
   * @return セッションIDを取得します．
   */
  public String getSessionId() {
    return this.get("SESSIONID");
  }

  /**
   * キー項目にプログラムID情報を設定します
   * 
   * @param programId プログラムID
   */
  public void setProgrameId(String programId) {
    this.put("PROGRAMID", programId);
  }

  /**
   * @return プログラムIDを取得します．
   */
  public String getProgramId() {
    return this.get("PROGRAMID");
  }

  /**
   * キー項目にRemoteAddress情報を設定します
   * 
   * @param clientIPAddress IPアドレス
   */
  public void setClientIPAddress(String clientIPAddress) {
    // The value is stored under CLIPADDRESS, so formats must use %CLIPADDRESS%, not the method
    // name.
    this.put("CLIPADDRESS", clientIPAddress);
  }

  /**
   * @return IPアドレスを取得します
   */
  public String getCliendIPAddress() {
    return this.get("CLIPADDRESS");
  }

  /**
   * キー項目にURL情報を設定します
   * 
   * @param url URL
   */
  public void setRequestURL(String url) {
    this.put("URL", url);

  }

  /**
   * @return URLを取得します．
   */
  public String getRequestURL() {
    return this.get("URL");
  }

  /**
   * キー項目にRemoteUserId情報を設定します
   * 
   * @param userId ユーザID
   */
  public void setUserId(String userId) {
    this.put("CLUSERID", userId);
  }

  /**
   * @return ユーザIDを取得します．
   */
  public String getUserId() {
    return this.get("CLUSERID");
  }

  // プライベート メソッド
  // ====================================================================

  private String get(String key) {

    String ret = null;

    // A key that was never set yields null; LogFormatHelper renders a null or missing value as
    // empty text.
    if (this.variables.containsKey(key)) {
      ret = this.variables.get(key);
    }

    return ret;
  }

  private void put(String key, String value) {
    this.variables.put(key, value);
  }
}
