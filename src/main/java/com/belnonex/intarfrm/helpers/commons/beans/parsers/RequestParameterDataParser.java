/*
 * Copies HTTP request parameters into a FormDataSet according to its item definitions. parseForm
 * and parseList first verify each list's posted page number. They then take every enabled, input,
 * parse-flagged item and ask its item-level handler whether to proceed. Card items go to
 * parseItem, and list items go to parseListItem, which calls parseItem once per displayed row
 * unless a cell handler cancels that row. parseItem picks one of three shared parsers by the
 * item's attribute data type and gives the parsed result, an error value or null to the control
 * type's data binder; elapsed time is logged at debug level.
 */
package com.belnonex.intarfrm.helpers.commons.beans.parsers;

import com.belnonex.intarfrm.helpers.commons.attributes.AttributeUtil;
import com.belnonex.intarfrm.helpers.commons.beans.AbstractListData;
import com.belnonex.intarfrm.helpers.commons.beans.ErrorValue;
import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.beans.FormValueObject;
import com.belnonex.intarfrm.helpers.commons.beans.parsers.databinders.RequestParameterDataBinderBase;
import com.belnonex.intarfrm.helpers.commons.beans.parsers.dataparsers.DateTimeRequestParameterParser;
import com.belnonex.intarfrm.helpers.commons.beans.parsers.dataparsers.NumberRequestParameterParser;
import com.belnonex.intarfrm.helpers.commons.beans.parsers.dataparsers.RequestParameterParserBase;
import com.belnonex.intarfrm.helpers.commons.beans.parsers.dataparsers.RequestParserResult;
import com.belnonex.intarfrm.helpers.commons.beans.parsers.dataparsers.StringRequestParameterParser;
import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.items.ControlDisplayMode;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormListInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemDataParsingEventArgs;
import com.belnonex.intarfrm.helpers.commons.items.ItemDataParsingEventResult;
import com.belnonex.intarfrm.helpers.commons.items.ItemDataParsingInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemParameterMode;
import com.belnonex.intarfrm.helpers.commons.logging.FrameworkLog;
import com.belnonex.intarfrm.helpers.commons.logging.PerformanceLogData;
import com.belnonex.intarfrm.helpers.commons.logging.RequestParsingLogData;
import com.belnonex.intarfrm.helpers.commons.logging.RequestParsingLogHelper;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.SimpleStopwatch;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import javax.servlet.http.HttpServletRequest;

/**
 * リクエスト画面情報のパーサークラス
 */
public final class RequestParameterDataParser {

	/**
	 * コンストラクタ<br>
	 * インスタンス化しない。
	 */
	private RequestParameterDataParser() {
	}

	/**
	 * 切り抜きモード
	 */
	private static ParameterTrimMode trimMode;
	/**
	 * 文字列パーサー
	 */
	private static RequestParameterParserBase stringParser;
	/**
	 * 数値パーサー
	 */
	private static RequestParameterParserBase numberParser;
	/**
	 * 日付時刻パーサー
	 */
	private static RequestParameterParserBase dateTimeParser;
	
	static {
		// One instance of each parser is created here and shared by every call through the static
		// fields; the trim mode starts as HALF_SPACE_ONLY.
		trimMode = ParameterTrimMode.HALF_SPACE_ONLY;

		stringParser = new StringRequestParameterParser();
		numberParser = new NumberRequestParameterParser();
		dateTimeParser = new DateTimeRequestParameterParser();
	}

	/*****************************************************
	 * パブリックプロパティ
	 ****************************************************/
	/**
	 * 切り抜きモードを取得
	 */
	public static ParameterTrimMode getTrimMode() {
		return trimMode;
	}

	/**
	 * Trim mode is a static setting, so a change applies to every later caller in the process.
	 */
	public static void setTrimMode(ParameterTrimMode value) {
		trimMode = value;
	}

	/*****************************************************
	 * フォーム情報のパージング
	 ****************************************************/
	/**
	 * フォーム情報をパージング
	 */
	public static void parseForm(final FormDataSet data, final HttpServletRequest req) {
		ArgumentValidator.checkNull(data, "data");
		ArgumentValidator.checkNull(req, "req");
		
		// Stopwatchによる、パフォーマンスログの出力
		SimpleStopwatch watch = new SimpleStopwatch(true);
		
		// リストの現在ページ番号、チェック
		checkListPageNo(data, req);

		// Page numbers are checked before this loop, so a mismatch aborts the request before any
		// value is bound.
		for (FormItemInfo item : data.INFO.getItems()) {
			// パージング対象外の項目はスキップ
			if (isParseItem(item) == false) {
				continue;
			}
			
			// パージングキャンセルの判定
			if(isCancelParsing(item, data, req)) {
				continue;
			}
			
			// Card items are parsed into data.CARD with row index -1, which selects the unindexed
			// parameter name; every other item is treated as a list column and parsed row by row.
			if (item.isCardItem()) {
				parseItem(item, req, data.CARD, -1);
			} else {
				parseListItem(data, item, req);
			}
		}
		
		watch.stop();
		
		// パフォーマンスログ
		PerformanceLogData logdata = new PerformanceLogData(PerformanceLogData.PerformanceLogType.REQUEST_PARSING);
		String caption = StringHelper.formatString("FORM=[%s]", data.INFO.getFormId());
		logdata.setStopwatch(watch, caption);
		FrameworkLog.Instance.debug(logdata.getMessage());
	}
	
