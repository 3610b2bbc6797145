/*
 * Writes an action's ajaxData to the response as JSON. The converter comes from
 * SkeletonClassFactory.createJsonConberter, and a new AjaxController on the context flushes the
 * string.
 */
package com.belnonex.intarfrm.skeletons.projectCommons.actionResults;

import com.belnonex.intarfrm.helpers.commons.framework.ActionResult;
import com.belnonex.intarfrm.helpers.commons.framework.AjaxController;
import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
import com.belnonex.intarfrm.helpers.commons.framework.SkeletonClassFactory;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * Ajax の結果。ajaxData を JsonConverter で JSON にして応答に書き込みます。
 */
public class JsonResult extends ActionResult {

	private static final long serialVersionUID = 1L;

	@Override
	protected void executeResult(FormActionContextBase ctx) throws IOException, ServletException {
		try {
			new AjaxController(ctx).flushToResponse(SkeletonClassFactory.createJsonConberter().getJsonData(getAjaxData()));
		} catch (IOException e) {
			// IOException is rethrown unchanged so it keeps its declared type. Any other
			// exception, unchecked ones included, is wrapped in ServletException, the only other
			// type this method may throw.
			throw e;
		} catch (Exception e) {
			throw new ServletException(e);
		}
	}
}
