/*
 * Builds the nested maps and lists that the client receives as JSON and nests them under the key
 * names held in AjaxDataNames. Most tables use a "properties" list of column names plus an
 * "objects" list of rows, where each row holds its values in exactly the header's order.
 * getFormInfo combines getFormItems, getLists and getServerMessages into one form snapshot, and
 * getDataMap wraps a finished map under "__frameworkData". Identifiers sent to the client are
 * lower-cased, except message ids, which are upper-cased. All methods are static and read the
 * form, its context or global settings, and the class keeps no fields.
 */
package com.belnonex.intarfrm.helpers.commons.utils;

import com.belnonex.intarfrm.helpers.commons.beans.AbstractListData;
import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.codes.CodeType;
import com.belnonex.intarfrm.helpers.commons.codes.ICodeItemCommand;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeInfo;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeItemInfo;
import com.belnonex.intarfrm.helpers.commons.formats.IfmDateTimeBorderYear;
import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
import com.belnonex.intarfrm.helpers.commons.items.FormActionInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormActionInfoCollection;
import com.belnonex.intarfrm.helpers.commons.items.FormInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormItemCollection;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormListInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemCodeInfo;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.messages.MessageFormItem;
import com.belnonex.intarfrm.helpers.commons.messages.ReturnCodeType;
import com.belnonex.intarfrm.helpers.commons.messages.ServerMessageBase;
import com.belnonex.intarfrm.helpers.commons.resources.ProjectCommonResourceManager;
import com.belnonex.intarfrm.helpers.commons.validating.validators.DateTimeValidRangeValidator;
import com.belnonex.intarfrm.helpers.models.entity.DbRecord;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AJAX応答データを生成するクラスを提供します。
 */
public final class AjaxDataHelper {

	/**
	 * 指定したデータマップを、最上位のデータマップ内の"__frameworkData"属性要素として保持する、最上位データマップを生成します。
	 * （AJAXによるJSON形式で応答するためのデータを返します。）
	 * @param map
	 * (Map型) 上記マップの"__frameworkData"属性要素として保持するデータを格納したマップ
	 * @return
	 * 最上位のデータマップ
	 */
	public static HashMap<String, Object> getDataMap(HashMap<String, Object> map) {
		// The argument is stored by reference, not copied, so later changes to it still show in
		// the result; a null argument gives a key mapped to null.
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(AjaxDataNames.FRM_DATA, map);
		return dataMap;
	}

	/**
	 * フォーム共通情報を取得します。
	 *
	 * @param context
	 * 対象となるコンテキストオブジェクト。
	 * @return
	 * フォーム共通情報の取得結果
	 */
	public static HashMap<String, Object> getFormInfo(FormActionContextBase context) {

		// The map is built before the null check, but a null context returns null rather than an
		// empty map, so callers must check for null.
		HashMap<String, Object> map = new HashMap<String, Object>();

		if (context == null)
			return null ;

		// INFO is the form definition; getFormBean() must not return null here, or the next line
		// throws.
		FormInfo info = context.getFormBean().INFO;

		// Each id is lower-cased here, so a null program, form, group or mode id throws
		// NullPointerException.
		map.put(AjaxDataNames.PG_ID, info.getProgramId().toLowerCase());
		map.put(AjaxDataNames.FM_ID, info.getFormId().toLowerCase());
		// The current group and mode are sent as their lower-cased toString() text;
		// getFormItemInfo sends an item's group as a numeric index instead.
		map.put(AjaxDataNames.CURRENTGROUP_ID, info.getCurrentGroup().getGroupType().toString().toLowerCase());
		map.put(AjaxDataNames.CURRENTMODE_ID, info.getCurrentMode().getModeType().toString().toLowerCase());
		// Item definitions go out as a properties/objects table; see getFormItems for the column
		// order.
		map.put(AjaxDataNames.FORM_ITEMS, getFormItems(info.getItems()));
		// List borders are keyed by their lower-cased border name; a null border collection makes
		// this entry null.
		map.put(AjaxDataNames.FORM_LISTS, getLists(info.getListBorders()));
		// This is null unless the message collection is flagged for update, so the client must
		// accept a missing message list.
		map.put(AjaxDataNames.SERVER_MESSAGES, getServerMessages(context));

		return map;

	}

	/**
	 * 環境設定情報を取得します。
	 *
	 * @param context
	 * 対象となるコンテキストオブジェクト。
	 * @return
	 * 環境設定情報の取得結果
	 */
	public static HashMap<String, Object> getConfInfo(FormActionContextBase context) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The date range bounds are sent as their toString() text, or null for a bound that is off.
		map.put(AjaxDataNames.BORDER_YEAR, IfmDateTimeBorderYear.getBorderYearFor2Digit());
		map.put(AjaxDataNames.DBDATE_MINVALUE, DateTimeValidRangeValidator.getMinDate() == null ? null
				: DateTimeValidRangeValidator.getMinDate().toString());
		map.put(AjaxDataNames.DBDATE_MAXVALUE, DateTimeValidRangeValidator.getMaxDate() == null ? null
				: DateTimeValidRangeValidator.getMaxDate().toString());
		// The value is the fixed edition text "webjava", not something read from the context.
		map.put(AjaxDataNames.FRAMEWORK_EDITION, AjaxDataNames.WEBJAVA);

