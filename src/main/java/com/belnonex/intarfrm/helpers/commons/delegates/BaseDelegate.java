/*
 * Base for typed delegates: it records the return type and parameter types a handler must have,
 * and checkMethod compares a reflected Method against them. Subclasses either declare the expected
 * types through the first constructor and then validate a resolved method with checkMethod, or
 * take the types from an existing handler through the second constructor. Any mismatch is reported
 * as a DelegateException with ErrorType.CREATE_ERROR.
 */
package com.belnonex.intarfrm.helpers.commons.delegates;

import com.belnonex.intarfrm.helpers.commons.configurations.IfmInheritSourceCode;
import com.belnonex.intarfrm.helpers.commons.delegates.DelegateException.ErrorType;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.lang.reflect.Method;

/**
 * デリゲートの基幹クラス。
 */
@IfmInheritSourceCode()
public abstract class BaseDelegate {

	/**
	 * デリゲートの戻り値型。
	 */
	protected Class<?> returnType;

	/**
	 * デリゲートの引数型。
	 */
	protected Class<?>[] parameterTypes;

	/**
	 * デリゲートの基幹クラスを作成する。
	 *
	 * @param clsReturnType     戻り値型。
	 * @param clsParameterTypes 引数型。
	 */
	protected BaseDelegate(Class<?> clsReturnType, Class<?>... clsParameterTypes) {

		ArgumentValidator.checkNull(clsReturnType, "returnType");

		this.returnType = clsReturnType;

		// A null varargs array becomes an empty array, so getParameterCount returns 0 rather than
		// failing on null.
		if (clsParameterTypes == null) {
			this.parameterTypes = new Class<?>[0];
		} else {
			this.parameterTypes = clsParameterTypes;
		}
	}

	/**
	 * デリゲートの基幹クラスを作成する。
	 *
	 * @param delegate delegate。
	 */
	protected BaseDelegate(DelegateHandlerInfo delegate) {

		ArgumentValidator.checkNull(delegate, "delegate");

		// The types come from the handler's own Method rather than being declared, so the delegate
		// adopts whatever signature that handler has.
		this.returnType = delegate.getMethod().getReturnType();
		this.parameterTypes = delegate.getMethod().getParameterTypes();
	}

	/**
	 * デリゲートの戻り値型を取得する。
	 *
	 * @return デリゲートの戻り値型。
	 */
	public Class<?> getReturnType() {

		return this.returnType;
	}

	/**
	 * デリゲートの引数型を取得する。
	 *
	 * @return デリゲートの引数型。
	 */
	public Class<?>[] getParameterTypes() {

		return this.parameterTypes;
	}

	/**
	 * デリゲートの引数数を取得する。
	 *
	 * @return デリゲートの引数数。
	 */
	public int getParameterCount() {

		return this.parameterTypes.length;
	}

	/**
	 * デリゲートの戻り値・引数整合性を確認する。
	 *
	 * @param method 関数の {@link Method}。
	 */
	protected void checkMethod(Method method) {

		ArgumentValidator.checkNull(method, "method");

		// Return types must be equal, not just compatible: expecting void.class rejects a method
		// returning Object, and an expected int is not matched by Integer.
		if (!this.returnType.equals(method.getReturnType()))
			throw new DelegateException(
					String.format("Return type is unmatched.  Type=[%1$s] Invalid=[%2$s]",
							this.returnType.getName(), method.getReturnType().getName()),
					ErrorType.CREATE_ERROR);

		Class<?>[] params = method.getParameterTypes();

		if (this.parameterTypes == null) {

			if (params.length != 0)
				throw new DelegateException(String.format(
						"Parameter type(s) is unmatched.  Type=[%1$s] Invalid=[%2$s]",
						DelegateHandlerInfo.getParameterTypeLog(this.parameterTypes),
						DelegateHandlerInfo.getParameterTypeLog(params)),
						ErrorType.CREATE_ERROR);
		} else {

			// Lengths are compared first, so the loop below never indexes past either array.
			if (this.parameterTypes.length != params.length) {

				throw new DelegateException(String.format(
						"Parameter type(s) is unmatched.  Type=[%1$s] Invalid=[%2$s]",
						DelegateHandlerInfo.getParameterTypeLog(this.parameterTypes),
						DelegateHandlerInfo.getParameterTypeLog(params)),
						ErrorType.CREATE_ERROR);

			} else {

				for (int i = 0; i < this.parameterTypes.length; i++) {

					// Each position is compared with equals, not isAssignableFrom, so a parameter
					// declared as Object does not match an expected CallbackInfo.
					if (!this.parameterTypes[i].equals(params[i]))
						throw new DelegateException(String.format(
								"Parameter type(s) is unmatched.  Type=[%1$s] Invalid=[%2$s]",
								DelegateHandlerInfo.getParameterTypeLog(this.parameterTypes),
								DelegateHandlerInfo.getParameterTypeLog(params)),
								ErrorType.CREATE_ERROR);
				}
			}
		}
	}
}
