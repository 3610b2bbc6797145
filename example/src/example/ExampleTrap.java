/*
 * Answers a failure thrown by any command with HTTP 500 and a JSON body holding the error's class
 * and message. ExampleInitializer registers this trap for Exception, so the framework returns this
 * result in place of the failing command's result.
 */
package example;

import com.belnonex.intarfrm.helpers.commons.framework.ActionResult;
import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
import com.belnonex.intarfrm.helpers.commons.framework.IfmCommandTrap;
import com.belnonex.intarfrm.helpers.commons.framework.IfmControllerBase;
import com.belnonex.intarfrm.skeletons.projectCommons.actionResults.JsonResult;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Answers an error of any command with its message as JSON.
 */
public class ExampleTrap extends IfmCommandTrap {

	@Override
	public ActionResult perform(Throwable tr, HttpServletRequest req, HttpServletResponse res,
			IfmControllerBase errorCommand, FormActionContextBase context) {
		res.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		JsonResult result = new JsonResult();
		// For the fail action this gives "IllegalStateException: f01 failed on purpose"; a
		// throwable with no message gives "IllegalStateException: null" through string
		// concatenation.
		result.ajaxData.put("error", tr.getClass().getSimpleName() + ": " + tr.getMessage());
		return result;
	}
}
