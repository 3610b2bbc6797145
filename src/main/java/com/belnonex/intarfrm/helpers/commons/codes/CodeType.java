/*
 * Lists four code kinds, each carrying a fixed integer from 0 to 3 that getValue returns.
 */
package com.belnonex.intarfrm.helpers.commons.codes;

// <summary>
// コードの種類を表す列挙型です。
// </summary>
public enum CodeType {
    // <summary>コード表</summary>
    COD(0),

    // <summary>コードグループ</summary>
    COG(1),

    // <summary>ドロップダウンリスト</summary>
    DRL(2),

    // <summary>チェックリスト</summary>
    CHECK(3);

    private int value;

    private CodeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
