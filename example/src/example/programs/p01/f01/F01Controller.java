package example.programs.p01.f01;

import com.belnonex.intarfrm.helpers.commons.framework.ActionResult;
import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
import com.belnonex.intarfrm.helpers.commons.framework.IfmControllerAction;
import com.belnonex.intarfrm.skeletons.projectCommons.actionResults.FormResult;
import com.belnonex.intarfrm.skeletons.projectCommons.actionResults.JsonResult;

import example.programs.p01.f02.F02Controller;

/**
 * Actions of form f01: load, save (keeps the posted memo), next (moves to f02), ajax (answers
 * JSON) and fail (throws).
 */
public class F01Controller extends IfmControllerAction<FormActionContextBase> {

	public F01Controller() {
		super("p01", "f01");
	}

	@Override
	protected ActionResult perform(FormActionContextBase context) throws Exception {
		String action = context.getFormAction().getFormActionId();
		if (context.isLoadAction()) {
			F01Form form = new F01Form();
			form.USER_DATA.put("memo", "");
			context.setFormBean(form);
		} else if ("save".equals(action)) {
			context.getFormBean().USER_DATA.put("memo", context.getRequest().getParameter("memo"));
		} else if ("next".equals(action)) {
			return new FormResult(F02Controller.class);
		} else if ("ajax".equals(action)) {
			JsonResult result = new JsonResult();
			result.ajaxData.put("memo", context.getFormBean().USER_DATA.get("memo"));
			return result;
		} else if ("fail".equals(action)) {
			throw new IllegalStateException("f01 failed on purpose");
		}
		return new FormResult("p01", "f01");
	}
}
