package com.belnonex.intarfrm.helpers.commons.formats;

/**
 * This interface defines common methods of IFM Formatter.
 */
public interface IIfmFormatter<T> {
	
	/**
	 * Get format id.
	 * 
	 * @return Format id.
	 */
	String getFormatId();
	/**
	 * Get format type.
	 * 
	 * @return Format type.
	 */
	IfmFormatType getFormatType();
	/**
	 * Get format context.
	 * 
	 * @return Format context.
	 */
	IfmFormatContext getContext();
	
	/**
	 * Format specified value.
	 * 
	 * @param value Value for format.
	 * @return Format result.
	 */
	IfmFormatResult format(Object value);
	
	/**
	 * Parse specified value to correspond type value.
	 * 
	 * @param value Value for parse.
	 * @return Parse result.
	 */
	IfmParseResultBase parse(String value);	
	
}
