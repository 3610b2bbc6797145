package com.belnonex.intarfrm.helpers.commons.items;

/**
 * Each value equals the digit in the constant's name, 1 to 9.
 */
public enum FormModeType {
	/* mode 01 */
	MODE1(1),
	/* mode 02 */
	MODE2(2),
	/* mode 03 */
	MODE3(3),
	/* mode 04 */
	MODE4(4),
	/* mode 05 */
	MODE5(5),
	/* mode 06 */
	MODE6(6),
	/* mode 07 */
	MODE7(7),
	/* mode 08 */
	MODE8(8),
	/* mode 09 */
	MODE9(9);

	private int value;

	/**
	 * @param value
	 */
	private FormModeType(int value) {
		this.value = value;
	}

	/**
	 * @return the value
	 */
	public int getValue() {
		return this.value;
	}

	/**
	 * Looks up the mode type for the given value.
	 * 
	 * @param value
	 *            index in int
	 * @return FormModeType, or null if no mode has the value
	 */
	public static FormModeType toObject(int value) {
		// Linear scan. Values outside 1..9, such as 0 or 10, return null.
		for (FormModeType val : values()) {
			if (val.getValue() == value) {
				return val;
			}
		}
		return null;
	}
}
