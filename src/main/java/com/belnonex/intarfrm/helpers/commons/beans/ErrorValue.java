/*
 * Carries the arguments for an error message's placeholders, either as one string or as an array.
 * Each constructor sets only one of the two fields, so the other getter returns null.
 */
package com.belnonex.intarfrm.helpers.commons.beans;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.io.Serializable;

/**
 * エラー値を表します。
 */
public final class ErrorValue implements Serializable {

    private static final long serialVersionUID = 1L;

    /** エラーメッセージの可変引数に渡す文字列を保持します。 */
    private String value;

    /** エラーメッセージの可変引数に渡す文字列の配列を保持します。 */
    private String[] values;

    /**
     * コンストラクタです。
     * @param value エラーメッセージの可変引数に渡す文字列を指定します。
     */
    public ErrorValue(String value) {
        ArgumentValidator.checkStringNullOrEmpty(value, "value");
        this.value = value;
    }

    /**
     * コンストラクタです。
     * @param values エラーメッセージの可変引数に渡す文字列の配列を指定します。
     */
    public ErrorValue(String[] values) {
        ArgumentValidator.checkNull(values, "values");

        if (values.length == 0) {
            throw new IllegalArgumentException("The size of values is zero.");
        } else {
            // The array is accepted if at least one entry is non-empty: {null, "", "x"} passes,
            // while {null, ""} throws.
            boolean hasValue = false;
            for (String val : values) {
                if (!StringHelper.isNullOrEmpty(val)) {
                    hasValue = true;
                }
            }
            if (!hasValue) {
                throw new IllegalArgumentException("All values are consisted in null or empty value.");
            }
        }

        // The caller's array is stored as is, so later changes to it show through getValues().
        this.values = values;
    }

    /**
     * エラーメッセージの可変引数に渡す文字列を取得します。
     * @return エラーメッセージの可変引数に渡す文字列を返します。
     */
    public String getValue() {
        return value;
    }

    /**
     *  エラーメッセージの可変引数に渡す文字列の配列を取得します。
     * @return エラーメッセージの可変引数に渡す文字列の配列を返します。
     */
    public String[] getValues() {
        return values;
    }
}
