/*
 * Represents the card section of a form: a FormBorderInfo whose type is always CARD and which
 * keeps a reference to the FormInfo it belongs to.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.beans.CardData;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

/**  ヘッダーカード<b>Card</b>の構造体です。
 *
 *  
 *
 */
public class FormCardInfo extends FormBorderInfo {

    private static final long serialVersionUID = 1L;

    /** オーナーのFormInfo構造体参照 */
    private FormInfo owner;

    /**
     * constructor
     * @param owner
     */
    protected FormCardInfo(FormInfo owner) {
        // The border type is fixed to CARD, so isCard is always true and isList always false for
        // this class.
        super(FormBorderType.CARD);

        this.owner = owner;
    }

    /**
     構造体がプロパティとして保持するオーナーのFormInfo構造体の参照を返します。
     */
    @Override
    public FormInfo getOwnerForm(){
        return this.owner;
    }

    /** オーナーのCard部分データセット */
    public CardData getOwnerData() {
        // Reads the CARD field of the owner's data set. The constructor does not check owner, so a
        // null owner fails here.
        return this.owner.getOwnerData().CARD;
    }


    /** 現在の構造体のインスタンスをフィールド名と値の組み合わせによる文字列表現で返します。 */
    @Override
    public String toString() {
        return StringHelper.toString(this);
    }
}
