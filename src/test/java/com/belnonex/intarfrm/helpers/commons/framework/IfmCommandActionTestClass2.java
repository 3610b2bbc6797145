/*
 * Test action whose perform returns an ActionResultTestClass with isTransfer set to false and no
 * controller class set, giving a result that does not transfer; the context argument is not read.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

/**
 * IfmCommandAtionTest用クラス。遷移しない結果を返す。
 */
public class IfmCommandActionTestClass2 extends IfmControllerAction {

	/**
	 * デフォルトConstracter。
	 */
	public IfmCommandActionTestClass2() {
		// Chains to the two-argument constructor with null program and form IDs.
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
	protected IfmCommandActionTestClass2(String programId, String formId) {
		super(programId, formId);
	}

	/**
	 * 遷移なしのActionResultを返す。
	 * 
	 * @param context
	 *            FormActionContext。
	 * @return ActionResult。
	 */
	@Override
	protected ActionResult perform(FormActionContextBase context) throws Exception {
		ActionResultTestClass actionResult = new ActionResultTestClass();
		actionResult.isTransfer = false;
		return actionResult;
	}

}
