package com.belnonex.intarfrm.helpers.commons.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/** 非文化依存オペレーションユーティリティ. */
public final class CultureInvariantHelper {

    /** コンストラクタ. ユーティリティクラスはインスタンス不要 */
    private CultureInvariantHelper() {
    }

    /**
     * 文字列に変換する.
     * @param value 変換値
     * @return 文字列に変換したオブジェクト
     */
    public static String toString(Object value) {
        // BigDecimal goes through decimalToString. Any other value uses its own toString, so null
        // throws NullPointerException.
        if (value instanceof BigDecimal) {
            return decimalToString((BigDecimal) value);
        }

        // BigDecimal以外は　toString実行
        return value.toString();
    }

    /**
     * 文字列に変換する.
     * @param value 変換値
     * @return 文字列に変換したBigDecimal
     */
    public static String decimalToString(BigDecimal value) {
        // BigDecimal.toString can use exponent notation, e.g. 1E+3 for unscaled 1 with scale -3.
        return value.toString();
    }

    /**
     * 文字列からIntegerへ変換する.
     * @param s 数値文字列
     * @param result 変換データ（要素0に設定する）
     * @return true：成功、false：失敗
     */
    public static boolean tryParseInt(String s, Integer[] result) {
        try {
            result[0] = Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 文字列から{@link BigDecimal}へ変換する.
     * @param s 数値文字列
     * @param result 変換データ（要素0に設定する）
     * @return true：成功、false：失敗
     */
    public static boolean tryParseDecimal(String s, BigDecimal[] result) {
        // Locale：デフォルト指定
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance();
        formatter.setParseBigDecimal(true);
        try {
            // The whole string must be numeric, and the number is parsed directly as a BigDecimal.
            ParsePosition pos = new ParsePosition(0);
            Number parsed = formatter.parse(s, pos);
            if (!(parsed instanceof BigDecimal) || pos.getIndex() != s.length()) {
                throw new ParseException(s, pos.getIndex());
            }
            result[0] = (BigDecimal) parsed;
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 文字列からDate型へ変換する.
     * @param s 日付文字列
     * @param format 日付フォーマット
     * @param result 変換データ（日時を設定する）
     * @return true：成功、false：失敗
     */
    public static boolean tryParseExact(String s, String format, Date result) {
        // An invalid pattern throws here, before the try. Only parse failures return false.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        try {
            result.setTime(formatter.parse(s).getTime());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
