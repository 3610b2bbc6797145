/*
 * Wraps a handler that returns void and takes one CallbackInfo, given as a DelegateHandlerInfo, a
 * static method name on a class, or an instance method name on an object. The super call fixes
 * that signature before the handler is resolved, and checkMethod rejects a mismatched handler with
 * DelegateException at construction. invoke passes the CallbackInfo to the handler and logs any
 * Exception it raises instead of propagating it.
 */
package com.belnonex.intarfrm.helpers.commons.delegates;

import com.belnonex.intarfrm.helpers.commons.configurations.IfmInheritSourceCode;
import com.belnonex.intarfrm.helpers.commons.logging.FrameworkLog;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

/**
 * 非同期関数を実行した後に呼出されるコールバックデリゲート。 <br>
 * このデリゲートに記述されたハンドラー（関数）の処理時に例外が発生した場合は、 ログ書出しのみ行い例外は発生しない。
 */
@IfmInheritSourceCode()
public final class CallbackDelegate extends BaseDelegate {

	/**
	 * 呼出し先。
	 */
	private DelegateHandlerInfo delegate;

	/**
	 * 非同期処理時のコールバック用デリゲート。
	 *
	 * @param delegateInfo デリゲート。
	 */
	public CallbackDelegate(DelegateHandlerInfo delegateInfo) {

		super(void.class, CallbackInfo.class);

		ArgumentValidator.checkNull(delegateInfo, "delegate");

		this.delegate = delegateInfo;

		super.checkMethod(this.delegate.getMethod());
	}

	/**
	 * 非同期処理時のコールバック用デリゲート。
	 *
	 * @param methodName 関数名。
	 * @param clazz      関数がある場所。
	 */
	public CallbackDelegate(String methodName, Class<?> clazz) {

		super(void.class, CallbackInfo.class);

		// The lookup uses the exact (CallbackInfo) signature set by the super call, so an overload
		// with other parameters is not picked.
		this.delegate = DelegateHandlerInfo.createStaticDelegate(methodName, clazz, this.parameterTypes);

		super.checkMethod(this.delegate.getMethod());
	}

	/**
	 * 非同期処理時のコールバック用デリゲート。
	 *
	 * @param methodName 関数名。
	 * @param target     関数がある場所。
	 */
	public CallbackDelegate(String methodName, Object target) {

		super(void.class, CallbackInfo.class);

		this.delegate = DelegateHandlerInfo.createInstanceDelegate(methodName, target, this.parameterTypes);

		super.checkMethod(this.delegate.getMethod());
	}

	/**
	 * デリゲートを取得する。
	 *
	 * @return デリゲート。
	 */
	public DelegateHandlerInfo get() {

		return this.delegate;
	}

	/**
	 * デリゲートを呼び出す。
	 *
	 * @param info 非同期実行結果。
	 */
	public void invoke(CallbackInfo info) {

		try {
			this.delegate.invoke(info);
		} catch (Exception ex) {
			// Exceptions thrown by the callback end here as a log entry, so invoke returns
			// normally to its caller.
			FrameworkLog.Instance.error(String
					.format("Error is occurred at CallbackDelegate#invoke(CallbackInfo).\r\n%1$s", ex.toString()), ex);
		}
	}

	/**
	 * デリゲートに指定されている関数を文字列化する。
	 *
	 * @return デリゲートに指定されている関数。
	 */
	@Override
	public String toString() {

		return this.delegate.toString();
	}
}
