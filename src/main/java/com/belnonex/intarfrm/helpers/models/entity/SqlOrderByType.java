package com.belnonex.intarfrm.helpers.models.entity;

/**
 * SQLステートメントで利用される ORDER BY句の設定タイプを定義する列挙体です。
 * 
 */
public enum SqlOrderByType {
	/**
	 * 昇順でソートします。
	 */
	Ascending, // 昇順

	/**
	 * 降順でソートします。
	 */
	Descending // 降順
}
