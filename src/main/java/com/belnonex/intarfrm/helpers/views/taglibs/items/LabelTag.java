/*
 * Renders an item's formatted value as a span, and sets the id without also setting the name
 * attribute.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.items;

import javax.servlet.jsp.JspException;

/**
  * A JSP tag implementation for the label tag.<br>
  *
  */
public class LabelTag extends FormattableTagBase {

	private static final long serialVersionUID = 1L;
	
	/* (non-Javadoc)
	 * @see com.belnonex.intarfrm.helpers.views.taglibs.items.SingleTagBase#setId(java.lang.String)
	 */
	@Override
	public void setId(String param) { super.setId(param, false); }

	/* (non-Javadoc)
	 * @see com.belnonex.intarfrm.helpers.views.taglibs.items.FormItemTagBase#getBody()
	 */
	@Override
	protected String getBody() { return getFormattedValue(); }
	
	/* (non-Javadoc)
	 * @see com.belnonex.intarfrm.helpers.views.taglibs.items.SingleTagBase#getTagName()
	 */
	@Override
	protected String getTagName() { return "span"; }
	
    /* (non-Javadoc)
     * @see com.belnonex.intarfrm.helpers.views.taglibs.items.SingleTagBase#getCalledTagName()
     */
    @Override
    protected String getCalledTagName() { return "label"; }
	
	@Override
	public int doEndTag() throws JspException { 
		int retVal = super.doEndTag();
		// Reset after the superclass finishes, so the handler's next use is treated as a first
		// call again.
		isFirstCall = true;
		return retVal;
	}
}
