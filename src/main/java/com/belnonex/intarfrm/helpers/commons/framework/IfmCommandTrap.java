package com.belnonex.intarfrm.helpers.commons.framework;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 例外処理のためのトラップ
 */
public abstract class IfmCommandTrap {

	/**
	 * デフォルトコンストラクタ。通常は継承クラスから呼ばれる。
	 */
	protected IfmCommandTrap() {
	}


	/**
	 * <p>例外が発生した際の処理。</p>
	 *
	 * @param tr 処理中に発生したエラー
	 * @param req 要求
	 * @param res 応答
	 * @param errorCommand 処理中に発生したエラーに対応する、このAppの処理
	 * @param context アクションコンテキスト
	 * @return アクションの結果を表すActionResult
	 */
	public abstract ActionResult perform(final Throwable tr, final HttpServletRequest req,
			final HttpServletResponse res, final IfmControllerBase errorCommand, final FormActionContextBase context);

}
