/*
 * Test trap that ignores every argument and always returns null. Its only constructor is private,
 * so other classes cannot create it with new.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * テスト用クラス
 *
 */
public class IfmCommandTrapTestClass2 extends IfmCommandTrap {

	/**
	 * デフォルトコンストラクタ
	 */
	private IfmCommandTrapTestClass2 () {
		// Because this constructor is private, a lookup through the public no-argument
		// constructor, such as Class.newInstance from another class, fails for this type.
		super();
	}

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

		// A fixed null lets tests drive the caller's handling of a trap that returns no
		// ActionResult.
		return null;
	}

}
