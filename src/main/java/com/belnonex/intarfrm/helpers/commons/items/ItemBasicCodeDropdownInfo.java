package com.belnonex.intarfrm.helpers.commons.items;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * ItemBasicCodeDropdownInfo
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ItemBasicCodeDropdownInfo {

	/**
	 * @return boolean
	 */
	boolean useStaticItem();
	
	/**
	 * @return boolean
	 */
	boolean showKeyItem() default false;
}
