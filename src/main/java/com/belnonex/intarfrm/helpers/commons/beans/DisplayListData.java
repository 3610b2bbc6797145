/*
 * Base list data in which all held rows form a single display page: the rows in getElements() are
 * the rows shown. Adding past getInfo().getDisplayRowCount() throws InvalidOperationException. The
 * source's total count is stored separately through setTotalRowCount, and both clear overloads
 * reset it to 0. displayRows() rebuilds the shown collection only while the page's update flag is
 * set. displayRowCount, commit and rollback all go through displayRows(), so they act on the rows
 * shown.
 */
package com.belnonex.intarfrm.helpers.commons.beans;

import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.items.FormListInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.util.Collection;

/**
 * DisplayList配置のリストデータ基本クラスです。<br>
 * DisplayList配置では、リストデータのデータ件数が表示最大件数を超えないように処理する必要があります。リストデータのデータ件数が表示最大件数を超えるデータが
 * サーバーから返された場合は、業務フォームのリクエストを無効と判断してロールバック処理などを行い、
 * 利用者に操作中に他の利用者により変更があったなどのメッセージ表示を行う必要があります。<br>
 * 本クラスでは、行データの追加において、内部リストに保持する件数が表示最大件数を超えた場合に例外をスローします。
 *
 * @param <TListInfo> リストフォームアイテムのリスト配置情報の型を表します。
 * @param <TRowData> リスト行データの行データ型を表します。
 */
