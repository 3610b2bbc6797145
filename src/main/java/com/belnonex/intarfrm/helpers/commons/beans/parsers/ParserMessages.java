package com.belnonex.intarfrm.helpers.commons.beans.parsers;

/**
 * パーサメッセージ
 */
public final class ParserMessages {

	/**
	 * コンストラクタ
	 */
	private ParserMessages() {
	}

	// [ARP] 引数内で共通のエラーメッセージ

	/**
	 * パーサー解決時にNullになった場合のメッセージ
	 */
	public static String ARPP0003 = "Parser is unavailable." + "  item=[%1$s]";

	// [RPD] RequestParameterDataParser

	/**
	 * 項目が不正な場合のメッセージ
	 */
	public static String RPDP0001 = "This method supports only for %1$s item. ID=[%2$s]";

	// [SIR] 値の取得部分

	/**
	 * 属性のデータタイプが未知の場合のメッセージ
	 */
	public static String SIRP0001 = "Unknown data type is found. DataType=[%1$s]";

}
