package com.belnonex.intarfrm.helpers.commons.delegates;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

/**
 * 単一のメソッドを単一のオブジェクトに対し呼び出す(シングルキャスト)デリゲートクラスです。
 *
 *<p>・シングルキャストデリゲートでは、戻り値は OBJECT 型として扱います。<br>
 *・set を行うと、既に設定されているデリゲートは置き換えられます。(単一のメソッドだけを対象とするため)
 * <p>
 *<li>使用例)
 * <pre><code>
 *
 * SingleCastDelegate シングルデリゲート = new SingleCastDelegate(int.class,String.class,Calendar...);
 * シングルデリゲート.set(delegateHandlerInfo);
 * </code></pre>
 *</li>
 */
public class SingleCastDelegate extends BaseDelegate {

	// ===============================================================================
	//   Fields
	// ===============================================================================

	/** 呼び出し先デリゲート情報 */
	private DelegateHandlerInfo delegate;

	// ===============================================================================
	//   Constructors
	// ===============================================================================

	/**
	 * シングルキャストデリゲートのインスタンスを生成します。
	 * @param returnType 戻り値型オブジェクト archtype
	 * @param parameterTypes パラメータ型オブジェクト配列
	 * @throws DelegateException デリゲート生成エラー
	 */
	public SingleCastDelegate(Class<?> returnType, Class<?>... parameterTypes) {
		super(returnType, parameterTypes);
	}

	/**
	 * シングルキャストデリゲートのインスタンスを生成します。
	 * 新たにイベントハンドラを生成しないで、既に初期化の済んだデリケートクラスを受け取ります。
	 * @param delegateHdlrInfo デリゲート
	 * @throws DelegateException デリゲート生成エラー
	 */
	public SingleCastDelegate(DelegateHandlerInfo delegateHdlrInfo) {
		// The superclass constructor is given the info first, then set checks it against the types
		// that constructor established.
		super(delegateHdlrInfo);


		this.set(delegateHdlrInfo);
	}

	// ===============================================================================
	//   Implementaions
	// ===============================================================================

	/**
	 * 指定したデリゲートをセットします。
	 * @param delegateHndlrInfo セットするデリゲートインスタンス
	 * @throws DelegateException リストに追加すべきデリゲート情報の型不整合 - 戻り値
	 */
	public final void set(DelegateHandlerInfo delegateHndlrInfo) {
		ArgumentValidator.checkNull(delegateHndlrInfo, "delegate");

		// The check runs before the assignment, so a rejected delegate leaves the previously set
		// one in place.
		super.checkMethod(delegateHndlrInfo.getMethod());
		this.delegate = delegateHndlrInfo;
	}

	/**
	 * 静的デリゲートを設定します。
	 * @param methodName 対象メソッド名
	 * @param target ターゲットクラス
	 */
	public final void set(String methodName, Class<?> target) {
		// Built against this delegate's parameter types, then validated by set like any other
		// delegate.
		DelegateHandlerInfo d = DelegateHandlerInfo.createStaticDelegate(methodName, target,
				this.parameterTypes);
		this.set(d);
	}

	/**
	 * インスタンスデリゲートを設定します。
	 * @param methodName 対象メソッド名
	 * @param target ターゲットインスタンス
	 */
	public final void set(String methodName, Object target) {
		DelegateHandlerInfo d = DelegateHandlerInfo.createInstanceDelegate(methodName, target,
				this.parameterTypes);
		this.set(d);
	}

	/**
	 * セットされたデリゲートを取得します。
	 * @return デリゲートインスタンス
	 */
	public final DelegateHandlerInfo get() {
		// Null before any set and after remove.
		return this.delegate;
	}

	/**
	 * デリゲートを削除します。
	 */
	public final void remove() {
		this.delegate = null;
	}

	/**
	 * デリゲートが存在するかチェックを行います。
	 * @return デリゲート存在確認結果 true=存在する/false=存在しない
	 */
	public boolean hasDelegate() {
		// False after remove even if a delegate had been set earlier.
		return this.delegate != null;
	}

	/**
	 * イベントハンドラを実行します。シングルデリゲート実行時は戻り値を返します。
	 * @param params 引数配列
	 * @return 呼び出し実行結果
	 * @throws DelegateException メソッド実行失敗
	 */
	public synchronized Object invoke(Object... params) {
		// Synchronized, so a long-running target blocks other invoke and four-argument asyncInvoke
		// calls on this instance; set and remove are not synchronized.
		DelegateHandlerInfo d = this.delegate;
		if (d != null) {
			return d.invoke(params);
		} else {
			// A missing delegate and a target returning null both give null, so callers needing
			// the difference must check hasDelegate.
			return null;
		}
	}

	/**
	 * デリゲートを非同期にて実行します。
	 * 				実行後コールバック不要、エラー処理不要の場合
	 *
	 * @param params 引数配列
	 */
	public void asyncInvoke(Object[] params) {
		// With neither callback nor error handler, a failing target is caught in the worker and
		// reported nowhere.
		this.asyncInvoke(params, null, null);
	}

	/**
	 * デリゲートを非同期にて実行します。
	 *				実行後コールバック不要、エラー処理必要の場合
	 *
	 * @param params 引数配列
	 * @param errorHandler 実行時例外を受け取るハンドラ
	 */
	public void asyncInvoke(Object[] params, AsyncErrorDelegate errorHandler) {
		this.asyncInvoke(params, null, errorHandler);
	}

	/**
	 * デリゲートを非同期にて実行します。
	 * 				エラー処理不要、コールバックは実行する場合
	 *
	 * @param params 引数配列
	 * @param callback コールバック
	 */
	public void asyncInvoke(Object[] params, CallbackDelegate callback) {
		this.asyncInvoke(params, callback, null);
	}

	/**
	 * デリゲートを非同期にて実行します。
	 * 				実行後コールバック必要、エラー処理必要の場合
	 *
	 * @param params 引数配列
	 * @param callback コールバック
	 * @param errorHandler 実行時例外を受け取るハンドラ
	 */
	public synchronized void asyncInvoke(Object[] params, CallbackDelegate callback,
				AsyncErrorDelegate errorHandler) {
		// The lock covers only the hand-off to AsyncDelegateInvoker, not the asynchronous run.
		AsyncDelegateInvoker.invoke(this, params, callback, errorHandler);
	}
}
