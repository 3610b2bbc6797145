/*
 * Selects how request parameter values are trimmed; each mode carries an integer code returned by
 * getValue.
 */
package com.belnonex.intarfrm.helpers.commons.beans.parsers;

/**
 * パラメータの切り抜きモード
 */
public enum ParameterTrimMode {
	/**
	 * 半角スペースのみ切り抜き
	 */
	HALF_SPACE_ONLY(0),
	/**
	 * すべての空白文字を切り抜き
	 */
	ALL_SPACE(1);
	
	private int value;
	
	ParameterTrimMode(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
};
