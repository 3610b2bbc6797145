package com.belnonex.intarfrm.helpers.commons.formats;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.lang.reflect.Type;

/**
 * This class represents format information.
 */
public class IfmFormatInfo {

	// The format id.
	private String formatId;

	// format type (string, number, DateTime).
	private IfmFormatType formatType;

	/**
	 * Null for built-in formats. addCustomFormat sets it to the formatter class passed in.
	 */
	private Type customFormat;

	/**
	 * Constructor for format information.
	 * 
	 * @param id Format id.
	 * @param type Format type.
	 */
	public IfmFormatInfo(String id, IfmFormatType type) {
		ArgumentValidator.checkStringNullOrEmpty(id, "id");
		this.formatId = id;
		// type is not validated and may be null.
		this.formatType = type;
		this.customFormat = null;
	}

	/**
	 * Get format id.
	 * @return Format id.
	 */
	public String getFormatId() {
		return formatId;
	}

	/**
	 * Get format type.
	 * @return Format type.
	 */
	public IfmFormatType getFormatType() {
		return formatType;
	}	
	
	/**
	 * Get custom format type.
	 * @return Custom format type.
	 */
	public Type getCustomFormat() {
		return customFormat;
	}

	/**
	 * Set custom format type.
	 * @param customFormat Custom format type.
	 */
	public void setCustomFormat(Type customFormat) {
		this.customFormat = customFormat;
	}

	/**
	 * Get value which identifies the format is custom.
	 * 
	 * @return TRUE : Format is custom, FALSE : Otherwise.
	 */
	public Boolean isCustom(){
		// Never null. True only after a non-null custom format type has been set.
		return (customFormat != null);
	}
		
}
