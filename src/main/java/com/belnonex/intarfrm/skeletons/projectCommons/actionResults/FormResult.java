/*
 * Ends an action by redirecting the browser. The program/form constructor stores a render URL from
 * buildRender. The controller constructor instead marks the result as a transfer and sets
 * cntrollerClass. executeResult redirects to getResultCommandPath with the UrlUniqueKey parameter
 * carrying the virtual session's access key.
 */
package com.belnonex.intarfrm.skeletons.projectCommons.actionResults;

import com.belnonex.intarfrm.helpers.commons.framework.ActionResult;
import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
import com.belnonex.intarfrm.helpers.commons.framework.FrameworkUtil;
import com.belnonex.intarfrm.helpers.commons.framework.IfmControllerBase;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * フォームを表示する結果。同じ仮想セッション（__qi）のフォームのレンダリングへリダイレクトします。
 * 遷移先コントローラを指定した場合は、そのコントローラへ処理を移します。
 */
public class FormResult extends ActionResult {

	private static final long serialVersionUID = 1L;

	/**
	 * @param programId 表示するフォームのプログラムID
	 * @param formId 表示するフォームのフォームID
	 */
	public FormResult(String programId, String formId) {
		this.renderUrl = buildRender(programId, formId);
	}

	/**
	 * @param controller 遷移先のコントローラ
	 */
	public FormResult(Class<? extends IfmControllerBase> controller) {
		this.isTransfer = true;
		this.cntrollerClass = controller;
	}

	@Override
	protected void executeResult(FormActionContextBase ctx) throws IOException {
		// The access key is URL-encoded as UTF-8 so characters such as & or = in it cannot split
		// the query string, and the next request carries the same virtual session key.
		ctx.getResponse().sendRedirect(getResultCommandPath(ctx.getRequest()) + "?"
				+ FrameworkUtil.ServiceConstants.UrlUniqueKey + "="
				+ URLEncoder.encode(ctx.getVirtualSession().getAccessKey(), "UTF-8"));
	}
}
