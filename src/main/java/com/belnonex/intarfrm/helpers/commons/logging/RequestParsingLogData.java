/*
 * Carries the details of one request-parsing step at DEBUG level: the category, the form item, an
 * optional row, the request key and the raw value or values. getLogDataDictionary folds them into
 * the MESSAGE entry of the inherited dictionary, building the text again on each call. Callers
 * construct it with a category, set the item (createMessage needs it) and any optional parts, then
 * pass it to a log writer.
 */
package com.belnonex.intarfrm.helpers.commons.logging;

import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.util.HashMap;

public class RequestParsingLogData extends IfmLogData {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;


	public enum ParsingLogType
	{
		GET,
		GET_MULTIPLE,
		GET_KEY_NOT_FOUND,
		GET_ERROR,
		GET_CANCELED,
		PARSE_CANCELED,
		PARSE_COMPLETED,
		PARSE_NULL_SET_VALUE,
		PARSE_NULL_UNCHANGED, PARSE_ERROR,
	}


	private final ParsingLogType logType;
	/**
	 * ログ種別
	 * @return
	 */
	public ParsingLogType getLogType() {
		return logType;
	}

	/**
	 * リクエストデータを取得するアイテム
	 */
	private FormItemInfo item;

	/**
	 * リクエストデータを取得するアイテム
	 * @return
	 */
	public FormItemInfo getItem() {
		return item;
	}
	/**
	 * リクエストデータを取得するアイテム
	 * @param item
	 */
	public void setItem(FormItemInfo item) {
		this.item = item;
	}

	/**
	 * リクエストデータを取得する行
	 */
	private int rowIndex;
	/**
	 * リクエストデータを取得する行
	 * @return
	 */
	public int getRowIndex() {
		return rowIndex;
	}
	/**
	 * リクエストデータを取得する行
	 * @param rowIndex
	 */
	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	private String requestKey;
	public String getRequestKey() {
		return requestKey;
	}
	public void setRequestKey(String key) {
		this.requestKey = key;
	}

	private String requestValue;
	public String getRequestValue() {
		return requestValue;
	}
	public void setRequestValue(String value) {
		requestValue = value;
	}

	private String[] requestValues;
	public String[] getReqeustValues() {
		return requestValues;
	}
	public void setRequestValues(String[] values) {
		requestValues = values;
	}

	private Object parseValue;
	public Object getParseValue() {
		return parseValue;
	}
	public void setParseValue(Object value) {
		parseValue = value;
	}


	public RequestParsingLogData(IfmStackFrame stackFrame, String logFormat,
			ParsingLogType logType) {
		// The level is fixed at DEBUG and the base message is empty. The parsing text is therefore
		// joined to a base message only when the base class reports a non-empty one.
		super(IfmLogLevelType.DEBUG, stackFrame, "", logFormat);
		this.logType = logType;
	}

	@Override
	public HashMap<String, String> getLogDataDictionary() {
		HashMap<String, String> dic = super.getLogDataDictionary();

		String additionalText = createMessage();

		//元のメッセージが設定されている場合
		if(!StringHelper.isNullOrEmpty(super.getMessage())){
			String sep = "\r\n";
			dic.put("MESSAGE",
					String.format("%s"+sep+"%s", super.getMessage(), additionalText));
		}else{
			dic.put("MESSAGE", additionalText);
		}

		return dic;
	}


	private String createMessage(){
		StringBuilder sb = new StringBuilder();
		sb.append("DEV.");
		sb.append("REQUEST_PARSING").append(".");
		sb.append(logType).append(": [");
		// The item and its owner form must be non-null here, or building the message throws a
		// NullPointerException.
		sb.append(item.getOwnerForm().getFormId()).append(".").append(item.getUpperCaseId());
		// Only -1 suppresses the row part; a rowIndex that was never set stays 0 and prints Row=0.
		// Example: type GET, getFormId "F1", getUpperCaseId "NAME" and row 2 give
		// "DEV.REQUEST_PARSING.GET: [F1.NAME Row=2]".
		if(rowIndex != -1){
			sb.append(" Row=").append(rowIndex).append("]");
		}else{
			sb.append("]");
		}

		// A null key omits the REQ_NAME part, so callers can leave the key unset when no request
		// name applies.
		if(requestKey != null){
			sb.append(": REQ_NAME[").append(requestKey).append("]");
		}

		if(requestValue != null){
			sb.append("REQ_VAL=[").append(requestValue).append("]");
		}

		// A null array prints nothing. An empty array still prints ": REQ_VAL.length is 0", which
		// keeps "no values received" distinguishable from "values not recorded". Otherwise each
		// element is listed with its index.
		if(requestValues != null){
			sb.append(": ");
			if(requestValues.length > 0){
				for(int i=0; i<requestValues.length; i++){
					sb.append(StringHelper.formatString("REQ_VAL[%s]=[%s] ", i, requestValues[i]));
				}
			}else{
				sb.append("REQ_VAL.length is 0");
			}
		}

		return sb.toString();
	}

}
