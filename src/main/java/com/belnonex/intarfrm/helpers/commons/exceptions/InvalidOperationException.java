/*
 * Declares an exception for operations not valid in the current state, with four constructors:
 * none, a message, a cause, or both, each passed straight to IfmRuntimeException.
 */
package com.belnonex.intarfrm.helpers.commons.exceptions;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

/**
 * Thrown when an operation is not valid in the current state.
 */
public class InvalidOperationException extends IfmRuntimeException {

	private static final long serialVersionUID = 1L;

	public InvalidOperationException() {
		super();
	}

	public InvalidOperationException(String message) {
		super(message);
	}

	public InvalidOperationException(Throwable cause) {
		super(cause);
	}

	public InvalidOperationException(String message, Throwable cause) {
		super(message, cause);
	}
}
