/*
 * Log data for one item-validation event, always at DEBUG and with an empty base message. When the
 * placeholder map is built, it composes a text from the item's form id, upper-case id, optional
 * row indexes and the result, and puts that text into MESSAGE. The item, error and parameter are
 * set after construction and are read only when the text is rendered.
 */
package com.belnonex.intarfrm.helpers.commons.logging;

import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationError;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationParameter;

import java.util.HashMap;

/**
 * 項目検証ログを出力するときにのみ使用されるlogdataクラス
 * 
 */
public class ItemValidationLogData extends IfmLogData {

  /**
   * シリアライズ用バージョンUUID
   */
  private static final long serialVersionUID = 1L;

  /**
   * 検証項目
   */
  private FormItemInfo item;

  /**
   * ログタイプ
   */
  private ValidatingLogType logType;

  /**
   * 検証エラー
   */
  private ValidationError error;

  /**
   * 検証パラメータ
   */
  private ValidationParameter parameter;

  /**
   * 
   * ログタイプを定義します。
   *
   */
  public static enum ValidatingLogType {
    /**
     * 完了
     */
    COMPLETED,
    /**
     * エラー
     */
    ERROR,
    /**
     * キャンセル
     */
    CANCELED,
  };

  
  /**
   * コンストラクタ
   * @param stackFrame スタックフレーム
   * @param logFormat ログフォーマット
   * @param logType ログタイプ
   */
  public ItemValidationLogData(IfmStackFrame stackFrame, String logFormat,
      ValidatingLogType logType) {
    // The empty message means MESSAGE normally holds only the composed validation text; stackFrame
    // may be null here.
    super(IfmLogLevelType.DEBUG, stackFrame, "", logFormat);
    this.logType = logType;
  }

  /**
   * ロガーに出力するログメッセージを生成します。
   * 
   * @return ログメッセージ
   */
  private String createMessage() {
    StringBuilder sb = new StringBuilder();
    sb.append("DEV.ITEM_VALIDATION.");
    FormItemInfo item = this.item;
    // An item with an owner form must have been set before rendering, because both are
    // dereferenced without checks.
    sb.append(item.getOwnerForm().getFormId()).append(".")
        .append(item.getUpperCaseId());
    // Row indexes are added only for list items whose parameter was set, for example
    // "DEV.ITEM_VALIDATION.F01.NAME AbsRow=[3] DisplayRow =[1]".
    if (item.isListItem() && this.parameter != null) {
      sb.append(" AbsRow=[").append(this.parameter.getRowIndex());
      sb.append("] DisplayRow =[").append(this.parameter.getDisplayRowIndex())
          .append("]");
    }

    // Canceled validations omit the result. Otherwise a null error shows as "Result=[OK]" and a
    // set error shows as its text.
    if (this.logType != ValidatingLogType.CANCELED) {
      sb.append(StringHelper.formatString(": Result=[%s]",
          (error == null) ? "OK" : error.toString()));
    }

    return sb.toString();
  }

  /**
   * ログデータ作成
   * 
   * @return ログデータ
   */
  @Override
  public HashMap<String, String> getLogDataDictionary() {
    HashMap<String, String> dic = super.getLogDataDictionary();
    String additionalText = createMessage();
    String baseMessage = super.getMessage();
    // A non-empty message set through setMessage is kept, and the validation text follows it after
    // a CRLF.
    if (!StringHelper.isNullOrEmpty(baseMessage)) {
      dic.put("MESSAGE",
          String.format("%s\r\n%s", baseMessage, additionalText));
    } else {
      dic.put("MESSAGE", additionalText);
    }
    return dic;
  }

  /**
   * @return 検証項目
   */
  public FormItemInfo getItem() {
    return item;
  }

  /**
   * @param item 検証項目
   */
  public void setItem(FormItemInfo item) {
    this.item = item;
  }

  /**
   * @return ログタイプ
   */
  public ValidatingLogType getLogType() {
    return logType;
  }

  /**
   * @param logType ログタイプ
   */
  public void setLogType(ValidatingLogType logType) {
    this.logType = logType;
  }

  /**
   * @return 検証結果
   */
  public ValidationError getError() {
    return error;
  }

  /**
   * @param error 検証結果
   */
  public void setError(ValidationError error) {
    this.error = error;
  }

  /**
   * @return 検証パラメータ
   */
  public ValidationParameter getParameter() {
    return parameter;
  }

  /**
   * @param parameter 検証パラメータ
   */
  public void setParameter(ValidationParameter parameter) {
    this.parameter = parameter;
  }
}
