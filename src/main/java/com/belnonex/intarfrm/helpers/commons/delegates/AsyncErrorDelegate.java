/*
 * Wraps a handler that returns void and takes one AsyncErrorInfo, given as a DelegateHandlerInfo,
 * a static method name on a class, or an instance method name on an object. Each constructor first
 * fixes that signature through the super call, then resolves the handler and passes it to
 * checkMethod, so a mismatched handler throws DelegateException at construction. invoke forwards
 * the error info to the handler and logs any Exception from it instead of rethrowing it.
 */
package com.belnonex.intarfrm.helpers.commons.delegates;

import com.belnonex.intarfrm.helpers.commons.configurations.IfmInheritSourceCode;
import com.belnonex.intarfrm.helpers.commons.logging.FrameworkLog;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

/**
 * 非同期実行時に例外が発生した場合に、呼び出されるデリゲート。
 * <br>
 * このデリゲートに記述されたハンドラー（関数）の処理時に例外が発生した場合は、
 * ログ書き出しのみを行い例外は発生しない。
 */
@IfmInheritSourceCode()
public final class AsyncErrorDelegate extends BaseDelegate {

	/**
	 * 呼び出し先。
	 */
	private DelegateHandlerInfo delegate;

	/**
	 * 非同期処理時の例外ハンドラ。
	 *
	 * @param delegateInfo デリゲート。
	 */
	public AsyncErrorDelegate(DelegateHandlerInfo delegateInfo) {

		super(void.class, AsyncErrorInfo.class);

		ArgumentValidator.checkNull(delegateInfo, "delegate");

		this.delegate = delegateInfo;

		super.checkMethod(this.delegate.getMethod());
	}

	/**
	 * 非同期処理時の例外ハンドラ。
	 *
	 * @param methodName 関数名。
	 * @param clazz      関数がある場所。
	 */
	public AsyncErrorDelegate(String methodName, Class<?> clazz) {

		super(void.class, AsyncErrorInfo.class);

		// this.parameterTypes was set by the super call just above, so the lookup searches for the
		// exact (AsyncErrorInfo) signature.
		this.delegate = DelegateHandlerInfo.createStaticDelegate(methodName, clazz, this.parameterTypes);

		super.checkMethod(this.delegate.getMethod());
	}

	/**
	 * 非同期処理時の例外ハンドラ。
	 *
	 * @param methodName 関数名。
	 * @param target     関数がある場所。
	 */
	public AsyncErrorDelegate(String methodName, Object target) {

		super(void.class, AsyncErrorInfo.class);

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
	 * @param errInfo 例外情報。
	 */
	public void invoke(AsyncErrorInfo errInfo) {

		try {
			this.delegate.invoke(errInfo);
		} catch (Exception ex) {
			// Swallowing the exception keeps a failing error handler from propagating out of
			// invoke; only the log records it.
			FrameworkLog.Instance.error(String
					.format("Error is occurred at AsyncErrorDelegate#invoke(AsincErrorInfo).\r\n%1$s", ex.toString()),
					ex);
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
