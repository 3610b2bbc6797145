/*
 * Maps a program ID, and optionally a form ID, to a controller class. It builds a fully qualified
 * class name under the configured package root and loads it. A missing class becomes
 * InvalidConfigurationException. A class that is found but does not extend IfmControllerBase fails
 * in asSubclass with ClassCastException.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import com.belnonex.intarfrm.helpers.commons.configurations.AppConfig;
import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidConfigurationException;

import java.util.Locale;

/**
 * アプリケーションオブジェクトを生成するクラスです。<br>
 * 
 */
public final class ApplicationClassFactory {

	/**
	 * プライベートコンストラクタ。<br>
	 * 外部からインスタンスを生成することを禁止します。
	 */
	private ApplicationClassFactory() {
	}

	/**
	 * プログラムごとの初期化コントローラクラスを取得する。
	 * 
	 * @param pgid
	 *            プログラムID。
	 * @return コントローラクラス。
	 */
	public static Class<? extends IfmControllerBase> createProgramInit(String pgid) {
		// Example: package root "app" and pgid "sales" give "app.programs.sales.SalesInit". Only
		// the first character is upper-cased, with the English locale, and the package segment
		// keeps pgid unchanged. An empty pgid throws from substring.
		final String initClassPath = String.format("%1$s.programs.%2$s.%3$sInit",
				AppConfig.getPackageName(), pgid, pgid.substring(0, 1).toUpperCase(
						Locale.ENGLISH)
						+ pgid.substring(1));
		Class<? extends IfmControllerBase> result = null;

		try {
			// Class.forName here loads through the class loader that defined this factory class.
			result = Class.forName(initClassPath).asSubclass(IfmControllerBase.class);
		} catch (ClassNotFoundException e) {
			throw new InvalidConfigurationException("ProgramInit is not found. Program ID:" + pgid,
					e);
		}
		return result;
	}

	/**
	 * 画面コントローラのクラスを取得する。
	 * 
	 * @param pgid
	 *            プログラムID。
	 * @param fmid
	 *            画面ID。
	 * @return コントローラのクラス
	 */
	public static Class<? extends IfmControllerBase> createFormController(String pgid, String fmid) {
		// Example: root "app", pgid "sales" and fmid "entry" give
		// "app.programs.sales.entry.EntryController"; only the class-name part of fmid is
		// capitalised.
		final String contClassPath = String.format("%1$s.programs.%2$s.%3$s.%4$sController",
				AppConfig.getPackageName(), pgid, fmid, fmid.substring(0, 1).toUpperCase(Locale.ENGLISH)
						+ fmid.substring(1));

		Class<? extends IfmControllerBase> result = null;

		try {
			result = Class.forName(contClassPath).asSubclass(IfmControllerBase.class);
		} catch (ClassNotFoundException e) {
			throw new InvalidConfigurationException("FormController is not found. Program ID:" + pgid
					+ ", Form ID:" + fmid, e);
		}
		return result;
	}
}
