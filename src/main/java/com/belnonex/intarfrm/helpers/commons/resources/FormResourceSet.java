package com.belnonex.intarfrm.helpers.commons.resources;

import com.belnonex.intarfrm.helpers.commons.items.FormBorderType;
import com.belnonex.intarfrm.helpers.commons.items.FormGroupType;
import com.belnonex.intarfrm.helpers.commons.items.FormModeType;
import com.belnonex.intarfrm.helpers.commons.items.InfoException;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.utils.OrdinalIgnoreCaseDictionary;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Collect the caption resources of form and items.
 * フォームやアイテムの文言リソースを集約する。
 */
public class FormResourceSet extends FormResourceSetBase {
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor - Form ResourceSet
	 * コンストラクタ
	 * @param lang Related language 関連する言語
	 */
	public FormResourceSet(LanguageInfo lang) {
		super(lang);
	}

	/**
	 * Caption of user customization
	 * ユーザ カスタム文言
	 */
	private final OrdinalIgnoreCaseDictionary<String> customCaptions = new OrdinalIgnoreCaseDictionary<String>();

	/**
	 * Caption of Static Label
	 * Label 文言
	 */
	private final OrdinalIgnoreCaseDictionary<String> staticLabelCaptions = new OrdinalIgnoreCaseDictionary<String>();

	/**
	 * Caption of PlaceHolder
	 * PlaceHolder 文言
	 */
	private final OrdinalIgnoreCaseDictionary<String> placeHolderCaptions = new OrdinalIgnoreCaseDictionary<String>();

	/**
	 * Caption of form group
	 * フォーム アイテム グループの文言
	 */
	private final SortedMap<FormGroupType, String> groupCaptions = new TreeMap<FormGroupType, String>();

	/**
	 * Caption of list
	 * リストの文言
	 */
	private final SortedMap<FormBorderType, String> listCaptions = new TreeMap<FormBorderType, String>();

	/**
	 * Caption of form modes
	 * フォーム モードの文言
	 */
	private final SortedMap<FormModeType, String> modeCaptions = new TreeMap<FormModeType, String>();

	/**
	 * Get the caption of list.
	 * リストの文言を取得する
	 * @param borderType List type リスト タイプ
	 * @return Caption of List. リストの文言。
	 */
	public String getListCaption(FormBorderType borderType) {
		// Unlike the static label, placeholder and group getters, a missing entry throws
		// InfoException rather than returning a value.
		if (listCaptions.containsKey(borderType)) {
			return listCaptions.get(borderType);
		}
		throw new InfoException(StringHelper.formatString("List caption is not found. borderType=[%1$s]", borderType));
	}

	/**
	 * Set the caption of list
	 * リストの文言を設定する。
	 * @param listId List ID リストID
	 * @param value Caption 文言
	 */
	public void setListCaption(FormBorderType listId, String value) {
		// The TreeMap orders by FormBorderType's natural order. A null key throws
		// NullPointerException, and a repeated type replaces the earlier caption.
		listCaptions.put(listId, value);
	}

	/**
	 * 指定したフォームアイテム グループの文言を設定する。
	 * 
	 * @param groupType グループ種別
	 * @param caption 文言
	 */
	public void setFormGroupCaption(FormGroupType groupType, String caption) {
		// A null group type throws NullPointerException from the TreeMap. A repeated type replaces
		// the earlier caption.
		groupCaptions.put(groupType, caption);
	}

	/**
	 * Get the caption of specified mode type
	 * 指定したモードタイプの文言を取得する
	 * @param modeType Mode type モードタイプ
	 * @return Caption of specified mode type. 指定したモードタイプの文言。
	 */
	public String getModeCaption(FormModeType modeType)
	{
		// A missing mode throws InfoException instead of returning null.
		if (modeCaptions.containsKey(modeType)) {
			return modeCaptions.get(modeType);
		}
		throw new InfoException(StringHelper.formatString("Mode caption is not found. modeType=[%1$s]", modeType));
	}

	/**
	 * Set the caption of specified mode type
	 * 指定したモードタイプの文言を設定する。
	 * @param modeType Mode type モードタイプ
	 * @param caption Caption 文言
	 */
	public void setModeCaption(FormModeType modeType, String caption) {

		modeCaptions.put(modeType, caption);
	}

	/**
	 * ユーザ定義文言の取得
	 * @param key キー
	 * @return ユーザ定義文言
	 */
	public String getCustomCaption(String key) {
		// These captions are filled only from the user file, with keys as written there.
		return customCaptions.get(key);
	}

	/**
	 * ユーザ定義文言の設定
	 * @param key キー
	 * @param caption ユーザ定義文言
	 */
	public void setCustomCaption(String key, String caption) {
		customCaptions.put(key, caption);
	}

	/**
	 * ユーザ定義文言の削除
	 * @param key キー
	 */
	public void removeCustomCaption(String key) {
		// Only custom captions can be removed. The other caption maps have no removal method.
		customCaptions.remove(key);
	}

	/**
	 * StaticLabel Caption Set
	 * StaticLabel 文言を設定する。
	 * @param itemId StaticLabelID StaticLabel ID
	 * @param caption Caption 文言
	 */
	public void setStaticLabelCaption(String itemId, String caption) {
		// The reader passes ids upper-cased. Matching follows OrdinalIgnoreCaseDictionary.
		staticLabelCaptions.put(itemId, caption);
	}

	/**
	 * StaticLabel Caption Get
	 * StaticLabel 文言を取得する。
	 * @param itemId StaticLabelID StaticLabel ID
	 * @return Caption of StaticLabel. StaticLabel 文言。
	 */
	public String getStaticLabelCaption(String itemId) {
		return staticLabelCaptions.get(itemId);
	}

	/**
	 * Get the caption of specified form group type
	 * 指定したフォームアイテム グループの文言を取得する
	 * @param formGroupType Form group type フォームグループ種別
	 * @return Caption 文言
	 */
	public String getFormGroupCaption(FormGroupType formGroupType) {
		// TreeMap.get returns null for a group with no caption.
		return groupCaptions.get(formGroupType);
	}

	/**
	 * Info Item PlaceHolder Caption Set
	 * PlaceHolder 文言を設定する。
	 * @param itemId ItemID ItemID
	 * @param caption Caption 文言
	 */
	public void setPlaceHolderCaption(String itemId, String caption) {
		// The reader passes ids upper-cased, with the "F-PLACEHOLDER-" text removed.
		placeHolderCaptions.put(itemId, caption);
	}

	/**
	 * Info Item PlaceHolder Caption Get
	 * PlaceHolder 文言を取得する。
	 * @param itemId ItemID ItemID
	 * @return Caption of PlaceHolder. PlaceHolder 文言。
	 */
	public String getPlaceHolderCaption(String itemId) {
		return placeHolderCaptions.get(itemId);
	}
}
