/*
 * Builds a FormResourceSet for one form and language from two XML files read through
 * FileResourceReaderHelper. getResourceSet loads the main file, sorts each entry by its
 * upper-cased key prefix into item, list, group, mode, static-label or placeholder captions, then
 * copies the optional user file's entries in as custom captions. A missing main file ends the call
 * with CaptionException; a missing user file does not.
 */
package com.belnonex.intarfrm.helpers.commons.resources;

import com.belnonex.intarfrm.helpers.commons.items.FormBorderType;
import com.belnonex.intarfrm.helpers.commons.items.FormGroupType;
import com.belnonex.intarfrm.helpers.commons.items.FormModeType;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.utils.OrdinalIgnoreCaseDictionary;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

/**
 * Read the form caption resources.
 * リソース内のフォーム文言を読み込む。
 */
public class FormResourceReader implements IFormResourceReader, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Resource Reader
	 * リソースリーダ
	 */
	private FileResourceReaderHelper reader;

	public FormResourceReader(FileResourceReaderHelper reader) {
		this.reader = reader;
	}


	@Override
	public FormResourceSet getResourceSet(String formId, LanguageInfo lang) {

		FormResourceSet set = new FormResourceSet(lang);

		OrdinalIgnoreCaseDictionary<String> res = getMainResourceSet(formId, lang);
		//Configure the form caption.
		// フォームの文言を設定する。
		set.setFormCaption(res.get("F-formcaption"));
		// F-formcaption also passes through this loop, but as an F- key that matches none of the
		// branches below, it is skipped after being stored as the form caption above.
		for (Map.Entry<String, String> item : res.entrySet()) {
			// Keys are upper-cased here, so the prefix tests compare against upper-cased literals
			// and every item ID passed on below is upper-case.
			String key = item.getKey().toUpperCase();
			String value = item.getValue();
			//If there is an entry starting with F-, configure the common captions, otherwise configure the captions for the item.
			//「F-」から始まるエントリーであれば、共通の文言と設定し、そうでなければアイテム用の文言を設定する。

			if (!key.toUpperCase().startsWith("F-".toUpperCase())) {
				// 共通以外のエントリー
				set.setItemCaption(key, value);
			} else if (key.startsWith("F-list".toUpperCase())) {
				// リスト境界のインデックスのエントリー
				FormBorderType list = FormBorderType.toObject(Integer.parseInt(key.substring("F-list"
						.length())));
				// For key F-LIST2 the text after the six-character prefix is 2, which toObject
				// maps to a border type; a non-numeric suffix makes parseInt throw
				// NumberFormatException.
				set.setListCaption(list, value);
			} else if (key.startsWith("F-group".toUpperCase())) {
				// グループのエントリー
				FormGroupType grp = FormGroupType.toObject(Integer.parseInt(key.substring("F-group"
						.length())));
				set.setFormGroupCaption(grp, value);
			} else if (key.startsWith("F-mode".toUpperCase())) {
				// フォームモードのエントリー
				FormModeType mode = FormModeType.toObject(Integer.parseInt(key.substring("F-mode"
						.length())));
				set.setModeCaption(mode, value);
			} else if (key.startsWith("F-staticLabel".toUpperCase())) {
				// StaticLableのエントリー
				String itemId = key.replace("F-staticLabel-".toUpperCase(), "");
				// The prefix includes its hyphen, so F-STATICLABEL-NAME is stored under NAME;
				// replace removes every occurrence, not only the leading one.
				set.setStaticLabelCaption(itemId, value);
			} else if (key.startsWith("F-placeHolder".toUpperCase())) {
				// PlaceHolderのエントリー
				String itemId = key.replace("F-placeHolder-".toUpperCase(), "");
				set.setPlaceHolderCaption(itemId, value);
			}
		}
		// ユーザカスタマイズの読み込み
		try {
			// FileResourceReaderHelper throws CaptionException when this file cannot be opened;
			// the catch below then leaves the custom captions empty, and the set from the main
			// file is still returned.
			OrdinalIgnoreCaseDictionary<String> userResource = getUserResourceSet(formId, lang);
			for (Map.Entry<String, String> item : userResource.entrySet()) {
				String key = item.getKey();
				String value = item.getValue();
				set.setCustomCaption(key, value);
			}
		} catch (CaptionException ex) {
			// ユーザ文言ファイルが無い場合は無視する。
		}

		return set;
	}

	/**
	 * プログラムのフォームファイルの読み込み
	 * @param formId フォームID
	 * @param lang 言語
	 * @return リソースセット
	 */
	private OrdinalIgnoreCaseDictionary<String> getMainResourceSet(String formId, LanguageInfo lang) {

		StringBuilder sb = new StringBuilder();
		sb.append("inherits").append(File.separator);
		sb.append("programs").append(File.separator);
		sb.append("%1$s").append(File.separator);
		sb.append("%1$s");
		// The lower-cased ID fills both placeholders, so form ID Abc gives
		// inherits/programs/abc/abc, to which the helper appends the culture and .xml.
		String path = StringHelper.formatString(sb.toString(), formId.toLowerCase());

		return reader.getResourceSet(lang, path);
	}


	/**
	 * ユーザー文言のフォームファイルの読み込み
	 * @param formId フォームID
	 * @param lang 言語
	 * @return リソースセット
	 */
	private OrdinalIgnoreCaseDictionary<String> getUserResourceSet(String formId, LanguageInfo lang) {

		StringBuilder sb = new StringBuilder();
		sb.append("customs").append(File.separator);
		sb.append("programs").append(File.separator);
		sb.append("%1$s").append(File.separator);
		sb.append("%1$s.user");
		// For Abc this gives customs/programs/abc/abc.user.
		String path = StringHelper.formatString(sb.toString(), formId.toLowerCase());

		return reader.getResourceSet(lang, path);
	}

}
