package framework;

import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
import com.belnonex.intarfrm.helpers.commons.framework.IfmCommandActionTestClass2;
import com.belnonex.intarfrm.helpers.commons.framework.IfmControllerBase;
import com.belnonex.intarfrm.helpers.commons.framework.IfmControllerInit;

/**
 * Test controller that IfmCommandActionTestClass transfers to; it moves on to an action without a
 * transfer.
 */
public class IfmCommandInitTestClass extends IfmControllerInit<FormActionContextBase> {

	public IfmCommandInitTestClass() {
		super(null, null);
	}

	@Override
	public Class<? extends IfmControllerBase> perform(FormActionContextBase context) throws Exception {
		return IfmCommandActionTestClass2.class;
	}
}
