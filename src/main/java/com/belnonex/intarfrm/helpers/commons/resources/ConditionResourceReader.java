package com.belnonex.intarfrm.helpers.commons.resources;

import com.belnonex.intarfrm.helpers.commons.configurations.AppConfig;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.utils.OrdinalIgnoreCaseDictionary;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Read the condition caption resources.
 * リソース内の条件文言を読み込む。
 */
public class ConditionResourceReader implements IConditionResourceReader, Serializable {
	private static final long serialVersionUID = 1L;

	/** 固定アイテムのキー */
	private static final String FIXEDITEMKEY = "99";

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
	public ConditionResourceReader(FileResourceReaderHelper reader) {
		this.reader = reader;
	}

	@Override
	public ConditionResourceSet getResourceSet(String conditionId, LanguageInfo lang) {

		ConditionResourceSet set = new ConditionResourceSet(lang);

		StringBuilder sb = new StringBuilder();
		sb.append("inherits").append(File.separator);
		sb.append("conditions").append(File.separator);
		sb.append("%1$s").append(File.separator);
		sb.append("%1$s");
		// The id appears twice in the path. For example "C01" becomes
		// "inherits/conditions/c01/c01".
		String path = StringHelper.formatString(sb.toString(), conditionId.toLowerCase());

		OrdinalIgnoreCaseDictionary<String> res;

		// This builds the same file name that FileResourceReaderHelper opens, so the existence
		// check matches the file actually read.
		String resourceFile = path + "." + lang.getCultureString() + ".xml";
		Path resourcePath = Paths.get(AppConfig.getResourcePath(), resourceFile);
		File file = new File(resourcePath.toString());
		// A missing file gives an empty caption set instead of CaptionException. A condition may
		// have no caption file.
		if (file.exists()) {
			res = reader.getResourceSet(lang, path);
		} else {
			// 存在しない場合は、文言なし。
			res = new OrdinalIgnoreCaseDictionary<String>();
		}
		//Configure the captions if they exist.
		// 文言情報が存在すれば、設定する。
		for (Map.Entry<String, String> item : res.entrySet()) {
			String key = item.getKey();
			String value = item.getValue();
			//If the entry key is 99, configure the captions for the fixed caption, otherwise configure captions for items.
			//「99」のエントリーであれば、固定文言と設定し、そうでなければアイテム用の文言を設定する。
			if (FIXEDITEMKEY.toUpperCase().equals(key.toUpperCase())) {
				set.setFixedItemCaption(value);
			} else {
				set.setItemCaption(key, value);
			}
		}
		return set;
	}

}
