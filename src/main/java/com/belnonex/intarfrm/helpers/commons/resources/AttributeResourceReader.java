package com.belnonex.intarfrm.helpers.commons.resources;

import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.OrdinalIgnoreCaseDictionary;

import java.io.File;
import java.io.Serializable;

/**
 * Read the attribute caption resources.
 * リソース内の属性文言を読み込む。
 */
public class AttributeResourceReader implements IResourceDictionaryReader, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * File Resource Reader Helper
	 * ファイル リソース リーダ ヘルパ
	 */
	private FileResourceReaderHelper helper;

	/**
	 *  Returns an instance.
	 *  インスタンスを取得する。
	 *  @param helper File Resource Reader Helper ファイル リソース リーダ ヘルパ
	 */
	public AttributeResourceReader(FileResourceReaderHelper helper) {
		this.helper = helper;
	}

	/**
	 * Reads the attribute resource file for the specified language.
	 * 指定した言語の属性リソース ファイルを読み込みます。
	 * @param language Language 言語
	 **/
	@Override
	public OrdinalIgnoreCaseDictionary<String> getResourceSet(LanguageInfo language, String... params) {
		// Extra params are ignored. The same base path is used for every language.
		ArgumentValidator.checkNull(language, "language");
		StringBuilder sb = new StringBuilder();
		// On a '/' system this builds "inherits/attributes/attribute". The helper then appends
		// ".<culture>.xml" and resolves it under the resource root.
		sb.append("inherits").append(File.separator);
		sb.append("attributes").append(File.separator);
		sb.append("attribute");
		return helper.getResourceSet(language, sb.toString());
	}

}
