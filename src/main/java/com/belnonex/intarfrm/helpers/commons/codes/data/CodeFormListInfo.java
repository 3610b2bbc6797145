/*
 * List border M1 of a code form that holds one item-definition object of type T. It initializes
 * that object with the code info and the language of the owning group's form, and takes its
 * visible row count from the code info's display row setting.
 */
package com.belnonex.intarfrm.helpers.commons.codes.data;

import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormBorderType;
import com.belnonex.intarfrm.helpers.commons.items.FormGroupInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormListInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormListMode;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

/**
 * コードのリストの構成情報<br>
 */
public class CodeFormListInfo<T extends CodeFormItemConstant> extends FormListInfo {
    private static final long serialVersionUID = 1L;
    
    /** リスト項目 */
    private T item;

    /**
     * リスト項目を取得します。
     * 
     * @return T リスト項目
     */
    public T getItem() {
        return item;
    }

    /**
     * リスト項目を設定します。
     * 
     * @param item リスト項目
     */
    public void setItem(T item) {
        this.item = item;
        // initialize returns early for an item that was already built, so a previously initialized
        // item keeps the language and code info from its first initialization.
        this.item.initialize(codeInfo, super.getOwnerGroup().getOwnerForm().getLanguage());
    }

    /** コード情報 */
    private CodeInfo codeInfo;
    
    /**
     * コード情報の構成情報値オブジェクトを引数の値から構築するコンストラクタ<br>
     * 
     * @param ownerGroup オーナのフォームグループデータ
     * @param codeInfo コード情報
     * @param listItems リスト項目
     */
    public CodeFormListInfo(FormGroupInfo ownerGroup, CodeInfo codeInfo, T listItems) {
        super(ownerGroup, FormBorderType.M1);
        ArgumentValidator.checkNull(ownerGroup, "ownerGroup");
        ArgumentValidator.checkNull(codeInfo, "codeInfo");
        // Uses the owner form's language as it stands at this point; CodeFormInfoExtension creates
        // the list before its own setLanguage call.
        listItems.initialize(codeInfo, ownerGroup.getOwnerForm().getLanguage());
        this.item = listItems;
        this.codeInfo = codeInfo;
        this.setDisplayRowCount(codeInfo.getDisplayRow());
    }
    

    /**
     * リストのモードを設定する<br>
     * 
     * @param listMode リストのモード
     */
    @Override
    public void setListMode(FormListMode listMode) {
        super.setListMode(listMode);
    }
}
