/*
 * Adds a format flag, on by default, that chooses how getFormattedValue reads the item. When on,
 * it returns the display text, which holds the kept input while the item has an error. When off,
 * it returns the raw form bean value's toString. A null becomes an empty string in both cases.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.items;

public abstract class FormattableTagBase extends SingleTagBase {
	
	/** serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	private boolean format;
	
	
	public FormattableTagBase() {
		super();
		format = true;
	}
	
	
	public void setFormat(final boolean fmt) {
		this.format = fmt;
	}
	
	
	public boolean getFormat() {
		return this.format;
	}
	
	/**
	 * Formatted value.
	 * @return Formatted value, or an empty string if there is none.
	 */
	public String getFormattedValue() {
		String retval;
		
		if (this.format) {
			retval = super.getDisplayValue();
			
			if (retval == null) {
				return "";
			}
			
			return retval;
		} 
		
		Object retvalobj = super.getFormBeanValue();
		
		if (retvalobj == null) {
			return "";
		}
		
		return retvalobj.toString();
	}


}
