package com.belnonex.intarfrm.helpers.commons.exceptions;

/**
 * フレームワークの非検査例外(RuntimeException)のスーパークラスです。
 * コンストラクタのアクセス権限はprotectedとし、継承先限定としています。
 * フレームワークの非検査例外作成時に継承元となります。
 */
public abstract class IfmRuntimeException extends RuntimeException {

	/**
	 * Abstract with protected constructors, so only subclasses are thrown; being unchecked, they
	 * propagate without throws clauses.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 例外の実体を生成します。
	 */
	protected IfmRuntimeException() {
		super();
	}

	/**
	 * 例外の実体を生成します。
	 * @param message 例外メッセージ
	 */
	protected IfmRuntimeException(String message) {
		super(message);
	}

	/**
	 * 例外の実体を生成します。
	 * @param cause 元例外
	 */
	protected IfmRuntimeException(Throwable cause) {
		super(cause);
	}

	/**
	 * 例外の実体を生成します。
	 * @param message 例外メッセージ
	 * @param cause 元例外
	 */
	protected IfmRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

}
