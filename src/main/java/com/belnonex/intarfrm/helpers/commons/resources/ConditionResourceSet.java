package com.belnonex.intarfrm.helpers.commons.resources;

import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.OrdinalIgnoreCaseDictionary;

import java.io.Serializable;

/**
 * Resource set of the condition
 * 条件のリソース セット
 */
public class ConditionResourceSet implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Related Language
	 * 関連する言語
	 */
	private LanguageInfo language;

	/**
	 * Get related language.
	 * 関連する言語を取得する。
	 * @return Related language 関連する言語
	 */
	public LanguageInfo getLanguage() {
		return language;
	}

	/**
	 * Constructor
	 * コンストラクタ
	 * @param lang Related language 関連する言語
	 */
	public ConditionResourceSet(LanguageInfo lang) {
		this.language = lang;
		// Starts as "" and the setter rejects null, so getFixedItemCaption never returns null.
		this.fixedItem = "";
	}

	/**
	 * Caption of items
	 * アイテムの文言
	 */
	private final OrdinalIgnoreCaseDictionary<String> itemCaptions = new OrdinalIgnoreCaseDictionary<String>();

	/**
	 * Get caption of specified item
	 * 指定アイテムの文言を取得する
	 * @param itemId Item ID アイテムID
	 * @return Caption of specified item. 指定アイテムの文言。
	 */
	public String getItemCaption(String itemId) {
		// Key matching follows the rules of OrdinalIgnoreCaseDictionary.
		return itemCaptions.get(itemId);
	}

	/**
	 * Set caption of specified item
	 * 指定アイテムの文言を設定する。
	 * @param itemId Item ID アイテムID
	 * @param caption Caption 文言
	 */
	public void setItemCaption(String itemId, String caption) {
		// The item id must be non-empty, but a null caption is accepted and stored.
		ArgumentValidator.checkStringNullOrEmpty(itemId, "itemId");
		itemCaptions.put(itemId, caption);
	}

	/**
	 * Caption of fixed item
	 * 固定アイテムの文言
	 */
	private String fixedItem;

	/**
	 * Get caption of fixed item
	 * 固定アイテムの文言を取得する
	 * @return Caption of fixed item. 固定アイテムの文言。
	 */
	public String getFixedItemCaption() {
		return fixedItem;
	}

	/**
	 * Set caption of fixed item
	 * 固定アイテムの文言を設定する
	 * @param caption Caption 文言
	 */
	public void setFixedItemCaption(String caption) {
		ArgumentValidator.checkNull(caption, "caption");
		fixedItem = caption;
	}
}
