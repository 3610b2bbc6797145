package com.belnonex.intarfrm.helpers.commons.framework;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

/**
 * コマンドが実行時に存在しない場合に発生する例外です。
 * 
 */
public class CommandNotFoundException extends IfmRuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ。
	 * 
	 * @param message
	 *            メッセージ。
	 */
	public CommandNotFoundException(final String message) {
		// Carries only a message; the caller puts the unresolved URL into it.
		super(message);
	}
}