		return map;
	}

	/**
	 * デフォルトのリソース情報を取得します。
	 *
	 * @param context
	 * 対象となるコンテキストオブジェクト。
	 * @return
	 * リソース情報の取得結果
	 */
	public static HashMap<String, Object> getDefaultResources(FormActionContextBase context) {
		HashMap<String, Object> map = new HashMap<String, Object>();

		// Uses the context's current language, while getCultureInfo reads the language from the
		// form definition; the two can differ.
		LanguageInfo langInfo = context.getCurrentLanguage();

		HashMap<String, Object> pjCommons = new HashMap<String, Object>();
		// Each resource key is the same string as its map key, so renaming a constant changes both
		// the lookup and the JSON key.
		pjCommons.put(AjaxDataNames.DEFAULT_AJAX_ERROR_MESSAGE, ProjectCommonResourceManager.getInstance().getCaption(AjaxDataNames.DEFAULT_AJAX_ERROR_MESSAGE, langInfo));
		pjCommons.put(AjaxDataNames.ZEROBYTE_FILEUPLOAD_ERROR, ProjectCommonResourceManager.getInstance().getCaption(AjaxDataNames.ZEROBYTE_FILEUPLOAD_ERROR, langInfo));
		pjCommons.put(AjaxDataNames.AUTO_CODE_GET_DOING, ProjectCommonResourceManager.getInstance().getCaption(AjaxDataNames.AUTO_CODE_GET_DOING, langInfo));

		// The three captions are nested one level down, under "pjcommons".
		map.put(AjaxDataNames.PJCOMMONS_RESOURCE, pjCommons);

		return map;
	}

	/**
	 * カルチャ情報を取得します。
	 *
	 * @param context
	 * 対象となるコンテキストオブジェクト。
	 * @return
	 * カルチャ情報の取得結果
	 */
	public static HashMap<String, Object> getCultureInfo(FormActionContextBase context) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// getLanguage() supplies the Locale that the JDK number-format lookups below use.
		LanguageInfo langInfo = context.getFormBean().INFO.getLanguage();
		map.put(AjaxDataNames.CULTURE_ID, langInfo.getCultureString());

		String symbol = DecimalFormatSymbols.getInstance(langInfo.getLanguage()).getCurrencySymbol();
		// The JDK can report the full-width yen sign (U+FFE5) as the currency symbol; it is
		// swapped for the ordinary yen sign (U+00A5). Every other symbol passes through unchanged.
		if (symbol.equals("\uffe5")) symbol = String.valueOf ('\u00a5') ;
		map.put(AjaxDataNames.CURRENCY_SYMBOL, symbol);

		// The separators are char values, so they serialize as one-character strings, for example
		// "." and ",".
		map.put(AjaxDataNames.DECIMAL_SEPARATOR, DecimalFormatSymbols.getInstance(langInfo.getLanguage()).getDecimalSeparator());
		map.put(AjaxDataNames.GROUP_SEPARATOR, DecimalFormatSymbols.getInstance(langInfo.getLanguage()).getGroupingSeparator());
		// The grouping size is wrapped in a one-element array, for example [3] for thousands
		// grouping. The cast assumes that NumberFormat.getInstance returns a DecimalFormat for
		// this locale; otherwise it throws ClassCastException.
		map.put(AjaxDataNames.GROUP_SIZE, new Object[] {((DecimalFormat)NumberFormat.getInstance(langInfo.getLanguage())).getGroupingSize()});
		return map;
	}

	/**
	 * フォームのサーバメッセージ情報を取得します。
	 *
	 * @param context
	 * 対象となるコンテキストオブジェクト。
	 * @return
	 * サーバメッセージ情報の取得結果
	 */
	public static ArrayList<Object> getServerMessages(FormActionContextBase context) {
		// Delegates with the form bean and the context's current language, so the message text is
		// resolved in that language.
		return getServerMessages(context.getFormBean(), context.getCurrentLanguage());
	}

	/**
	 * フォームのサーバメッセージ情報を取得します。
	 *
	 * @param formData
	 * 対象となるフォーム
	 * @param lang
	 * 言語情報
	 * @return
	 * サーバメッセージ情報の取得結果
	 */
	public static ArrayList<Object> getServerMessages(FormDataSet formData, LanguageInfo lang) {

		// Returns null rather than an empty list when the update flag is off, so unchanged
		// messages are not resent.
		if (formData.getServerMessages().getUpdateMessage()) {

			ArrayList<Object> msgList = new ArrayList<Object>();

			for (ServerMessageBase msg : formData.getServerMessages()) {

				// Each message becomes a four-element row: type, id, text and target items, in
				// that order.
				ArrayList<Object> list = new ArrayList<Object>();
				list.add(msg.getMessageType());
				if (msg.getMessageId() != null)
					list.add(msg.getMessageId().toUpperCase());
				else
					list.add(null);
				// The text is resolved for the given language with ReturnCodeType.NONE.
				list.add(msg.getMessageText(lang, ReturnCodeType.NONE));

				// getTargetItems never returns null, so the fourth element is at least an empty
				// list.
				list.add(getTargetItems(msg));

				msgList.add(list);
			}
			return msgList;
		}
		return null;
	}

	/**
	 * フォームのアクション情報を取得します。
	 *
	 * @param actions
	 * 対象となるフォームActionコレクション。
	 * @return
	 * フォームアクション情報の取得結果
	 */
	public static HashMap<String, Object> getFormActions(FormActionInfoCollection actions) {
		// The twelve names added below form the header, and every row built in the loop must add
		// its values in this same order.
		HashMap<String, Object> map = new HashMap<String, Object>();
		ArrayList<Object> proList = new ArrayList<Object>() ;
		proList.add(AjaxDataNames.FMACT_ID);
		proList.add(AjaxDataNames.SUBMIT_ACTION);
		proList.add(AjaxDataNames.VALIDATION);
		proList.add(AjaxDataNames.ACT_ID);
		proList.add(AjaxDataNames.TARGET_GROUP);
		proList.add(AjaxDataNames.TARGET_BORDER);
		proList.add(AjaxDataNames.FORWARDPG_ID);
		proList.add(AjaxDataNames.FORWARDFM_ID);
		proList.add(AjaxDataNames.ACT_PRAM1);
		proList.add(AjaxDataNames.ACT_PRAM2);
		proList.add(AjaxDataNames.ACT_PRAM3);
		proList.add(AjaxDataNames.ACTION_TARGET);
		map.put(AjaxDataNames.PROPERTIES, proList);
		ArrayList<Object> objList = new ArrayList<Object>();

		// A null collection still yields the header plus an empty objects list. Only entry values
		// are read; map keys are not sent.
		if (actions != null)
			for (Map.Entry<String, FormActionInfo> act : actions.entrySet()) {
				ArrayList<Object> actList = new ArrayList<Object>();
				// The form action id is required, and a null id throws here, unlike the optional
				// fields below.
				actList.add(act.getValue().getFormActionId().toLowerCase());
				actList.add(act.getValue().getSubmitAction());
				actList.add(act.getValue().needValidation());
				// Optional fields, the action id among them, are added as null so the row keeps its
				// 12 positions. Values that are present are lower-cased like every other identifier
				// sent to the client.
				actList.add(act.getValue().getActionId() == null ? null : act.getValue().getActionId().toLowerCase());
				// The target group and border are sent by enum name(), lower-cased, for example a
				// constant named LIST becomes "list".
				if (act.getValue().getTargetGroup() == null)
					actList.add(null);
				else
					actList.add(act.getValue().getTargetGroup().name().toLowerCase());
				if (act.getValue().getTargetBorder() == null)
					actList.add(null);
				else
					actList.add(act.getValue().getTargetBorder().name().toLowerCase());
				if (act.getValue().getForwardProgramId() == null)
					actList.add(null);
				else
					actList.add(act.getValue().getForwardProgramId().toLowerCase());
				if (act.getValue().getForwardFormId() == null)
					actList.add(null);
				else
					actList.add(act.getValue().getForwardFormId().toLowerCase());
				// The three action parameters pass through unchanged and may be null.
				actList.add(act.getValue().getActionParam1());
				actList.add(act.getValue().getActionParam2());
				actList.add(act.getValue().getActionParam3());
				// getActionTarget() must not be null; its getValue() fills the twelfth position.
				actList.add(act.getValue().getActionTarget().getValue());
				objList.add(actList);
			}

		map.put(AjaxDataNames.OBJECTS, objList);
		return map;
	}

	/**
	 * フォームのフォーカス情報を取得します。
	 *
	 * @param context
	 * 対象となるコンテキストオブジェクト。
	 * @return
	 * フォーカス情報の取得結果
	 */
	public static HashMap<String, Object> getFocusTarget(FormActionContextBase context) {
		// With a null context the map holds only formItemId and rowIndex and has no absRowIndex
		// key, whereas a form with no focus item gets all three.
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (context == null) {
			map.put(AjaxDataNames.FORMITEM_ID, null);
			map.put(AjaxDataNames.ROW_INDEX, -1);
		}else if ((context.getFormBean().getFocusItem() == null)) {
			map.put(AjaxDataNames.FORMITEM_ID, null);
			// -1 in rowIndex and absRowIndex means that no row is focused.
			map.put(AjaxDataNames.ROW_INDEX, -1);
			map.put(AjaxDataNames.ABS_ROW_INDEX, -1);
		 } else {
			// Both the row index and the absolute row index of the focused item are sent; the form
			// item id is lower-cased.
			map.put(AjaxDataNames.FORMITEM_ID, context.getFormBean().getFocusItem().getFormItemId().toLowerCase());
			map.put(AjaxDataNames.ROW_INDEX, context.getFormBean().getFocusItem().getRowIndex());
			map.put(AjaxDataNames.ABS_ROW_INDEX, context.getFormBean().getFocusItem().getAbsRowIndex());
		 }
		return map;
	}

	/**
	 * フォームアイテムのサーバメッセージ情報を取得します。
	 *
	 * @param msg
	 * 対象となるメッセージ情報。
	 * @return
	 * メッセージの取得結果
	 */
	private static ArrayList<Object> getTargetItems(ServerMessageBase msg) {
		// An empty message-item collection returns the same empty list the loop would give; a null
		// collection throws.
		ArrayList<Object> targetList = new ArrayList<Object>();

		if (msg.getMessageFormItems().size() == 0)
			return targetList;

		for (MessageFormItem item : msg.getMessageFormItems()) {
			ArrayList<Object> list = new ArrayList<Object>();
			// Each target becomes a three-element row of [lower-cased item id, rowIndex,
			// absRowIndex].
			list.add(item.getFormItemId().toLowerCase());
			list.add(item.getRowIndex());
			list.add(item.getAbsRowIndex());
			targetList.add(list);
		}
		return targetList;
	}

	/**
	 * フォームアイテムの情報を取得します。
	 *
	 * @param items
	 * 対象となるフォームアイテムコレクション。
	 * @return
	 * フォームアイテムの取得結果
	 */
	public static HashMap<String, Object> getFormItems(FormItemCollection items) {
		// Twenty-nine column names are added below, and getFormItemInfo must emit exactly
		// twenty-nine values per item in this order.
		HashMap<String, Object> map = new HashMap<String, Object>();
		ArrayList<Object> proList = new ArrayList<Object>() ;
		proList.add(AjaxDataNames.ITEM_ID);
		proList.add(AjaxDataNames.ITEM_NAME);
		proList.add(AjaxDataNames.ITEM_CAPTION);
		proList.add(AjaxDataNames.GROUP_ID);
		proList.add(AjaxDataNames.LIST_ID);
		proList.add(AjaxDataNames.CONTROL_ID);
		proList.add(AjaxDataNames.ATTRIBUTE_ID);
		proList.add(AjaxDataNames.FORMAT_ID);
		proList.add(AjaxDataNames.IME_ID);
		proList.add(AjaxDataNames.ROUNDING_TYPE);
		proList.add(AjaxDataNames.INPUT_REQUIRED);
		proList.add(AjaxDataNames.ITEM_CHECK);
		proList.add(AjaxDataNames.ENTIRE_DIGITS);
		proList.add(AjaxDataNames.DECIMAL_DIGITS);
		proList.add(AjaxDataNames.MINIMUM_DIGITS);
		proList.add(AjaxDataNames.MAXLENGTH_CONTROL);
		proList.add(AjaxDataNames.AUTO_TAB);
		proList.add(AjaxDataNames.MINIMUM_VALUE);
		proList.add(AjaxDataNames.FORMATTED_MINIMUM_VALUE);
		proList.add(AjaxDataNames.MINIMUM_COMPARE_TYPE);
		proList.add(AjaxDataNames.MAXIMUM_VALUE);
		proList.add(AjaxDataNames.FORMATTED_MAXIMUM_VALUE);
		proList.add(AjaxDataNames.MAXIMUM_COMPARE_TYPE);
		proList.add(AjaxDataNames.TRIM_SETTING);
		proList.add(AjaxDataNames.CODE_ID);
		proList.add(AjaxDataNames.CODE_CHECK);
		proList.add(AjaxDataNames.CONDITION_ID);
		proList.add(AjaxDataNames.FORMACT_ID);
		proList.add(AjaxDataNames.CURRENT_DISPLAYMODE);
		map.put(AjaxDataNames.PROPERTIES, proList);
		ArrayList<Object> objList = new ArrayList<Object>();

		// A null collection gives an empty objects list, and a null item becomes a null row
		// because getFormItemInfo returns null for it.
		if (items != null)
			for (FormItemInfo item : items)
				objList.add(getFormItemInfo(item));

		map.put(AjaxDataNames.OBJECTS, objList);
		return map;
	}

	/**
	 * リスト部分の情報を取得します。
	 *
	 * @param lists
	 * 対象となるフォームリスト情報コレクション
	 * @return
	 * リスト情報の取得結果
	 */
	private static HashMap<String, Object> getLists(Iterable<FormListInfo> lists) {

		// A null input returns null. If two lists share a border type, the later one overwrites
		// the earlier under the same key.
		HashMap<String, Object> map = new HashMap<String, Object>();

		if (lists == null)
			return null;

		for (FormListInfo listInfo : lists)
			map.put(listInfo.getBorderType().name().toLowerCase(), getListInfo(listInfo));

		return map;
	}

	/**
	 * フォームアイテムの情報を取得します。
	 *
	 * @param item
	 * フォームアイテム情報。
	 * @return
	 * フォームアイテムの取得結果
	 */
	private static ArrayList<Object> getFormItemInfo(FormItemInfo item) {
		ArrayList<Object> list = new ArrayList<Object>();

		// The list is created before this check, but null input returns null rather than an empty
		// row.
		if (item == null)
			return null;

		list.add(item.getId().toLowerCase());
		list.add(item.getName().toLowerCase());
		list.add(item.getCaption());
		// The owning group goes out as its numeric index, not its name.
		list.add(item.getOwnerGroup().getGroupType().getIndex());

		// The list id is the owner border's lower-cased type only when that border is a list;
		// otherwise the column is null.
		if (item.getOwnerBorder().isList())
			list.add(item.getOwnerBorder().getBorderType().toString().toLowerCase());
		else
			list.add(null);

		list.add(item.getControlType().toString().toLowerCase());
		list.add(item.getAttribute().getId().toLowerCase());

		if (item.getDataInfo() != null) {

			// The next seventeen positions, from formatId through trimSetting, depend on data info
			// and are replaced by nulls when it is absent.
			list.add(item.getDataInfo().getFormat().getFormatId().toLowerCase());
			list.add(item.getDataInfo().getImeMode().getIndex());
			// The rounding mode is sent as its enum ordinal, so reordering that enum's constants
			// changes the numbers the client receives.
			list.add(item.getDataInfo().getRoundingMode().ordinal());
			list.add(item.getDataInfo().needRequiredCheck());
			list.add(item.getDataInfo().needItemCheck());
			list.add(item.getDataInfo().getTotalDigits());
			list.add(item.getDataInfo().getFractionDigits());
			list.add(item.getDataInfo().getMinimumDigits());
			list.add(item.getDataInfo().getMaxLengthControl());
			list.add(item.getDataInfo().getAutoTab());

			// Each bound fills three columns: the raw value, its formatted text and a compare
			// code. A minimum gets 4 when the bound itself is allowed and 3 when it is not; a
			// maximum gets 2 or 1 in the same way. For a range from 1 to 10 with only the minimum
			// included, the columns are [1, formatted 1, 4, 10, formatted 10, 1].
			if (item.getDataInfo().getValueRange() != null) {
				Object minVal = item.getDataInfo().getValueRange().getMinValue();
				list.add(minVal);
				// formatValue uses this item's own format, so the client receives the bound both
				// raw and as the item would display it.
				list.add(item.getDataInfo().formatValue(minVal).getResultValue());
				if (item.getDataInfo().getValueRange().isIncludeMinValue())
					list.add(4);
				else
					list.add(3);
				Object maxVal = item.getDataInfo().getValueRange().getMaxValue();
				list.add(maxVal);
				list.add(item.getDataInfo().formatValue(maxVal).getResultValue());
				if (item.getDataInfo().getValueRange().isIncludeMaxValue())
					list.add(2);
				else
					list.add(1);
			} else {
				// Six nulls keep the three minimum and three maximum columns in place when there
				// is no value range.
				list.add(null);
				list.add(null);
				list.add(null);
				list.add(null);
				list.add(null);
				list.add(null);
			}

			// The trim mode closes the data-info block as column twenty-four.
			list.add(item.getDataInfo().getTrimMode());
		} else {
			// Seventeen nulls stand in for every data-info column, from formatId to trimSetting,
			// so that the code, condition, action and display-mode columns keep their positions.
			list.add(null);
			list.add(null);
			list.add(null);
			list.add(null);
			list.add(null);
			list.add(null);
			list.add(null);
			list.add(null);
			list.add(null);
			list.add(null);
			list.add(null);
			list.add(null);
			list.add(null);
			list.add(null);
			list.add(null);
			list.add(null);
			list.add(null);

		}

		// The code id and its validation flag fill two columns, or two nulls are added when the
		// item has no code.
		if (item.getCode() != null) {
			list.add(item.getCode().getCodeId().toLowerCase());
			list.add(item.getCode().needValidation());

		} else {

			list.add(null);
			list.add(null);
		}

		if (item.getCondition() != null)
			list.add(item.getCondition().getId().toLowerCase());
		else
			list.add(null);

		if (item.getActionInfo() != null)
			list.add(item.getActionInfo().getFormActionId().toLowerCase());
		else
			list.add(null);

		// The display mode is always the last column and must not be null.
		list.add(item.getCurrentDisplayMode().name().toLowerCase());

		return list;

	}

	/**
	 * リスト部分の情報を取得します。
	 *
	 * @param listInfo
	 * 対象となるフォームリスト情報。
	 * @return
	 * リスト情報の取得結果
	 */
	private static HashMap<String, Object> getListInfo(FormListInfo listInfo) {
		HashMap<String, Object> map = new HashMap<String, Object>();

		// A null input returns null rather than the empty map built just above.
		if (listInfo == null)
			return null;

		// The list data comes from the form's owning data set, so the counts reflect the rows held
		// now, not the definition.
		AbstractListData<?, ?> listData = listInfo.getOwnerForm().getOwnerData().getListData(listInfo);
		map.put(AjaxDataNames.START_INDEX, listData.getPage().indexOfPageStartRow());
		// The page size comes from the list definition's display row count, while the current
		// display row count comes from the data, so the latter can be smaller on a short last
		// page.
		map.put(AjaxDataNames.PAGE_SIZE, listInfo.getDisplayRowCount());
		map.put(AjaxDataNames.TOTALROW_COUNT, listData.totalRowCount());
		map.put(AjaxDataNames.CURRENT_DISPLAYROW_COUNT, listData.displayRowCount());

		return map;
	}

	/**
	 * コード情報を取得します。
	 *
	 * @param command
	 * 対象となるコードを取得するためのコマンド。
	 * @return
	 * コード情報の取得結果
	 */
	public static HashMap<String, Object> getCodeInfo(ICodeItemCommand command) {

		HashMap<String, Object> map = new HashMap<String, Object>();

		ArrayList<Object> keys = new ArrayList<Object>();
		// Only the key items of the code definition are listed, each by its lower-cased id.
		for (CodeItemInfo item : command.getCodeInfo().iteratorKeyItem())
			keys.add(item.getId().toLowerCase());

		HashMap<String, Object> maps = new HashMap<String, Object>() ;
		// Either the mapping or its form-code-item map may be null, and in that case an empty
		// mapping is sent. After the swap, each original value becomes a key, so two entries with
		// the same value keep only the last one seen. For example, {"ITEM1": "CODE1"} becomes
		// {"code1": "item1"}.
		if (command.getMapping() != null && command.getMapping().getFormCodeItemMapping() != null) {
			// Mapping情報のキーと値を入れ替えて格納する
			for (Map.Entry<String, String> entry : (command.getMapping().getFormCodeItemMapping()).entrySet())
				maps.put(entry.getValue().toLowerCase(), entry.getKey().toLowerCase()) ;
		}

		map.put(AjaxDataNames.CODE_ID, command.getCodeInfo().getCodeId().toLowerCase());
		// The action type is the code type's getValue(), not its name.
		map.put(AjaxDataNames.ACTION_TYPE, command.getCodeType().getValue());
		map.put(AjaxDataNames.CODE_KEYS, keys);
		map.put(AjaxDataNames.MAPPING, maps);
		// getItemCodeInfo() must not be null for this call.
		map.put(AjaxDataNames.AUTO_CODENAME_GET, command.getItemCodeInfo().getAutoCodeNameGet());

		return map;
	}
	/**
	 * コード情報を取得します。
	 *
	 * @param dataSet
	 * フォームデータ。
	 * @return
	 * コード情報の取得結果
	 */
	public static HashMap<String, Object> getCodeInfo(FormDataSet dataSet) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Only items that have both a code and a code command are included, each keyed by its
		// lower-cased item id. Items without a code do not appear at all, rather than being sent
		// as null.
		for (FormItemInfo item : dataSet.INFO.getItems()) {
			if (item.getCode() != null && item.getCode().getCodeCommand() != null) {
				// テーブル参照(DRL)は対象外
				if (item.getCode().getCodeCommand().getCodeType() == CodeType.DRL) continue;

				map.put(item.getId().toLowerCase(), serializeCodeInfo(item.getCode()));
			}
		}
		return map;
	}

	/**
	 * フォームアイテムにあるコードの情報をシリアライズします。
	 *
	 * @param itemCodeInfo
	 * フォームアイテムに設定されているコード。
	 * @return
	 * コード情報のシリアライズ結果
	 */
	private static HashMap<String, Object> serializeCodeInfo(ItemCodeInfo itemCodeInfo) {

		// The code-info map is always present, while windowInfo is added only for the COD code
		// type.
		HashMap<String, Object> ret = new HashMap<String, Object>();

		// コード定義に対するコードマスタ、ダイアログ情報を JSON に引き渡す
		ret.put(AjaxDataNames.CODE_INFO, AjaxDataHelper.getCodeInfo(itemCodeInfo.getCodeCommand()));

		ICodeItemCommand refCmd = itemCodeInfo.getCodeCommand();
		// Window sizes are nested as windowInfo.sizes.width and windowInfo.sizes.height, taken
		// from the code definition.
		if (refCmd.getCodeType() == CodeType.COD) {
			CodeInfo codeInfo = itemCodeInfo.getCodeCommand().getCodeInfo();

			HashMap<String, Object> sizeMap = new HashMap<String, Object>();
			sizeMap.put(AjaxDataNames.WIDTH, codeInfo.getWindowWidth());
			sizeMap.put(AjaxDataNames.HEIGHT, codeInfo.getWindowHeight());

			HashMap<String, Object> windowMap = new HashMap<String, Object>();
			windowMap.put(AjaxDataNames.SIZES, sizeMap);

			ret.put(AjaxDataNames.WINDOWINFO, windowMap);
		}

		return ret;
	}

	/**
	 * コード実行結果のデータを取得します。
	 *
	 * @param list
	 * コード実行の結果のDBレコード情報
	 * @param codeInfo
	 * コード実行対象のコード情報
	 * @param lang
	 * 言語情報
	 * @return
	 * コード実行結果のデータ
	 */
	public static HashMap<String, Object> getCodeData(List<DbRecord> list, CodeInfo codeInfo, LanguageInfo lang) {

		// The properties list mirrors the definition's items in order, and each row below adds one
		// value per item in that same order.
		ArrayList<String> properties = new ArrayList<String>();
		ArrayList<Object> objects = new ArrayList<Object>();

		for (CodeItemInfo item : codeInfo.getItems())
			properties.add(item.getId().toLowerCase());

		for (DbRecord record : list) {
			// Records with no columns are skipped, so objects can hold fewer rows than the input
			// list.
			if (record.count() > 0) {
				ArrayList<Object> objElement = new ArrayList<Object>();
				for (CodeItemInfo item : codeInfo.getItems()) {
					// Each value is looked up by its column's SQL text and formatted with the
					// item's formatter for the given language, so rows carry display text rather
					// than raw database values.
					objElement.add(item.getFormatter(lang).format(record.get(item.getColumn().getSqlText())).getResultValue());
				}
				objects.add(objElement);
			}
		}

		HashMap<String, Object> ret = new HashMap<String, Object>();
		ret.put(AjaxDataNames.PROPERTIES, properties);
		ret.put(AjaxDataNames.OBJECTS, objects);
		return ret;
	}

	/**
	 * Ajax応答によるクライアントへ応答するデータの名前セクションです。
	 */
	@SuppressWarnings("nls")
	public static class AjaxDataNames {
		/**
		 * These constants are the key names that the client reads, so changing one changes the
		 * JSON contract. A few of them, such as the content type, the encoding and the edition,
		 * hold values rather than key names.
		 */
		public static final String FRM_DATA = "__frameworkData";
		public static final String PROPERTIES = "properties";
		public static final String OBJECTS = "objects";
		public static final String HTML = "html";
		public static final String JSP_URL = "jspUrl";
		public static final String URL = "url";
		public static final String RESOURCES = "resources";
		public static final String CODES = "codes";
		public static final String FORM_INFO = "formInfo";
		public static final String CONFIGURATIONS = "configurations";
		public static final String VARIABLES = "variables";
		public static final String SERVER_MESSAGES = "serverMessages";
		public static final String FORMACTIONS = "formActions";
		public static final String TARGET_HTMLELEMENT_ID = "targetHtmlElementId";
		public static final String MESSAGE_RESOURCE = "messages";
		public static final String PJCOMMONS_RESOURCE = "pjcommons";
		public static final String FORMS_RESOURCE = "forms";
		/**
		 * The media type and character encoding name belong to the JSON response, not to any map
		 * key.
		 */
		public static final String CONTENT_TYPE = "application/json";
		public static final String CHARACTER_ENCODING = "utf-8";
		public static final String PG_ID = "programId";
		public static final String FM_ID = "formId";
		public static final String CURRENTGROUP_ID = "currentGroupId";
		public static final String CURRENTMODE_ID = "currentModeId";
		public static final String FORM_ITEMS = "formItems";
		public static final String FORM_LISTS = "formLists";
		public static final String AUTO_FORMAT = "autoFormat";
		public static final String TAB_ONENTER = "tabOnEnter";
		public static final String KEY_FILTER = "keyFilter";
		public static final String CONTINUE_ONERROR = "continueOnError";
		public static final String BORDER_YEAR = "borderYear";
		public static final String DBDATE_MINVALUE = "dbDateMinValue";
		public static final String DBDATE_MAXVALUE = "dbDateMaxValue";
		public static final String CURRENCY_SYMBOL = "currencySymbol";
		public static final String DECIMAL_SEPARATOR = "decimalSeparator";
		public static final String GROUP_SEPARATOR = "groupSeparator";
		public static final String GROUP_SIZE = "groupSize";
		public static final String FRAMEWORK_EDITION = "frameworkEdition";
		public static final String WEBJAVA = "webjava";
		public static final String FOCUS_TARGET = "focusTarget";
		/**
		 * FMACT_ID and FORMACT_ID share the text "formActionId". One names the action table's id
		 * column and the other names the item table's action column.
		 */
		public static final String FMACT_ID = "formActionId";
		public static final String SUBMIT_ACTION = "isSubmitAction";
		public static final String VALIDATION = "validation";
		public static final String ACT_ID = "actionId";
		public static final String TARGET_GROUP = "targetGroup";
		public static final String TARGET_BORDER = "targetBorder";
		public static final String FORWARDPG_ID = "forwardProgramId";
		public static final String FORWARDFM_ID = "forwardFormId";
		public static final String ACT_PRAM1 = "actionParam1";
		public static final String ACT_PRAM2 = "actionParam2";
		public static final String ACT_PRAM3 = "actionParam3";
		public static final String FORMITEM_ID = "formItemId";
		public static final String ROW_INDEX = "rowIndex";
		public static final String ABS_ROW_INDEX = "absRowIndex";
		public static final String ITEM_ID = "itemId";
		public static final String ITEM_NAME = "itemName";
		public static final String ITEM_CAPTION = "itemCaption";
		public static final String GROUP_ID = "groupId";
		public static final String LIST_ID = "listId";
		public static final String CONTROL_ID = "controlId";
		public static final String ATTRIBUTE_ID = "attributeId";
		public static final String FORMAT_ID = "formatId";
		public static final String IME_ID = "imeModeId";
		public static final String ROUNDING_TYPE = "roundingType";
		public static final String INPUT_REQUIRED = "inputRequired";
		public static final String ITEM_CHECK = "itemCheck";
		public static final String ENTIRE_DIGITS = "entireDigits";
		public static final String DECIMAL_DIGITS = "decimalDigits";
		public static final String MINIMUM_DIGITS = "minimumDigits";
		public static final String MAXLENGTH_CONTROL = "maxLengthControl";
		public static final String AUTO_TAB = "autoTabSetting";
		public static final String MINIMUM_VALUE = "minimumValue";
		public static final String FORMATTED_MINIMUM_VALUE = "formattedMinimumValue";
		public static final String MINIMUM_COMPARE_TYPE = "minimumCompareType";
		public static final String MAXIMUM_VALUE = "maximumValue";
		public static final String FORMATTED_MAXIMUM_VALUE = "formattedMaximumValue";
		public static final String MAXIMUM_COMPARE_TYPE = "maximumCompareType";
		public static final String TRIM_SETTING = "trimSetting";
		public static final String CODE_ID = "codeId";
		public static final String CODE_CHECK = "codeCheck";
		public static final String CONDITION_ID = "conditionId";
		public static final String FORMACT_ID = "formActionId";
		public static final String CURRENT_DISPLAYMODE = "currentDisplayMode";
		public static final String START_INDEX = "startIndex";
		public static final String PAGE_SIZE = "pageSize";
		public static final String TOTALROW_COUNT = "totalRowCount";
		public static final String CURRENT_DISPLAYROW_COUNT = "currentDisplayRowCount";
		public static final String ACTION_TYPE = "actionType";
		public static final String ACTION_TARGET = "actionTarget";
		public static final String CODE_KEYS = "codeKeys";
		public static final String MAPPING = "mapping";
		public static final String AUTO_CODENAME_GET = "autoCodeNameGet";
		public static final String CODE_INFO = "codeInfo";
		public static final String CODE_DATA = "codeData";
		public static final String WIDTH = "width";
		public static final String HEIGHT = "height";
		public static final String SIZES = "sizes";
		public static final String WINDOWINFO = "windowInfo";
		public static final String CLICKED_ITEM = "clickedItem";
		public static final String CONTENTTYPE_NAME = "contentType";
		public static final String DISPOSITION = "disposition";
		public static final String FILENAME = "fileName";
		public static final String FILESIZE = "fileSize";
		public static final String CULTURE = "culture";
		public static final String CULTURE_ID = "cultureId";
		public static final String GROUP_SIZES = "groupSizes";
		/**
		 * The three captions use these names both as resource keys passed to getCaption and as
		 * keys inside "pjcommons".
		 */
		public static final String DEFAULT_AJAX_ERROR_MESSAGE = "DefaultAjaxErrorMessage";
		public static final String AUTO_CODE_GET_DOING = "AutoCodeGetDoing";
		public static final String ZEROBYTE_FILEUPLOAD_ERROR = "ZeroByteFileUploadError";
		public static final String CAPTION = "caption";
	}

	/**
	 * コンストラクタは利用できません。
	 */
	private AjaxDataHelper() {}
}
