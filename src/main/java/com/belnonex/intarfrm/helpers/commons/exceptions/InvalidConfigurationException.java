package com.belnonex.intarfrm.helpers.commons.exceptions;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

/**
 * Thrown when a configuration file or setting is missing or not valid.
 */
public class InvalidConfigurationException extends IfmRuntimeException {

	private static final long serialVersionUID = 1L;

	public InvalidConfigurationException(String message) {
		super(message);
	}

	public InvalidConfigurationException(Throwable cause) {
		super(cause);
	}

	public InvalidConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}
}
