/*
 * Abstract base for server messages that holds the message id and an ordered list of form items
 * linked to the message. Subclasses set the id through the protected setter and supply the text
 * and type. The item list is exposed directly, so callers add to it in place. sortMessageFormItems
 * reorders it without replacing the list object.
 */
package com.belnonex.intarfrm.helpers.commons.messages;

import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

/**
 * メッセージの基底クラスです。
 *
 */
public abstract class ServerMessageBase implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * このメッセージを識別するためのメッセージIDを取得します。
     *
     * @return
     *      メッセージID
     */
    public String getMessageId() {
        return messageId;
    }

    /**
     * このメッセージを識別するためのメッセージIDを設定します。
     *
     * @param msgId
     *      メッセージID
     */
    protected void setMessageId(String msgId) {
        // Protected, so only subclasses and the package can assign the id.
        this.messageId = msgId;
    }

    /** メッセージID */
    private String messageId;

    /** メッセージに関連づけられたフォーム項目配列 */
    private LinkedList<MessageFormItem> messageFormItems = new LinkedList<MessageFormItem>();

    /**
     * メッセージに関連づけられたフォーム項目配列を取得します。
     *
     * @return
     *      メッセージが関連づいたフォーム項目配列
     */
    public LinkedList<MessageFormItem> getMessageFormItems() {
        // Returns the field itself, so additions made by callers change this message's list.
        return messageFormItems;
    }

    /**
     * 通常コンストラクタ.
     */
    protected ServerMessageBase() {

    }

    /**
     * 指定された言語に遵守したメッセージ文字列を取得します。
     *
     * @param lang
     *            出力言語
     * @param result
     *            アクションの結果
     * @return メッセージ文字列
     */
    public abstract String getMessageText(LanguageInfo lang, ReturnCodeType result);

    /**
     * メッセージの種類を取得します。
     *
     * @return メッセージの種類
     */
    public abstract int getMessageType();

    /**
     * 関連づけられたフォーム項目を、与えられた比較子に従い並べ替えます。
     */
    void sortMessageFormItems(Comparator<MessageFormItem> comparer) {
        // With zero or one item there is nothing to reorder.
        if (this.messageFormItems.size() < 2) {
            return;
        }
        @SuppressWarnings("unchecked")
        LinkedList<MessageFormItem> copyOfMsgFormItems = (LinkedList<MessageFormItem>) this.messageFormItems.clone();
        Collections.sort(copyOfMsgFormItems, comparer);
        this.messageFormItems.clear();
        this.messageFormItems.addAll(copyOfMsgFormItems);
        copyOfMsgFormItems = null;
    }

}
