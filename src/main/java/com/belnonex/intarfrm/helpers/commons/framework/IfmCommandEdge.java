package com.belnonex.intarfrm.helpers.commons.framework;

/**
 * <p>非同期呼び出しコマンドの基底抽象クラス。非同期処理コントローラスレッドで実行される。</p>
 */
public abstract class IfmCommandEdge extends IfmControllerBase {

	/**
	 * デフォルトコンストラクタ
	 */
	protected IfmCommandEdge() {
		// Both IDs stay null for subclasses that use this constructor.
		super(null, null);
	}

	/**
	 * コンストラクタ。異なるコマンド間、アプリケーション間で同じコードは許されない。
	 *
	 * @param programId フォームを一意に特定するID
	 * @param formId コマンドを一意に特定するID
	 */
	protected IfmCommandEdge(final String programId, final String formId) {
		super(programId, formId);
	}

	/**
	 * <p>サーバ処理を実行する。</p>
	 *
	 * @param context アクションコンテキスト
	 * @throws Exception 何らかのエラー
	 */
	public abstract void perform(final FormActionContextBase context) throws Exception;

}
