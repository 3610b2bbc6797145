package com.belnonex.intarfrm.helpers.commons.langs;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

/**
 * Thrown when a language is not valid or not registered.
 */
public class LanguageException extends IfmRuntimeException {

	private static final long serialVersionUID = 1L;

	public LanguageException(String message) {
		super(message);
	}
}
