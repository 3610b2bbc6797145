package com.belnonex.intarfrm.helpers.commons.messages;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

/**
 * Thrown when a message is missing or cannot be built.
 */
public class MessageException extends IfmRuntimeException {

	private static final long serialVersionUID = 1L;

	public MessageException(String message) {
		super(message);
	}
}
