/*
 * Shows form f02 with the memo that form f01 holds. On a load action perform builds a new F02Form,
 * copies f01's "memo" user data out of the virtual session, and makes that form the context's form
 * bean. Every action, load or not, answers with the form result for p01/f02. F02Form only names
 * its program and form ids through an anonymous FormInfo.
 */
package example.programs.p01.f02;

import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.framework.ActionResult;
import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
import com.belnonex.intarfrm.helpers.commons.framework.IfmControllerAction;
import com.belnonex.intarfrm.helpers.commons.items.FormInfo;
import com.belnonex.intarfrm.skeletons.projectCommons.actionResults.FormResult;

/**
 * Form f02: reached by a transfer from f01; shows the memo of f01.
 */
public class F02Controller extends IfmControllerAction<FormActionContextBase> {

	public F02Controller() {
		super("p01", "f02");
	}

	@Override
	protected ActionResult perform(FormActionContextBase context) throws Exception {
		if (context.isLoadAction()) {
			F02Form form = new F02Form();
			// The memo is copied once, at load, so later changes to f01's memo reach f02 only on
			// its next load.
			form.USER_DATA.put("memo", context.getVirtualSession().getFormBeanMap().getFormBean("p01", "f01").USER_DATA.get("memo"));
			context.setFormBean(form);
		}
		// Actions other than load keep whatever form bean the context already has and still render
		// f02.
		return new FormResult("p01", "f02");
	}

	static class F02Form extends FormDataSet {

		private static final long serialVersionUID = 1L;

		F02Form() {
			// An anonymous FormInfo whose instance initializer sets the ids, so the info is tied
			// to this form bean.
			INFO = new FormInfo(this) {
				private static final long serialVersionUID = 1L;
				{
					setProgramId("p01");
					setFormId("f02");
				}
			};
		}
	}
}
