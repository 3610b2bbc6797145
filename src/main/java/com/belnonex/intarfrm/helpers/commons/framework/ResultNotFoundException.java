/*
 * Unchecked exception raised when a command leaves no result, with a message naming the command
 * class taken from the given CommandInvoke.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

/**
 * 結果に値がセットされていない場合に発行される例外。
 */
public class ResultNotFoundException extends IfmRuntimeException {

	/**
	 * シリアルバージョンUID。
	 */
	private static final long serialVersionUID = 1L;


	/**
	 * コンストラクタ。
	 *
	 * @param env CommandInvokeオブジェクト
	 */
	ResultNotFoundException(final CommandInvoke env) {
		// env and its command class must be non-null, or building this message throws
		// NullPointerException instead.
		super("Result is null. : " + env.getCommandClass().getName());
	}

}
