/*
 * Test trap whose result depends on the request. If the RETURN_ACTION attribute is true it returns
 * a Mockito mock ActionResult, and if it is false it returns null. All other arguments are
 * ignored.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.mockito.Mockito;

public class IfmCommandTrapTestClass extends IfmCommandTrap {

	/**
	 * (非 Javadoc)
	 * @see com.belnonex.intarfrm.helpers.commons.framework.IfmCommandTrap#perform(
	 * java.lang.Throwable, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse,
	 *  com.belnonex.intarfrm.helpers.commons.framework.IfmControllerBase,
	 *  com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase)
	 */
	@Override
	public ActionResult perform(final Throwable tr, final HttpServletRequest req, final HttpServletResponse res,
			final IfmControllerBase errorCommand, final FormActionContextBase context) {
		// The cast unboxes the attribute, so it must be a Boolean. A missing attribute throws
		// NullPointerException, and a value of another type throws ClassCastException.
		boolean result = (boolean) req.getAttribute("RETURN_ACTION");

		if (result) {
			ActionResult actionResult = Mockito.mock(ActionResult.class);
			return actionResult;
		}
		return null;
	}

}
