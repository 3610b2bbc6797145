package com.belnonex.intarfrm.helpers.commons.items;

/**
 * フォームのグループ（G1～G9）を示します。
 * The index equals the digit in the constant's name, 1 to 9.
 */
public enum FormGroupType {
	/* group 01 */
	G1(1),
	/* group 02 */
	G2(2),
	/* group 03 */
	G3(3),
	/* group 04 */
	G4(4),
	/* group 05 */
	G5(5),
	/* group 06 */
	G6(6),
	/* group 07 */
	G7(7),
	/* group 08 */
	G8(8),
	/* group 09 */
	G9(9);

	private final int index;

	/**
	 * @param index
	 */
	private FormGroupType(int index) {
		this.index = index;
	}

	/**
	 * インデクス値を取得します。
	 * @return インデクス値
	 */
	public int getIndex() {
		return this.index;
	}

	/**
	 * Looks up the group type for the given index.
	 * 
	 * @param value
	 *            index in int
	 * @return FormGroupType, or null if no group has the index
	 */
	public static FormGroupType toObject(int value) {
		for (FormGroupType val : values()) {
			if (val.getIndex() == value) {
				return val;
			}
		}
		return null;
	}
}
