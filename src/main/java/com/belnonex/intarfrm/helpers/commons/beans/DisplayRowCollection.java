/*
 * Read-only collection of the rows a list currently shows, filled by its owning list data through
 * the package-private add(List).
 */
package com.belnonex.intarfrm.helpers.commons.beans;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.util.List;

/**
 * リスト配置行データ集合クラスです
 *
 * @param <T> リスト配置行データの型を表します。
 */
public final class DisplayRowCollection<T extends ListRowData> extends AbstractReadOnlyCollection<T> {
    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタです。
     * @param owner リスト配置行データ集合を保持するリストデータを指定します。
     */
    DisplayRowCollection(AbstractListData<?, T> owner) {
        super(owner);
        ArgumentValidator.checkNull(owner, "owner");
    }

    /**
     * リスト配置行データ集合のリスト配置所有者を取得します。
     * @return リスト配置行データ集合を保持するリスト配置所有者を返します。
     */
    public AbstractListData<?, T> getOwner() {
        return super.getOwnerInternal();
    }

    /**
     * 要素の集合を追加します。
     * @param rows リスト配置行データ集合に追加するデータの集合を指定します。
     */
    void add(List rows) {
        ArgumentValidator.checkNull(rows, "rows");
        // The given row references are appended after any already held; the parameter is a raw
        // List, so element types are not checked here.
        elements.addAll(rows);
    }
}
