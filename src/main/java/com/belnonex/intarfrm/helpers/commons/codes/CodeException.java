package com.belnonex.intarfrm.helpers.commons.codes;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

/**
 * Thrown when code information is missing or cannot be read.
 */
public class CodeException extends IfmRuntimeException {

	private static final long serialVersionUID = 1L;

	public CodeException(String message) {
		super(message);
	}

	public CodeException(String message, Throwable cause) {
		super(message, cause);
	}
}
