package com.belnonex.intarfrm.helpers.commons.items;

/**
 * 
 * ItemControlType
 *
 */
public enum ItemControlType {
	/* Input */
	INPUT(0),
	/* Output */
	OUTPUT(1),
	/* Action */
	ACTION(2),
	/* Data */
	DATA(3);
	
	/**
	 * Index equals declaration position 0-3.
	 */
	private final int index;

	/**
	 * @param index
	 */
	private ItemControlType(int index) {
		this.index = index;
	}
	
	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}
}
