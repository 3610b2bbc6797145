/*
 * Keeps a table's columns in an ArrayList in the order they were added, tied to the owning
 * DatabaseTable. Only code in the same package can add or clear entries. Readers get lookup by
 * position or name, iteration, and an array copy.
 */
package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * テーブルのカラム情報の配列を格納します。
 *
 */
public final class DatabaseColumnCollection implements Iterable<DatabaseColumn>, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * カラム情報 配列
     */
    private ArrayList<DatabaseColumn> elements;
    /**
     * 所属するテーブル
     */
    private DatabaseTable owner;

    /**
     * コンストラクタ
     * @param count カラムの数
     * @param dbTable 所属するテーブル
     */
    DatabaseColumnCollection(int count, DatabaseTable dbTable) {

        ArgumentValidator.checkNull(dbTable, "owner");

        // count only sets the initial capacity; the list starts empty and can grow past it.
        elements = new ArrayList<DatabaseColumn>(count);
        owner = dbTable;
    }

    public DatabaseTable getOwner() {

        return owner;
    }

    @Override
    public Iterator<DatabaseColumn> iterator() {

        return elements.iterator();
    }

    /**
     * カラム情報を取得します。
     * @param index インデックス
     * @return カラム情報
     */
    public DatabaseColumn get(int index) {

        // The list throws IndexOutOfBoundsException for an index outside 0 to size()-1.
        return elements.get(index);
    }

    /**
     * カラム情報を取得します。
     * @param columnName カラム名
     * @return カラム情報
     */
    public DatabaseColumn get(String columnName) {

        // Matches on the physical name only and returns the first hit in insertion order, or null
        // when no column matches.
        for (DatabaseColumn column : elements) {

            if (StringHelper.isEqual(columnName, column.getPhysicalName())) {
                return column;
            }
        }

        return null;
    }

    /**
     * カラムの合計を取得します。
     * @return カラムの合計
     */
    public int size() {

        return elements.size();
    }

    /**
     * カラムを追加します。
     * @param column カラム情報
     */
    void add(DatabaseColumn column) {

        elements.add(column);
    }

    /**
     * カラムをクリアします。
     */
    void clear() {

        elements.clear();
    }

    /**
     * 配列に変換します。
     *
     * @return 変換後の配列
     */
    public DatabaseColumn[] toArray() {

        // The array is sized to the current count, so ArrayList.toArray fills this array rather
        // than allocating another.
        DatabaseColumn[] ret = new DatabaseColumn[this.size()];
        elements.toArray(ret);

        return ret;
    }
}