	/*****************************************************
	 * List情報のパージング
	 ****************************************************/
	/**
	 * List情報をパージング
	 */
	public static void parseList(final AbstractListData<?, ?> data, final HttpServletRequest req) {
		ArgumentValidator.checkNull(data, "data");
		ArgumentValidator.checkNull(req, "req");
		
		// Stopwatchによる、パフォーマンスログの出力
		SimpleStopwatch watch = new SimpleStopwatch(true);
		
		// リストの現在ページ番号、チェック
		checkListPageNo(data.getOwner(), req);
		
		// Only this list's items are parsed, but the page-number check above covers every list
		// border of the owning form, so a mismatch on another list also aborts this call.
		for (FormItemInfo item : data.getInfo().getItems()) {
			// パージング対象外の項目はスキップ
			if (isParseItem(item) == false) {
				continue;
			}
			// パージングキャンセルの判定
			if(isCancelParsing(item, data.getOwner(), req)) {
				continue;
			}
			
			parseListItem(data.getOwner(), item, req);
		}
		
		watch.stop();
		
		// パフォーマンスログ
		PerformanceLogData logdata = new PerformanceLogData(PerformanceLogData.PerformanceLogType.REQUEST_PARSING);
		String caption = StringHelper.formatString("FORM=[%s] LIST=[%s]", data.getOwner().INFO.getFormId(), data.getInfo().getBorderType().toString());
		logdata.setStopwatch(watch, caption);
		FrameworkLog.Instance.debug(logdata.getMessage());
	}
	

	/*****************************************************
	 * 単体のアイテムに対するパージング
	 ****************************************************/
	/**
	 * アイテムに対するパージング
	 */
	public static void parseItem(final FormItemInfo item, final HttpServletRequest req, final FormValueObject vo, final int rowindex) {
		ArgumentValidator.checkNull(item, "item");
		ArgumentValidator.checkNull(req, "req");
		ArgumentValidator.checkNull(vo, "vo");

		// Example: a list cell at displayed row 3 uses createName(item, 3), while a card item
		// passes -1 and uses createName(item); the index is the position among displayed rows.
		String key = rowindex >= 0 ? item.getOwnerForm().getTagNameBuilder().createName(item, rowindex) : item.getOwnerForm().getTagNameBuilder().createName(item);
		// The parser is resolved before the value check, so an item of unknown data type throws
		// even when its parameter is absent.
		RequestParameterParserBase parser = getParser(item);
		RequestParameterDataBinderBase dataBinder = item.getControlType().getDataBinder();
		String[] val = req.getParameterValues(key);

		// 一つも値がない場合（単体もListも同様）
		if (val == null || val.length == 0) {
			// ログ出力
			RequestParsingLogHelper.writeLog(RequestParsingLogData.ParsingLogType.GET_KEY_NOT_FOUND, item, key);
			// nullを設定する
			dataBinder.setNull(item, vo);
			// A missing parameter is bound as null through the binder rather than skipped.
			return;
		}

		// In SINGLE mode only the first posted value is parsed; further values with the same name
		// are ignored.
		if (item.getDataInfo().getParameterMode() == ItemParameterMode.SINGLE) {
			// 単一アイテムのパージング

			// ログ出力
			RequestParsingLogHelper.writeLog(RequestParsingLogData.ParsingLogType.GET, item, key, val);

			// パースしてデータバインディング
			RequestParserResult result = parser.singleParse(item, val[0]);
			if (result.isSuccess()) {
				dataBinder.setResult(result.getSingleParseResult(), item, vo);
			} else {
				// On parse failure the raw text is wrapped in ErrorValue, so the binder receives
				// the user's original input instead of a parsed value.
				dataBinder.setError(new ErrorValue(val[0]), item, vo);
			}
		} else {
			// 複数アイテムのパージング

			// ログ出力
			RequestParsingLogHelper.writeLog(RequestParsingLogData.ParsingLogType.GET_MULTIPLE, item, key, val);

			// パースしてデータバインディング
			RequestParserResult result = parser.multipleParse(item, val);
			if (result.isSuccess()) {
				dataBinder.setResult(result.getMultiParseResult(), item, vo);
			} else {
				dataBinder.setError(new ErrorValue(val), item, vo);
			}
		}
	}
	
