/*
 * Holds the choice lists for one form item and works out which of them are currently selected.
 * Choices live either in one shared collection or in a per-row map keyed by display row index, and
 * once that map exists, row lookups use it instead of the shared collection. getSelectedItems
 * picks the collection for a row and reads the item's stored value from the owning form's data. It
 * then keeps the choices whose value equals any stored value. setCustomItems replaces choices and
 * switches autoLoad off.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.beans.FormValueObject;
import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * change to list data.
 */
public class SelectableListDataHolder implements Serializable {

	private static final long serialVersionUID = 1L;

	private SelectableItemCollection data;
	
    /**
     * Created lazily by rowsData and reset to null by clear; null or empty means the item relies
     * only on the shared data.
     */
    private LinkedHashMap<Integer, SelectableItemCollection> rowsInstance;
    
    /**
     * Supplies the card/row distinction, the form's language and the stored values, so it must be
     * non-null before getRowData, getSelectedItems or setCustomItems run.
     */
    private FormItemInfo owner;
    
    private boolean autoLoad;
    
    /**
     * change to list data.
     * @return list data
     */
    public SelectableItemCollection getData(){
        return this.data;
    }

    /**
     * change to list data.
     * @param data dataSet
     */
    public void setData(SelectableItemCollection data) {
        this.data = data;
    }

    /**
     * Get the data set of ListSet by rows. 
     * @return key is displayRowIndex
     */
    public LinkedHashMap<Integer, SelectableItemCollection> rowsData(){
    	if (rowsInstance == null) {
    		rowsInstance = new LinkedHashMap<Integer, SelectableItemCollection>();
    	}
    	return rowsInstance;
    }

    /**
     * 単独選択肢か否かを判定する。
     * @return 単独選択肢なら true
     */
    public boolean isSingleData() {
      return (rowsInstance == null || rowsInstance.size() == 0);
    }
    
    public FormItemInfo getOwner() {
        return owner;
    }
    
    public boolean getAutoLoad() {
        return autoLoad;
    }

    public void setAutoLoad(boolean autoload) {
        this.autoLoad = autoload;
    }

	/**
	 * Constructor.
	 * @param owner ItemInfo
	 */
	public SelectableListDataHolder(FormItemInfo owner) {
	    this.owner = owner;
	    this.autoLoad = true;
	}

	public void clear() {
	    this.rowsInstance = null;
	    this.data = null;
	}
	
    public SelectableItemCollection getRowData(int displayRowIndex) {
        if (this.owner.isCardItem()) {
            // カードアイテムでは行単位のデータは扱えない
            throw new InvalidOperationException();
        } else {

            // 列扱いアイテムで、明示的なデータセットがあればそれを
            // そうでなければ、単一データセットを。
            if (this.rowsInstance != null) {
                // Once the map exists, even if it is empty after a bare rowsData call, a row
                // without an entry yields null rather than falling back to data. For example, with
                // only row 0 set, row 2 returns null.
                return this.rowsInstance.get(displayRowIndex);
            } else {
                return this.data;
            }
        }
    }

    public void setRowData(SelectableItemCollection data, int displayRowIndex) {
        ArgumentValidator.checkNull(data, "data");
        if (displayRowIndex < 0) {
            throw new IllegalArgumentException("displayRowIndex");
        }
        // Replaces any collection already stored for that row; autoLoad is left unchanged, unlike
        // setCustomItems.
        rowsData().put(displayRowIndex, data);
    }

    /**
     * 指定された行の選択されたアイテムを単一で取得。
     * 
     * @param displayRowIndex Integer
     * @return 選択されて要素
     */
    public SelectableItem getSelectedItem(int displayRowIndex) {
        // When nothing is selected, the list is empty and null is returned.
        List<SelectableItem> selected = getSelectedItems(displayRowIndex);
        if (selected.isEmpty()) {
            return null;
        }
        return selected.get(0);
    }
    
