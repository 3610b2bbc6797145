package com.belnonex.intarfrm.helpers.models.entity;

/**
 * WHERE句の比較演算子
 *
 */
public enum SqlOperatorType {

	/**
	 * 演算子なし
	 */
	NONE(""),

	/**
	 * LIKE
	 */
	LIKE("LIKE"),

	/**
	 * =
	 */
	EQUAL("="),

	/**
	 * &gt;
	 */
	GREATER_THAN(">"),

	/**
	 * &gt;=
	 */
	GREATER_THAN_EQUAL(">="),

	/**
	 * &lt;
	 */
	LESS_THAN("<"),

	/**
	 * &lt;=
	 */
	LESS_THAN_EQUAL("<=");

	private final String text;

	private SqlOperatorType(String text) {
		this.text = text;
	}

	// The returned text goes into SQL as it stands, e.g. "COL >= ?".
	@Override
	public String toString() {
		return this.text;
	}
}
