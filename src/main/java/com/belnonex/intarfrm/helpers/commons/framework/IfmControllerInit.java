package com.belnonex.intarfrm.helpers.commons.framework;

/**
 * <p>遷移シーケンスを表す抽象クラス。シーケンス全体を対象とする情報ならここで定義して欲しい。</p>
 * <p>サブクラスで、どのコマンドを呼ぶべきかを返すperformメソッドをオーバーライドして使う。</p>
 *
 * @param <T> IfmActionContextかそのサブクラス。
 */
public abstract class IfmControllerInit<T extends FormActionContextBase> extends IfmControllerBase{

	/**
	 * コンストラクタ。呼び出し側IDはサブクラス名とアプリケーション間で重複してはならない。
	 * @param programId サブクラス名。
	 * @param formId Appを一意に特定するID
	 */
	protected IfmControllerInit(final String programId, final String formId) {
		// Unlike IfmControllerAction, perform here returns the next class to run rather than an
		// ActionResult. The IDs are stored unchanged by the base.
		super(programId, formId);
	}

	/**
	 * <p>呼び出し先コマンドのクラスを返す。</p>
	 *
	 * @param context アクションコンテキスト
	 * @return このシーケンスの次に呼び出すべきIfmControllerBaseのサブクラス
	 * @throws Exception 何らかのエラー
	 */
	public abstract Class<? extends IfmControllerBase> perform(final T context) throws Exception;

}
