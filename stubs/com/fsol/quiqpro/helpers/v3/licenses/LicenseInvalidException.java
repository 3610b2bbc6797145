/*
 * STAND-IN: the licence manager of the product's maker is outside code that cannot be had.
 * This stand-in holds only the members the library calls. It always refuses: no file, key,
 * date or setting makes a licence pass. It is compiled for the tests and the example only and is
 * left out of the built jar.
 */
package com.fsol.quiqpro.helpers.v3.licenses;

/** The licence is not valid. */
public class LicenseInvalidException extends LicenseException {

	private static final long serialVersionUID = 1L;

	public LicenseInvalidException(String message) {
		super(message);
	}

	LicenseInvalidException(String message, int errorCode) {
		super(message, errorCode);
	}
}
