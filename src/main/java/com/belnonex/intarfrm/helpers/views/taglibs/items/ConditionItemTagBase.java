/*
 * Extends the composite base with a return count and two helpers. getValues reads an item's stored
 * list of values as formatted strings, either from the card or from the current display row of the
 * item's list. compareValues reports whether any of those strings matches a given value, using the
 * inherited number-or-string comparison.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.items;

import com.belnonex.intarfrm.helpers.commons.beans.ListRowData;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;

import java.util.ArrayList;

import javax.servlet.jsp.JspException;

abstract public class ConditionItemTagBase extends CompositeTagBase {

	/** serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	/** 戻り値数. */
	private int returnCount = 0;
	
	/**
	 * 戻り値数を設定する.
	 * @param returnCnt 戻り値数.
	 */
	public void setReturnCount(int returnCnt) {
		this.returnCount = returnCnt;
	}	
	
	/**
	 * 戻り値数を取得する.
	 * @return 戻り値数.
	 */
	protected int getReturnCount() {
		return returnCount;
	}
	
	
	/**
	 * ARRAYs from item information.
	 * @param targetItem Tartget form item information.
	 * @return String[] value.
	 */	
	protected String[] getValues(final FormItemInfo targetItem) {
		String ret[] = null;
		// Card items read from the form bean's CARD; others read from the display row at the
		// current list index, in the list of the item's owner border.
		if (targetItem.isCardItem()) {
			// Only an ArrayList value is expanded; null or any other type yields an empty array,
			// never null. Each element is formatted by the item's data info, e.g. a stored list of
			// two values gives a two-element array.
			if (super.getFormBean().CARD.get(targetItem) != null && super.getFormBean().CARD.get(targetItem) instanceof ArrayList) {
				final int size = (((ArrayList) super.getFormBean().CARD.get(targetItem))).size();
				ret = new String[size];
				for (int i = 0; i < size; i++) {
					ret[i] = targetItem.getDataInfo().formatValue(((ArrayList)super.getFormBean().CARD.get(targetItem)).get(i)).getResultValue();
				}
			} else {
				ret = new String[]{};
			}
		} else {
			final ListRowData rowData = (ListRowData)super.getFormListData(targetItem.getOwnerBorder().getBorderType()).displayRowAt(super.getListIndex());
			
			if (rowData.get(targetItem) != null && rowData.get(targetItem) instanceof ArrayList) {
				final int size = (((ArrayList)rowData.get(targetItem))).size();
				ret = new String[size];
				for (int i = 0; i < size; i++) {
					ret[i] = targetItem.getDataInfo().formatValue(((ArrayList)rowData.get(targetItem)).get(i)).getResultValue();
				}
			} else {
				ret = new String[]{};
			}
		}
		
		
		return ret;
	}

	
	
	/**
	 * 値の比較処理行う.
	 * 数値として比較するかはIsNumに依存する.
	 * @param values 比較する値の配列.
	 * @param compVal 比較する値.
	 * @return いずれかが等しい場合 true.
	 */
	protected boolean compareValues(final String[] values, final String compVal) {
		boolean result = false;
		
		if(values == null || values.length == 0){
			result = false;
		} else{
			for(final String value : values){
				if(super.compareValues(value, compVal)){
					result = true;
					break;
				}
			}
		}
		return result; 
	}


	@Override
	public int doEndTag() throws JspException {
		int ret = super.doEndTag();
		// Reset for the next use of a reused instance.
		this.returnCount = 0;
		return ret;
	}
	
}
