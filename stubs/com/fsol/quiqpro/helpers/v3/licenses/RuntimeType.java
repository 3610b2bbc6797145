/*
 * STAND-IN: the licence manager of the product's maker is outside code that cannot be had.
 * This stand-in holds only the members the library calls. It always refuses: no file, key,
 * date or setting makes a licence pass. It is compiled for the tests and the example only and is
 * left out of the built jar.
 */
package com.fsol.quiqpro.helpers.v3.licenses;

/** Runtime kind of a licence. */
public enum RuntimeType {
	SV_RUNTIME(1),
	DEV_RUNTIME(2);

	private final int key;

	private RuntimeType(int key) {
		this.key = key;
	}

	public int getKey() {
		return this.key;
	}
}
