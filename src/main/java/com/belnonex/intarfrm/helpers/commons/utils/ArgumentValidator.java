package com.belnonex.intarfrm.helpers.commons.utils;

import com.belnonex.intarfrm.helpers.commons.exceptions.ArgumentNullException;

import java.util.Collection;

/** 引数のバリデーション用ユーティリティクラス. */
public final class ArgumentValidator {
    /** コンストラクタ. インスタンス生成防止 */
    private ArgumentValidator() {

    }

    /**
     * 文字列のnullもしくは空チェック.
     * @param value 文字列
     * @param caption 値に対してのキャプション（例外メッセージに出力）
     */
    public static void checkStringNullOrEmpty(String value, String caption) {
        // Null and the zero-length string both fail, but whitespace-only text passes. The flag is
        // true here and in every check that also rejects empty input.
        if (StringHelper.isNullOrEmpty(value)) {
            throw new ArgumentNullException(caption, true);
        }
    }

    /**
     * Objectのnullチェック.
     * @param value オブジェクト
     * @param caption 値に対してのキャプション（例外メッセージに出力）
     */
    public static void checkNull(Object value, String caption) {
        // Only null fails here. Empty strings, collections and arrays pass, which is why the flag
        // is false.
        if (value == null) {
            throw new ArgumentNullException(caption, false);
        }
    }

    /**
     * 配列のnullもしくは空チェック.
     * {@link Collection}が空であるかを確認します。
     * @param value 配列
     * @param caption 値に対してのキャプション（例外メッセージに出力）
     */
    public static void checkArrayNullOrEmpty(Collection<?> value, String caption) {
        // Null and size zero fail with the same exception. A collection holding only null elements
        // still passes.
        if (value == null || value.size() == 0) {
            throw new ArgumentNullException(caption, true);
        }
    }
    /**
     * 配列のnullもしくは空チェック.
     * 配列のサイズが0であるかを確認します。
     * @param value 配列
     * @param caption 値に対してのキャプション（例外メッセージに出力）
     */
    public static void checkArrayNullOrEmpty(Object[] value, String caption) {
        // Only the array itself is checked, so a non-empty array whose elements are all null
        // passes.
        if (value == null || value.length == 0) {
            throw new ArgumentNullException(caption, true);
        }
    }

    /**
     * 配列のnullもしくは空チェック.
     * 配列のサイズが0であるかを確認します。
     * @param value 配列
     * @param caption 値に対してのキャプション（例外メッセージに出力）
     */
    public static void checkArrayNullOrEmpty(byte[] value, String caption) {
        if (value == null || value.length == 0) {
            throw new ArgumentNullException(caption, true);
        }
    }

    /**
     * 配列のnullもしくは空チェック.
     * 配列のサイズが0であるかを確認します。
     * @param value 配列
     * @param caption 値に対してのキャプション（例外メッセージに出力）
     */
    public static void checkArrayNullOrEmpty(char[] value, String caption) {
        if (value == null || value.length == 0) {
            throw new ArgumentNullException(caption, true);
        }
    }

    /**
     * 配列のnullもしくは空チェック.
     * 配列のサイズが0であるかを確認します。
     * @param value 配列
     * @param caption 値に対してのキャプション（例外メッセージに出力）
     */
    public static void checkArrayNullOrEmpty(short[] value, String caption) {
        if (value == null || value.length == 0) {
            throw new ArgumentNullException(caption, true);
        }
    }

    /**
     * 配列のnullもしくは空チェック.
     * 配列のサイズが0であるかを確認します。
     * @param value 配列
     * @param caption 値に対してのキャプション（例外メッセージに出力）
     */
    public static void checkArrayNullOrEmpty(int[] value, String caption) {
        if (value == null || value.length == 0) {
            throw new ArgumentNullException(caption, true);
        }
    }

    /**
     * 配列のnullもしくは空チェック.
     * 配列のサイズが0であるかを確認します。
     * @param value 配列
     * @param caption 値に対してのキャプション（例外メッセージに出力）
     */
    public static void checkArrayNullOrEmpty(long[] value, String caption) {
        if (value == null || value.length == 0) {
            throw new ArgumentNullException(caption, true);
        }
    }

    /**
     * 配列のnullもしくは空チェック.
     * 配列のサイズが0であるかを確認します。
     * @param value 配列
     * @param caption 値に対してのキャプション（例外メッセージに出力）
     */
    public static void checkArrayNullOrEmpty(float[] value, String caption) {
        if (value == null || value.length == 0) {
            throw new ArgumentNullException(caption, true);
        }
    }

    /**
     * 配列のnullもしくは空チェック.
     * 配列のサイズが0であるかを確認します。
     * @param value 配列
     * @param caption 値に対してのキャプション（例外メッセージに出力）
     */
    public static void checkArrayNullOrEmpty(double[] value, String caption) {
        if (value == null || value.length == 0) {
            throw new ArgumentNullException(caption, true);
        }
    }

    /**
     * Objectequalsで等価かを確認する.
     * @param value 値
     * @param name 値に対してのキャプション（例外メッセージに出力）
     * @param valuesToCompare 等価判定対象の値
     */
    public static void checkEquals(Object value, String name, Object... valuesToCompare) {
        // An empty or null list of comparison values is rejected first, so the method never passes
        // without comparing anything.
        checkArrayNullOrEmpty(valuesToCompare, "valuesToCompare");

        // Objectのequalsメソッドで判定　データが一致しない場合不正値扱い
        for (Object v : valuesToCompare) {
            // The value passes as soon as it equals any listed value. equals is called on
            // each listed element, so those elements must be non-null.
            if (v.equals(value)) {
                return;
            }
        }
        throw new IllegalArgumentException(StringHelper.formatString(
                "Invalid argument value. name=[%1$s], value=[%2$s]", name, value));
    }

    /**
     * Objectequalsで等価でないかを確認する.
     * @param value 値
     * @param name 値に対してのキャプション（例外メッセージに出力）
     * @param valuesToCompare 等価判定対象の値
     */
    public static void checkNotEquals(Object value, String name, Object... valuesToCompare) {
        checkArrayNullOrEmpty(valuesToCompare, "valuesToCompare");

        // Objectのequalsメソッドで判定 データが一致した場合不正値扱い
        for (Object v : valuesToCompare) {
            // Fails as soon as the value equals any listed element. It passes only when it differs
            // from all of them.
            if (v.equals(value)) {
                throw new IllegalArgumentException(StringHelper.formatString(
                        "Invalid argument value. name=[%1$s], value=[%2$s]", name, value));
            }
        }
    }

    /**
     * IllegalArgumentExceptionを投げる.
     * @param value 値
     * @param name 値のキャプション
     */
    public static void throwInvalidArgumentException(Object value, String name) {
        // Same message format as checkEquals and checkNotEquals, e.g. name=[id], value=[0].
        throw new IllegalArgumentException(
                StringHelper.formatString("Invalid argument value. name=[%1$s], value=[%2$s]", name, value));
    }

}
