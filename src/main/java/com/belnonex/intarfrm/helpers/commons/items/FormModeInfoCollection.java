/*
 * Map of form modes keyed by mode type that also holds its owning form, which each FormModeInfo
 * reaches through getOwner for captions and items.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.util.LinkedHashMap;

public class FormModeInfoCollection extends LinkedHashMap<FormModeType, FormModeInfo> {

	/** 
	 * serialVersionUID 
	 */
	private static final long serialVersionUID = 1L;
	private FormInfo owner;

	public FormModeInfoCollection(FormInfo owner) {
		// Starts with no capacity; the first put grows the table.
		super(0, 10f);
		ArgumentValidator.checkNull(owner, "owner");
		this.owner = owner;
	}
	
	public FormInfo getOwner(){
		return this.owner;
	}

	protected FormModeType getKeyForItem(FormModeInfo item) {
		ArgumentValidator.checkNull(item, "item");
		return item.getModeType();
	}
	
	public void add(FormModeType type){
		ArgumentValidator.checkNull(type, "type");
		// A second add with the same type replaces the earlier FormModeInfo with a new one.
		super.put(type, new FormModeInfo(this, type));
	}
}
