package com.belnonex.intarfrm.helpers.commons.delegates;

import com.belnonex.intarfrm.helpers.commons.configurations.IfmInheritSourceCode;

import java.lang.reflect.Method;

/**
 * 非同期処理で発生した例外に関する情報。
 *
 */
@IfmInheritSourceCode()
public final class AsyncErrorInfo {

	/**
	 * 非同期実行時に渡されたオブジェクト。
	 */
	private Object[] parameters;

	/**
	 * 非同期実行を行う関数。
	 */
	private Method method;

	/**
	 * 発生した例外。
	 */
	private Throwable throwable;

	/**
	 * コールバック関数をキャンセルする任意のフラグ。
	 */
	private boolean cancelCallbackFlg;

	/**
	 * 非同期処理で発生した例外に関する情報を作成する。
	 *
	 * @param mtdMethod       非同期実行を行う関数。
	 * @param objArrParameters 非同期実行時に渡されたオブジェクト。
	 * @param excThrowable 発生した例外。
	 */
	public AsyncErrorInfo(Method mtdMethod, Object[] objArrParameters, Throwable excThrowable) {

		this.method = mtdMethod;
		// The array is kept as passed, so later changes to it by the caller show through
		// getParameters.
		this.parameters = objArrParameters;
		this.throwable = excThrowable;
		// The callback starts out not cancelled; only the error handler's call to cancelCallback
		// changes that.
		this.cancelCallbackFlg = false;
	}

	/**
	 * 非同期実行時に渡されたオブジェクトを取得する。
	 *
	 * @return 非同期実行時に渡されたオブジェクト。
	 */
	public Object[] getParameters() {

		return this.parameters;
	}

	/**
	 * 非同期実行を行う関数を取得する。
	 *
	 * @return 非同期実行を行う関数。
	 */
	public Method getMethod() {

		return this.method;
	}

	/**
	 * 発生した例外を取得する。
	 *
	 * @return 発生した例外。
	 */
	public Throwable getError() {

		return this.throwable;
	}

	/**
	 * このエラーに対応するコールバックを実行しない。
	 */
	public void cancelCallback() {

		// This flag is one-way: nothing in this class resets it to false.
		this.cancelCallbackFlg = true;
	}

	/**
	 * コールバック関数をキャンセルするか。
	 *
	 * @return キャンセルするか。
	 */
	public boolean isCancelCallback() {

		return this.cancelCallbackFlg;
	}
}
