package com.belnonex.intarfrm.helpers.commons.framework;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

/**
 * Thrown when a command fails while its result is run.
 */
public class CommandException extends IfmRuntimeException {

	private static final long serialVersionUID = 1L;

	public CommandException(Throwable cause) {
		super(cause);
	}
}
