/*
 * Starts program p01: whatever the context holds, each start goes to the controller of form f01.
 */
package example.programs.p01;

import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
import com.belnonex.intarfrm.helpers.commons.framework.IfmControllerBase;
import com.belnonex.intarfrm.helpers.commons.framework.IfmControllerInit;

import example.programs.p01.f01.F01Controller;

/**
 * Program p01 starts with form f01.
 */
public class P01Init extends IfmControllerInit<FormActionContextBase> {

	public P01Init() {
		super("p01", null);
	}

	@Override
	public Class<? extends IfmControllerBase> perform(FormActionContextBase context) {
		// Returns the controller class, not an instance; the framework makes the controller.
		return F01Controller.class;
	}
}
