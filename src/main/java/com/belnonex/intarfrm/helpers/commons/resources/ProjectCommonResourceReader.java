/*
 * Adapts a FileResourceReaderHelper to IResourceDictionaryReader for project-wide captions. Each
 * call builds the fixed relative name customs/projectCommons/projectCommon with the platform
 * separator and passes it, together with the language, to the helper.
 */
package com.belnonex.intarfrm.helpers.commons.resources;

import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.OrdinalIgnoreCaseDictionary;

import java.io.File;
import java.io.Serializable;

/**
 * プロジェクト共通キャプションリソースセットを読み取るクラスです。
 * 
 */
public class ProjectCommonResourceReader implements IResourceDictionaryReader, Serializable {

	private static final long serialVersionUID = 1L;

	private FileResourceReaderHelper helper;

	/**
	 * プロジェクト共通キャプションリソースリーダーの新しいインスタンスを作成します。
	 * 
	 * @param helper
	 *            ヘルパー
	 */
	public ProjectCommonResourceReader(FileResourceReaderHelper helper) {
		// Stored without a null check, so a null helper only fails on the first read.
		this.helper = helper;
	}

	/**
	 * 指定した言語に対応したキャプション辞書を取得します。
	 * 
	 * @param language
	 *            言語
	 * @return 指定した言語に対応したキャプション辞書。
	 * @exception IllegalArgumentException
	 *                <p>
	 *                language が null の場合。
	 */
	@Override
	public OrdinalIgnoreCaseDictionary<String> getResourceSet(
			LanguageInfo language, String... params) {
		ArgumentValidator.checkNull(language, "language");

		StringBuilder sb = new StringBuilder();
		// Namespace arguments are ignored, and the same relative name is used for every language.
		sb.append("customs").append(File.separator).append("projectCommons").append(File.separator)
				.append("projectCommon");
		return helper.getResourceSet(language, sb.toString());
	}
}
