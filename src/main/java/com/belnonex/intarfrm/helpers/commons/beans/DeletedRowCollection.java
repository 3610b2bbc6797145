/*
 * Keeps the rows removed from a ManagedListData owner so their deletion can later be committed or
 * undone. add() sorts out each row by its current state and keeps the list in the owner's
 * rollbackSorter order. commit() and clear() commit and drop the held rows, while rollback() rolls
 * each row back and hands the rows out before clearing. remove() detaches a single row.
 */
package com.belnonex.intarfrm.helpers.commons.beans;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

/**
 * リストデータの行データが削除された内容を保持する行データの集合クラスです。
 *
 * @param <T> 行データの型を表します。
 */
public class DeletedRowCollection<T extends ListRowData> extends AbstractReadOnlyCollection<T> {
    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタです。
     * @param owner 削除行データを保持するリストデータを指定します。
     */
    DeletedRowCollection(ManagedListData<?, T> owner) {
        super(owner);
        ArgumentValidator.checkNull(owner, "owner");
    }

    @SuppressWarnings("unchecked")
    public ManagedListData<?, T> getOwner() {
        return (ManagedListData<?, T>) super.getOwnerInternal();
    }

    /**
     * 削除行データの内容を確定します。
     */
    void commit() {
        this.clear();
    }

    /**
     * 削除行データの内容を復元します。
     * @return 復元した行データのリストです。
     */
    LinkedList<T> rollback() {
        // Each row is rolled back before the copy, so the returned rows carry their restored
        // state. The copy must come before clear(), which empties the list and commits every row.
        for (T data : elements) {
            data.rollback();
        }

        LinkedList<T> rows = new LinkedList<T>(elements);
        this.clear();
        return rows;
    }

    /**
     * 行データを削除済み行データとして追加します。
     * @param element 追加する行データを指定します。
     * @return 成功した場合は「true」を返します。
     */
    @Override
    protected boolean add(T element) {
        boolean ret = this.addInternal(element);
        if (ret) {
            // Sorting again after each successful add keeps the elements in the owner's rollback
            // order, which rollback() returns unchanged.
            Comparator<T> comparer = getOwner().rollbackSorter();
            Collections.sort(elements, comparer);
        }

        return ret;
    }

    /**
     * 行データを削除済み行データとして追加します。
     * @param data 追加する行データを指定します。
     * @return 追加に成功した場合は「true」を返します。
     */
    private boolean addInternal(T data) {
        ArgumentValidator.checkNull(data, "data");

        switch (data.dataState()) {
            // A row that was added and never saved has nothing to restore, so it is only marked
            // DETACHED and is not kept.
            case ADDED:
                data.updateDataState(DataStateType.DETACHED);
                return false;
            case UNCHANGED:
            case MODIFIED:
            case DELETED:
                data.updateDataState(DataStateType.DELETED);
                // A row already held is marked DELETED again but not stored twice, and false is
                // returned.
                if (!elements.contains(data)) {
                    return elements.add(data);
                }
                return false;
            case DETACHED:
            default:
                return false;
        }
    }

    /**
     * 保持する行データをすべて削除します。
     */
    @Override
    protected void clear() {
        for (T data : this) {
            data.commit();
        }

        elements.clear();
    }

    /**
     * リスト配置で削除されたことを表す行データを削除します。
     * @param o 削除する行データを指定します。
     * @return 削除できた場合は「true」を返します。
     */
    @Override
    protected boolean remove(T o) {
        ArgumentValidator.checkNull(o, "o");

        o.updateDataState(DataStateType.DETACHED);
        return elements.remove(o);
    }
}
