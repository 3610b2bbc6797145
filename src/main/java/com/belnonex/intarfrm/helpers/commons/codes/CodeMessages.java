package com.belnonex.intarfrm.helpers.commons.codes;

// <summary>
// コード表のエラーメッセージです。
// </summary>
public abstract class CodeMessages {

    // <summary>キャプションIDが該当言語で未定義</summary>
    public static final String DCCR0001 = "Code caption resource is not found.  CodeId=[%s] key=[%s] language=[%s]";

    // <summary>不明なコード表文字列検索種別</summary>
    public static final String DCCR0002 = "Unknown value of CodeSearchBoundType.";

    // <summary>不明なコード表のキー型</summary>
    public static final String DCCR0003 = "Unknown value.";

    // <summary>不明なコード表の２値データ範囲種別</summary>
    public static final String DCCR0004 = "Unknown value of CodeSearchTwoValuesType.";

    // <summary>不明なコード表の1値データ範囲種別</summary>
    public static final String DCCR0005 = "Unknown value of CodeSearchOneValueType.";

    // <summary>不明なコード表のLIKE検索と２値データ範囲種別</summary>
    public static final String DCCR0006 = "This type is LIKE search or requires 2 values.";

    // <summary>未対応の数値型</summary>
    public static final String DCCR0007 = "Unsurport Number type.";

    // <summary>コード表キーが未定義</summary>
    public static final String DCCR0008 = "Key is not found. key=[%s]";

    // <summary>キャプションが未定義</summary>
    public static final String DCCR0009 = "Caption is not found. key=[%s]";

    // <summary>キャプション未設定例外メッセージ</summary>
    public static final String DCCR0010 = "Code caption is not found.";
}
