package com.belnonex.intarfrm.helpers.commons.codes.inherits;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.models.entity.DatabaseColumn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Code Information Class.
 *
 */
public abstract class CodeInfo implements Serializable {

    /** Serial Version UID */
    private static final long serialVersionUID = 1L;

    /**
     * コードのID.
     */
    protected String codeId;

    /**
     * コードの名称.
     */
    protected String codeName;

    /**
     * DBテーブルの列情報.
     */
    protected ArrayList<DatabaseColumn> tableColumns;

    /**
     * Display Row.
     */
    protected int displayRow;

    /**
     * Maximum display row.
     */
    protected int maxDisplayRow;

    /**
     * Width of parent window.
     */
    protected int windowWidth;

    /**
     * Height of parent window.
     */
    protected int windowHeight;

    /**
     * Search on initialize.
     */
    protected boolean searchOnInit;

    /**
     * Fixed Item
     */
    protected CodeDrlFixedItem fixedItem;

    /**
     * SortedSet of item.
     */
    protected SortedSet<CodeItemInfo> items;

    /**
     * Constructor.
     */
    public CodeInfo() {
        tableColumns = new ArrayList<DatabaseColumn>();
        // The TreeSet orders items by CodeItemInfo.compareTo, which compares order, then ID.
        items = new TreeSet<CodeItemInfo>();
    }

    /**
     * Get code id.
     * @return code id.
     */
    public String getCodeId(){
        return codeId;
    }

    /**
     * テーブル名を返す.<br>
     * 先頭の列情報のテーブル名を返す。
     * @return SQL用テーブル名
     */
    public String getSqlTableName() {
        // Needs at least one column, or get(0) throws IndexOutOfBoundsException. The first
        // column's table name stands for the whole code.
        return tableColumns.get(0).getTableText();
    }

    /**
     * Get display row.
     * @return Display count.
     */
    public int getDisplayRow(){
        return displayRow;
    }

    /**
     * Get table columns.
     * @return column
     */
    public ArrayList<DatabaseColumn> getTableColumns(){
        return tableColumns;
    }

    /**
     * Get window width.
     * @return Window style width.
     */
    public int getWindowWidth(){
        return windowWidth;
    }

    /**
     * Get window height.
     * @return Window style height.
     */
    public int getWindowHeight(){
        return windowHeight;
    }

    /**
     * Get search on initialize.
     * @return true - search on initialize, false - not search.
     */
    public boolean getSearchOnInit(){
        return searchOnInit;
    }
    
    /**
     * Get max display row.
     * @return Maximum displayed row.
     */
    public int getMaxDisplayRow() {
        // Zero or negative means no limit, so callers can compare against the result without a
        // special case. Example: 0 gives Integer.MAX_VALUE, 50 gives 50.
        if (maxDisplayRow <= 0) {
            return Integer.MAX_VALUE;
        }
        else {
            return maxDisplayRow;
        }
    }

    /**
     * Get fixed item condition.
     * @return the fixedCondition
     */
    public CodeDrlFixedItem getFixedItem() {
        return fixedItem;
    }

    /**
     * Get items.
     * @return the items
     */
    public SortedSet<CodeItemInfo> getItems() {
        return items;
    }

    /**
     * Set max display row.
     * @param maxDisplayRow Maximum display row.
     */
    public void setMaxDisplayRow(int maxDisplayRow) {
        this.maxDisplayRow = maxDisplayRow;
    }

    /**
     * Set display row.
     * @param displayRow Display row.
     */
    public void setDisplayRow(int displayRow){
        this.displayRow = displayRow;
    }

    /**
     * Set window width.
     * @param windowWidth Width.
     */
    public void setWindowWidth(int windowWidth){
        this.windowWidth = windowWidth;
    }

    /**
     * Set window height.
     * @param windowHeight Height.
     */
    public void setWindowHeight(int windowHeight){
        this.windowHeight = windowHeight;
    }

    /**
     * Set search on initialize.
     * @param search search on initialize.
     */
    public void setSearchOnInit(boolean search) {
        this.searchOnInit = search;
    }

    /**
     * Get item by column.
     * @param codeDbColumn column information
     * @return code item information
     */
    public CodeItemInfo get(DatabaseColumn codeDbColumn){
        CodeItemInfo retval = null;
        for(CodeItemInfo i : items) {
            // Matches by reference, not equals, so the argument must be the very column object
            // that was set on the item.
            if (i.getColumn() == codeDbColumn){
                retval = i;
                break;
            }
        }
        return retval;
    }

    /**
     * Get item by ID.
     * @param id Code ID
     * @return code item information
     */
    public CodeItemInfo get(String id){
        CodeItemInfo retval = null;
        for(CodeItemInfo i : items) {
            // Case-insensitive match. Every item needs a non-null ID, and a null argument finds
            // nothing.
            if (i.getId().equalsIgnoreCase(id)){
                retval = i;
                break;
            }
        }
        return retval;
    }

