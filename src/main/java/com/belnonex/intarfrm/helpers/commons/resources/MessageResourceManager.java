/*
 * Loads message text for every language known to LanguageManager once, at construction, and
 * answers lookups by message ID and language from that cache. The constructor asks the given
 * IResourceDictionaryReader for one dictionary per language and keys them by LanguageInfo in
 * insertion order. getMessage then validates its arguments and looks up in two steps, throwing
 * MessageException when either the language or the ID is absent. A process-wide default instance
 * lives in a static field that stays null until setInstance is called.
 */
package com.belnonex.intarfrm.helpers.commons.resources;

import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageManager;
import com.belnonex.intarfrm.helpers.commons.messages.MessageException;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.OrdinalIgnoreCaseDictionary;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.io.Serializable;
import java.util.LinkedHashMap;

/** メッセージリソースセットを管理する クラス。 */

public class MessageResourceManager implements Serializable {
    private static final long serialVersionUID = 1L;

    /// *@field key:言語 value:キャプションのディクショナリを保持します。
    private LinkedHashMap<LanguageInfo, OrdinalIgnoreCaseDictionary<String>> resourceMap;
    /**
     * Shared default held across all callers; nothing creates it automatically, so getInstance
     * returns null until setInstance has run.
     */
    private static MessageResourceManager instance = null;

    /**メッセージリソースマネージャーのデフォルト インスタンスを設定します。*/
    public static void setInstance(MessageResourceManager value) {
        instance = value;
    }

    /**メッセージリソースマネージャーのデフォルト インスタンスを取得します。 */
    public static MessageResourceManager getInstance() {
        return instance;
    }

    /**
     * メッセージ リソース マネージャーの新しいインスタンスを作成します。 
     * クラス内部で言語ごとのキャプションディクショナリを保持します。
     * 
     * @param reader
     *            メッセージ リソースリーダー
     */
    public MessageResourceManager(IResourceDictionaryReader reader) {
        // Checking the reader first makes a null reader fail before any language is loaded.
        ArgumentValidator.checkNull(reader, "reader");

        this.resourceMap = new LinkedHashMap<LanguageInfo, OrdinalIgnoreCaseDictionary<String>>();
        // This empty dictionary is replaced on the first loop pass; if LanguageManager returns no
        // languages the map stays empty and every getMessage call throws MessageException.
        OrdinalIgnoreCaseDictionary<String> messageDict = new OrdinalIgnoreCaseDictionary<String>();
        for (LanguageInfo lang : LanguageManager.getLanguages()) {
            // The reader is called with no namespaces, and whatever it returns is stored as-is for
            // that language.
            messageDict = reader.getResourceSet(lang);
            this.resourceMap.put(lang, messageDict);
        }

    }

    /**
     * 指定したメッセージ IDと言語に対応したメッセージを取得します。
     * <p>
     * 
     * @param messageId
     *            メッセージ ID
     * @param lang
     *            言語
     * @return 指定したメッセージ ID と言語に対応したメッセージ。
     * @exception IllegalArgumentException
     *                <p>
     *                messageId が null、または空文字の場合。
     *                <p>
     *                lang が null の場合。
     *                <p>
     *                lang.getCultureString() が null または空文字の場合。
     * @exception MessageException
     *                <p>
     *                lang が対応したリソースを取得できない場合。
     *                <p>
     *                messageId が対応したメッセージを取得できない場合。
     */
    public String getMessage(String messageId, LanguageInfo lang) {
        ArgumentValidator.checkStringNullOrEmpty(messageId, "messageId");
        ArgumentValidator.checkNull(lang, "lang");
        // The culture string is validated even though lookup uses the LanguageInfo key, so a
        // language with a blank culture string is an argument error rather than a missing
        // resource.
        ArgumentValidator.checkStringNullOrEmpty(lang.getCultureString(),
                "lang.getCultureString()");

        // The match relies on LanguageInfo equality with the objects LanguageManager returned at
        // construction, so a language added later is reported as missing here.
        if (!this.resourceMap.containsKey(lang)) {
            throw new MessageException(StringHelper.formatString(
                    "Message resource is not found.  language=[%1$s]", lang.getCultureString()));
        }

        // A missing ID throws instead of returning null, so callers never receive a silent null
        // for an unknown ID.
        if (!this.resourceMap.get(lang).containsKey(messageId)) {
            throw new MessageException(StringHelper.formatString(
                    "Message is not found.  MessageId=[%1$s]", messageId));
        }

        return this.resourceMap.get(lang).get(messageId);

    }
}
