package com.belnonex.intarfrm.helpers.commons.framework;

/**
 * <p>同期呼び出しアクションの基底抽象クラス。ページコントローラスレッドで実行される。</p>
 *
 * @param <T> ActionContextかそのサブクラス。
 */
public abstract class IfmControllerAction<T extends FormActionContextBase> extends IfmControllerBase {

	/**
	 * コンストラクタ。異なるサブクラス間、アプリケーション間で同じコードは許されない。
	 *
	 * @param programId フォームを一意に特定するID
	 * @param formId コマンドを一意に特定するID
	 */
	protected IfmControllerAction(final String programId, final String formId) {
		// Both IDs go to the base unchanged. This class does not check that they are unique.
		super(programId, formId);
	}

	/**
	 * <p>サーバ処理を実行する。</p>
	 *
	 * @param context アクションコンテキスト
	 * @return アクションの結果を表すActionResult
	 * @throws Exception 何らかのエラー
	 */
	protected abstract ActionResult perform(final T context) throws Exception;

}
