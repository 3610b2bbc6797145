/*
 * Renders a pager for one of the form's lists. The JSP's border attribute selects the list. That
 * list's current page, page count, displayed row count and first/last-page flags are passed to the
 * shared HTML generator along with the remaining dynamic attributes. setDynamicAttribute collects
 * attributes, rejecting id and name and taking item-id as the pager id. getHtmlSyntax consumes
 * them when the tag ends.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.items;

import com.belnonex.intarfrm.helpers.commons.beans.AbstractListData;
import com.belnonex.intarfrm.helpers.commons.items.FormBorderType;
import com.belnonex.intarfrm.helpers.views.taglibs.HtmlGeneratorManager;
import com.belnonex.intarfrm.helpers.views.taglibs.HtmlTagObject;

import java.util.HashMap;

import javax.servlet.jsp.JspException;

public class CodePagerTag extends SingleTagBase {
	/** serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	public CodePagerTag() {
		super();
	}
	
	@Override
	protected String getTagName() {
		return "codepager";
	}
	
	@Override
	protected String getCalledTagName() {
		return "codepager";
	}

	@Override
	protected String getBody() {
		return null;
	}

	@Override
	protected String getHtmlSyntax() {
		HtmlTagObject ht = new HtmlTagObject(getTagName(), getBody(), null);
		ht.setEscapeBodyFlag(getEscapeBodyFlag());
		// The border attribute is required; without it listId is null and toUpperCase throws. Its
		// value must match a FormBorderType constant name ignoring case, e.g. "a" is looked up as
		// "A". It is removed from the attributes handed to the generator.
		String listId = dynamicAttributes.get("border");
		dynamicAttributes.remove("border");
		FormBorderType border = FormBorderType.valueOf(listId.toUpperCase());
		AbstractListData<?, ?> listData = super.getFormListData(border);
		// The canonical constant name replaces the raw border value, under the key listId.
		dynamicAttributes.put("listId", border.name());
		dynamicAttributes.put("pageNo", String.valueOf(listData.getPage().indexOfCurrentPage()));
		dynamicAttributes.put("pageCount", String.valueOf(listData.getPage().getPageCount()));
		dynamicAttributes.put("displayRowCount", String.valueOf(listData.displayRowCount()));
		// The first/last-page flags are the negation of whether the page can move backward or
		// forward.
		ht.setFirstPage(!super.getFormListData(border).getPage().canPageBackwarding());
		ht.setLastPage(!super.getFormListData(border).getPage().canPageForwarding());
		ht.setJspTagName(getCalledTagName());
		if (super.isList()) {
			ht.setListIndex(super.getListIndex());
		}
		return HtmlGeneratorManager.getInstance().getHtml(getQuiqContext(), ht, getDynamicAttributes());
	}
	
	@Override
	public void setDynamicAttribute(String uri, String name, Object value)
			throws JspException {
		// The first attribute of each tag use replaces the map, so attributes left from the
		// previous use are dropped.
		if (this.isFirstCall) {
			dynamicAttributes = new HashMap<String, String>();
			isFirstCall = false;
		}
		if ("id".equals(name)) {
			throw new JspException("id attribute cannot be defined on INTARFRM custom tag.");
		}
		if ("name".equals(name)) {
			throw new JspException("name attribute cannot be defined on INTARFRM custom tag.");
		}
		
		// item-id also stays in the map passed to the generator, besides becoming the tag id.
		if ("item-id".equals(name)) {
			this.setPagerId((String) value);
		}
		dynamicAttributes.put(name, (String) value);
	}
}
