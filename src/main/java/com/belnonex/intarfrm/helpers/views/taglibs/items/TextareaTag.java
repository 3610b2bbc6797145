package com.belnonex.intarfrm.helpers.views.taglibs.items;

import javax.servlet.jsp.JspException;

/**
  * A JSP tag implementation for the text area tag.
  *
  */
public class TextareaTag extends FormattableTagBase {

	private static final long serialVersionUID = 1L;
	
	/* (non-Javadoc)
	 * @see com.belnonex.intarfrm.helpers.views.taglibs.items.SingleTagBase#getTagName()
	 */
	@Override
	protected String getTagName() { return "textarea"; }
	
	/* (non-Javadoc)
	 * @see com.belnonex.intarfrm.helpers.views.taglibs.items.FormItemTagBase#getBody()
	 */
	@Override
	protected String getBody() {
		return super.getFormattedValue();
	}
	
	/* (non-Javadoc)
	 * @see com.belnonex.intarfrm.helpers.views.taglibs.items.SingleTagBase#getEscapeBodyFlag()
	 */
	@Override
	protected boolean getEscapeBodyFlag() { return true; }
	
	/* (non-Javadoc)
	 * @see com.belnonex.intarfrm.helpers.views.taglibs.items.FormattableTagBase#doEndTag()
	 */
	@Override
	public int doEndTag() throws JspException { 
		int ret = super.doEndTag();
		isFirstCall = true;
		return ret;
	}
	
    /* (non-Javadoc)
     * @see com.belnonex.intarfrm.helpers.views.taglibs.items.SingleTagBase#getCalledTagName()
     */
    @Override
    protected String getCalledTagName() { return "textarea"; }
}
