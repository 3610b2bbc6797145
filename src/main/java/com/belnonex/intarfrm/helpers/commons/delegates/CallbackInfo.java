package com.belnonex.intarfrm.helpers.commons.delegates;

import com.belnonex.intarfrm.helpers.commons.configurations.IfmInheritSourceCode;

/**
 * 非同期実行結果。
 *
 */
@IfmInheritSourceCode()
public class CallbackInfo {

	/**
	 * 非同期処理時に利用された引数。
	 */
	private Object[] parameters;

	/**
	 * 非同期処理時のモジュールインスタンス。
	 */
	private Object module;

	/**
	 * 非同期処理時に起きた未捕捉例外。
	 */
	private Throwable throwable;

	/**
	 * 非同期処理時の戻り値。
	 */
	private Object returnValue;

	/**
	 * 非同期処理結果を作成する。
	 *
	 * @param objReturnValue 非同期処理時の戻り値。
	 * @param objModule      非同期処理時のモジュールインスタンス。
	 * @param objArrParameters    非同期処理時に利用された引数。
	 */
	CallbackInfo(Object objReturnValue, Object objModule, Object[] objArrParameters) {

		// The throwable is not set here; it stays null until setError, so a run with no error
		// reports isError() as false.
		this.module = objModule;
		this.parameters = objArrParameters;
		this.returnValue = objReturnValue;
	}

	/**
	 * 非同期処理時の戻り値を取得する。
	 *
	 * @return 非同期処理時の戻り値。
	 */
	public Object getReturnValue() {

		return this.returnValue;
	}

	/**
	 * 非同期処理時に利用された引数を取得する。
	 *
	 * @return 非同期処理時に利用された引数。
	 */
	public Object[] getParameters() {

		return this.parameters;
	}

	/**
	 * 非同期処理時のモジュールインスタンスを取得する。
	 *
	 * @return モジュールインスタンス。
	 */
	public Object getModule() {

		return this.module;
	}

	/**
	 * 非同期処理時に起きた未捕捉例外を取得する。
	 *
	 * @return 非同期処理時に起きた未捕捉例外。
	 */
	public Throwable getError() {

		return this.throwable;
	}

	/**
	 * 非同期処理時に起きた未捕捉例外を設定する。
	 *
	 * @param excThrowable 非同期処理時に起きた未捕捉例外。
	 */
	void setError(Throwable excThrowable) {

		// Package-private, so only code in this package can record an error.
		this.throwable = excThrowable;
	}

	/**
	 * エラーが発生しているか判定する。
	 *
	 * @return エラーが発生しているか。
	 */
	public boolean isError() {

		// True only after setError has stored a non-null Throwable.
		return this.throwable != null;
	}
}
