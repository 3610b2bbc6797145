/*
 * Base form data set that ties a card of single items (CARD) to list data kept per border type in
 * listDataMap, together with server messages and a focus target. The error checks, commit,
 * rollback, state adjustment and error clearing each run on CARD first and then on every list in
 * the map. The constructor creates only the map and the message collection, so INFO and CARD must
 * be assigned and the map filled before these operations run. getListData throws when a border
 * type has no entry.
 */
package com.belnonex.intarfrm.helpers.commons.beans;

import com.belnonex.intarfrm.helpers.commons.attributes.AttributeDataType;
import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatResult;
import com.belnonex.intarfrm.helpers.commons.formats.IfmParseResultBase;
import com.belnonex.intarfrm.helpers.commons.items.FormBorderInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormBorderType;
import com.belnonex.intarfrm.helpers.commons.items.FormGroupInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormItemTarget;
import com.belnonex.intarfrm.helpers.commons.items.FormListInfo;
import com.belnonex.intarfrm.helpers.commons.messages.ServerMessage;
import com.belnonex.intarfrm.helpers.commons.messages.ServerMessageCollection;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 業務フォームのデータセットに対する基本クラスです。
 */
@SuppressWarnings("WeakerAccess")
public abstract class FormDataSet implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Keyed by border type, so each type maps to at most one list data.
	 */
	protected HashMap<FormBorderType, AbstractListData<?, ?>> listDataMap;

	/** ユーザ独自のデータストレージを取得します。 */
	public final ObjectStorage USER_DATA = new ObjectStorage();

	public final HashMap<String, Object> CLIENT_USER_DATA = new HashMap<String, Object>();

	/** デザイナで定義されたフォーム情報を保持します。 */
	public FormInfo INFO;

	/** 表配置の要素を保持するカードデータを取得します。 */
	public CardData CARD;

	/** フォームデータセットと関連するメッセージ集合を保持します。 */
	private ServerMessageCollection messages;

	/**
	 * Stays null until a setFocusItem overload is called; clearFocusItem sets it back to null.
	 */
	private FormItemTarget focusItem;

	/**
	 * コンストラクタです。
	 */
	protected FormDataSet() {
		listDataMap = new HashMap<FormBorderType, AbstractListData<?, ?>>();
		messages = new ServerMessageCollection();
	}

	/**
	 * リストデータのデータマップ取得します。
	 * @return リストデータのデータマップを返します。
	 */
	protected HashMap<FormBorderType, AbstractListData<?, ?>> getListDataMap() {
		return listDataMap;
	}

	/**
	 * 指定したリスト配置の行集合を取得します。
	 * @param listBorder リスト配置の識別値を指定します。（nullは指定できません）
	 * @return 引数listBorderに対応するリスト配置の行集合を返します。
	 *  リスト配置データが存在しない場合はInvalidOperationExceptionがスローされます。
	 */
	public AbstractListData<?, ?> getListData(FormBorderInfo listBorder) {
		ArgumentValidator.checkNull(listBorder, "listInfo");

		// The lookup uses the border's type, so borders of the same type share one list data, and
		// a missing type throws instead of returning null.
		if (listDataMap.containsKey(listBorder.getBorderType())) {
			return listDataMap.get(listBorder.getBorderType());
		} else {
			throw new InvalidOperationException(
					String.format("List data is not found.  ListType=[%1$s]", listBorder.getBorderType()));
		}
	}

	/**
	 * 指定したリスト配置の行集合を取得します。
	 * @param listBorderType リスト配置の種別を指定します。（nullは指定できません）
	 * @return 引数listBorderTypeに対応するリスト配置の行集合を返します。
	 *  リスト配置データが存在しない場合はInvalidOperationExceptionがスローされます。
	 */
	public AbstractListData<?, ?> getListData(FormBorderType listBorderType) {
		ArgumentValidator.checkNull(listBorderType, "listId");

		if (listDataMap.containsKey(listBorderType)) {
			return listDataMap.get(listBorderType);
		} else {
			throw new InvalidOperationException(
					String.format("List data is not found.  ListType=[%1$s]", listBorderType));
		}
	}

	/**
	 * 指定したグループのデータを空にし、カードデータの項目値を定義されたデフォルト値で初期化します。<br>
	 *  グループ内のリストデータはクリアされます。
	 */
	public void clearGroupData(FormGroupInfo group) {
		ArgumentValidator.checkNull(group, "group");

		// メッセージを削除します。
		messages.removeMessages(group);

		// Only data items are reset. Each gets its static label if it has one, otherwise its
		// default value converted for display, otherwise null.
		for (FormItemInfo item : group.getCardItems()) {
			if (item.isDataItem()) {
				String value = null;
				if (!item.isStaticLabel()) {
					if (!StringHelper.isNullOrEmpty(item.getDataInfo().getDefaultValue())) {
						// 日時はフォーマットした値を、数値はパースした値を設定する。
						if (item.getAttribute().getDataType() == AttributeDataType.DATETIME
								&& item.getDataInfo().getDefaultValue().matches("^[0-9]{14}$")) {
							// A DATETIME default of exactly 14 digits is read as yyyyMMddHHmmss
							// with lenient parsing off, so an out-of-range value such as month 13
							// fails to parse and the raw default is kept.
							SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
							format.setLenient(false);

							try {
								Date parsedDate = format.parse(item.getDataInfo().getDefaultValue());
								// The parsed date is passed through the item's format, and the raw
								// default is used when formatting fails.
								IfmFormatResult formatResult = item.getDataInfo().formatValue(parsedDate);
								if (formatResult.isSuccess()) {
									value = formatResult.getResultValue();
								} else {
									value = item.getDataInfo().getDefaultValue();
								}
							} catch (ParseException ex) {
								value = item.getDataInfo().getDefaultValue();
							}
						} else if (item.getAttribute().getDataType() == AttributeDataType.NUMBER) {
							// A NUMBER default goes through the item's parser and the parsed text
							// is stored; on failure the raw default is stored.
							IfmParseResultBase parseResult = item.getDataInfo()
									.parseValue(item.getDataInfo().getDefaultValue());
							if (parseResult.isSuccess()) {
								value = parseResult.getParseValue();
							} else {
								value = item.getDataInfo().getDefaultValue();
							}
						} else {
							value = item.getDataInfo().getDefaultValue();
						}
					}
				} else {
					value = item.getStaticLabel();
				}

				// The value is written and the item's error cleared, so no earlier check error
				// survives the reset.
				CARD.put(item, value);

				CARD.clearError(item);
			}
		}

		// Each list in the group is emptied through getListData, which throws if the map lacks a
		// list for one of the group's borders.
		for (FormListInfo listInfo : group.getListBorders()) {
			getListData(listInfo).clear();
		}
	}

	/**
	 * サーバーメッセージを削除し、すべてのグループのデータを初期化します。
	 */
	public final void clearAllData() {
		// メッセージを削除します。
		this.clearServerMessage();

		// Messages are cleared once up front; clearGroupData also removes each group's messages
		// again.
		for (FormGroupInfo group : INFO.getGroups()) {
			clearGroupData(group);
		}
	}

	/**
	 * データセットにて、単一項目、リスト項目、メッセージ各項目の項目値でエラー値を含むかどうかを判定します。
	 * @return データセットがエラー値を含む場合には「true」を返します。
	 */
	public final boolean hasErrorValues() {
		// Returns at the first hit: CARD is checked before any list, and lists are visited in
		// HashMap order.
		if (CARD.hasErrorValues()) {
			return true;
		}

		for (AbstractListData<?, ?> listData : listDataMap.values()) {
			if (listData.hasErrorValues()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * データセットにてチェックエラーが含まれるかどうかを取得します。
	 * @return チェックエラーが含まれる場合には「true」を返します。
	 */
	public final boolean hasCheckErrors() {
		if (CARD.hasCheckErrors()) {
			return true;
		}

		for (AbstractListData<?, ?> listData : listDataMap.values()) {
			if (listData.hasCheckErrors()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * データセットにてエラーが含まれるかどうかを取得します。
	 * @return エラーが含まれる場合には「true」を返します。
	 */
	public final boolean hasErrors() {
		if (CARD.hasErrors()) {
			return true;
		}

		for (AbstractListData<?, ?> listData : listDataMap.values()) {
			if (listData.hasErrors()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * データセットと関連するメッセージ集合を取得します。
	 */
	public final ServerMessageCollection getServerMessages() {
		return messages;
	}

	/**
	 * すべてのエラー値とエラーメッセージならびにエラー状態を以下の順で破棄します。<br>
	 * １．サーバーメッセージ　<br>
	 * ２．表配置項目エラー　<br>
	 * ３．リスト配置項目のエラー
	 */
	public void clearCheckErrorsAndMessages() {
		// Unlike clearServerMessage, this also clears the card's check errors and the errors of
		// every list.
		messages.clear();

		CARD.clearCheckErrors();

		for (AbstractListData<?, ?> listData : listDataMap.values()) {
			listData.clearErrors();
		}
	}

	/**
	 * フォームデータのサーバーメッセージを追加します。
	 * @param messages 追加するサーバーメッセージを指定します。 (nullは指定できません。)
	 */
	public final void addServerMessage(ServerMessage messages) {
		ArgumentValidator.checkNull(messages, "msg");

		this.messages.add(messages);
	}

	/**
	 * サーバーメッセージをすべてクリアします。
	 */
	public final void clearServerMessage() {
		messages.clear();
	}

	/**
	 * データセット（カードデータ、リストデータ）の変更をコミットします。
	 */
	public final void commit() {
		// The card is committed before the lists. Each list type defines its own commit;
		// CodeResultListData's override, for example, does nothing.
		CARD.commit();

		for (AbstractListData<?, ?> data : getListDataMap().values()) {
			data.commit();
		}
	}

	/**
	 * カードデータ、リストデータの変更をロールバックします。
	 */
	public final void rollback() {
		CARD.rollback();

		for (AbstractListData<?, ?> data : getListDataMap().values()) {
			data.rollback();
		}
	}

	/**
	 * データセットの各項目の状態を以下の順でチェックし、<br>
	 * データの状態を調整します。<br>
	 * １．カードデータ　<br>
	 * ２．リスト項目配置
	 */
	public final void adjustAllDataState() {
		adjustAllDataState(false);
	}

	/**
	 * データセットの各項目の状態を以下の順でチェックし、<br>
	 * データの状態を調整します。<br>
	 * １．カードデータ　<br>
	 * ２．リスト項目配置
	 * @param emptyAsNull 空文字をnullとして扱う場合は「true」を指定します。
	 */
	public final void adjustAllDataState(boolean emptyAsNull) {
		// emptyAsNull is passed unchanged to the card and to each list's adjustAllRowState.
		CARD.adjustDataState(emptyAsNull);

		for (AbstractListData<?, ?> listData : listDataMap.values()) {
			listData.adjustAllRowState(emptyAsNull);
		}

	}

	/**
	 * フォーカスをセットします。
	 * @param focusItem フォーカス情報
	 */
	public void setFocusItem(FormItemTarget focusItem) {
		ArgumentValidator.checkNull(focusItem, "formItemTarget");
		this.focusItem = focusItem;
	}

	/**
	 * フォーカス情報を取得します。
	 */
	public FormItemTarget getFocusItem() {
		return focusItem;
	}

	/**
	 * カードデータにフォーカスを設定します。
	 * @param item フォーカスを設定するアイテム
	 */
	public void setFocusItem(FormItemInfo item) {
		ArgumentValidator.checkNull(item, "item");
		// Card focus is stored as a target holding only the item id; the overload below also
		// records the row index for list items.
		this.focusItem = new FormItemTarget(item.getId());
	}

	/**
	 * リストデータにフォーカスを設定します。
	 * @param item フォーカスを設定するアイテム
	 * @param dataIndex 行データのインデックス
	 */
	public void setFocusItem(FormItemInfo item, int dataIndex) {
		ArgumentValidator.checkNull(item, "item");
		this.focusItem = new FormItemTarget(item.getId(), dataIndex);
	}

	/**
	 * フォーカス状態をクリアします。
	 */
	public void clearFocusItem() {
		focusItem = null;
	}

	/**
	 * フォームデータの全データを出力します。
	 * @return データ状態を特定可能なフォームデータの文字列表現を返します。
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Output starts with the form id and CRLF, then the card, then each list in group order.
		// As in getListData, a border without list data throws here.
		sb.append(INFO.getFormId()).append("\r\n");
		sb.append(CARD.toString());
		for (FormGroupInfo grp : INFO.getGroups()) {
			for (FormListInfo listInfo : grp.getListBorders()) {
				AbstractListData<?, ?> listData = getListData(listInfo);
				sb.append(listData.toString());
			}
		}
		return sb.toString();
	}
}
