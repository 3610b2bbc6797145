package com.belnonex.intarfrm.helpers.commons.items;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * ItemBasicCodeCheckInfo
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ItemBasicCodeCheckInfo {

	/**
	 * @return boolean
	 */
	boolean validation();
	
	/**
	 * @return boolean
	 */
	boolean overwrite() default false;
}
