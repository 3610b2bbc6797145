/*
 * Renders a form item as one select element with an option per entry of the item's selectable
 * list, each showing the entry's caption.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.items;

import com.belnonex.intarfrm.helpers.commons.items.SelectableItem;
import com.belnonex.intarfrm.helpers.commons.items.SelectableListDataHolder;
import com.belnonex.intarfrm.helpers.views.taglibs.HtmlTagObject;

import java.util.ArrayList;

import javax.servlet.jsp.JspException;

public class DrlTag extends ConditionItemTagBase {

	private static final long serialVersionUID = 1L;

	
	public DrlTag() {
		super();
	}
	
	
	@Override
	protected void setHtmlTags(final ArrayList<HtmlTagObject> tags) {
		final HtmlTagObject select = new HtmlTagObject("select", "", new ArrayList<String>());
		final SelectableListDataHolder condItems = itemInfo.getSelectableListHolder();
		// Without a condition the select stays empty. With auto-load on, the list is refilled from
		// the condition on every render before the options are built.
		if (itemInfo.getCondition() != null){
			if (condItems != null && condItems.getAutoLoad()) {
				condItems.setData(itemInfo.getCondition().getSelectableList(itemInfo));
			}
			if (condItems != null && condItems.getData() != null) {
				for(final SelectableItem item : condItems.getData()){
					select.addChild(new HtmlTagObject("option", item.getCaption(), new ArrayList<String>()));
				}
			}
		}
		tags.add(select);
	}
	
	
	@Override
	public int doEndTag() throws JspException {
		int ret = super.doEndTag();
	    // Mark the next use of this instance as a first call.
	    isFirstCall = true;
		return ret;
	}
	

	@Override
	protected String getCalledTagName() {
		return "drl";
	}

}
