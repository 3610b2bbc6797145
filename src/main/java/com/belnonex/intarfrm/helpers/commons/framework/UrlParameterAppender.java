/*
 * Collects name/value pairs and renders them as a URL query string, encoding each name and value
 * as UTF-8 form data, in the order the names were first added.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * パラメータの値をクエリ文字列にする。
 */
public class UrlParameterAppender {

	/**
	 * エンコーディングを表す文字列。
	 */
	private static final String ENCODING = "UTF-8";

	/**
	 * 登録されたパラメータ。
	 */
	private Map<String, String> values =  new LinkedHashMap<String, String>();

	/**
	 * コンストラクタ。
	 */
	public UrlParameterAppender() {
	}


	/**
	 * クエリ文字列を追加する。
	 *
	 * @param value	値
	 *
	 * @param name パラメータの名前
	 */
	public void add(final String name, final String value) {
		// Because the map is a LinkedHashMap, a repeated name replaces the earlier value but keeps
		// the name's first position.
		values.put(name, value);
	}

	/* (非 Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		String retval = "";

		// With no pairs the result is an empty string, not a lone "?".
		if (values.size() == 0) {
			return "";
		}

		retval += "?";

		try {
			for (Map.Entry<String, String> e : values.entrySet()) {
				retval += URLEncoder.encode(e.getKey(), ENCODING);
				retval += "=";
				retval += URLEncoder.encode(e.getValue(), ENCODING);
				retval += "&";
			}
		} catch (UnsupportedEncodingException e) {
			// 不明な文字コードが指定された場合
			throw new IllegalStateException(e);
		}

		// Removes the trailing "&". For example, a=1 and b="x y" build "?a=1&b=x+y&", which
		// becomes "?a=1&b=x+y".
		retval = retval.substring(0, retval.length() - 1);

		return retval;
	}
}
