package com.belnonex.intarfrm.helpers.commons.resources;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

import java.io.Serializable;

/**
 * Caption resources exception.
 * 文言リソース例外。
 */
public final class CaptionException extends IfmRuntimeException implements Serializable {

	/**
	 * FileResourceReaderHelper throws this when a resource file cannot be opened.
	 * FormResourceReader catches it so that a missing user caption file means no custom captions.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Initialize caption resource exception.
	 * 文言リソース例外を初期化する。
	 */
	public CaptionException() {
		super();
	}

	/**
	 * Initialize caption resource exception.
	 * 文言リソース例外を初期化する。
	 * @param message Error message エラー メッセージ
	 */
	public CaptionException(String message) {
		super(message);
	}

	/**
	 * Initialize caption resource exception.
	 * 文言リソース例外を初期化する。
	 * @param innerException Inner exception 内部例外
	 */
	public CaptionException(Throwable innerException) {
		super(innerException);
	}

	/**
	 * Initialize caption resource exception.
	 * 文言リソース例外を初期化する。
	 * @param message Error message エラー メッセージ
	 * @param innerException Inner exception 内部例外
	 */
	public CaptionException(String message, Throwable innerException) {
		super(message, innerException);
	}
}
