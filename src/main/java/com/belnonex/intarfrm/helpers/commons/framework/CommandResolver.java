/*
 * Turns a servlet path into a CommandInvoke by matching it against the framework's path patterns
 * in a fixed order. It builds a fully qualified controller class name from the captured groups and
 * loads it with the thread's context class loader. It returns null when no pattern matches,
 * loading fails, or IfmControllerBase is not in the class's superclass chain.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import java.util.Locale;
import java.util.regex.Matcher;

/**
 * コマンドを解決するクラスです。
 * 
 */
final class CommandResolver {

	/**
	 * プライベートコンストラクタ。
	 */
	private CommandResolver() {
	}

	/**
	 * コマンドを解決する。
	 * 
	 * @param path
	 *            コマンドのパス。
	 * @param rootPkg
	 *            パッケージのルート。
	 * @return コマンド。
	 */
	static CommandInvoke resolveCommand(final String path, final String rootPkg) {
		String fqcn = null;
		Matcher mch = null;

		// 初期化コマンドの場合
		if ((mch = FrameworkUtil.Regexes.InitRegex.matcher(path)).matches()) {
			fqcn = createInit(mch, rootPkg);
		}
		// 画面アクションコマンドの場合
		else if ((mch = FrameworkUtil.Regexes.GetActionRegex.matcher(path)).matches()) {
			fqcn = createAction(mch, rootPkg);

		} else if ((mch = FrameworkUtil.Regexes.PostActionRegex.matcher(path)).matches()) {
			fqcn = createAction(mch, rootPkg);

		}
		// コード取得コマンドの場合
		else if ((mch = FrameworkUtil.Regexes.CodeRegex.matcher(path)).matches()) {
			fqcn = createCode(mch, rootPkg);
		}
		// リソース取得コマンドの場合
		else if ((mch = FrameworkUtil.Regexes.Resource.matcher(path)).matches()) {
			fqcn = createResource();

		} else {
			return null;
		}

		CommandInvoke retval = null;
		try {
			// Any exception while loading or checking, including ClassNotFoundException, leads to
			// null below instead of propagating.
			Class<?> cls = Thread.currentThread().getContextClassLoader().loadClass(fqcn);

			// Only superclasses are walked, not interfaces; reaching Object without a match leaves
			// retval null.
			for (Class<?> current = cls; current != Object.class; current = current.getSuperclass()) {
				if (current == IfmControllerBase.class) {
					retval = new CommandInvoke(path, (Class<? extends IfmControllerBase>) cls);
					break;
				}
			}
		} catch (Exception e) {
			return null;
		}

		return retval;
	}

	/**
	 * 初期化コマンドを生成する。
	 * 
	 * @param mch
	 *            マッチ。
	 * @param rootPkg
	 *            パッケージのルート。
	 * @return クラスのパス。
	 */
	private static String createInit(final Matcher mch, final String rootPkg) {
		// 初期化コントローラのクラス名を生成する
		final String initClassPath = String.format("%1$s.programs.%2$s.%3$sInit", rootPkg, mch.group(1).toLowerCase(
				Locale.ENGLISH), shaping(mch.group(1)));
		// Example: group "Sales" with root "app" gives "app.programs.sales.SalesInit": lower-cased
		// for the package, first letter upper-cased for the class.
		return initClassPath;
	}

	/**
	 * 画面アクションコマンドを生成する。
	 * 
	 * @param mch
	 *            マッチ。
	 * @param rootPkg
	 *            パッケージのルート。
	 * @return クラスのパス。
	 */
	private static String createAction(final Matcher mch, final String rootPkg) {
		// 画面コントローラのクラス名を生成する
		final String contClassPath = String.format("%1$s.programs.%2$s.%3$s.%4$sController", rootPkg, mch.group(1).toLowerCase(), mch
				.group(2).toLowerCase(Locale.ENGLISH), shaping(mch.group(2)));
		// Example: groups "sales" and "entry" give "app.programs.sales.entry.EntryController".
		return contClassPath;
	}

	/**
	 * コード取得コマンドを生成する。
	 * 
	 * @param mch
	 *            マッチ。
	 * @param rootPkg
	 *            パッケージのルート。
	 * @return クラスのパス。
	 */
	private static String createCode(final Matcher mch, final String rootPkg) {
		// リストボタンのバリエーションに応じてリストボタンコントローラのクラス名を生成する
		Matcher btnmch = FrameworkUtil.Regexes.ListButtonItemRegex.matcher(mch.group(3));
		// The class name comes from the list-button pattern's first group when group 3 matches it,
		// otherwise from group 3 itself. For example, item "status" gives
		// "...codes.StatusCodeItem".
		String itemStr;
		if (btnmch.matches()) {
			itemStr = shaping(btnmch.group(1));
		} else {
			itemStr = shaping(mch.group(3));
		}
		final String codeClassPath = String.format("%1$s.programs.%2$s.%3$s.codes.%4$sCodeItem", rootPkg, mch.group(1)
				.toLowerCase(), mch.group(2).toLowerCase(), itemStr);
		return codeClassPath;
	}

	private static String createResource() {

		// A fixed class, independent of the root package passed in.
		final String resourcePath = "com.belnonex.intarfrm.skeletons.commons.framework.ResourceController";

		return resourcePath;
	}

	private static String shaping(final String str) {
		// Upper-cases only the first character, using the default locale. An empty string throws
		// StringIndexOutOfBoundsException; names are built before the try block, so this would
		// propagate from resolveCommand.
		return str.substring(0, 1).toUpperCase() + str.substring(1);
	}
}
