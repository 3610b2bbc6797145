/*
 * Builds a code form's layout in its constructor: one group G1 holding a card border and an M1
 * list border, each filled with the item infos from the given item-definition objects, plus a
 * single mode MODE1 that becomes current. The steps run in a fixed order. codeInfo is assigned
 * before the card is created because CodeFormCardInfo initializes its items from the owner's code
 * info, and setLanguage comes last because it needs the code id. cardInfo and M1 then return those
 * borders cast to their typed forms.
 */
package com.belnonex.intarfrm.helpers.commons.codes.data;

import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormBorderType;
import com.belnonex.intarfrm.helpers.commons.items.FormGroupInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormGroupType;
import com.belnonex.intarfrm.helpers.commons.items.FormModeType;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

/**
 * コードの画面構成情報を保持するクラス CodeFormInfoを継承して、画面改修の時に 要求の画面項目定義を拡張することができる<br>
 */
public class CodeFormInfoExtension<TCardItems extends CodeFormItemConstant, TListItems extends CodeFormItemConstant>
        extends CodeFormInfo {
    private static final long serialVersionUID = 1L;

    /**
     * コードのカードの構成情報を取得します。
     * 
     * @return CodeFormCardInfo&lt;TCardItems&gt;
     *         コードのカードの構成情報
     */
    public CodeFormCardInfo<TCardItems> cardInfo() {
        return (CodeFormCardInfo<TCardItems>) super.getCardInfo();
    }

    /**
     * コードのリストの構成情報を取得します。
     * 
     * @return CodeFormListInfo&lt;TListItems&gt;
     *         コードのリストの構成情報
     */
    public CodeFormListInfo<TListItems> M1() {
        // Looks the list border up by group G1 and border M1, the pair the constructor registers.
        return (CodeFormListInfo<TListItems>) getGroup(FormGroupType.G1)
                .getListBorders(FormBorderType.M1);
    }


    /**
     * コードの画面構成情報値オブジェクトを引数の値から構築するコンストラクタ メンバ変数の初期化及び引数チェックを行う。
     * 
     * @param form 画面フォームデータ情報
     * @param info コード情報
     * @param lang 言語情報
     * @param cardItems カード項目
     * @param listItems リスト項目
     */
    public CodeFormInfoExtension(FormDataSet form, CodeInfo info, LanguageInfo lang,
            TCardItems cardItems, TListItems listItems) {
        ArgumentValidator.checkNull(info, "info");
        setOwnerData(form);
        this.setFormId(info.getCodeId());
        this.codeInfo = info;

        // カードの生成
        FormGroupInfo g1 = new FormGroupInfo(FormGroupType.G1, this);
        CodeFormCardInfo<TCardItems> card = new CodeFormCardInfo<TCardItems>(this, lang, cardItems);
        super.setCardInfo(card);
        // Each card item is linked to its group and border and added to the border's, the group's
        // and the form's item collections. getItems yields only items with a positive order, so
        // fields with order zero or less get no place in the layout.
        for (CodeFormItemInfo item : card.getItem().getItems()) {
            item.setOwnerGroup(g1);
            item.setOwnerBorder(card);
            item.getOwnerBorder().getItems().add(item);
            item.getOwnerGroup().getItems().add(item);
            getItems().add(item);
        }

        // リストの生成
        CodeFormListInfo<TListItems> m1 = new CodeFormListInfo<TListItems>(g1, info, listItems);
        // List items are added to the border and group collections but, unlike card items, not to
        // the form-level item collection.
        for (CodeFormItemInfo item : m1.getItem().getItems()) {
            item.setOwnerGroup(g1);
            item.setOwnerBorder(m1);
            item.getOwnerBorder().getItems().add(item);
            item.getOwnerGroup().getItems().add(item);
        }

        // モードの生成
        getModes().add(FormModeType.MODE1);

        // カレントグループとカレントモードの設定
        setCurrentGroup(g1);
        setCurrentMode(getModes().get(FormModeType.MODE1));

        // 言語の設定
        this.setLanguage(lang);
    }

}
