/*
 * Unchecked exception for requests from an unsupported browser, carrying only a message.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

/**
 * サポートされていないブラウザアクセスの場合に発生する例外です。
 * 
 */
public class BrowserCheckException extends IfmRuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ。
	 * 
	 * @param message
	 *            例外に関するメッセージ
	 */
	public BrowserCheckException(final String message) {
		super(message);
	}
}
