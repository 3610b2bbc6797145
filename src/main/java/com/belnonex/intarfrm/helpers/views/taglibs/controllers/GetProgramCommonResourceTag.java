/*
 * Outputs a caption from the project common resources for targetKey, HTML-escaped, in the user's
 * language. doStartTag takes the language from the form bean when it can. Otherwise it uses the
 * session, and when neither gives a language it uses the default language. It then looks up and
 * writes the caption and clears targetKey.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.controllers;

import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageManager;
import com.belnonex.intarfrm.helpers.commons.resources.ProjectCommonResourceManager;
import com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase;
import com.belnonex.intarfrm.helpers.views.taglibs.JspUtil;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * プロジェクト共通リソースより、画面上に表示するキャプション文字列を取得します。<br />
 * <br />
 * 取得したキャプションは HTML エスケープして出力します。<br />
 * <br />
 * 属性<br />
 *   targetKey	: 画面上に表示するキャプションキー名<br />
 */
public class GetProgramCommonResourceTag extends IfmTagBase {

	/** シリアルID */
	private static final long serialVersionUID = 1L;

	/** キャプション値を取得するためのキー */
	private String targetKey;

	/**
	 * キャプション値を取得するためのキー を設定します。
	 * @param key キャプション値を取得するためのキー
	 */
	public void setTargetKey(String key) {
		this.targetKey = key;
	}


	@Override
	public int doStartTag() throws JspException {

		// フォーム情報から言語情報を取得する。
		// 取得できない場合は、セッションから言語情報を取得する。
		LanguageInfo language = null;
		// An exception anywhere in getFormBean().INFO.getLanguage(), not only a missing form,
		// sends control to the session fallback.
		try {
			language = super.getFormBean().INFO.getLanguage();
		} catch (Exception e) {
			HttpSession session = pageContext.getSession();
			// セッションが取得できない場合は、デフォルトの言語情報を設定する。
			if (session == null) {
				language = LanguageManager.getDefaultLanguage();
			} else {
				language = (LanguageInfo) session.getAttribute(FormActionContextBase.SESSION_LANG_NAME);
				// Storing the default in the session lets later calls on the same session find a
				// language there instead of repeating this fallback.
				if (language == null) {
					language = LanguageManager.getDefaultLanguage();
					session.setAttribute(FormActionContextBase.SESSION_LANG_NAME, language);
				}
			}
		}

		try {
			// ProjectCommonResource からデータを取得する。
			String caption = ProjectCommonResourceManager.getInstance().getCaption(this.targetKey, language);
			JspWriter out = pageContext.getOut();
			// HTML エスケープして出力する
			out.write(JspUtil.escapeHtml(caption, true));
		} catch (Exception e) {
			// An exception here skips the reset of targetKey below, so the value stays on this
			// handler instance.
			throw new JspException(e);
		}

		// 属性値を初期化する。
		this.targetKey = null;

		return SKIP_BODY;
	}
}
