/*
 * Unchecked exception for a state the surrounding code treats as impossible. It carries only a
 * message, which is passed unchanged to IfmRuntimeException.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

/**
 * <p>このシステムの状態を考えると、発生しないはずの例外を一応書いた時に発生させる例外。</p>
 * <p>このような例外を想定して書かれた例外処理は、直すことができれば単純化できる。</p>
 */
public class UnexpectedOperationException extends IfmRuntimeException {

	/**
	 * シリアルバージョンUID。
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ。
	 *
	 * @param message メッセージ
	 */
	public UnexpectedOperationException(final String message) {
		super(message);
	}

}
