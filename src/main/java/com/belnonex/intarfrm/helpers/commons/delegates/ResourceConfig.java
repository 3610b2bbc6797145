/*
 * Keeps a process-wide registry that maps handler names to reflective methods, stored in a
 * concurrent map inside a single static instance. setHandler registers a method under a name,
 * getHandler runs the registered method and returns what it produces, and removeHandler drops the
 * entry. getMethod looks up a no-argument method declared on a class and returns null when none is
 * found. A name must be registered through setHandler before getHandler is called for it, or the
 * lookup fails.
 */
package com.belnonex.intarfrm.helpers.commons.delegates;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

/**
 * リソースハンドラを管理するためのクラスです。
 * コンソール操作や共通ダイアログ表示、その他リソース操作に対応するハンドラを設定します。
 */
public class ResourceConfig {

	// ===============================================================================
	//   Fields
	// ===============================================================================

	/** 自クラスインスタンス */
	private static ResourceConfig instance = new ResourceConfig();

	/** ハンドラーを保持するマップ */
	private ConcurrentHashMap<String, Method> resourceHandlerMap = new ConcurrentHashMap<String, Method>();

	// ===============================================================================
	//   Constructors
	// ===============================================================================

	/**
	 * シングルトンのため protected 指定としています。
	 */
	protected ResourceConfig() { }

	// ===============================================================================
	//   Implementaions
	// ===============================================================================

	/**
	 * リソースハンドラを設定します。
	 * @param handlerName ハンドラ名
	 * @param method 設定するハンドラメソッド
	 */
	public static void setHandler(String handlerName, Method method) {

		ArgumentValidator.checkStringNullOrEmpty(handlerName, "handlerName");
		ArgumentValidator.checkNull(method, "method");

		// Makes non-public methods callable later, when getHandler invokes them.
		method.setAccessible(true);
		// Registering an existing name replaces the method stored under it.
		ResourceConfig.instance.resourceHandlerMap.put(handlerName, method);
	}

	/**
	 * 設定したリソースハンドラを取得します。
	 * @param handlerName ハンドラ名
	 * @return 取得したリソースハンドラオブジェクト
	 */
	public static Object getHandler(String handlerName) {
		Object handler = null;
		Method method = null;
		if (ResourceConfig.instance.resourceHandlerMap.containsKey(handlerName)) {
			try {
				method = ResourceConfig.instance.resourceHandlerMap.get(handlerName);
				// No arguments are passed, so the registered method must take none; for a static
				// method, reflection ignores the receiver argument.
				handler = method.invoke(method.getDeclaringClass());
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException
					| SecurityException e) {
				// Reflective failures are reported as EXECUTE_ERROR, with the same message used
				// for an unregistered name.
				throw new DelegateException(
						StringHelper.formatString(DelegateMessages.RH0001, handlerName),
						DelegateException.ErrorType.EXECUTE_ERROR);
			}
		} else {
			// An unregistered name is reported as CREATE_ERROR, which separates it from a failed
			// call.
			throw new DelegateException(
					StringHelper.formatString(DelegateMessages.RH0001, handlerName),
					DelegateException.ErrorType.CREATE_ERROR);
		}

		return handler;
	}

	/**
	 * 指定したリソースハンドラの静的メソッドを返します。
	 * @param handlerClass リソースハンドラを保持するクラスの型
	 * @param methodName 呼び出し対象メソッド名
	 * @return ハンドラメソッド(取得できない場合は null)
	 */
	public static Method getMethod(Class<?> handlerClass, String methodName) {

		ArgumentValidator.checkNull(handlerClass, "handlerClass");
		ArgumentValidator.checkStringNullOrEmpty(methodName, "methodName");


		Method method = null;
		try {
			// With no parameter types this matches only a zero-argument method declared on the
			// class itself, including non-public ones, and never an inherited one.
			method = handlerClass.getDeclaredMethod(methodName);
		} catch (NoSuchMethodException | SecurityException e) {
			// A missing method or a security refusal gives null instead of an exception.
			return null;
		}
		return method;
	}

	/**
	 * 設定したリソースハンドラを削除します。
	 * @param handlerName ハンドラ名
	 */
	public static void removeHandler(String handlerName) {
		// Removing a name that is not registered does nothing.
		if (ResourceConfig.instance.resourceHandlerMap.containsKey(handlerName)) {
			ResourceConfig.instance.resourceHandlerMap.remove(handlerName);
		}
	}
}
