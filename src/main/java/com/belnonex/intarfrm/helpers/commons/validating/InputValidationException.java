/*
 * Declares the exception used when input validation cannot be carried out, with a message-only and
 * a message-and-cause constructor passed to IfmRuntimeException.
 */
package com.belnonex.intarfrm.helpers.commons.validating;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

/**
 * Thrown when input validation cannot be carried out.
 */
public class InputValidationException extends IfmRuntimeException {

	private static final long serialVersionUID = 1L;

	public InputValidationException(String message) {
		super(message);
	}

	public InputValidationException(String message, Throwable cause) {
		super(message, cause);
	}
}
