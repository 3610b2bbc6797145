/*
 * Carries the context handed to an item or cell validating handler: the form item being checked,
 * the form data it belongs to and, for list items, the row index and row data. Callers fill it
 * with setValue and, for list rows, also with setListValue; otherwise the row fields keep -1 and
 * null.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.beans.ListRowData;

import java.io.Serializable;

public class ItemDataValidatingEventArgs implements Serializable {
    private static final long serialVersionUID = 1L;

    private FormItemInfo item;

    private FormDataSet data;

    /**
     * Stays -1 unless setListValue is called, which is how getRowIndex signals a non-list item.
     */
    private int rowIndex = -1;
    
    private ListRowData rowData;
    
    public ItemDataValidatingEventArgs() {

    }
    
    /**
     * 検証対象の項目の情報を取得します。 
     * @return 対象の項目情報。
     */
    public FormItemInfo getItem() {
        return item;
    }
    
    /**
     * 検証対象のデータを取得します。
     * @return 検証対象のデータ。
     */
    public FormDataSet getData() {
        return data;
    }
    
    /**
     * リストの項目の行インデクスを取得します。
     * @return リストの項目の行インデクス。リストの項目ではない場合、-1になります。
     */
    public int getRowIndex() {
        return rowIndex;
    }
    
    /**
     * リストの項目の行データを取得します。
     * @return リストの項目の行データ。リストの項目ではない場合、null。
     */
    public ListRowData getRowData() {
        return rowData;
    }
    
    public void setValue(FormItemInfo item, FormDataSet data) {
        this.item = item;
        this.data = data;
    }
    
    public void setListValue(int rowIndex, ListRowData rowData) {
        this.rowIndex = rowIndex;
        this.rowData = rowData;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Dereferences item, so setValue must have been called with a non-null item before
        // toString; the row index is appended only when that item reports itself as a list item.
        sb.append("Item=[").append(this.item.getUpperCaseId()).append("] ");
        
        if (item.isListItem())
            sb.append("RowIndex=[").append(this.rowIndex).append("] ");
        
        return sb.toString();
    }
}
