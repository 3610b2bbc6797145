/*
 * Two list modes, each with a fixed numeric index of 1 or 2.
 */
package com.belnonex.intarfrm.helpers.commons.items;

public enum FormListMode {
	MODE_1(1),
	MODE_2(2);

	private final int index;
	FormListMode(int index) {
		this.index = index;
	}
	
	public int getIndex(){return index;}
}
