package com.belnonex.intarfrm.helpers.commons.beans;

/**
 * データ状態の種別を表します。
 */
public enum DataStateType {

    /** 追加されたことを表します。 */
    ADDED("0"),

    /** 変更されたことを表します。 */
    MODIFIED("1"),

    /** 削除されたことを表します。 */
    DELETED("2"),

    /** 変更されていないことを表します。 */
    UNCHANGED("3"),

    /** 削除予約などで対象のデータからデータセットが取り外されたことを表します。 */
    DETACHED("4");

    /**
     * These strings are the codes shared with external parties. Renumbering a constant changes
     * what is exchanged.
     */
    private String value;

    /**
     * コンストラクタです。
     * @param value データ状態種別が外部と共通して利用する文字列を指定します。
     */
    private DataStateType(String value) {
        this.value = value;
    }

    /**
     * データ状態種別が外部と共通して利用する文字列を取得します。
     * @return 次のいずれかを返します。
     * <ul><li>追加："0"</li>
     * <li>変更："1"</li>
     * <li>削除："2"</li>
     * <li>未変更："3"</li>
     * <li>削除予約などで取り外された："4"</li></ul>
     */
    public String getValue() {
        return this.value;
    }
}
