/*
 * Holds search-result rows for a form list and switches behaviour on the list mode read from
 * getInfo(). In MODE_1 the count, paging and add calls go to DisplayListData, so its display-count
 * limit and stored total apply. In any other mode, getElements() holds the full result set, the
 * total is the element count, and displayRows() cuts out the current page slice. Rows added in
 * that mode are marked UNCHANGED, with no limit checked. commit and rollback do nothing in either
 * mode, so row states are never committed or restored through this list.
 */
package com.belnonex.intarfrm.helpers.commons.beans;

import com.belnonex.intarfrm.helpers.commons.items.FormListInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormListMode;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.util.Collection;
import java.util.List;

/**
 * 検索結果リストデータベース用クラスです。
 */
public abstract class CodeResultListData extends DisplayListData<FormListInfo, ListRowData> {

    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタです。
     * @param owner リストデータを所有するフォームデータです。
     */
    protected CodeResultListData(FormDataSet owner) {
        super(owner);
    }

    @Override
    public final int totalRowCount() {
        // Outside MODE_1 the total is derived rather than stored: with 45 elements the result is
        // 45, whatever setTotalRowCount received.
        if (getInfo().getListMode() == FormListMode.MODE_1) {
            return super.totalRowCount();
        }

        return getElements().size();
    }

    @Override
    public final void setTotalRowCount(int totalCount) {
        // Outside MODE_1 the given count is dropped, because totalRowCount() recomputes it from
        // the element list.
        if (getInfo().getListMode() == FormListMode.MODE_1) {
            super.setTotalRowCount(totalCount);
        }
    }

    @Override
    public final DisplayRowCollection<ListRowData> displayRows() {
        if (getInfo().getListMode() == FormListMode.MODE_1) {
            return super.displayRows();
        }

        // The page slice is rebuilt only while the page flag asks for it; otherwise the cached
        // display rows are returned unchanged.
        if (this.getPage().getDisplayRowUpdate()) {
            getDisplayElements().clear();
            if (totalRowCount() > 0) {
                // The end bound of subList is exclusive, hence the +1: with page start 20 and last
                // row 29, rows 20 through 29 (ten rows) are shown.
                List<ListRowData> subList = getElements().subList(getPage().indexOfPageStartRow(),
                        getPage().indexOfPageLastRow() + 1);
                getDisplayElements().add(subList);
            }
            // Clearing the flag stops later calls from rebuilding the slice until the page sets
            // the flag again.
            super.getPage().setDisplayRowUpdate(false);
        }

        return getDisplayElements();
    }

    @Override
    public final boolean addRow(ListRowData element) {
        ArgumentValidator.checkNull(element, "element");
        if (getInfo().getListMode() == FormListMode.MODE_1) {
            return super.addRow(element);
        } else {
            // Outside MODE_1 the row is marked UNCHANGED and appended with no display-count check,
            // so the whole result set can be held.
            element.updateDataState(DataStateType.UNCHANGED);
            return getElements().add(element);
        }
    }

    @Override
    public final void addRow(int index, ListRowData element) {
        ArgumentValidator.checkNull(element, "element");
        if (getInfo().getListMode() == FormListMode.MODE_1) {
            super.addRow(index, element);
        } else {
            element.updateDataState(DataStateType.UNCHANGED);
            getElements().add(index, element);
        }
    }

    @Override
    public final boolean addRows(Collection<ListRowData> elements) {
        ArgumentValidator.checkNull(elements, "elements");
        if (getInfo().getListMode() == FormListMode.MODE_1) {
            return super.addRows(elements);
        } else {
            for (ListRowData e : elements) {
                e.updateDataState(DataStateType.UNCHANGED);
            }
            return getElements().addAll(elements);
        }
    }

    @Override
    public final void commit() { // 検索結果リストではcommitを行わない
    }

    @Override
    public final void rollback() { // 検索結果リストではrollbackを行わない
    }
}
