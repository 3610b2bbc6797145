/*
 * Constructs HtmlDisplaySettingBase through its protected constructor; the empty constructor
 * leaves the debug-output switch unchanged.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.config;

/**
 * HtmlDisplaySettingBaseの初期化クラス。<br>
 *
 */
public class InitializeHtmlDisplaySettingBase {

	/**
	 * インスタンス生成
	 */
	public InitializeHtmlDisplaySettingBase() {
    	@SuppressWarnings("unused")
        HtmlDisplaySettingBase initializer = new HtmlDisplaySettingBase();
    }
}
