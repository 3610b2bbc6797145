package com.belnonex.intarfrm.helpers.commons.utils;

import java.math.BigDecimal;

/** データ変換ヘルパー.
 * 1:True、BigDecimal⇔int変換
 */
public final class DataConverter {
    /**
     * コンストラクタ.ユーティリティクラスはインスタンス不要
     */
    private DataConverter() {
    }

    /**
     * int -> bool変換.
     * @param target int値
     * @return true:target=1, false:target=1以外
     */
    public static boolean toBoolean(int target) {
        // Only exactly 1 maps to true. 2 and -1 both give false.
        return target == 1;
    }

    /**
     * BigDecimal(int値の保管で使用) -> bool変換.
     * @param target 変換対象のBigDecimal
     * @return true:target=1, false:target=1以外
     */
    public static boolean toBoolean(BigDecimal target) {
        // intValue drops the fraction, so 1.9 gives true and 0.99 gives false. Null throws.
        return target.intValue() == 1;
    }

    /**
     * bool -> int変換.
     * @param target boolean値
     * @return 0: false, 1:true
     */
    public static int toInt(boolean target) {
        return target ? 1 : 0;
    }

    /**
     * bool -> BigDecimal（int値の保管で使用）変換.
     * @param target boolean値
     * @return 0: false, 1:true
     */
    public static BigDecimal toBigDecimal(boolean target) {
        // Result has scale 0: false gives 0, true gives 1.
        return BigDecimal.valueOf(toInt(target));
    }
}
