package com.belnonex.intarfrm.helpers.commons.xml;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

/**
 * Thrown when an XML file cannot be found or read.
 */
public class XmlException extends IfmRuntimeException {

	private static final long serialVersionUID = 1L;

	public XmlException(String message) {
		super(message);
	}

	public XmlException(String message, Throwable cause) {
		super(message, cause);
	}
}
