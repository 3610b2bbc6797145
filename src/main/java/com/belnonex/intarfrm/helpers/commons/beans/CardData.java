/*
 * Value object for the card part of a FormDataSet. It takes its item metadata from the owner's
 * card info and starts in the UNCHANGED state. When check errors are cleared, it also removes the
 * matching server messages held by the owner. toString lists the card items that are not action
 * items, taken from the owner's full item list.
 */
package com.belnonex.intarfrm.helpers.commons.beans;

import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;

/**
 * カードデータを格納する基底クラスで、関連保有 CardData を格納する プロパティー の実装を提供します。
 * 
 */
public class CardData extends FormValueObject {

    private static final long serialVersionUID = 1L;

    /**
     * カードを保有するデータクラス。
     */
    protected final FormDataSet owner;

    /**
     * CardData の新しいインスタンスを初期化する。
     * 
     * @param owner
     *            このカードを所有するデータクラス
     */
    protected CardData(FormDataSet owner) {
        // owner must not be null, because its INFO supplies the card metadata passed to the
        // superclass.
        super(owner.INFO.getCardInfo());

        // A new card starts as UNCHANGED so it does not count as modified. owner is assigned only
        // afterwards, so it is still null while updateDataState runs.
        updateDataState(DataStateType.UNCHANGED);
        this.owner = owner;
    }

    /** このカードを保有するデータクラス */
    public final FormDataSet ownerData() {
        return owner;
    }

    /**
     * エラーを保持するデータ要素をクリアする。
     * 
     * @param item
     *            カード項目 詳細は {@link FormValueObject#clearCheckError(FormItemInfo)}
     */
    @Override
    public final void clearCheckError(FormItemInfo item) {
        // Clears the item's local check error first, then removes the owner's server messages for
        // that item.
        super.clearCheckError(item);

        if (this.owner != null) {
            // メッセージが有ればクリアする
            this.owner.getServerMessages().removeMessages(item);
        }
    }

    /**
     * エラーを保持するデータ要素をクリアする。<br/>
     * カード項目のサーバメッセージも削除する。
     */
    @Override
    public final void clearCheckErrors() {
        // Clears all local check errors first, then removes every card item message from the
        // owner.
        super.clearCheckErrors();

        if (this.owner != null) {
            // メッセージを全削除
            this.owner.getServerMessages().removeCardItemMessages();
        }
    }

    /**
     * 表現するデータクラスを文字列表現で返す。<br/>
     * 
     * @inheritdoc
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CARD:\r\n");

        // Walks the owner's full item list and keeps only card items that are not action items;
        // each produces a line such as [ID=value].
        for (FormItemInfo item : ownerData().INFO.getItems()) {
            if (item.isCardItem() && (!item.isActionItem())) {
                sb.append(String.format("[%1$s=%2$s]\r\n", item.getUpperCaseId(), toString(item)));
            }
        }

        return sb.toString();
    }
}
