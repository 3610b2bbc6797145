package com.belnonex.intarfrm.helpers.commons.utils;

import java.util.ArrayList;

/**
 * リストの拡張.
 *
 * @param <T>
 *            要素の型
 */
public class IfmCollection<T> extends ArrayList<T> {
    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタ.
     */
    public IfmCollection() {
        super();
    }

    /**
     * コンストラクタ.
     *
     * @param list
     *            引数で指定したIterableから要素をこのリストに追加する
     */
    public IfmCollection(final Iterable<T> list) {
        // A null source is rejected here, not inside the loop in addRange.
        ArgumentValidator.checkNull(list, "list");
        addRange(list);
    }

    /**
     * 引数で指定したIterableから要素をこのリストに追加する.
     *
     * @param list
     *            Iterable
     */
    public void addRange(final Iterable<T> list) {
        // Appends in iteration order and keeps duplicates and null elements.
        for (T item : list) {
            add(item);
        }
    }

    /**
     * 引数で指定された要素を、このリストの指定されたインデックスの位置に挿入する.
     * @param index インデックス
     * @param element 要素
     */
    public void insert(int index, T element) {
        // Index must be between 0 and size inclusive. Later elements shift right.
        this.add(index, element);
    }
}
