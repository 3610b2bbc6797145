package com.belnonex.intarfrm.helpers.commons.conditions;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

/**
 * Thrown when a condition or its value is not valid.
 */
public class ConditionException extends IfmRuntimeException {

	private static final long serialVersionUID = 1L;

	public ConditionException(String message) {
		super(message);
	}

	public ConditionException(String message, Throwable cause) {
		super(message, cause);
	}
}
