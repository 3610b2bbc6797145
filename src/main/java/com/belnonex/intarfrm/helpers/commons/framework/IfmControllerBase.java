package com.belnonex.intarfrm.helpers.commons.framework;

/**
 * IfmControllerInitとIfmControllerActionの共通基底クラス。
 */
public abstract class IfmControllerBase {

	/**
	 * フォームを一意に特定するID
	 */
	public final String programId;

	/**
	 * コマンドを一意に特定するID
	 */
	public final String formId;

	/**
	 * コンストラクタ。呼び出し側IDはサブクラス名とアプリケーション間で重複してはならない。
	 * @param programID フォームを一意に特定するID
	 * @param formID コマンドを一意に特定するID
	 */
	protected IfmControllerBase(final String programID, final String formID) {
		// Public and final: set only here, never changed later, and possibly null because
		// IfmCommandEdge's default constructor passes null.
		this.programId = programID;
		this.formId = formID;
	}

}
