/*
 * Renders radio input for an item whose choices come from its condition. setHtmlTags optionally
 * reloads the selectable list and emits one input tag when data exists. doEndTag marks the next
 * use as a first call.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.items;

import com.belnonex.intarfrm.helpers.commons.items.SelectableListDataHolder;
import com.belnonex.intarfrm.helpers.views.taglibs.HtmlTagObject;

import java.util.ArrayList;

import javax.servlet.jsp.JspException;

/**
  * A JSP tag implementation for the radio button tag.
  *
  */
public class RadioTag extends ConditionItemTagBase {

	private static final long serialVersionUID = 1L;
	
    /* (non-Javadoc)
     * @see com.belnonex.intarfrm.helpers.views.taglibs.items.ConditionItemTagBase#setHtmlTags(java.util.ArrayList)
     */
    @Override
    protected void setHtmlTags(ArrayList<HtmlTagObject> tags) {
        SelectableListDataHolder condItems = super.itemInfo.getSelectableListHolder();
        // Reloading needs auto-load enabled and a condition; otherwise the existing data is kept.
        if (condItems != null && condItems.getAutoLoad() && super.itemInfo.getCondition() != null) {
            condItems.setData(super.itemInfo.getCondition().getSelectableList(super.itemInfo));
        }
        if ((condItems != null) && (condItems.getData() != null)) {
            // A single input with no attributes is added no matter how many items there are. With
            // no data, no tag is added at all.
            tags.add(new HtmlTagObject("input", new ArrayList<String>()));
        }
    }
    
	@Override
	public int doEndTag() throws JspException { 
		int ret = super.doEndTag();
		super.isFirstCall = true;
		return ret;
	}
	
	 /* (non-Javadoc)
     * @see com.belnonex.intarfrm.helpers.views.taglibs.items.ConditionItemTagBase#getCalledTagName()
     */
    @Override
    protected String getCalledTagName() { return "radio"; }
}
