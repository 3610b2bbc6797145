/*
 * Test action whose perform returns an ActionResultTestClass marked as a transfer, with
 * Program01Init as its controller class; the context passed in is not read.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import framework.programs.program01.Program01Init;

/**
 * IfmCommandAtionTest用クラス。Program01Initへ遷移する結果を返す。
 */
public class IfmCommandActionTestClass3 extends IfmControllerAction {

	/**
	 * デフォルトConstracter。
	 */
	public IfmCommandActionTestClass3() {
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
	protected IfmCommandActionTestClass3(String programId, String formId) {
		super(programId, formId);
	}

	/**
	 * Program01Initへの遷移を設定したActionResultを返す。
	 * 
	 * @param context
	 *            FormActionContext。
	 * @return ActionResult。
	 */
	@Override
	protected ActionResult perform(FormActionContextBase context) throws Exception {
		ActionResultTestClass actionResult = new ActionResultTestClass();
		actionResult.isTransfer = true;
		// Program01Init is instantiated only to obtain its Class, so its no-argument constructor
		// runs on every perform call.
		actionResult.setCntrollerClass(new Program01Init().getClass());
		return actionResult;
	}

}
