/*
 * Renders a form item as a button element whose body text is the item's caption.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.items;

import javax.servlet.jsp.JspException;

public class ButtonTag extends SingleTagBase {

	private static final long serialVersionUID = 1L;

	
	public ButtonTag() {
		super();
	}

	
	@Override
	public int doEndTag() throws JspException {
		int ret = super.doEndTag();
		// Set back only after the output is written, so the next use of this instance starts
		// fresh.
		isFirstCall = true;
		return ret;
	}

	
	@Override
	protected String getCalledTagName() {
		return "button";
	}
	

	@Override
	protected String getTagName() {
		return "button";
	}

	@Override
	protected String getBody() {
		return itemInfo.getCaption();
	}

}
