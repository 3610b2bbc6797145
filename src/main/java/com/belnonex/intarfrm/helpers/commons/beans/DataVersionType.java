package com.belnonex.intarfrm.helpers.commons.beans;

/**
 * データバージョン種別を表します。
 */
public enum DataVersionType {

    /** カレントデータを表します。 */
    CURRENT(0),

    /** オリジナルデータを表します。 */
    ORIGINAL(1);

    /**
     * These numbers are shared externally: CURRENT is 0 and ORIGINAL is 1.
     */
    private int value;

    /**
     * コンストラクタです。
     * @param value データバージョンタイプが外部と共通で利用する値を指定します。
     */
    private DataVersionType(int value) {
        this.value = value;
    }

    /**
     * データバージョン種別が外部と共通で利用する値を取得します。
     * @return 次の値を返します。
     * <ul><li>カレントバージョン：0</li>
     * <li>オリジナルバージョン：1</li></ul>
     */
    public int getValue() {
        return this.value;
    }
}
