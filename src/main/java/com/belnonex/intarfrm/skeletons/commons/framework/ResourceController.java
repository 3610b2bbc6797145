/*
 * Answers a resource request with a JSON map from each requested id to its text. The context's
 * resource type chooses the source: message resources, project common captions, or otherwise item
 * captions of a form held in the virtual session. The language is resolved once, before the loop,
 * and then used for every id.
 */
package com.belnonex.intarfrm.skeletons.commons.framework;

import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.framework.ActionResult;
import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
import com.belnonex.intarfrm.helpers.commons.framework.FrameworkUtil;
import com.belnonex.intarfrm.helpers.commons.framework.IfmControllerAction;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.resources.MessageResourceManager;
import com.belnonex.intarfrm.helpers.commons.resources.ProjectCommonResourceManager;
import com.belnonex.intarfrm.helpers.commons.utils.AjaxDataHelper.AjaxDataNames;
import com.belnonex.intarfrm.skeletons.projectCommons.actionResults.JsonResult;

/**
 * リソース取得（/message.resource、/pjcommon.resource、/form.resource）。パラメータ id の各リソースの文言を JSON で返します。
 * フォームのリソースは、仮想セッションのフォーム（programId、formId）の項目キャプションです。
 */
public class ResourceController extends IfmControllerAction<FormActionContextBase> {

	/** リソースIDのパラメータ名 */
	public static final String RESOURCE_ID_PARAM = "id";

	public ResourceController() {
		super(null, null);
	}

	@Override
	protected ActionResult perform(FormActionContextBase context) throws Exception {
		JsonResult result = new JsonResult();
		String[] ids = context.getRequest().getParameterValues(RESOURCE_ID_PARAM);
		// With no id parameter, the empty JSON result is returned before any language or form is
		// resolved.
		if (ids == null) {
			return result;
		}
		FormDataSet form = null;
		LanguageInfo lang;
		// For form resources, the language comes from the form itself rather than from the
		// request's current language. The form is found by the program id and form id parameters.
		if (context.resourceType == FrameworkUtil.ResourceType.FORMCUSTOM) {
			form = context.getVirtualSession().getFormBeanMap().getFormBean(
					context.getRequest().getParameter(AjaxDataNames.PG_ID), context.getRequest().getParameter(AjaxDataNames.FM_ID));
			lang = form.INFO.getLanguage();
		} else {
			lang = context.getCurrentLanguage();
		}
		// Ids are resolved in request order, and each text is written into ajaxData under its own
		// id as the key.
		for (String id : ids) {
			if (context.resourceType == FrameworkUtil.ResourceType.MESSAGE) {
				result.ajaxData.put(id, MessageResourceManager.getInstance().getMessage(id, lang));
			} else if (context.resourceType == FrameworkUtil.ResourceType.PJCOMMON) {
				result.ajaxData.put(id, ProjectCommonResourceManager.getInstance().getCaption(id, lang));
			} else {
				result.ajaxData.put(id, form.INFO.getCaptionResource().getItemCaption(id));
			}
		}
		return result;
	}
}
