/*
 * Loads project-wide captions for every language known to LanguageManager once, at construction,
 * and answers lookups by resource ID and language from that cache. The constructor asks the given
 * reader for one dictionary per language and keys them by LanguageInfo in insertion order.
 * getCaption validates its arguments, then checks the language and then the ID, throwing
 * CaptionException when either is absent. A static default instance stays null until setInstance
 * is called.
 */
package com.belnonex.intarfrm.helpers.commons.resources;

import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageManager;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.OrdinalIgnoreCaseDictionary;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * プロジェクト共通キャプションリソースセットを管理するクラスです。
 * 
 */
public class ProjectCommonResourceManager implements Serializable {

	private static final long serialVersionUID = 1L;

	/// *@field key:言語 value:キャプションのディクショナリを保持します。
	private LinkedHashMap<LanguageInfo, OrdinalIgnoreCaseDictionary<String>> resourceMap;
	/**
	 * Shared default for all callers, never created automatically.
	 */
	private static ProjectCommonResourceManager instance = null;

	/**
	 * プロジェクト共通キャプションリソースマネージャーのデフォルトインスタンスを設定します。
	 * 
	 */
	public static void setInstance(ProjectCommonResourceManager value) {
		instance = value;
	}

	/**
	 * プロジェクト共通キャプションリソースマネージャーのデフォルトインスタンスを取得します。
	 * 
	 */
	public static ProjectCommonResourceManager getInstance() {
		return instance;
	}

	/**
	 * プロジェクト共通キャプションリソースマネージャーの新しいインスタンスを作成します。 クラス内部で言語ごとのキャプションディクショナリを保持します。
	 * 
	 * @param reader
	 *            プロジェクト共通キャプションリソースリーダー
	 * 
	 */
	public ProjectCommonResourceManager(IResourceDictionaryReader reader) {

		ArgumentValidator.checkNull(reader, "reader");
		this.resourceMap = new LinkedHashMap<LanguageInfo, OrdinalIgnoreCaseDictionary<String>>();
		// Replaced on the first loop pass; with no languages from LanguageManager, the map stays
		// empty and every getCaption call throws.
		OrdinalIgnoreCaseDictionary<String> dictionary = new OrdinalIgnoreCaseDictionary<String>();
		for (LanguageInfo lang : LanguageManager.getLanguages()) {
			// Called with no namespaces; the returned dictionary is stored unchanged for that
			// language.
			dictionary = reader.getResourceSet(lang);
			this.resourceMap.put(lang, dictionary);
		}
	}

	/**
	 * 
	 * 指定したリソースID と言語に対応したキャプションを取得します。
	 * 
	 * @param resourceId
	 *            リソースID
	 * @param lang
	 *            言語
	 * @return 指定したリソース ID と言語に対応したキャプション。
	 * @exception IllegalArgumentException
	 *                <p>
	 *                resourceId が null、または空文字の場合。
	 *                <p>
	 *                lang が null の場合。
	 *                <p>
	 *                lang.getCultureString() が null、または空文字の場合。
	 * @exception CaptionException
	 *                <p>
	 *                lang が対応したリソースを取得できない場合。
	 *                <p>
	 *                resourceId が対応したキャプションを取得できない場合。
	 */
	public String getCaption(String resourceId, LanguageInfo lang) {
		ArgumentValidator.checkStringNullOrEmpty(resourceId, "resourceId");
		ArgumentValidator.checkNull(lang, "lang");
		ArgumentValidator.checkStringNullOrEmpty(lang.getCultureString(),
				"lang.getCultureString()");

		// Both failure cases format CRC0003 with the ID first and the culture second, so
		// resourceId "btnSave" with culture "ja-JP" gives "[btnSave] caption resource is not
		// found.  language=[ja-JP]" whether the language or the ID is missing.
		if (!resourceMap.containsKey(lang)) {
			throw new CaptionException(StringHelper.formatString(
					ResourceMessages.CRC0003, resourceId, lang.getCultureString()));
		}

		if (!resourceMap.get(lang).containsKey(resourceId)) {
			throw new CaptionException(StringHelper.formatString(
					ResourceMessages.CRC0003, resourceId,lang.getCultureString()));
		}

		return resourceMap.get(lang).get(resourceId);
	}
}
