/*
 * Renders a select element with a configurable number of visible lines, filled with one option per
 * selectable item taken from the item's condition. doEndTag resets the size to 1, so each use
 * starts from the default.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.items;

import com.belnonex.intarfrm.helpers.commons.items.SelectableItem;
import com.belnonex.intarfrm.helpers.commons.items.SelectableListDataHolder;
import com.belnonex.intarfrm.helpers.views.taglibs.HtmlTagObject;

import java.util.ArrayList;

import javax.servlet.jsp.JspException;

/**
  * A JSP tag implementation for the list box tag.
  *
  */
public class ListboxTag extends ConditionItemTagBase {

	private static final long serialVersionUID = 1L;
	/**
	 * The visible line count is written as the select's size attribute; setSizeAttr does not check
	 * the value.
	 */
	private int size = 1;
	
	/**
	 * Setup the number of lines to be displayed in the list box.
	 * @param param The number of lines.
	 */
	public void setSizeAttr(int param) { size = param; }
	
	@Override
	public int doEndTag() throws JspException {
		
		int ret = super.doEndTag();
		super.isFirstCall = true;
		size = 1;
		return ret;
	}

    /* (non-Javadoc)
     * @see com.belnonex.intarfrm.helpers.views.taglibs.items.ConditionItemTagBase#setHtmlTags(java.util.ArrayList)
     */
    @Override
    protected void setHtmlTags(ArrayList<HtmlTagObject> tags) {
        
        final ArrayList<String> attributes = new ArrayList<String>();
        // For a size of 5 this adds size="5".
        attributes.add("size=\"" + size + "\"");
        HtmlTagObject select = new HtmlTagObject("select", "", attributes);
        SelectableListDataHolder condItems = super.itemInfo.getSelectableListHolder();
        
        // Without a condition the select is still added, but with no options.
        if (super.itemInfo.getCondition() != null) {
            if ((condItems != null) && condItems.getAutoLoad())  {
                // Auto-loading replaces the holder's data with a fresh list from the condition on
                // every render.
                condItems.setData(super.itemInfo.getCondition().getSelectableList(super.itemInfo));
            }
            if ((condItems != null) && (condItems.getData() != null)) {
                for (SelectableItem item : condItems.getData()) {
                    // Each option carries only the item caption as text and no attributes.
                    HtmlTagObject option = new HtmlTagObject("option", item.getCaption(), new ArrayList<String>());
                    select.addChild(option);
                }
            }
        }
        tags.add(select);
    }
    
    /* (non-Javadoc)
     * @see com.belnonex.intarfrm.helpers.views.taglibs.items.ConditionItemTagBase#getCalledTagName()
     */
    @Override
    protected String getCalledTagName() { return "listbox"; }
}
