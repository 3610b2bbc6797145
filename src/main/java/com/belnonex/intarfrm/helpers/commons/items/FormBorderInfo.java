/*
 * Base class for the border sections of a form. Each instance has a fixed FormBorderType and its
 * own item collection, created empty in the constructor, which getItems and getItem expose.
 * Subclasses supply the owner form.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

/**
 * ボーダー表現のための構造体です。
 * 
 *  
 *
 */
public abstract class FormBorderInfo implements IFormItemManager {

    private static final long serialVersionUID = 1L;

    private FormBorderType borderType;
    private FormItemCollection itemList;

    /**
     * constructor
     */
    protected FormBorderInfo(FormBorderType formBorderType) {
        super();

        // The type is checked before anything is stored, and no setter exists, so it never changes
        // afterwards.
        ArgumentValidator.checkNull(formBorderType, "borderType");

        this.borderType = formBorderType;

        this.itemList = new FormItemCollection();
    }

    /**
     * 構造体が示すボーダー位置を示す列挙値がCardの場合、 <b>true</b>が返ります。
     * @return 自身がカード属性の場合はTrueを返す。
     */
    public final boolean isCard(){
        // isCard and isList test the same field, so exactly one of them is true for any instance.
        return this.borderType == FormBorderType.CARD;
    }

    /**
     * 構造体が示すボーダー位置を示す列挙値がCard以外の場合、 <b>true</b>が返ります。
     * @return 自身がカード属性以外の場合はTrueを返す。
     */
    public final boolean isList(){
        return this.borderType != FormBorderType.CARD;
    }

    /**
     * オーナーのFormInfo構造体型を取得します。
     * @return オーナーのFormInfo構造体型
     */
    public abstract FormInfo getOwnerForm();

    /**
     * 現在の構造体が示すボーダー位置を示す列挙値を取得します。
     * @return 現在のボーダー位置を示す列挙値
     */
    public FormBorderType getBorderType() {
        return borderType;
    }

    /**
     * {@inheritDoc}
     * <br>
     * フォーム項目の情報一式のコレクションの参照を取得します。
     */
    @Override
    public FormItemCollection getItems() {
        // Returns the live collection, so items a caller adds become part of this border.
        return this.itemList;
    }

    /**
     * {@inheritDoc}
     * <br>
     * ボーダー内の項目を取得します。
     */
    @Override
    public FormItemInfo getItem(String itemId) {
        return this.itemList.get(itemId);
    }
}
