package com.belnonex.intarfrm.helpers.commons.resources;

import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.utils.OrdinalIgnoreCaseDictionary;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

/**
 * Read the code caption resources.
 * リソース内のコード文言を読み込む。
 */
public class CodeResourceReader implements ICodeResourceReader, Serializable {
	private static final long serialVersionUID = 1L;

	private static final String FIXEDITEMKEY = "F-fixeditem-caption";

	/**
	 * Resources Reader
	 * リソースリーダ
	 */
	private FileResourceReaderHelper reader;

	/**
	 * Initialize instance.
	 * インスタンスを初期化する。
	 * 
	 * @param reader File Resource Reader ファイル リソース リーダ
	 */
	public CodeResourceReader(FileResourceReaderHelper reader) {
		this.reader = reader;
	}

	@Override
	public CodeResourceSet getResourceSet(String codeId, LanguageInfo lang) {

		CodeResourceSet set = new CodeResourceSet(lang);

		StringBuilder sb = new StringBuilder();
		sb.append("inherits").append(File.separator);
		sb.append("codes").append(File.separator);
		sb.append("%1$s");
		// The id is lower-cased into the path. For example "ABC" becomes "inherits/codes/abc", and
		// a null codeId throws NullPointerException here.
		String path = StringHelper.formatString(sb.toString(), codeId.toLowerCase());

		// A missing file raises CaptionException from the helper, and it is not caught here.
		OrdinalIgnoreCaseDictionary<String> res = reader.getResourceSet(lang, path);
		//Configure the form caption.
		// フォームの文言を設定する。
		set.setFormCaption(res.get("F-caption"));
		// F-caption is not skipped by this loop and is also stored as an item caption. Only the
		// fixed-item key is diverted.
		for (Map.Entry<String, String> item : res.entrySet()) {
			String key = item.getKey();
			String value = item.getValue();
			//If the entry is the fixed item key, configure the fixed item caption, otherwise configure the captions for the item.
			//固定アイテムのキーであれば、固定アイテムの文言と設定し、そうでなければアイテム用の文言を設定する。
			if (FIXEDITEMKEY.toUpperCase().equals(key.toUpperCase())) {
				// setFixedItem rejects null values.
				set.setFixedItem(value);
			} else {
				set.setItemCaption(key, value);
			}
		}
		return set;
	}

}
