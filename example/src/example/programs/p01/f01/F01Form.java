package example.programs.p01.f01;

import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.items.FormInfo;

/**
 * Form f01 of program p01.
 */
public class F01Form extends FormDataSet {

	private static final long serialVersionUID = 1L;

	public F01Form() {
		INFO = new Info(this);
	}

	static class Info extends FormInfo {

		private static final long serialVersionUID = 1L;

		Info(FormDataSet owner) {
			super(owner);
			setProgramId("p01");
			setFormId("f01");
		}
	}
}
