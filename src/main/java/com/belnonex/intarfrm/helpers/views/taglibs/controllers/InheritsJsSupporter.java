package com.belnonex.intarfrm.helpers.views.taglibs.controllers;

/**
 * フォーム情報のJSONを受け取るスクリプトの開始・終了文字列を提供します。
 * The JSON written between them is assigned to the page's form information variable.
 */
public final class InheritsJsSupporter {

	private InheritsJsSupporter() {
	}

	/**
	 * @return スクリプトの開始文字列
	 */
	public static String getStartString() {
		return "<script type=\"text/javascript\">var __ifmFormInfo =";
	}

	/**
	 * @return スクリプトの終了文字列
	 */
	public static String getEndString() {
		return ";</script>";
	}
}
