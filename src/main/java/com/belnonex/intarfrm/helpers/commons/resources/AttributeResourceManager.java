package com.belnonex.intarfrm.helpers.commons.resources;

import com.belnonex.intarfrm.helpers.commons.attributes.AttributeException;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageManager;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.OrdinalIgnoreCaseDictionary;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.util.LinkedHashMap;

/**
 * Binds the resources of the attribute for each language.
 * 利用ユーザーの言語リソースに従い属性の文言をバインドする
 */
public class AttributeResourceManager {
	/**
	 * Language Resources
	 * 言語リソース
	 */
	private LinkedHashMap<LanguageInfo, OrdinalIgnoreCaseDictionary<String>> resourceMap;

	/**
	 * Singleton Variable
	 * シングルトン
	 */
	private static AttributeResourceManager instance = null;

	/**
	 * Constructor: Get Resources
	 * コンストラクタ：リソースを取得する
	 * @param reader Attribute Resource Reader 属性リソースリーダ
	 */
	public AttributeResourceManager(IResourceDictionaryReader reader) {
		//Validate the arguments.
		//引数を検証する。
		ArgumentValidator.checkNull(reader, "reader");

		//Initialize the members
		//メンバを初期化する
		resourceMap = new LinkedHashMap<LanguageInfo, OrdinalIgnoreCaseDictionary<String>>();
		// Holds nothing by the end; each loop pass below replaces it with the reader's result.
		OrdinalIgnoreCaseDictionary<String> resourceDict = new OrdinalIgnoreCaseDictionary<String>();

		//Configure all the attribute resources for each language.
		//全ての言語毎の属性リソースを設定する。
		for (LanguageInfo lang : LanguageManager.getLanguages()) {
			// Every language from LanguageManager is loaded here, so getCaption never touches
			// files. Any exception from the reader aborts construction.
			resourceDict = reader.getResourceSet(lang);
			// LinkedHashMap keeps languages in LanguageManager order. The lookup relies on
			// LanguageInfo equality.
			resourceMap.put(lang, resourceDict);
		}
	}

	/**
	 * Get the attribute caption to be displayed.
	 * 表示するための属性の文言を取得する。
	 * @param attributeId attribute id 属性ID
	 * @param lang Language 言語
	 * @return Caption キャプション
	 */
	public String getCaption(String attributeId, LanguageInfo lang) {

		//Validate the arguments.
		//引数を検証する。
		ArgumentValidator.checkStringNullOrEmpty(attributeId, "attributeId");
		ArgumentValidator.checkNull(lang, "lang");

		//属性リソースが定義されていない言語の場合は、例外を投げる。
		if (!resourceMap.containsKey(lang)) {
			// Only languages present when this instance was built are known. Languages added later
			// are not picked up.
			throw new AttributeException(StringHelper.formatString(
					"Attribute caption resource is not found.  language=[%1$s]", lang.getLanguage()));
		}

		// Key matching follows the rules of OrdinalIgnoreCaseDictionary.
		if (!resourceMap.get(lang).containsKey(attributeId)) {
			throw new AttributeException(StringHelper.formatString("Attribute caption is not found.  AttributeId=[%1$s]",
					attributeId));
		}

		return resourceMap.get(lang).get(attributeId);
	}

	/**
	 * Set Resource Manager
	 * リソースマネージャを設定する
	 * @param manager AttributeResourceManager 属性リソースマネージャ
	 */
	public static void setInstance(AttributeResourceManager manager) {
		// A plain static field with no synchronization. Callers decide when the shared instance is
		// replaced.
		instance = manager;
	}

	/**
	 * Get Resource Manager
	 * リソースマネージャを取得する
	 * @return AttributeResourceManager 属性リソースマネージャ
	 */
	public static AttributeResourceManager getInstance() {
		// Returns null until setInstance has been called.
		return instance;
	}

	/**
	 * dispose attribute resource map cache.
	 * 属性リソースマップのキャッシュを破棄する
	 */
	public void  disposeResourceMapCache() {
		// Nothing in this class rebuilds the map. Call this only when this instance will serve no
		// further getCaption calls.
		resourceMap = null;
	}
}
