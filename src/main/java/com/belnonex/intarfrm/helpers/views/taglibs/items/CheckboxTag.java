package com.belnonex.intarfrm.helpers.views.taglibs.items;

import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.views.taglibs.HtmlTagObject;

import java.util.ArrayList;

import javax.servlet.jsp.JspException;

public class CheckboxTag extends ConditionItemTagBase {

	private static final long serialVersionUID = 1L;
	
	
	public CheckboxTag() {
		super();
	}
	
	
	@Override
	protected void setHtmlTags(ArrayList<HtmlTagObject> tags){
		// Looks up the item by the tag id; the checkbox itself is built from itemInfo, not from
		// targetItem.
		final FormItemInfo targetItem = super.getItemInfo(getId());
		setSingleCheckBox(tags, targetItem);
	}
	
	
	@Override
	public int doEndTag() throws JspException {
		int ret = super.doEndTag();
	    isFirstCall = true;
		return ret;
	}
	

	/**
	 * Each checkbox posts the fixed value "1"; its id is the item id and its name the one the
	 * request parser reads (the form's tag name builder, e.g. "f01-chk").
	 */
	private void setSingleCheckBox(final ArrayList<HtmlTagObject> tags, final FormItemInfo targetItem){
		addCheckboxTag(tags, targetItem, itemInfo.getId(), itemInfo.getOwnerForm().getTagNameBuilder().createName(itemInfo), "1");
	}
	
	
	private void addCheckboxTag(final ArrayList<HtmlTagObject> tags, final FormItemInfo targetItem, String tagId, String tagName, final String val){
		HtmlTagObject checkbox = null;
		final ArrayList<String> attributes = new ArrayList<String>();
		
		// Inside a list, both id and name get the row index appended, e.g. item "chk" on row 2
		// becomes "chk-2" and "f01-chk-2".
		if (super.isList()) {
			tagId = tagId + "-" + Integer.toString(super.getListIndex());
			tagName = tagName + "-" + Integer.toString(super.getListIndex());
		}
		
		attributes.add("id=\"" + tagId + "\"");
		attributes.add("name=\"" + tagName + "\"");
		attributes.add("type=\"checkbox\"");
		attributes.add("value=\"" + val + "\"");
		this.setTabindexAttr(attributes);
		this.setAccesskeyAttr(attributes);
		
		
		checkbox = new HtmlTagObject("input", attributes);
		// Every emitted checkbox flags the item's parse info as a parse item.
		itemInfo.getDataInfo().getParseInfo().setParseItem(true);
		tags.add(checkbox);
	}

	
	@Override
	protected String getCalledTagName() {
		return "checkbox";
	}

}
