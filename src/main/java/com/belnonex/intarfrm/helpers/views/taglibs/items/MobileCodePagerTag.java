/*
 * Renders a mobile code pager for a list chosen by its border attribute, and passes the list's
 * paging state to HtmlGeneratorManager as dynamic attributes. setDynamicAttribute collects the
 * attributes into a map that is recreated on the first call. It rejects id and name, and routes
 * item-id to the pager id.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.items;

import com.belnonex.intarfrm.helpers.commons.beans.AbstractListData;
import com.belnonex.intarfrm.helpers.commons.items.FormBorderType;
import com.belnonex.intarfrm.helpers.views.taglibs.HtmlGeneratorManager;
import com.belnonex.intarfrm.helpers.views.taglibs.HtmlTagObject;

import java.util.HashMap;

import javax.servlet.jsp.JspException;

public class MobileCodePagerTag extends SingleTagBase {

	private static final long serialVersionUID = 1L;
	
	@Override
	protected String getTagName() { return "mobilecodepager"; }
	
    /* (non-Javadoc)
     * @see com.belnonex.intarfrm.helpers.views.taglibs.items.SingleTagBase#getCalledTagName()
     */
    @Override
    protected String getCalledTagName() { return "mobilecodepager"; }
	
	@Override
	protected String getBody() { return null; }
	
	@Override
	protected String getHtmlSyntax() { 
		
		HtmlTagObject ht = new HtmlTagObject(getTagName(), getBody(), null);
		ht.setEscapeBodyFlag(getEscapeBodyFlag());
		String listId = dynamicAttributes.get("border");
		// The border value is removed so it is not passed on as an HTML attribute.
		dynamicAttributes.remove("border");
		// The value is matched case-insensitively against FormBorderType constant names. A missing
		// attribute throws NullPointerException, and an unknown name throws
		// IllegalArgumentException.
		FormBorderType border = FormBorderType.valueOf(listId.toUpperCase());
		
		AbstractListData<?, ?> listData = super.getFormListData(border);
		dynamicAttributes.put("listId", border.name());
		dynamicAttributes.put("pageNo", String.valueOf(listData.getPage().indexOfCurrentPage()));
		dynamicAttributes.put("pageCount", String.valueOf(listData.getPage().getPageCount()));
		// Unlike the other pagers, this one also passes the displayed row count.
		dynamicAttributes.put("displayRowCount", String.valueOf(listData.displayRowCount()));
		
		// Marks the first page when paging backward is impossible, and the last page when paging
		// forward is impossible.
		ht.setFirstPage(!super.getFormListData(border).getPage().canPageBackwarding());
		ht.setLastPage(!super.getFormListData(border).getPage().canPageForwarding());
		ht.setJspTagName(getCalledTagName());
		if (super.isList()) {
			ht.setListIndex(super.getListIndex());
		}
		return HtmlGeneratorManager.getInstance().getHtml(getQuiqContext(), ht, getDynamicAttributes());
	}
	
	@Override
	public void setDynamicAttribute(String uri, String name, Object value) throws JspException {
		
		if (isFirstCall) {
			dynamicAttributes = new HashMap<String, String>();
			isFirstCall = false;
		}
		
		if ("id".equals(name)) {
			throw new JspException("id attribute cannot be defined on INTARFRM custom tag.");
		}
		else if ("name".equals(name)) {
			throw new JspException("name attribute cannot be defined on INTARFRM custom tag.");
		}
		else if ("item-id".equals(name)) {
			// item-id also falls through to the put below, so it stays in the map.
			setPagerId((String)value);
		}
		
		dynamicAttributes.put(name, (String)value);
	}
}
