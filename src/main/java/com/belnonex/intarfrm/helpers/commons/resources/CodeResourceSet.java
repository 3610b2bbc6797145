package com.belnonex.intarfrm.helpers.commons.resources;

import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

/**
 * Resource set of the code
 * コードのリソース セット
 */
public class CodeResourceSet extends FormResourceSetBase {
	private static final long serialVersionUID = 1L;

	public CodeResourceSet(LanguageInfo lang) {
		super(lang);
	}

	/**
	 * Caption of fixed item
	 * 固定アイテムの文言
	 */
	private String fixedItem;

	/**
	 * Get caption of fixed item
	 * 固定アイテムの文言を取得する
	 * @return Caption of fixed item 固定アイテムの文言
	 */
	public String getFixedItem() {
		// Null until setFixedItem runs. The reader calls it only when the file contains the
		// fixed-item key.
		return fixedItem;
	}

	/**
	 * Set caption of fixed item
	 * 固定アイテムの文言を設定する
	 * @param value Caption of fixed item
	 */
	public void setFixedItem(String value) {
		ArgumentValidator.checkNull(value, "value");
		fixedItem = value;
	}
}
