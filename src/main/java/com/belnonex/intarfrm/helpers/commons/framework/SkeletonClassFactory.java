/*
 * Loads application-specific implementations by fixed fully qualified names through reflection, so
 * this package compiles only against the base types and finds the concrete classes at run time.
 * Each method loads its class, checks it with asSubclass and creates a new instance on every call,
 * without caching. The context class needs a public constructor taking a request and a response,
 * and the other two need an accessible no-argument constructor.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import java.lang.reflect.Constructor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * アプリケーション固有のクラスを生成するクラス。
 *
 */
public class SkeletonClassFactory {

	/**
	 * コンストラクタ。
	 */
	private SkeletonClassFactory() {
	}


	/**
	 * アクションコンテキストを生成する。
	 *
	 * @param req 要求
	 * @param res 応答
	 * @return アクションコンテキスト
	 * @throws Exception 何らかのエラーが発生した場合
	 */
	static public FormActionContextBase createContext(final HttpServletRequest req, final HttpServletResponse res)
			throws Exception {
		FormActionContextBase context = null;
		Constructor<? extends FormActionContextBase> constructor = null;
		try {
			String className = "com.belnonex.intarfrm.skeletons.commons.framework.FormActionContext";

			// asSubclass throws ClassCastException if the loaded class does not extend
			// FormActionContextBase.
			Class<? extends FormActionContextBase> result =
					Class.forName(className).asSubclass(FormActionContextBase.class);
			// getConstructor finds only a public constructor with exactly these two parameter
			// types, and otherwise throws NoSuchMethodException.
			constructor = result.getConstructor(
					HttpServletRequest.class, HttpServletResponse.class);
			// An exception thrown inside the context constructor arrives wrapped in
			// InvocationTargetException.
			context = constructor.newInstance(req, res);
		} catch (Exception e) {
			throw e;
		}
        return context;
	}


	/**
	 * JSONコンバータを生成する。
	 *
	 * @return JSONコンバータ
	 * @throws Exception 何らかのエラーが発生した場合
	 */
	static public IJsonConverter createJsonConberter()
			throws Exception {
		IJsonConverter conberter = null;
		Class<? extends IJsonConverter> result = null;
		try {
			String className = "com.belnonex.intarfrm.skeletons.projectCommons.actionResults.JsonConverter";
			result =
					Class.forName(className).asSubclass(IJsonConverter.class);
			// Class.newInstance passes any exception from the no-argument constructor straight
			// through, checked ones included.
			conberter = result.newInstance();

		} catch (Exception e) {
			throw e;
		}
        return conberter;
	}


	/**
	 * サービスコントローラを生成する。
	 *
	 * @return サービスコントローラ
	 * @throws Exception 何らかのエラーが発生した場合
	 */
	static public DefaultServiceController createServiceController()
			throws Exception {
		DefaultServiceController conberter = null;
		Class<? extends DefaultServiceController> result = null;
		try {
			String className = "com.belnonex.intarfrm.skeletons.projectCommons.controllers.ProjectServiceController";
			result =
					Class.forName(className).asSubclass(DefaultServiceController.class);
			// The servlet calls this once in init and keeps the result for all requests.
			conberter = result.newInstance();

		} catch (Exception e) {
			throw e;
		}
        return conberter;
	}

}
