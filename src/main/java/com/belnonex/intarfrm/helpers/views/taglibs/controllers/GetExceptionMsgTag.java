/*
 * Writes the message of the Throwable stored in the session under "__QQ_exception" into the page,
 * HTML-escaped, and also puts the unescaped message in page scope as "msg" for later expressions
 * on the same page.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.controllers;

import com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase;
import com.belnonex.intarfrm.helpers.views.taglibs.JspUtil;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * エラー情報に該当する例外情報からメッセージ情報を取得します。
 */
public class GetExceptionMsgTag extends IfmTagBase {

	/** シリアルID */
	private static final long serialVersionUID = 1L;

@Override
public int doStartTag() throws JspException {

		String msg = null;

		// セッションに格納された例外を取得する。
		HttpSession session = pageContext.getSession();
		Throwable ex = (Throwable) session.getAttribute("__QQ_exception");

		// A missing exception and an exception whose getMessage() is null both get the fixed text,
		// so msg is never null below.
		if (ex != null && ex.getMessage() != null) {
			msg = ex.getMessage();
		} else {
			msg = "Exception Data is not found.";
		}

		// msgは、ページスコープに設定する。
		pageContext.setAttribute("msg", msg);

		try {
			JspWriter out = pageContext.getOut();
			out.write(JspUtil.escapeHtml(msg));
		} catch (Exception e) {
			throw new JspException(e);
		}

		return SKIP_BODY;
	}
}
