/*
 * Copies often-used objects from the framework context into page scope for the rest of the JSP:
 * the virtual session, USER_DATA, the CARD and INFO parts of the form bean, and the jspUrl and
 * _codeJspUrl request attributes.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.controllers;

import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
import com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase;

import javax.servlet.jsp.JspException;

/**
 * 画面に必要な各種データを取得しページスコープに設定します。<br />
 * 画面デザイン上使用されるVirtualSession, USER_DATA等のデータを取得します。<br />
 * また、画面上で使用頻度の高いフォーム情報、カード情報についても同時に取得を行います。<br />
 * jspUrl、_codeJspUrl はリクエストスコープから取得します。<br />
 */
public class PageSettingTag extends IfmTagBase {

	/** シリアルID */
	private static final long serialVersionUID = 1L;

@Override
public int doStartTag() throws JspException {

	// FormActionContextBase共通クラスを取得する。
	FormActionContextBase quiqContext = super.getQuiqContext();

	// When there is no context the tag sets nothing and still returns SKIP_BODY.
	if (quiqContext != null) {
		// セッションデータをJSPスコープに設定する
		pageContext.setAttribute("virtualSession", quiqContext.getVirtualSession());
		pageContext.setAttribute("USER_DATA", quiqContext.getFormBean().USER_DATA);

		// フォーム情報、カード情報をJSPスコープに設定する。
		pageContext.setAttribute("cardFormbean", quiqContext.getFormBean().CARD);
		pageContext.setAttribute("formInfo", quiqContext.getFormBean().INFO);
		// リクエストに設定された JSP の URL をJSPスコープに設定する。
		pageContext.setAttribute("jspUrl", quiqContext.getRequest().getAttribute("jspUrl"));
		pageContext.setAttribute("_codeJspUrl", quiqContext.getRequest().getAttribute("_codeJspUrl"));
	}

	// ボディは評価しない。
	return SKIP_BODY;
}
}
