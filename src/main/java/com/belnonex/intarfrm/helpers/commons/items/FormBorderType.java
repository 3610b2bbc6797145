/*
 * Lists the card section and the nine list sections M1 to M9. Each carries an int index equal to
 * its position, 0 for CARD through 9 for M9. ValueOf and toObject convert names and indexes back
 * to constants.
 */
package com.belnonex.intarfrm.helpers.commons.items;

/**
 *  フォームのボーダー状態（CARDもしくはLIST／M1／M2／M3／M4／M5／M6／M7／M8／M9）を示します。
 *
 *  
 *
 */
public enum FormBorderType {
    /** カード属性を示す値（明細系ではない基本情報部分） */
    CARD(0),

    /** 明細データ部分に対して基本的な固定列構成による表示を定義した情報 */
    M1(1),

    /** 明細データ部分に対して所定列数の固定列構成による表示を定義した情報 */
    M2(2),

    /** 明細データ部分に対して所定列数の固定列構成による表示を定義した情報 */
    M3(3),

    /** 明細データ部分に対して所定列数の固定列構成による表示を定義した情報 */
    M4(4),

    /** 明細データ部分に対して所定列数の固定列構成による表示を定義した情報 */
    M5(5),

    /** 明細データ部分に対して所定列数の固定列構成による表示を定義した情報 */
    M6(6),

    /** 明細データ部分に対して所定列数の固定列構成による表示を定義した情報 */
    M7(7),

    /** 明細データ部分に対して所定列数の固定列構成による表示を定義した情報 */
    M8(8),

    /** 明細データ部分に対して所定列数の固定列構成による表示を定義した情報 */
    M9(9);


    private final int index;

    /**
     * constructor
     * @param index
     */
    FormBorderType(int index) {
        this.index = index;
    }

    /**
     * インデクス値を取得します。
     * @return インデクス値
     */
    public int getIndex() {
        return this.index;
    }

    /**
     * カード属性かどうかを取得します。
     * @return trueの場合カード属性
     */
    public boolean isCard(){
        // Same test as FormBorderInfo.isCard, so a border and its type always agree.
        return this == CARD;
    }

    /**
     * Listボーダー属性かどうかを取得します。
     * @return trueの場合Listボーダー属性
     */
    public boolean isList(){
        return this != CARD;
    }

    /**
     * Matches only exact, case-sensitive constant names. For example "m1" throws
     * IllegalArgumentException with the name in its message, and a null name throws
     * NullPointerException from the switch.
     */
    public static FormBorderType ValueOf(String name){
        switch(name){
            case "CARD": return CARD;
            case "M1": return M1;
            case "M2": return M2;
            case "M3": return M3;
            case "M4": return M4;
            case "M5": return M5;
            case "M6": return M6;
            case "M7": return M7;
            case "M8": return M8;
            case "M9": return M9;
            default:
                throw new IllegalArgumentException("name is invalid. name=" + name);
        }
    }

    /**
     * An index outside 0 to 9, such as 10, returns null instead of throwing.
     */
    public static FormBorderType toObject(int value) {
        for (FormBorderType val : FormBorderType.values()) {
            if (val.getIndex() == value) {
                return val;
            }
        }
        return null;
    }
}
