package com.belnonex.intarfrm.helpers.commons.resources;

import com.belnonex.intarfrm.helpers.commons.configurations.AppConfig;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.OrdinalIgnoreCaseDictionary;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * File resource reader helper
 * ファイル リソース リーダ ヘルパ
 */
public class FileResourceReaderHelper implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Get resources after reading it.
	 * ファイルから読み込んだ値をリソースとして取得する。
	 * 
	 * @param language Language. 言語
	 * @param filePath Resource file path. リソースファイルのパス
	 * @return Resource set. リソースセット
	 */
	public OrdinalIgnoreCaseDictionary<String> getResourceSet(LanguageInfo language, String filePath) {
		//入力値の検証
		ArgumentValidator.checkNull(language, "language");
		// The culture string is part of the file name, so it must be non-empty.
		ArgumentValidator.checkStringNullOrEmpty(language.getCultureString(), "language.getCultureString()");
		ArgumentValidator.checkStringNullOrEmpty(filePath, "filePath");

		OrdinalIgnoreCaseDictionary<String> resourceSet = new OrdinalIgnoreCaseDictionary<String>();

		// 言語識別子を付与する。
		String resourceFile = filePath + "." + language.getCultureString() + ".xml";
		// The file path is resolved relative to AppConfig.getResourcePath(). The stream opened
		// below closes automatically via try-with-resources.
		Path resourcePath = Paths.get(AppConfig.getResourcePath(), resourceFile);
		// The stream is opened to fail with IOException when the file is missing.
		try (FileInputStream fileStream = new FileInputStream(resourcePath.toString())) {

			ResourceBundle xmlResourceBundle = null;

			//XmlResourceBundleControlを利用し、XMLを読み込む。
			ResourceBundle.Control control = new XmlResourceBundleControl();
			// The control loads the bundle, using the full path as the base name. ResourceBundle
			// may return a cached bundle for the same base name and locale, depending on the
			// control's caching settings.
			xmlResourceBundle = ResourceBundle
					.getBundle(resourcePath.toString(), language.getLanguage(), control);

			// Only IOException is caught below. A MissingResourceException from getBundle
			// propagates unchanged.
			Enumeration<String> resourceKeys = xmlResourceBundle.getKeys();
			while (resourceKeys.hasMoreElements()) {
				String key = resourceKeys.nextElement();
				resourceSet.put(key, xmlResourceBundle.getString(key));
			}
		} catch (IOException ex) {
			//Resource file is not  found.
			//リソースファイルが見つからない場合、読み込みエラー
			throw new CaptionException(StringHelper.formatString("Resource file is not found. FileName=[%1$s]",
					resourcePath.getFileName().toString()), ex);
		}
		// The set is empty when the file defines no keys.
		return resourceSet;
	}

}
