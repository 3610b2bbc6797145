/*
 * Card border of a code form that holds one item-definition object of type T and initializes it
 * against the owning CodeFormInfo's code info and the given language. Because initialize returns
 * early once an item has been built, a given item object is built only by its first initialize
 * call, and later calls on it change nothing.
 */
package com.belnonex.intarfrm.helpers.commons.codes.data;

import com.belnonex.intarfrm.helpers.commons.items.FormCardInfo;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

/**
 * コードのフォームカードの構成情報<br>
 */
public class CodeFormCardInfo<T extends CodeFormItemConstant> extends FormCardInfo {
    private static final long serialVersionUID = 1L;
    
    /** カード項目 */
    private T item;

    /**
     * カード項目を取得します。
     * 
     * @return T item
     */
    public T getItem() {
        return item;
    }

    /**
     * カード項目を設定します。
     * 
     * @param item カード項目
     */
    void setItem(T item) {
        this.item = item;
        this.item.initialize(owner.getCodeInfo(), lang);
    }


    private CodeFormInfo owner;// オーナ
    private LanguageInfo lang;// 言語

    /**
     * コードの1件情報の構成情報値オブジェクトを引数の値から構築するコンストラクタ メンバ変数の初期化及び引数チェックを行う。
     * 
     * @param owner 画面フォーム情報
     * @param lang 言語情報
     * @param items カード項目
     */
    public CodeFormCardInfo(CodeFormInfo owner, LanguageInfo lang, T items) {
        super(owner);
        ArgumentValidator.checkNull(owner, "owner");
        this.owner = owner;
        this.lang = lang;
        item = items;
        // Reads owner.getCodeInfo(), so CodeFormInfoExtension assigns codeInfo before it creates
        // the card.
        item.initialize(owner.getCodeInfo(), lang);
    }

}
