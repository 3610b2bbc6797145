/*
 * Unchecked exception that the format module throws for bad border years and for unknown or
 * duplicate ids, and stores as the cause in failed parse results; each constructor passes its
 * arguments on to IfmRuntimeException.
 */
package com.belnonex.intarfrm.helpers.commons.formats;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

/**
 * Custom Exception of IFM Format Module. 
 */
public class IfmFormatException extends IfmRuntimeException {

	private static final long serialVersionUID = 1L;

	public IfmFormatException() {
		super();
	}
	public IfmFormatException(String message, Throwable t) {
		super(message, t);
	}
	public IfmFormatException(String message) {
		super(message);
	}
	public IfmFormatException(Throwable t) {
		super(t);
	}

}