	/**
	 * リストに対するパージング
	 */
	public static void parseListItem(final FormDataSet data, final FormItemInfo item, final HttpServletRequest req) {
		ArgumentValidator.checkNull(data, "data");
		ArgumentValidator.checkNull(item, "item");
		ArgumentValidator.checkNull(req, "req");

		// Only displayed rows are parsed; the count is read once, and row i of displayRows() is
		// paired with the parameter name built from index i.
		final int rowCount = data.getListData(item.getOwnerBorder()).displayRowCount();

		for (int index = 0; index < rowCount; index++) {
			// セルの列パージングのキャンセル判定
			CellParsingEventHandler handler = getCellEventHandler(item, data, req);
			if(handler != null && handler.isCancelParsing(index, data.getListData(item.getOwnerBorder()).displayRows().get(index))) {
				// A cancelled cell is not passed to parseItem, so nothing is bound for that row.
				continue;
			}
			
			// リストの行分ループをし、値を取得する
			parseItem(item, req, data.getListData(item.getOwnerBorder()).displayRows().get(index), index);
		}
	}
	
	/*****************************************************
	 * パーサーの実装クラスを取得
	 ****************************************************/
	/**
	 * 画面項目属性のデータタイプを解決しパーサーの実装クラスを取得
	 */
	private static RequestParameterParserBase getParser(final FormItemInfo item) {
		// アイテムの属性からデータタイプの取得
		switch (AttributeUtil.getAttributeDataType(item.getAttribute().getId())) {
			// The data type comes from the item's attribute ID; each branch returns the shared
			// instance created in the static block.
			case STRING:
				return stringParser;
			case NUMBER:
				return numberParser;
			case DATETIME:
				return dateTimeParser;
			// Any other data type throws InvalidOperationException with no message, which
			// propagates out of the parse call.
			default:
				// 未知のタイプ
				throw new InvalidOperationException();
		}
	}
	
	/*****************************************************
	 * 判定用メソッド
	 ****************************************************/
	/**
	 * パージング対象項目の判定
	 */
	private static boolean isParseItem(final FormItemInfo item) {
		return item.getCurrentDisplayMode() == ControlDisplayMode.ENABLE
					// 入力項目の場合
					&& item.isInputControl()
					// パージング対象項目に指定された場合
					&& item.getDataInfo().getParseInfo().isParseItem();
	}
	
	/*****************************************************
	 * パージングキャンセル関連メソッド
	 ****************************************************/
	/**
	 * セルOnParsing分岐のイベントハンドラを取得
	 */
	private static CellParsingEventHandler getCellEventHandler(final FormItemInfo item, final FormDataSet data, final HttpServletRequest req) {
		// Returns null when no cell handler is registered, so callers must null-check before use,
		// as parseListItem does.
		if(item.getDataInfo().getParseInfo().hasCellParsingHandler()) {
			return new CellParsingEventHandler(item, data, req);
		}
		return null;
	}

	/**
	 * 全体OnParsing分岐の呼び出しとパージングのキャンセル
	 */
	private static boolean isCancelParsing(final FormItemInfo item, final FormDataSet dataSet, final HttpServletRequest req) {

		ItemDataParsingInfo parseInfo = item.getDataInfo().getParseInfo();
		if(parseInfo.hasItemParsingHandler()) {
			
			// イベント情報
			ItemDataParsingEventArgs args = new ItemDataParsingEventArgs();
			args.setValue(item, dataSet, req);
			
			// イベント呼び出し
			ItemDataParsingEventResult ret = parseInfo.tryOnItemParsing(args);
			
			// Cancelling here skips the item for the card and for every list row. It is logged as
			// GET_CANCELED, separately from the per-cell PARSE_CANCELED log.
			if(ret.needParsing() == false) {
				// パージングキャンセル
				RequestParsingLogHelper.writeLog(RequestParsingLogData.ParsingLogType.GET_CANCELED, item);
				return true;
			}
		}
		return false;
	}
	
	/*****************************************************
	 * ページ番号チェック
	 ****************************************************/
	/**
	 * リストの現在ページとリクエストのページ番号が一致しているかチェック（フォーム）
	 */
	private static void checkListPageNo(final FormDataSet data, final HttpServletRequest req) {
		ArgumentValidator.checkNull(data, "data");
		ArgumentValidator.checkNull(req, "req");

		for (FormListInfo listBorder : data.INFO.getListBorders()) {
			// 入力項目がいない場合はスキップ
			if (listBorder.hasInputItems() == false) {
				continue;
			}

			// リクエストのページ番号を取得
			String[] pageNoString = req.getParameterValues("__pagenom" + listBorder.getBorderType().getIndex());

			// ページ番号がリクエストに含まれている場合
			if (pageNoString != null && pageNoString.length > 0) {
				// 現在ページとリクエストのページ番号が一致しているかチェック
				final int pageNo = Integer.parseInt(pageNoString[0]);
				// Example: for border index 0 the parameter is __pagenom0; if it posts 3 while
				// indexOfCurrentPage returns 2, the exception is thrown. A missing parameter
				// passes, and a non-numeric one makes Integer.parseInt throw
				// NumberFormatException.
				if (data.getListData(listBorder).getPage().indexOfCurrentPage() != pageNo) {
					throw new InvalidOperationException("List Page Number is invalid value");
				}
			}
		}
	}
}
