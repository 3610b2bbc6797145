/*
 * STAND-IN: the licence manager of the product's maker is outside code that cannot be had.
 * This stand-in holds only the members the library calls. It always refuses: no file, key,
 * date or setting makes a licence pass. It is compiled for the tests and the example only and is
 * left out of the built jar.
 */
package com.fsol.quiqpro.helpers.v3.licenses;

/** Unchecked licence failure. */
public class LicenseException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final int errorCode;

	public LicenseException(String message) {
		this(message, 0);
	}

	LicenseException(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public String getInternalMessage() {
		return "code=" + this.errorCode;
	}

	public int getErrorCode() {
		return this.errorCode;
	}
}
