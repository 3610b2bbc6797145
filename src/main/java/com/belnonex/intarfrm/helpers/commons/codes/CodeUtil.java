package com.belnonex.intarfrm.helpers.commons.codes;

// <summary>
// コード表のユーティリティを提供します。
// </summary>
public abstract class CodeUtil {
    // <summary>アクションタイプをWebブラウザに保持するキー</summary>
    public static final String CODEACTIONKEY = "quiqAction";

    // <summary>コード表のカード画面の検索項目の末尾文字</summary>
    public static final String CODECARDITEMSUFFIX = "-search";

    // <summary>コード表のカード画面の範囲検索項目の下限値の末尾文字</summary>
    public static final String CODECARDITEMLOWERSUFFIX = "-lower";

    // <summary>コード表のカード画面の範囲検索項目の上限値の末尾文字</summary>
    public static final String CODECARDITEMUPPERSUFFIX = "-upper";
}
