package com.belnonex.intarfrm.helpers.commons.delegates;

import com.belnonex.intarfrm.helpers.commons.configurations.IfmInheritSourceCode;
import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

/**
 * デリゲートに関する例外。
 *
 */
@IfmInheritSourceCode()
public class DelegateException extends IfmRuntimeException {

	/**
	 * シリアライズ用のバージョン番号。
	 */
	private  static final long serialVersionUID = 1L;
	
	/**
	 * エラータイプ。
	 */
	private ErrorType errorType;

	/**
	 * デリゲートエラー。
	 *
	 * @param errType エラータイプ。
	 */
	public DelegateException(ErrorType errType) {

		// errType is stored without a null check, so getErrorType may return null.
		super();

		this.errorType = errType;
	}

	/**
	 * デリゲートエラー。
	 *
	 * @param message メッセージ。
	 * @param errType エラータイプ。
	 */
	public DelegateException(String message, ErrorType errType) {

		super(message);

		this.errorType = errType;
	}

	/**
	 * デリゲートエラー。
	 *
	 * @param t Exception。
	 * @param errType エラータイプ。
	 */
	public DelegateException(Throwable t, ErrorType errType) {

		super(t);

		this.errorType = errType;
	}

	/**
	 * デリゲートエラー。
	 *
	 * @param message メッセージ。
	 * @param t Exception。
	 * @param errType エラータイプ。
	 */
	public DelegateException(String message, Throwable t, ErrorType errType) {

		super(message, t);

		this.errorType = errType;
	}

	/**
	 * エラータイプを取得する。
	 *
	 * @return エラータイプ。
	 */
	public ErrorType getErrorType() {

		// In this package, CREATE_ERROR comes from lookup and signature checks when a delegate is
		// built, and EXECUTE_ERROR comes from DelegateHandlerInfo.invoke.
		return this.errorType;
	}

	/**
	 * エラータイプ。
	 *
	 */
	@IfmInheritSourceCode()
	public enum ErrorType {
		/**
		 * 作成時エラー。
		 */
		CREATE_ERROR,
		/**
		 * 実行時エラー。
		 */
		EXECUTE_ERROR
	}
}
