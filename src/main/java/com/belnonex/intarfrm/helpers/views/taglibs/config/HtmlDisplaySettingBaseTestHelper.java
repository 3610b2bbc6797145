/*
 * Sets HtmlDisplaySettingBase's static debug-output switch from a constructor argument, changing
 * it for all tags.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.config;

/**
 * HtmlDisplaySettingBaseの初期化クラス。<br>
 *
 */
public class HtmlDisplaySettingBaseTestHelper {

	/**
	 * インスタンス生成
	 * @param outputDebugTag InfoのMode設定
	 */
	public HtmlDisplaySettingBaseTestHelper(boolean outputDebugTag) {
    	HtmlDisplaySettingBase.setOutputDebugTag(outputDebugTag);
    }
}