    /**
     * 指定された行の選択されたアイテムの一覧。
     * 
     * @param displayRowIndex Integer
     * @return 選択されて要素の一覧
     */
    public List<SelectableItem> getSelectedItems(int displayRowIndex) {

        // この行の選択肢データに対する参照を取得。
        SelectableItemCollection collection = getSelectableItemCollection(displayRowIndex);
        if (collection == null) {
            // No choices for this row means nothing can be selected; a new list is returned each
            // time.
            return new ArrayList<SelectableItem>();
        }

        // この行に該当する保持値を取得
        FormDataSet formDataSet = this.owner.getOwnerForm().getOwnerData();
        FormItemInfo itemInfo = this.owner;
        // Card items read their value from the form's single CARD object; other items read the
        // given display row of the list data for getOwnerBorder().
        FormValueObject vo =
            itemInfo.isCardItem() ? formDataSet.CARD : formDataSet.getListData(itemInfo.getOwnerBorder()).displayRowAt(
                displayRowIndex);

        List<Object> values = getValues(vo, itemInfo);

        // 保持値のいずれかと一致する選択肢を集める
        ArrayList<SelectableItem> ret = new ArrayList<SelectableItem>();
        // The result keeps collection order, not the order of the stored values, and a choice is
        // added once even if several stored values match it.
        for (SelectableItem item : collection) {
            if (equalsAny(item, values)) {
                ret.add(item);
            }
        }
        return ret;
    }

    /**
     * どれかの値と等しいか。
     * @param item SelectableItem
     * @param values 値リスト
     * @return いずれかの値と等しいなら true
     */
    private boolean equalsAny(SelectableItem item, List<Object> values){
        for (Object value : values) {
            // The choice's value is the receiver, so types must agree: a choice value of String
            // "1" would not equal a stored BigDecimal 1, and BigDecimal equals also compares
            // scale, so 1.0 does not equal 1.00.
            if (item.getValue().equals(value)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 指定行に対する選択肢データの参照を返却。
     * @param rowIndex Integer
     * @return 選択肢データ
     */
	private SelectableItemCollection getSelectableItemCollection(int rowIndex) {
        if (owner.isCardItem()) {
            // Card items always use the shared data, so getRowData, which throws for card items,
            // is reached only for row items.
            return this.data;
        } else {
            return getRowData(rowIndex);
        }
	}
	
	/**
	 * getValues.
	 * @param vo FormValueObject
	 * @param itemInfo FormItemInfo
	 * @return 値リスト
	 */
	
	@SuppressWarnings("unchecked")
    private static List<Object> getValues(FormValueObject vo, FormItemInfo itemInfo){
        Object value = vo.get(itemInfo);
        if (value instanceof List) {
            // A stored List is used as is for multi-valued items.
            return (List<Object>) value;
        }

        // 単一選択の時と空の場合を分けるための判定処理です。
        if (value == null
                && (ItemControl.CHL.equals(itemInfo.getControlType())
                        || ItemControl.LST.equals(itemInfo.getControlType()))) {
            // For CHL and LST controls, null means nothing is selected, so no choice matches. For
            // other control types, null becomes the one-element list [null], which by the equals
            // contract matches no choice either.
            return new ArrayList<Object>();
        } else {
            return Arrays.asList(value);
        }
    }
    
	/**
	 * setCustomItems.
	 * @param items Iterable
	 */
	public void setCustomItems(Iterable<SelectableItem> items) {

	    ArgumentValidator.checkNull(items, "items");

	    // clear drops both the shared data and any per-row collections, so afterwards every row
	    // falls back to the new shared list.
	    this.clear();
	    final SelectableItemCollection coll = new SelectableItemCollection(this.owner.getOwnerForm().getLanguage());
	    coll.addRange(items);
	    this.setData(coll);
        // 自動抽出を抑止
        this.setAutoLoad(false);
	}

    /**
     * setCustomItems.
     * @param items Iterable
     * @param displayRowIndex Integer
     */
	public void setCustomItems(Iterable<SelectableItem> items, int displayRowIndex) {
	    ArgumentValidator.checkNull(items, "items");

	    if (displayRowIndex < 0) {
	        throw new IllegalArgumentException("displayRowIndex");
	    }

        final SelectableItemCollection coll = new SelectableItemCollection(this.owner.getOwnerForm().getLanguage());
        coll.addRange(items);
        // Only this row's entry is replaced. The shared data stays, but from now on getRowData
        // uses the row map for every row.
        this.rowsData().put(displayRowIndex, coll);
        // 自動抽出を抑止
        this.setAutoLoad(false);
    }

}
