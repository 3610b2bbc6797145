package com.belnonex.intarfrm.helpers.commons.codes.data;

import com.belnonex.intarfrm.helpers.commons.beans.CardData;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormInfo;

/**
 * コードのフォームデータを保持するクラスです。<br>
 * コードのフォームデータを機能上で拡張する際、このクラスを継承して、 抽象クラスの　CodeFormDataSetを使用してください。<br>
 */
public class CodeFormDataSetExtension<TCardData extends CodeCardData, TFormInfo extends CodeFormInfoExtension<TCardItems, TListItems>, TCardItems extends CodeFormItemConstant, TListItems extends CodeFormItemConstant>
        extends CodeFormDataSet {
    private static final long serialVersionUID = 1L;

    /**
     * コードの情報値オブジェクトを保持するクラスです。
     */
    public TFormInfo INFO;

    /**
     * コードのカードデータを保持するクラスです。
     */
    public TCardData CARD;

    /**
     * フォーム定義情報を取得します。
     * 
     * @return TFormInfo フォーム定義情報
     */
    public TFormInfo getInfo() {
        // Reads the parent's INFO, not the public INFO declared in this class, which hides it. A
        // value assigned directly to this.INFO is not returned here. The cast is unchecked, so a
        // wrong type fails only where the caller uses it.
        return (TFormInfo) super.INFO;
    }

    /**
     * フォーム定義情報を設定します。
     * 
     * @param value フォーム定義情報
     */
    public void setInfo(FormInfo value) {
        // Writes the parent's INFO and the INFO of this class, which hides it.
        super.INFO = value;
        INFO = (TFormInfo) value;
    }

    /**
     * コードのカードデータを取得します。
     * 
     * @return TCardData コードのカードデータ
     */
    public TCardData getCard() {
        // Reads the parent's CARD through an unchecked cast; the public CARD field of this class
        // is a separate field.
        return (TCardData) super.CARD;
    }

    /**
     * コードのカードデータを設定します。
     * 
     * @param card コードのカードデータ
     */
    public void setCard(CardData card) {
        super.CARD = card;
        CARD = (TCardData) card;
    }

    /**
     * コードフォームデータの初期化を行う
     * 
     * @param codeInfo コード情報
     */
    public CodeFormDataSetExtension(CodeInfo codeInfo) {
        // Only forwards codeInfo; INFO and CARD stay unset until assigned.
        super(codeInfo);
    }

}
