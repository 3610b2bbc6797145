/*
 * Wraps one list item's per-cell parsing event so the caller can ask, row by row, whether that
 * cell should be skipped. The constructor fills the event arguments with the item, data set and
 * request once. Each isCancelParsing call then overwrites only the row index and row data before
 * invoking the item's cell handler. It logs PARSE_CANCELED and returns true when the handler
 * returns false.
 */
package com.belnonex.intarfrm.helpers.commons.beans.parsers;

import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.beans.ListRowData;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemDataParsingEventArgs;
import com.belnonex.intarfrm.helpers.commons.items.ItemDataParsingInfo;
import com.belnonex.intarfrm.helpers.commons.logging.RequestParsingLogData;
import com.belnonex.intarfrm.helpers.commons.logging.RequestParsingLogHelper;

import javax.servlet.http.HttpServletRequest;

/**
 * セルパージング制御クラス
 */
public class CellParsingEventHandler {
	/**
	 * アイテム
	 */
	private FormItemInfo item;
	/**
	 * パージング情報
	 */
	private ItemDataParsingInfo parseInfo;
	/**
	 * イベントイントフォメーション
	 */
	private ItemDataParsingEventArgs args;

	/**
	 * コンストラクタ
	 */
	public CellParsingEventHandler(
			final FormItemInfo item,
			final FormDataSet dataSet,
			final HttpServletRequest req
			) {
		this.item = item;
		this.parseInfo = item.getDataInfo().getParseInfo();
		
		this.args = new ItemDataParsingEventArgs();
		this.args.setValue(item, dataSet, req);
	}
	
	/**
	 * セルパージングのキャンセル判定
	 */
	public boolean isCancelParsing(final int rowIndex, final ListRowData rowData) {
		this.args.setListValue(rowIndex, rowData);
		if(this.parseInfo.tryOnCellParsing(this.args) == false) {
			// パージングキャンセル
			RequestParsingLogHelper.writeLog(RequestParsingLogData.ParsingLogType.PARSE_CANCELED, this.item, rowIndex);
			return true;
		}
		return false;
	}
	
}
