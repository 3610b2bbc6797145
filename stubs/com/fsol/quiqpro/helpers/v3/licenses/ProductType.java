/*
 * STAND-IN: the licence manager of the product's maker is outside code that cannot be had.
 * This stand-in holds only the members the library calls. It always refuses: no file, key,
 * date or setting makes a licence pass. It is compiled for the tests and the example only and is
 * left out of the built jar.
 */
package com.fsol.quiqpro.helpers.v3.licenses;

/** Product kind of a licence. */
public enum ProductType {
	TRIAL(1),
	RENTAL_INTERNAL(2),
	RETAIL(3),
	CLOUD(4),
	ALMIGHTY(5);

	private final int key;

	private ProductType(int key) {
		this.key = key;
	}

	public int getKey() {
		return this.key;
	}
}
