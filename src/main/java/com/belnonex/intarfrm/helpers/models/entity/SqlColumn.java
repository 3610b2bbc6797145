package com.belnonex.intarfrm.helpers.models.entity;

/**
 * テーブルの1カラム定義を示します。
 */
public class SqlColumn {

	/** カラム. */
	private DatabaseColumn column;
	public DatabaseColumn getColumn() {
		return this.column;
	}
	
	/** 値. */
	private Object value;
	public Object getValue() {
		return this.value;
	}

	/**
	 * コンストラクタ
	 * 
	 * @param dbColumn
	 *            the db column
	 * @param val
	 *            the val
	 */
	public SqlColumn(DatabaseColumn dbColumn, Object val) {
		this.column = dbColumn;
		this.value = val;
	}

	/**
	 * コンストラクタ
	 * 
	 * @param dbColumn
	 *            the db column
	 */
	public SqlColumn(DatabaseColumn dbColumn) {
		// A column added without a value holds null here, which is indistinguishable from an
		// explicit null value.
		this(dbColumn, null);
	}

}
