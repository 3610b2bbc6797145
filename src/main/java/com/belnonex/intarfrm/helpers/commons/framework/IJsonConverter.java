package com.belnonex.intarfrm.helpers.commons.framework;

import java.util.HashMap;

/**
 * The parameter is the concrete HashMap type, so callers must pass a HashMap, not any Map.
 */
public interface IJsonConverter {

	/**
	 * Json形式のデータ(文字列)へ変換。
	 * @param valueMap Pojo値の、ID-文字列 Map
	 * @return Json形式文字列
	 */
	String getJsonData(HashMap<String, Object> valueMap);
}
