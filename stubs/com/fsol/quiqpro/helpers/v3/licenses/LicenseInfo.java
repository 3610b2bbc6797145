/*
 * STAND-IN: the licence manager of the product's maker is outside code that cannot be had.
 * This stand-in holds only the members the library calls. It always refuses: no file, key,
 * date or setting makes a licence pass. It is compiled for the tests and the example only and is
 * left out of the built jar.
 */
package com.fsol.quiqpro.helpers.v3.licenses;

/** A granted licence. The stand-in never grants one, so nothing implements this. */
public interface LicenseInfo {

	boolean hasExpirationDate();

	int getRemainDates();

	RuntimeType getRuntimeType();

	ProductType getProductType();

	String getLimitDateString(String format);
}
