/*
 * Base for single input elements: the tag name is always input with no body, and subclasses supply
 * the type attribute and the value.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.items;

import javax.servlet.jsp.JspException;

abstract public class InputTagBase extends FormattableTagBase {

	/** serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	protected InputTagBase() {
	}
	
	@Override
	protected String getBody() {
		return null;
	}


	@Override
	protected String getTagName() {
		return "input";
	}
	
	/**
	 * InputTypeの取得.
	 * @return InputType.
	 */
	abstract protected String getInputType();
	
	
	/**
	 * Value written into the input's value attribute.
	 */
	abstract protected String getTagValue();
	
	@Override
	public int doEndTag() throws JspException {
		return super.doEndTag();
	}

}
