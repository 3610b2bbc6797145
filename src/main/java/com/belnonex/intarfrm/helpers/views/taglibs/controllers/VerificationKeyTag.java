/*
 * Writes the verification key held by the framework context's virtual session into the page. Any
 * failure while fetching or writing it is rethrown as a JspException.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.controllers;

import com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * セッションのベリフィケーションキーを取得します。
 */
public class VerificationKeyTag extends IfmTagBase {

	/** シリアルID */
	private static final long serialVersionUID = 1L;


@Override
public int doStartTag() throws JspException {

	try {
		// FormActionContextBase共通クラスからベリフィケーションキーを取得する。
		String verificationKey = super.getQuiqContext().getVirtualSession().getVerificationKey();

		JspWriter out = pageContext.getOut();
		out.write(verificationKey);
	} catch (Exception e) {
		throw new JspException(e);
	}

	// ボディは評価しない。
	return SKIP_BODY;
}

}
