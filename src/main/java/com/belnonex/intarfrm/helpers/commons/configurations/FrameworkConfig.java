/*
 * Holds framework settings in static fields with built-in defaults, read and replaced through
 * static getter and setter pairs; the private constructor means no instance is made. The string
 * setters reject null or empty values through ArgumentValidator before storing them, while the
 * boolean, int and Charset setters store whatever they are given. Values live as long as the class
 * does, so a setter call changes what every later getter call returns, whoever the caller is.
 */
package com.belnonex.intarfrm.helpers.commons.configurations;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.nio.charset.Charset;
import java.util.HashMap;

/**
 * フレームワークの設定を保持する。
 *
 */
@IfmInheritSourceCode()
public final class FrameworkConfig {

    /**
     * Keyed boolean flags; only the load-JS-inline key is used here, and an absent key reads as
     * false in its getter.
     */
    private static HashMap<String, Boolean> boolMap = new HashMap<String, Boolean>();

    /**
     * ロード時 JS書き出し制御設定のキー。
     */
    private static final String BOOLEAN_LOADJSINLINE = "APP_LOADJSINLINE";

    /**
     * Any int is accepted by its setter, including zero or negatives; the default is 2000.
     */
    private static int omittedYear = 2000;

    /**
     * コンストラクター。
     */
    private FrameworkConfig() {
    }

    /**
     * ロード時 JS書き出し制御設定を取得する。
     * 
     * @return JSを直接書き出す場合は true。未設定の場合は false。
     */
    public static boolean getLoadJsInline() {

        Boolean ret = boolMap.get(BOOLEAN_LOADJSINLINE);

        // Unboxing a missing entry would throw, so null maps to false: before setLoadJsInline is
        // first called the getter returns false.
        return ret == null ? false : ret.booleanValue();
    }

    /**
     * ロード時 JS書き出し制御設定の設定を行う。
     * 
     * @param param JSを直接書き出す場合は true。
     */
    public static void setLoadJsInline(boolean param) {

        // The primitive is autoboxed; after the first call the key exists and the stored value is
        // returned as is.
        boolMap.put(BOOLEAN_LOADJSINLINE, param);
    }

    /**
     * パラメーター変換前の文字コード。
     */
    private static String paramConvertFrom = "ISO-8859-1";

    /**
     * パラメーター変換前の文字コードを取得する。
     *
     * @return パラメーター変換前の文字コード。
     */
    public static String getParamConvertFrom() {

        return paramConvertFrom;
    }

    /**
     * パラメーター変換前の文字コードを指定する。
     *
     * @param encoding 文字コード。
     */
    public static void setParamConvertFrom(String encoding) {

        // Only null and empty are rejected; the name is not checked against the available charsets
        // here.
        ArgumentValidator.checkStringNullOrEmpty(encoding, "encoding");

        paramConvertFrom = encoding;
    }

    /**
     * パラメーター変換後の文字コード。
     */
    private static String paramConvertTo = "UTF-8";

    /**
     * パラメーター変換後の文字コードを取得する。
     *
     * @return パラメーター変換後の文字コード。
     */
    public static String getParamConvertTo() {

        return paramConvertTo;
    }

    /**
     * パラメーター変換後の文字コードを指定する。
     *
     * @param encoding 文字コード。
     */
    public static void setParamConvertTo(String encoding) {

        // Same rule as the source encoding: any non-empty name is stored unchecked.
        ArgumentValidator.checkStringNullOrEmpty(encoding, "encoding");

        paramConvertTo = encoding;
    }

    /**
     * コンテントタイプ。
     */
    private static String contentType = "text/html; charset=UTF-8";

    /**
     * コンテントタイプを取得する。
     *
     * @return コンテントタイプ。
     */
    public static String getContentType() {
        return contentType;
    }

    /**
     * コンテントタイプを設定する。
     *
     * @param value コンテントタイプ。
     */
    public static void setContentType(String value) {
        // The value is stored as given; it is not parsed or checked against the charset settings
        // above.
        ArgumentValidator.checkStringNullOrEmpty(value, "value");

        contentType = value;
    }

    /**
     * 半角と全角の判定に利用するエンコーディング。
     */
    private static Charset checkByteEncode = StringHelper.SHIFT_JIS_CHARSET;

    /**
     * 半角と全角の判定に利用するエンコーディングを取得する。
     *
     * @return エンコーディング。null（未指定）の場合は、
     *         {@link StringHelper#SHIFT_JIS_CHARSET}。
     */
    public static Charset getCheckByteEncode() {
        // setCheckByteEncode accepts null, so Shift_JIS is substituted on read and callers of this
        // getter never receive null.
        if (checkByteEncode == null)
            return StringHelper.SHIFT_JIS_CHARSET;

        return checkByteEncode;
    }

    /**
     * 半角と全角の判定に利用するエンコーディングを設定する。
     *
     * @param value {@link Charset}。 null の場合は、{@link StringHelper#SHIFT_JIS_CHARSET}
     *              が規定値となる。
     */
    public static void setCheckByteEncode(Charset value) {
        // There is no null check because null is resolved to the Shift_JIS default when read.
        checkByteEncode = value;
    }

    /**
     * リスト要素がEmptyの場合nullとみなすか。
     */
    private static boolean emptyListAsNull = true;

    /**
     * リスト要素がEmptyの場合nullとみなすか取得する。
     *
     * @return emptyListAsNull フラグ。
     */
    public static boolean getEmptyListAsNull() {
        return emptyListAsNull;
    }

    /**
     * リスト要素がEmptyの場合nullとみなすか設定する。
     *
     * @param value emptyListAsNull フラグ。
     */
    public static void setEmptyListAsNull(boolean value) {
        emptyListAsNull = value;
    }

    /**
     * 省略時の年を取得する。
     *
     * @return omittedYear。
     */
    public static int getOmittedYear() {
        return omittedYear;
    }

    /**
     * 省略時の年を設定する。
     *
     * @param year omittedYear。
     */
    public static void setOmittedYear(int year) {
        omittedYear = year;
    }
}
