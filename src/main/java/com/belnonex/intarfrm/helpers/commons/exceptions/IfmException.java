package com.belnonex.intarfrm.helpers.commons.exceptions;

/**
 * フレームワークの検査例外(Exception)のスーパークラスです。
 * コンストラクタのアクセス権限はprotectedとし、継承先限定としています。
 * フレームワークの検査例外作成時に継承元となります。
 */
public abstract class IfmException extends Exception {

	/**
	 * Abstract with protected constructors, so only subclasses are thrown; being checked, callers
	 * must catch or declare them.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 例外の実体を生成します。
	 */
	protected IfmException() {
		super();
	}

	/**
	 * 例外の実体を生成します。
	 * @param message 例外メッセージ
	 */
	protected IfmException(String message) {
		super(message);
	}

	/**
	 * 例外の実体を生成します。
	 * @param cause 元例外
	 */
	protected IfmException(Throwable cause) {
		super(cause);
	}

	/**
	 * 例外の実体を生成します。
	 * @param message 例外メッセージ
	 * @param cause 元例外
	 */
	protected IfmException(String message, Throwable cause) {
		super(message, cause);
	}

}
