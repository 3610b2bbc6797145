/*
 * Test action whose perform builds an ActionResultTestClass marked as a transfer, with
 * IfmCommandInitTestClass as its controller class; the context passed in is not read.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import framework.IfmCommandInitTestClass;

/**
 * IfmCommandAtionTest用クラス。IfmCommandInitTestClassへ遷移する結果を返す。
 */
public class IfmCommandActionTestClass extends IfmControllerAction {

	/**
	 * デフォルトConstracter。
	 */
	public IfmCommandActionTestClass() {
		this(null,null);
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param programId
	 *            プログラムID。
	 * @param formId
	 *            フォームID。
	 */
	protected IfmCommandActionTestClass(String programId, String formId) {
		super(programId, formId);
	}

	/**
	 * IfmCommandInitTestClassへの遷移を設定したActionResultを返す。
	 * 
	 * @param context
	 *            FormActionContext。
	 * @return ActionResult。
	 */
	@Override
	protected ActionResult perform(FormActionContextBase context) throws Exception {
		ActionResultTestClass actionResult = new ActionResultTestClass();
		actionResult.isTransfer = true;
		// An instance is created only to call getClass(), so IfmCommandInitTestClass needs an
		// accessible no-argument constructor, and that constructor runs on each call.
		actionResult.setCntrollerClass(new IfmCommandInitTestClass().getClass());
		return actionResult;
	}

}
