/*
 * Accepts files whose names fit the JavaScript helper naming pattern and derives a numeric version
 * from each accepted name; GetJsHelperNameTag uses both to pick the newest helper.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.controllers;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * JavaScriptヘルパのフィルタクラスです。
 */
class JsHelperFilter implements FileFilter {

	/**
	 * JavaScriptヘルパの名前の形式です。<br />
	 * intarfrm-helper-XX.X.X.js
	 */
	private static final String JS_HELPER_REGEX = "intarfrm-helper-[0-9]{2}.[0-9]{1}.[0-9]{1}.js";


	/**
	 * コンストラクタです。
	 */
	public JsHelperFilter() {
	}

	@Override
	public boolean accept(File pathname) {
		// String.matches requires the whole file name to fit the pattern, not just part of it.
		if (pathname.getName().matches(JS_HELPER_REGEX)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * JavaScriptヘルパのバージョンを取得します。<br />
	 * バージョンは、ファイル名の「.X.X」部分の2つの数字を連結した値となります。
	 * @param target JavaScriptヘルパ
	 * @return JavaScriptヘルパのバージョン
	 */
	static int getHelperVersion(File target) {
		String helperName = target.getName();

		Pattern pattern = Pattern.compile("\\.[0-9]{1}\\.[0-9]{1}");
		Matcher matcher = pattern.matcher(helperName);
		if (matcher.find()) {
			// For "intarfrm-helper-10.2.3.js" the first match is ".2.3". Splitting it on dots
			// gives "", "2" and "3", so the result is 23, and the leading two digits take no part.
			String[] ver = matcher.group().split("\\.");
			String ver2 = ver[1] + ver[2];
			return Integer.parseInt(ver2);
		}
		return 0;
	}
}
