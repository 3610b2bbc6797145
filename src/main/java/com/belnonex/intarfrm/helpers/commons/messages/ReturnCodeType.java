/*
 * Maps the line-break placeholder in message text to a concrete line break for each output target.
 * NONE maps the placeholder to itself, which leaves the text unchanged.
 */
package com.belnonex.intarfrm.helpers.commons.messages;

import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

/**
 * メッセージで使用する改行コードの種類を表します。
 */
public enum ReturnCodeType {

    /**
     * 改行置換文字列ですが、実際に画面に表示しない場合に使用します。
     */
    NONE("%QR%"),

    /**
     * HTMLの改行文字列（&lt;br/&gt;）を表します。
     */
    HTML("<br/>"),

    /**
     * Windowsの改行文字列（\r\n）を表します。
     */
    CR_LF("\r\n"),

    /**
     * Linuxの改行文字列（\n）を表します。
     */
    LF("\n");

    private static final String REPLACER = "%QR%";
    
    private final String retCode;

    ReturnCodeType(String returnCode) {
        this.retCode = returnCode;
    }
    
    /**
     * 改行置換文字列を、このタイプで返す改行文字（列）に変換します。
     * @param message 変換対象の文字列
     * @return 変換後の文字列
     */
    public String replace(String message) {
        // Null or empty input yields "", not null. Example: HTML turns "a%QR%b" into "a<br/>b".
        if (StringHelper.isNullOrEmpty(message)) {
            return "";
        }

        return message.replace(REPLACER, retCode);
    }
}
