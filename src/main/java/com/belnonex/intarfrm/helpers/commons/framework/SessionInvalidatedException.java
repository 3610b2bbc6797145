/*
 * Unchecked exception for a request that arrives while the user's session no longer exists on the
 * server, a state that needs a new login.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

/**
 * <p>クライアントからのリクエストが到達したが、そのユーザのセッションがサーバ上に存在しない。
 * これは再ログインが必要な状態。</p>
 *
 */
public class SessionInvalidatedException extends IfmRuntimeException {

	/**
	 * シリアルバージョンUID。
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ。
	 *
	 * @param message メッセージ
	 */
	public SessionInvalidatedException(final String message) {
		super(message);
	}
}
