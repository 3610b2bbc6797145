package com.belnonex.intarfrm.helpers.commons.messages;

import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.resources.MessageResourceManager;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;

/**
 * メッセージ情報を表します。
 * 
 * <p>
 * <strong>ThreadSafe</strong>
 * </p>
 * 
 */
public class MessageInfo implements Serializable {
    
    
    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * メッセージID
     */
    private String messageId;

    /**
     * メッセージID
     * 
     * @return the messageId
     */
    public String getMessageId() {
        return messageId;
    }

    /**
     * メッセージタイプ
     */
    private int messageType;

    /**
     * メッセージタイプ
     * 
     * @return the messageType
     */
    public int getMessageType() {
        return messageType;
    }

    /**
     * インスタンスを構築します。
     * 
     * <p>
     * {@code id} が {@code null} または空文字の場合は、例外がスローされます。
     * </p>
     * 
     * @param id 識別子
     */
    public MessageInfo(String id, int type) {
        // The ID is required because it is both the cache key and the key for resource lookup.
        ArgumentValidator.checkStringNullOrEmpty(id, "id");
        this.messageId = id;
        this.messageType = type;
    }

    /**
     * メッセージ文字列を取得します。
     * 
     * <p>
     * {@code lang} が {@code null} または {@code lang.language} が {@code null} の場合は、例外がスローされます。
     * </p>
     * 
     * @param lang 言語情報を格納したパラメータ
     * @return メッセージ文字列
     */
    public String getMessageResource(LanguageInfo lang) {
        ArgumentValidator.checkNull(lang, "lang");
        // The language is checked too. Both failures report the name "lang".
        ArgumentValidator.checkNull(lang.getLanguage(), "lang");

        MessageResourceManager resource = MessageResourceManager.getInstance();

        // The text is looked up on every call. The object holds only the ID and type, so one
        // instance serves every language.
        return resource.getMessage(this.messageId, lang);
    }
}
