/*
 * Pairs a reflected Method with the object it is invoked on, which is null for static methods, and
 * runs it by reflection. The factories validate their inputs, then the private get resolves the
 * method: with no parameter types it first tries a name-only search through findMethods, otherwise
 * or on failure it uses findMethod with exact types, and for instance methods both searches climb
 * the superclasses. Lookup failures become DelegateException CREATE_ERROR and failures during
 * invoke become EXECUTE_ERROR. Equality and hash codes depend only on the Method, not on the
 * target.
 */
package com.belnonex.intarfrm.helpers.commons.delegates;

import com.belnonex.intarfrm.helpers.commons.configurations.IfmInheritSourceCode;
import com.belnonex.intarfrm.helpers.commons.delegates.DelegateException.ErrorType;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedList;

/**
 * デリゲートのハンドラーに関する情報。
 *
 */
@IfmInheritSourceCode()
public class DelegateHandlerInfo {

	/**
	 * ハンドラー。
	 */
	private Method method;

	/**
	 * モジュールインスタンス。
	 */
	private Object target;

	/**
	 * コンストラクタ。
	 */
	private DelegateHandlerInfo() {
	}

	/**
	 * 関数を取得する。
	 *
	 * @return 関数。
	 */
	public Method getMethod() {
		return this.method;
	}

	/**
	 * モジュールインスタンスを取得する。
	 *
	 * @return モジュールインスタンス。
	 */
	public Object getTarget() {
		return this.target;
	}

	/**
	 * デリゲートを実行する。
	 *
	 * @param params 実行時パラメーター。
	 * @return 実行時戻り値。
	 */
	public Object invoke(Object... params) {
		// Allows handlers found through getDeclaredMethod to be called even when they are private;
		// the flag is set again on every invoke.
		this.method.setAccessible(true);
		Object o = null;
		try {
			o = this.method.invoke(this.target, params);
		} catch (Throwable e) {
			// Method.invoke wraps an exception thrown by the handler in InvocationTargetException,
			// so its cause is unwrapped to report the handler's own exception; errors raised by
			// invoke itself that carry no cause are wrapped as they are.
			if (e.getCause() != null)
				throw new DelegateException(e.getCause(), ErrorType.EXECUTE_ERROR);

			throw new DelegateException(e, ErrorType.EXECUTE_ERROR);
		}
		return o;
	}

	/**
	 * このデリゲートが対象とする関数は static メソッドか判定する。
	 *
	 * @return static の場合は true。
	 */
	public boolean isStaticMethod() {
		return Modifier.isStatic(this.method.getModifiers());
	}

