package com.belnonex.intarfrm.helpers.commons.formats;

import java.io.Serializable;

/**
 * This class holds number of message constants for IFM Format Module.
 */
class IfmFormatMessages implements Serializable {

	/**
	 * serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * startYear must be from 1900 to 1999.
	 */
	static final String FMB0001 = "startYear must be from 1900 to 1999.";
	
	/**
	 * Format is not found.  ID=[{0}]
	 */
	static final String FMB0002 = "Format is not found.  ID=[%1$s]";

	/**
	 * Format is already existed.  ID=[{0}]
	 */
	static final String FMB0003 = "Format is already existed.  ID=[%1$s]";

	/**
	 * Can not create instance.  ID=[{0}] class=[{1}]
	 */
	static final String FMB0004 = "Can not create instance.  ID=[%1$s] class=[%2$s]";

	/**
	 * Can not convert value to the formatter's data type.  value=[{0}] type=[{1}]
	 */
	static final String FMB0005 = "Can not convert value to the formatter's data type.  value=[%1$s] type=[%2$s]";

	/**
	 * Can not parse value to DateTime by formattString or unformatString.  value=[{0}] formatId=[{1}]
	 */
	static final String FMB0006 = "Can not parse value to DateTime by formattString or unformatString.  value=[%1$s] formatId=[%2$s]";

	/**
	 * Fail to parse value.  value=[{0}] formatId=[{1}]
	 */
	static final String FMB0007 = "Fail to parse value.  value=[%1$s] formatId=[%2$s]";

	/**
	 * FORMAT:[{0}] type=[{1}] initialized.
	 */
	static final String FMB0008 = "FORMAT:[%1$s] type=[%2$s] initialized.";
}
