package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.conditions.ConditionInfo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * ItemBasicConditionInfo
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ItemBasicConditionInfo {

	/**
	 * @return Class
	 */
	Class<? extends ConditionInfo> conditionType();
	
	/**
	 * @return Boolean
	 */
	boolean useStaticItem() default false;
	
	/**
	 * @return Boolean
	 */
	boolean showKeyItem() default false;
}