	/**
	 * デリゲートの情報を文字列化する。
	 *
	 * @return デリゲートの情報。
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(String.format("name=[%1$s] ", this.method.getName()));
		sb.append(String.format("class=[%1$s] ", this.method.getDeclaringClass().getName()));
		// Static is inferred from a null target, which createStaticDelegate and createDelegate
		// leave unset for static methods.
		sb.append(String.format("static=[%1$s] ", this.target == null));
		return sb.toString();
	}

	/**
	 * このデリゲートと同じ対象か判定する。
	 *
	 * @param object 比較対象。
	 * @return 同じ場合は true、異なる場合は false。
	 */
	@Override
	public boolean equals(Object object) {
		try {
			// An argument of another type throws ClassCastException and a null argument throws
			// NullPointerException on m.method; both are caught and give false. Two handlers on
			// different targets with the same Method compare equal.
			DelegateHandlerInfo m = (DelegateHandlerInfo) object;
			return this.method.equals(m.method);
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * オブジェクトのハッシュコードを取得します。
	 *
	 * @return オブジェクトのハッシュコードを表す数値。
	 */
	@Override
	public int hashCode() {
		return this.method.hashCode();
	}

	/**
	 * 引数型を指定せずにstaticメソッドのデリゲートを作成する。
	 *
	 * @param methodName 関数名。
	 * @param clazz      関数のある場所。
	 * @return デリゲート。
	 */
	public static DelegateHandlerInfo createStaticDelegate(String methodName, Class<?> clazz) {
		// Typed as Class<?>[] so the call binds to the varargs overload with a null array, which
		// get treats as no types given.
		Class<?>[] paramTypes = null;
		return createStaticDelegate(methodName, clazz, paramTypes);
	}

	/**
	 * 引数型を指定してstaticメソッドのデリゲートを作成する。
	 *
	 * @param methodName     関数名。
	 * @param clazz          関数のある場所。
	 * @param parameterTypes 引数型。
	 * @return デリゲート。
	 */
	public static DelegateHandlerInfo createStaticDelegate(String methodName, Class<?> clazz,
			Class<?>... parameterTypes) {
		ArgumentValidator.checkStringNullOrEmpty(methodName, "methodName");
		ArgumentValidator.checkNull(clazz, "clazz");

		DelegateHandlerInfo delegate = new DelegateHandlerInfo();

		delegate.method = get(methodName, parameterTypes, clazz, true);

		return delegate;
	}

	/**
	 * 引数型を指定せずにインスタンスメソッドのデリゲートを作成する。
	 *
	 * @param methodName 関数名。
	 * @param target     モジュールインスタンス。
	 * @return デリゲート。
	 */
	public static DelegateHandlerInfo createInstanceDelegate(String methodName, Object target) {
		Class<?>[] paramTypes = null;
		return createInstanceDelegate(methodName, target, paramTypes);
	}

	/**
	 * 引数型を指定してインスタンスメソッドのデリゲートを作成する。
	 *
	 * @param methodName     関数名。
	 * @param target         モジュールインスタンス。
	 * @param parameterTypes 引数型。
	 * @return デリゲート。
	 */
	public static DelegateHandlerInfo createInstanceDelegate(String methodName, Object target,
			Class<?>... parameterTypes) {
		ArgumentValidator.checkStringNullOrEmpty(methodName, "methodName");
		ArgumentValidator.checkNull(target, "target");

		DelegateHandlerInfo delegate = new DelegateHandlerInfo();

		delegate.target = target;
		delegate.method = get(methodName, parameterTypes, target.getClass(), false);

		return delegate;
	}

	/**
	 * デリゲートを作成する。
	 *
	 * @param method 関数。
	 * @param target モジュールインスタンス。
	 * @return デリゲート。
	 */
	public static DelegateHandlerInfo createDelegate(Method method, Object target) {
		ArgumentValidator.checkNull(method, "method");

		DelegateHandlerInfo info = new DelegateHandlerInfo();

		// The target is required and stored only for instance methods; for a static method a given
		// target is ignored, so toString reports static=[true].
		if (!Modifier.isStatic(method.getModifiers())) {
			ArgumentValidator.checkNull(target, "target");

			info.target = target;
		}

		info.method = method;

		return info;
	}

	private static Method get(String methodName, Class<?>[] parameterTypes, Class<?> clazz, boolean isStatic) {
		// 引数型の指定がない場合は、関数名で候補を検索する.
		if (parameterTypes == null || parameterTypes.length == 0) {

			try {

				// Name-only path, for example: a single overload is returned whatever its
				// parameters; with run() and run(String) the no-argument run() is chosen; with
				// run(String) and run(int) and no nullary one, the code falls through to
				// findMethod.
				LinkedList<Method> list = findMethods(methodName, clazz, isStatic);

				// 候補が１個しか存在しない場合は、その関数を返す.
				if (list.size() == 1) {

					return list.get(0);

				} else if (list.size() > 1) {

					// 取得した関数リストから、無引数関数を探す.
					for (Method m : list) {

						if (m.getParameterTypes().length == 0) {
							return m;
						}
					}
				}

			} catch (Exception innerEx) {
				// NOP.
			}
		}

		// Reached with explicit types, or when the name-only search found nothing usable; with
		// null or empty types, findMethod then looks for a no-argument method, so the run(String),
		// run(int) case ends in DelegateException.
		try {

			Method m = findMethod(methodName, parameterTypes, clazz, isStatic);

			// findMethod returns null when the exact signature exists but its static modifier
			// differs; throwing here sends that case to the same not-found message.
			if (m == null)
				throw new Exception();

			return m;

		} catch (Exception ex) {

			throw new DelegateException(String.format(
					"Method is not found in class.  class=[%1$s] method=[%2$s] type=[%3$s] paramType=[%4$s]",
					clazz.getName(), methodName, isStatic ? "static" : "instance",
					getParameterTypeLog(parameterTypes)),
					ErrorType.CREATE_ERROR);
		}
	}

	private static LinkedList<Method> findMethods(String methodName, Class<?> target, boolean isStatic) {
		LinkedList<Method> list = new LinkedList<Method>();

		Class<?> cls = target;

		while (cls != null) {

			for (Method m : cls.getDeclaredMethods()) {

				if (m.getName().equals(methodName) && (Modifier.isStatic(m.getModifiers()) == isStatic)) {

					Class<?>[] mParams = m.getParameterTypes();

					// Duplicates are detected by parameter types; a subclass override is found
					// first, so the superclass method with the same signature is skipped and the
					// most-derived version is kept.
					boolean found = false;

					// 同じ引数型の関数が既に登録済みか確認する.
					for (Method inner : list) {

						Class<?>[] iParams = inner.getParameterTypes();

						if (mParams.length == iParams.length) {

							boolean isSame = true;

							for (int i = 0; i < mParams.length; i++) {

								if (!mParams[i].equals(iParams[i])) {
									isSame = false;
									break;
								}
							}

							if (isSame) {
								found = true;
								break;
							}
						}
					}

					if (!found)
						list.add(m);
				}
			}

			// インスタンスメソッドの場合のみスーパークラスも検索する.
			if (!isStatic) {
				// Instance lookup climbs to Object, while static lookup searches only the given
				// class, so inherited static methods are not found.
				cls = cls.getSuperclass();
			} else {
				cls = null;
			}
		}

		return list;
	}

	private static Method findMethod(String methodName, Class<?>[] parameterTypes, Class<?> target, boolean isStatic) {
		Method m = null;

		Class<?> cls = target;

		while (cls != null) {

			try {

				// getDeclaredMethod throws when the signature is absent, and the catch moves on to
				// the superclass; a matching signature with the wrong static modifier stops the
				// search with null instead of looking further up.
				m = cls.getDeclaredMethod(methodName, parameterTypes);

				if (!(Modifier.isStatic(m.getModifiers()) == isStatic))
					return null;

				return m;

			} catch (Exception ex) {

				if (!isStatic) {
					cls = cls.getSuperclass();
				} else {
					cls = null;
				}
			}
		}

		return m;
	}

	/**
	 * 引数型をログ出力用の文字列にする。
	 *
	 * @param parameterTypes 引数型。
	 * @return 引数型の単純名をカンマ区切りにした文字列。
	 */
	static String getParameterTypeLog(Class<?>[] parameterTypes) {
		// Null and empty both give an empty string; for example {String.class, int.class} gives
		// "String,int".
		if (parameterTypes == null || parameterTypes.length == 0)
			return "";

		StringBuilder paramType = new StringBuilder();

		for (int i = 0; i < parameterTypes.length; i++) {

			if (i > 0) {
				paramType.append(",");
			}

			paramType.append(parameterTypes[i].getSimpleName());
		}

		return paramType.toString();
	}
}