    /**
     * Get iterator item info.<br/>
     * アイテム情報のIterator取得.
     * @return iterator
     */
    public Iterable<CodeItemInfo> iteratorItem() {
        // Returns a fresh copy, so callers can change it without touching items. The sort gives
        // the same order as the set itself.
        ArrayList<CodeItemInfo> retval = new ArrayList<CodeItemInfo>();
        retval.addAll(items);
        java.util.Collections.sort(retval, new ItemOrderSort());
        return retval;
    }

    /**
     * 主キー要素のIterator取得.
     * Get iterator key item.
     * @return iterator
     */
    public Iterable<CodeItemInfo> iteratorKeyItem() {
        ArrayList<CodeItemInfo> retval = new ArrayList<CodeItemInfo>();
        for (CodeItemInfo i : items) {
            // An unset key order is Integer.MIN_VALUE, so only items with a positive key order are
            // key items. isKeyItem uses the same rule.
            if (i.getKeyOrder() > 0) {
                retval.add(i);
            }
        }
        java.util.Collections.sort(retval, new KeyOrderSort());
        return retval;
    }

    /**
     * 表示要素のIterator取得.
     * Get iterator display item.
     * @return iterator
     */
    public Iterable<CodeItemInfo> iteratorDispItem() {
        ArrayList<CodeItemInfo> retval = new ArrayList<CodeItemInfo>();
        for (CodeItemInfo i : items) {
            // Only positive display orders count, matching isDisplayItem.
            if (i.getDispOrder() > 0) {
                retval.add(i);
            }
        }
        java.util.Collections.sort(retval, new DispOrderSort());
        return retval;
    }

    /**
     * 検索要素のIterator取得
     * Get iterator search item.
     * @return iterator
     */
    public Iterable<CodeItemInfo> iteratorSearchItem() {
        ArrayList<CodeItemInfo> retval = new ArrayList<CodeItemInfo>();
        for (CodeItemInfo i : items) {
            // This null filter also ensures that SearchOrderSort never sees an item without a
            // search item.
            if (i.getSearchItem() != null) {
                retval.add(i);
            }
        }
        java.util.Collections.sort(retval, new SearchOrderSort());
        return retval;
    }

    /**
     * ソート対象の取得
     * Get sort information.
     * @return iterator
     */
    public Iterable<CodeItemInfo> iteratorSortItem() {
        ArrayList<CodeItemInfo> retval = new ArrayList<CodeItemInfo>();
        for (CodeItemInfo i : items) {
            // Selects on non-zero rather than positive, so negative sort orders are kept, the
            // unset default Integer.MIN_VALUE included.
            if (i.getSortOrder() != 0) {
                retval.add(i);
            }
        }
        java.util.Collections.sort(retval, new SortOrderSort());
        return retval;
    }

    /**
     * Order of item.
     */
    private class ItemOrderSort implements Comparator<CodeItemInfo>{
        /**
         * These comparators reject null items through ArgumentValidator. Collections.sort is
         * stable, so items with equal keys keep the set's order.
         */
        @Override
        public int compare(CodeItemInfo o1, CodeItemInfo o2) {
            ArgumentValidator.checkNull(o1, "o1");
            ArgumentValidator.checkNull(o2, "o2");
            return o1.getOrder() - o2.getOrder();
        }
    }

    /**
     * Key order
     */
    private class KeyOrderSort implements Comparator<CodeItemInfo> {
        @Override
        public int compare(CodeItemInfo o1, CodeItemInfo o2) {
            ArgumentValidator.checkNull(o1, "o1");
            ArgumentValidator.checkNull(o2, "o2");
            return o1.getKeyOrder() - o2.getKeyOrder();
        }
    }

    /**
     * Display order.
     */
    private class DispOrderSort implements Comparator<CodeItemInfo> {
        @Override
        public int compare(CodeItemInfo o1, CodeItemInfo o2) {
            ArgumentValidator.checkNull(o1, "o1");
            ArgumentValidator.checkNull(o2, "o2");
            return o1.getDispOrder() - o2.getDispOrder();
        }
    }

    /**
     * Search order.
     */
    private class SearchOrderSort implements Comparator<CodeItemInfo> {
        @Override
        public int compare(CodeItemInfo o1, CodeItemInfo o2) {
            ArgumentValidator.checkNull(o1, "o1");
            ArgumentValidator.checkNull(o2, "o2");
            return o1.getSearchItem().getOrder() - o2.getSearchItem().getOrder();
        }
    }

    /**
     * Sort order.
     */
    private class SortOrderSort implements Comparator<CodeItemInfo> {
        @Override
        public int compare(CodeItemInfo o1, CodeItemInfo o2) {
            ArgumentValidator.checkNull(o1, "o1");
            ArgumentValidator.checkNull(o2, "o2");
            return Integer.compare(o1.getSortOrder(), o2.getSortOrder());
        }
    }
}
