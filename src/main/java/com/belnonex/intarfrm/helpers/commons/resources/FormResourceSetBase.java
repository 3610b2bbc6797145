/*
 * Holds the caption overrides for one form in one language: a form-level caption, plus control
 * captions keyed by item ID. Subclasses supply the language through the protected constructor.
 * After that, callers read and write captions through the getters and setters, which share only
 * the item map and the form caption field.
 */
package com.belnonex.intarfrm.helpers.commons.resources;

import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.OrdinalIgnoreCaseDictionary;

import java.io.Serializable;

//
//画面のリソースセットの基本クラスを扱うクラスです。 
//コントロールのキャプションリソースを上書きするための項目IDとキャプションのマップを保持します。
//項目IDの比較は大文字・小文字を区別しません。

public abstract class FormResourceSetBase implements Serializable {
    private static final long serialVersionUID = 1L;

    // 言語 
    private LanguageInfo language;

    public LanguageInfo getLanguage() {
        return language;
    }

    /// 
    /// 新しいインスタンスを作成します。
    /// 
    /// 言語
    protected FormResourceSetBase(LanguageInfo lang) {
        // The language is assigned only here and has no setter, so it stays fixed for the life of
        // the instance.
        this.language = lang;
    }

    /** 項目IDとキャプションのマップ。 */
    private final OrdinalIgnoreCaseDictionary<String> itemCaptions = new OrdinalIgnoreCaseDictionary<String>();

    /**
     * 画面のキャプション。
     */
    private String formCaption;

    /**
     * 画面のキャプションを取得します。
     * 
     * @return 画面のキャプション
     */
    public String getFormCaption() {
        return formCaption;
    }

    /**
     * 画面のキャプションを設定します。
     * 
     * @param value
     *            画面のキャプション
     */
    public void setFormCaption(String value) {
        formCaption = value;
    }

    /**
     * 項目IDに対するキャプションを取得します。
     * 
     * @param itemId
     *            項目ID
     * @return 項目IDに対するキャプション
     */
    public String getItemCaption(String itemId) {
        // Unlike the setter, this does not validate itemId; an ID that was never set gets whatever
        // the dictionary returns for a missing key.
        return itemCaptions.get(itemId);
    }

    /**
     * 項目IDに対するキャプションを設定します。
     * 
     * @param itemId
     *            項目ID
     * @param value
     *            項目IDに対するキャプション
     */
    public void setItemCaption(String itemId, String value) {
        // Only the ID is checked, so a null or empty itemId is rejected before anything is stored,
        // while the caption value itself goes into the map unchecked.
        ArgumentValidator.checkStringNullOrEmpty(itemId, "itemId");

        itemCaptions.put(itemId, value);
    }
}
