/*
 * Lists the four code table action kinds, each carrying a fixed string code from "0" to "3" that
 * getValue returns.
 */
package com.belnonex.intarfrm.helpers.commons.codes;

// <summary>
// コード表のアクション種別です。
// </summary>
public enum CodeActionType {
    // <summary>実行アクション</summary>
    INVOKE("0"),

    // <summary>検索アクション</summary>
    SEARCH("1"),

    // <summary>ページングアクション</summary>
    PAGING("2"),

    // <summary>ソートアクション</summary>
    SORTING("3");

    // <summary>文字列値</summary>
    private String value;

    private CodeActionType(String value) { this.value = value; }

    public String getValue() {
        return value;
    }
}