public abstract class DisplayListData<TListInfo extends FormListInfo, TRowData extends ListRowData>
        extends AbstractListData<TListInfo, TRowData> {

    private static final long serialVersionUID = 1L;

    /** 取得対象の総行数を表します。 */
    private int totalCount = 0;

    /**
     * コンストラクタです。
     * @param owner リストデータを所有するフォームデータです。
     */
    public DisplayListData(FormDataSet owner) {
        super(owner);
    }

    /**
     * リスト配置の最後に行データを追加します。<br>
     * 表示最大件数を超えて行データを追加することはできません。
     * 「getInfo().getDisplayRowCount()+1」　件以上の行データを追加しようとし場合は例外をスローします。<br>
     * 例外をスローした場合は、ロールバック処理などを行い、　利用者に他の利用者により変更があった旨のメッセージなどの表示を行う必要があります。
     * @param element 追加する行データを指定します。（nullは指定できません）
     * @return 追加された場合は「true」を返します。
     */
    @Override
    public boolean addRow(TRowData element) {
        ArgumentValidator.checkNull(element, "element");
        // The row is added before the size check, so an over-limit add leaves the extra row in the
        // list, unmarked, when the exception is thrown. For example, with a display count of 10,
        // adding the 11th row gives size 11 and throws.
        boolean ret = getElements().add(element);

        // 表示最大件数超過を判断します。
        if (getElements().size() > getInfo().getDisplayRowCount()) {
            throw new InvalidOperationException(
                    "No more row(s) can add into this list, because of the number of current rows reached display row count.");
        }

        element.updateDataState(DataStateType.UNCHANGED);
        return ret;
    }

    /**
     * リスト配置の中の任意の位置に行データを追加します。<br>
     * 表示最大件数を超えて行データを追加することはできません。
     * 「getInfo().getDisplayRowCount()+1」　件以上の行データを追加しようとし場合は例外をスローします。<br>
     * 例外をスローした場合は、ロールバック処理などを行い、　利用者に他の利用者により変更があった旨のメッセージなどの表示を行う必要があります。
     * @param index 追加する位置を指定します。
     * @param element 追加する行データを指定します。（nullは指定できません）
     */
    @Override
    public void addRow(int index, TRowData element) {
        ArgumentValidator.checkNull(element, "element");
        // As in addRow(element), the insert happens first, so an over-limit row stays in the list
        // when the exception is thrown.
        getElements().add(index, element);

        // 表示最大件数超過を判断します。
        if (getElements().size() > getInfo().getDisplayRowCount()) {
            throw new InvalidOperationException(
                    "No more row(s) can add into this list, because of the number of current rows reached display row count.");
        }

        element.updateDataState(DataStateType.UNCHANGED);
    }

    /**
     * リスト配置の中の最後に行データを追加します。<br>
     * 表示最大件数を超えて行データを追加することはできません。
     * 「getInfo().getDisplayRowCount()+1」　件以上の行データを追加しようとし場合は例外をスローします。<br>
     * 例外をスローした場合は、ロールバック処理などを行い、　利用者に他の利用者により変更があった旨のメッセージなどの表示を行う必要があります。
     * @param elements 追加する行データを指定します。（nullは指定できません）
     * @return 追加された場合は「true」を返します。
     */
    @Override
    public boolean addRows(Collection<TRowData> elements) {
        ArgumentValidator.checkNull(elements, "elements");
        // All rows are appended before a single size check: with 8 rows held, a limit of 10 and 3
        // new rows, the size becomes 11, it throws, and none of the new rows is marked UNCHANGED.
        boolean ret = getElements().addAll(elements);

        // 表示最大件数超過を判断します。
        if (getElements().size() > getInfo().getDisplayRowCount()) {
            throw new InvalidOperationException(
                    "No more row(s) can add into this list, because of the number of current rows reached display row count.");
        }

        for (ListRowData e : elements) {
            e.updateDataState(DataStateType.UNCHANGED);
        }

        return ret;
    }

    /**
     * 表示する行データ集合を返します。
     * @return 表示する行データ集合を返します。
     */
    @Override
    public DisplayRowCollection<TRowData> displayRows() {
        // The shown collection is a cached copy of all elements, refreshed only while the page
        // flag is set; clearing the flag afterwards makes repeated calls cheap until the page sets
        // it again.
        if (getPage().getDisplayRowUpdate()) {
            getDisplayElements().clear();

            if (getElements().size() > 0) {
                getDisplayElements().addRange(getElements());
            }

            super.getPage().setDisplayRowUpdate(false);
        }

        return getDisplayElements();
    }

    /**
     * 表示行数を取得します。
     * @return リスト配置の行データ件数を返します。
     */
    @Override
    public int displayRowCount() {
        // Going through displayRows() refreshes the cache first when needed, so the count matches
        // what is shown.
        return displayRows().size();
    }

    /**
     * 総数を取得します。
     * @return 取得元データにおける総行数を返します。
     */
    @Override
    public int totalRowCount() {
        return totalCount;
    }

    /**
     * 総数を設定します。
     * @param totalCount 取得元データにおける総行数を指定します。
     */
    @Override
    public void setTotalRowCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * リストデータをクリアします。<br>
     * 無選択状態も含め、リスト配置で保持している行データのすべてを破棄します。また、ソート順位も破棄されます。
     */
    @Override
    public void clear() {
        // 全てのデータを削除します。
        super.clear(false);

        // 総行数に0を設定します。
        this.totalCount = 0;
    }

    /**
     * すべてのページ上での絶対行インデックスを取得します。
     * @param absoluteIndex リスト配置上の絶対行インデックスを指定します。
     * @return リスト配置上の絶対行インデックスを取得します。
     */
    @Override
    public int getAllPageRowIndex(int absoluteIndex) {
        // Turns a row index within the page into an index across all pages: a page start of 50
        // plus index 3 gives 53.
        return getPage().indexOfPageStartRow() + absoluteIndex;
    }

    /**
     * リストデータをクリアします。
     * @param preserveSortState ソート順位を保持する場合は「true」を指定します。
     */
    @Override
    public void clear(Boolean preserveSortState) {
        // Unlike clear(), this lets the caller choose whether the sort order survives; the total
        // count is reset either way.
        super.clear(preserveSortState);

        // 総行数に0を設定します。
        this.totalCount = 0;
    }

    /**
     * リストデータの変更をコミットします。(リストに対するコミットでは、リストの行データのコミットのみを行います。)
     */
    @Override
    public void commit() {
        // Only rows reached through displayRows() are committed, and the cache is refreshed first
        // if the page flag is set.
        for (ListRowData row : this.displayRows()) {
            row.commit();
        }
    }

    /**
     * リストデータをロールバックします。(リストに対するロールバックでは、リストの行データのロールバックのみを行います)
     */
    @Override
    public void rollback() {
        // Rollback likewise reaches only the rows returned by displayRows().
        for (ListRowData row : this.displayRows()) {
            row.rollback();
        }
    }
}
