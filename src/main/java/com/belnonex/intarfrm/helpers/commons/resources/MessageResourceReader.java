/*
 * Adapts a FileResourceReaderHelper to IResourceDictionaryReader for message text. Each call
 * builds the fixed relative name inherits/messages/message with the platform separator and passes
 * it, together with the language, to the helper that does the loading.
 */
package com.belnonex.intarfrm.helpers.commons.resources;

import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.OrdinalIgnoreCaseDictionary;

import java.io.File;
import java.io.Serializable;

/** メッセージリソースセットを読み取るクラスです。 */
public class MessageResourceReader implements IResourceDictionaryReader, Serializable {

    private static final long serialVersionUID = 1L;

    private FileResourceReaderHelper helper;

    /**
     * メッセージリソースリーダーの新しいインスタンスを作成します。
     * 
     * @param helper
     *            ヘルパー
     */
    public MessageResourceReader(FileResourceReaderHelper helper) {
        // The helper is stored without a null check, so a null helper only fails once
        // getResourceSet is called.
        this.helper = helper;
    }

    /**
     * 指定した言語に対応したキャプション辞書を取得します。
     * <p>
     * 
     * @param language
     *            言語
     * @return 指定した言語に対応したキャプション辞書。
     * @exception IllegalArgumentException
     *                <p>
     *                language が null の場合。
     */
    @Override
    public OrdinalIgnoreCaseDictionary<String> getResourceSet(
            LanguageInfo language, String... params) {
        ArgumentValidator.checkNull(language, "language");

        StringBuilder sb = new StringBuilder();
        // The namespace arguments are ignored; on a system whose separator is "/" this builds
        // inherits/messages/message.
        sb.append("inherits").append(File.separator).append("messages").append(File.separator)
                .append("message");
        return helper.getResourceSet(language, sb.toString());
    }
}
