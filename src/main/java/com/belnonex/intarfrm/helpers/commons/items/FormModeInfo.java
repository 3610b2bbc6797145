/*
 * Describes one form mode and links it to the form's items through its owning collection. The
 * caption comes from the form's caption resource, and apply pushes each item's settings for this
 * mode onto that item. The owner must be non-null, since the caption and item lookups reach the
 * form through it.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.resources.FormResourceSet;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class FormModeInfo implements Serializable {

	/** 
	 * serialVersionUID 
	 */
	private static final long serialVersionUID = 1L;
	
	private FormModeType modeType;
	private FormModeInfoCollection owner;
	private String caption;
	
	public FormModeInfo(FormModeInfoCollection owner, FormModeType modeType) {
		super();
		ArgumentValidator.checkNull(owner, "owner");
		this.owner = owner;
		this.modeType = modeType;
	}

	public FormModeType getModeType(){
		return this.modeType;
	}
	
	public FormModeInfoCollection getOwner(){
		return this.owner;
	}
	
	/**
	 * @return the caption
	 */
	public String getCaption() {
		// The form's caption resource must be a FormResourceSet, or this cast throws a
		// ClassCastException.
		FormResourceSet resSet = (FormResourceSet)this.owner.getOwner().getCaptionResource();
		return resSet.getModeCaption(this.getModeType());
	}

	/**
	 * Builds a new map on each call, keyed by the form's items in their collection order, so every
	 * item of the form appears once.
	 */
	public LinkedHashMap<FormItemInfo, ItemModeInfo> getItemModes(){
		LinkedHashMap<FormItemInfo, ItemModeInfo> itemModes = new LinkedHashMap<FormItemInfo, ItemModeInfo>();
		for(FormItemInfo item : this.owner.getOwner().getItems()){
			ItemModeInfo ModeInfo = item.getModes().get(this.modeType);
			itemModes.put(item, ModeInfo);
		}
		return itemModes;
	}
	
	
	/**
	 * Applies this mode's settings to every item of the form.
	 */
	void apply() {
		// Works on a fresh snapshot from getItemModes, so items added to the form later are picked
		// up on the next call.
		for (Map.Entry<FormItemInfo, ItemModeInfo> item : this.getItemModes().entrySet()) {
			FormItemInfo formItemInfo = item.getKey();
			ItemModeInfo itemModeInfo = item.getValue();
			formItemInfo.applyModeInfo(itemModeInfo);
		}
	}
	
}
