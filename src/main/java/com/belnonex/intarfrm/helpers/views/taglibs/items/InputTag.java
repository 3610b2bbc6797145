/*
 * Renders a form item as an input whose type follows the item's control type, valued with
 * getFormattedValue.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.items;

import com.belnonex.intarfrm.helpers.commons.items.ItemControl;
import com.belnonex.intarfrm.helpers.views.taglibs.InvalidTagException;

import javax.servlet.jsp.JspException;

public class InputTag extends InputTagBase {
	
	/** serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	@Override
	protected String getInputType() {
		String ret = null;
		if (itemInfo == null) {
			ret = "text";//現状はアイテム指定なしの場合はtextのinputとして表示.
		} else {
			// HDN maps to hidden, PWD to password, and TXR, TXT and ETC to text; any other control
			// type throws InvalidTagException.
			if (itemInfo.getControlType() == ItemControl.HDN) {
				ret = "hidden";
			} else if (itemInfo.getControlType() == ItemControl.PWD) {
				ret = "password";
			} else if (itemInfo.getControlType() == ItemControl.TXR) {
				ret = "text";
			} else if (itemInfo.getControlType() == ItemControl.TXT) {
				ret = "text";
			} else if (this.itemInfo.getControlType() == ItemControl.ETC) {
				ret = "text";//ETCの場合はtextとして処理
			} else {
				throw new InvalidTagException("Control type is invalid. This tag admit HDN, PWD, TXR, TXT only.  ControlType=" + itemInfo.getControlType());
			}
		}
		return ret;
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
		// Reset after output so the next use of this instance is a first call again.
		isFirstCall = true;
		return ret;
	}

	@Override
	protected String getCalledTagName() {
		return "input";
	}

}
