/*
 * Renders an anchor whose text is either the item's formatted value or, for BUTTON items, its
 * caption. That text can be placed into the tag body at each @data. The captured body also decides
 * escaping: getEscapeBodyFlag asks for escaping only when no body was given.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.items;

import com.belnonex.intarfrm.helpers.commons.attributes.AttributeDataType;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;
import com.belnonex.intarfrm.helpers.views.taglibs.JspUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

/**
  * A JSP tag implementation for the link tag.
  *
  */
public class LinkTag extends FormattableTagBase {

	private static final long serialVersionUID = 1L;
	private static final String BODY_CONTENT_REPLACE = "@data";
	
	private String bodyContent;
	
	/* (non-Javadoc)
	 * @see com.belnonex.intarfrm.helpers.views.taglibs.items.SingleTagBase#setId(java.lang.String)
	 */
	@Override
	public void setId(String param) { super.setId(param, false); }
	
	/* (non-Javadoc)
	 * @see com.belnonex.intarfrm.helpers.views.taglibs.items.FormItemTagBase#getBody()
	 */
	@Override
	protected String getBody() {
		
		String ret = null;
		if (isDataItem()) {
			ret = getFormattedValue();
			// The value is escaped here because a body template turns off escaping of the whole
			// result. A null value skips substitution, and null is returned.
			if ((!StringHelper.isNullOrEmpty(bodyContent)) && (ret != null)) {
				ret = bodyContent.replace(BODY_CONTENT_REPLACE, JspUtil.escapeHtml(ret));
			}
		}
		else {
			if (!StringHelper.isNullOrEmpty(bodyContent)) {
				// The caption is inserted as is, without the escaping applied to data values.
				ret = bodyContent.replace(BODY_CONTENT_REPLACE, super.itemInfo.getCaption());
			}
			else {
				ret = super.itemInfo.getCaption();
			}
		}

		return ret;
	}
	
	/* (non-Javadoc)
	 * @see com.belnonex.intarfrm.helpers.views.taglibs.items.SingleTagBase#getTagName()
	 */
	@Override
	protected String getTagName() { return "a"; }
	
	private boolean isDataItem() {
		// Any data type other than BUTTON counts as a data item.
		return (super.itemInfo.getAttribute().getDataType() != AttributeDataType.BUTTON);
	}
	
	@Override 
	public int doAfterBody() throws JspException {
		BodyContent bc = getBodyContent();
		if (bc != null) {
			bodyContent = bc.getString();
		}
		return super.doAfterBody();
	}
	
	@Override
	public int doEndTag() throws JspException {
		int ret = super.doEndTag();
		// Both resets happen only after the superclass end processing returns normally.
		bodyContent = null;
		super.isFirstCall = true;
		return ret;
	}
	
	@Override
	protected boolean getEscapeBodyFlag() { return StringHelper.isNullOrEmpty(bodyContent); }
	
    /* (non-Javadoc)
     * @see com.belnonex.intarfrm.helpers.views.taglibs.items.SingleTagBase#getCalledTagName()
     */
    @Override
    protected String getCalledTagName() { return "link"; }
}
