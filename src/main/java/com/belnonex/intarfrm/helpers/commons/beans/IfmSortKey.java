/*
 * Describes one sort criterion: the id of the item to sort on, whether the order is descending,
 * and the Comparator to apply. When no comparator is set, getComparator supplies one built on a
 * Japanese-locale Collator, so callers always get a non-null comparator.
 */
package com.belnonex.intarfrm.helpers.commons.beans;

import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.langs.LocaleComparator;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * ソートを行う際のキー項目を表すクラス.
 */
public class IfmSortKey implements Serializable {
    /**
     * serialVersionUID.<br>
     * Serializable対応.
     */
    private static final long serialVersionUID = 1L;

    /**
     * ソートキー.<br>
     * ソートの対象となる項目のIDを設定する.
     */
    private String key;

    /**
     * 降順ソートフラグ.<br>
     * trueの場合、該当する項目を降順でソートし、false場合は昇順でソートする.
     */
    private boolean desc;
    /**
     * Raw Comparator; null means getComparator builds the default on each call.
     */
    private Comparator comparator;

    /**
     * ソートキーを取得する.
     *
     * @return ソートキー.
     */
    public String getKey() {
        return this.key;
    }

    /**
     * ソートキーを設定する.
     *
     * @param value ソートキー.
     */
    public void setKey(final String value) {
        this.key = value;
    }

    /**
     * 降順ソートフラグの状態を取得する.
     *
     * @return true:降順でソート、false:昇順でソート.
     */
    public boolean getDesc() {
        return this.desc;
    }

    /**
     * 降順ソートフラグの状態を設定する.
     *
     * @param value true:降順でソート、false:昇順でソート.
     */
    public void setDesc(final boolean value) {
        this.desc = value;
    }

    /**
     * 比較対象となるオブジェクトの比較方法を取得する.<br>
     * Nullの場合は日本語ロケールのコレクタを取得する.
     *
     * @return コレクタ
     */
    public Comparator getComparator() {
        // A new LocaleComparator and Collator are created on every call while no comparator is
        // set; the field itself stays null.
        return (this.comparator != null) ? this.comparator
                : new LocaleComparator(Collator.getInstance(Locale.JAPANESE));
    }

    /**
     * 比較対象となるオブジェクトの比較方法を設定する.
     *
     * @param comparator 比較方法
     */
    public void setComparator(final Comparator comparator) {
        // Setting null brings back the default comparator.
        this.comparator = comparator;
    }

    /**
     * Constructor.
     *
     * @param key ソートキー
     * @param desc 降順ソートフラグの状態
     */
    public IfmSortKey(final String key, final boolean desc) {
        this.key = key;
        this.desc = desc;
    }

    /**
     * Constructor.
     *
     * @param key ソートキー
     * @param desc 降順ソートフラグの状態
     * @param comparator 比較方法
     */
    public IfmSortKey(final String key, final boolean desc, final Comparator comparator) {
        this.key = key;
        this.desc = desc;
        this.comparator = comparator;
    }

    /**
     * Constructor.
     *
     * @param listItemInfo DataInfoを参照する該当アイテム情報.
     * @param desc 降順ソートフラグの状態
     */
    public IfmSortKey(final FormItemInfo listItemInfo, final boolean desc) {
        // Both the item and its data info must be non-null. The key is the id as getId returns it,
        // not upper-cased, and a null comparator from the sort info falls back to the default.
        ArgumentValidator.checkNull(listItemInfo, "listItemInfo");
        ArgumentValidator.checkNull(listItemInfo.getDataInfo(), "listItemInfo.getDataInfo()");
        this.key = listItemInfo.getId();
        this.desc = desc;
        this.comparator = listItemInfo.getDataInfo().getSortInfo().getComparator();
    }
}
