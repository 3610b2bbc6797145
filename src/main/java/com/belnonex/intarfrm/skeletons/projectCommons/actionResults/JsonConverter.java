/*
 * Turns a data map into JSON through one static Gson instance, which Gson allows to be reused
 * across calls. An entry {"a": null} is written as {"a":null} instead of being dropped, and Date
 * values lose their milliseconds because the pattern has none.
 */
package com.belnonex.intarfrm.skeletons.projectCommons.actionResults;

import com.belnonex.intarfrm.helpers.commons.framework.IJsonConverter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

/**
 * データマップをJSON文字列に変換します（Gson）。null の値も出力し、日付は yyyy/MM/dd HH:mm:ss で出力します。
 */
public class JsonConverter implements IJsonConverter {

	private static final Gson GSON = new GsonBuilder().serializeNulls().setDateFormat("yyyy/MM/dd HH:mm:ss")
			.create();

	public String getJsonData(HashMap<String, Object> map) {
		return GSON.toJson(map);
	}
}
