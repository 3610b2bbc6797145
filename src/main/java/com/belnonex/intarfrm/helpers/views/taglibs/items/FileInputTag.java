/*
 * Renders a form item as an input of type file, valued with the formatted or raw form bean value
 * according to the format flag.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.items;

import javax.servlet.jsp.JspException;

public class FileInputTag extends InputTagBase {

	/** serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	
	@Override
	protected String getInputType() {
		return "file";
	}

	@Override
	protected String getTagValue() {
		return super.getFormattedValue();
	}
	
	
	@Override
	protected String getIdFormat() {
		return null;
	}
	
	
	@Override
	public int doEndTag() throws JspException {
		int ret = super.doEndTag();
		// Reset after output for the next use.
		isFirstCall = true;
		return ret;
	}
	

	@Override
	protected String getCalledTagName() {
		return "file";
	}

}
