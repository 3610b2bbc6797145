package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

/**
 * Thrown when form, item or list information is missing or not valid.
 */
public class InfoException extends IfmRuntimeException {

	private static final long serialVersionUID = 1L;

	public InfoException(String message) {
		super(message);
	}

	public InfoException(Throwable cause) {
		super(cause);
	}

	public InfoException(String message, Throwable cause) {
		super(message, cause);
	}
}
