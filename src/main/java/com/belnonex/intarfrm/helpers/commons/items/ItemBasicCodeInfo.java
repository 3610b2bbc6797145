package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.codes.CodeType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * ItemBasicCodeInfo
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ItemBasicCodeInfo {

	/**
	 * @return String
	 */
	String id();
	
	/**
	 * @return Class
	 */
	Class<?> code();
	
	/**
	 * @return CodeType
	 */
	CodeType codeType();
	
	/**
	 * @return Boolean
	 */
	boolean autoCodeNameGet();
}
