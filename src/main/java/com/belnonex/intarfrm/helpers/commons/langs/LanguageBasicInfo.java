package com.belnonex.intarfrm.helpers.commons.langs;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime and allowed only on fields, so it can be read by reflection from field
 * declarations.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
/**
 * Language Basic Information.
 */
public @interface LanguageBasicInfo {
	/**
	 * Language key used in framework.
	 * @return Language.
	 */
	String name();
	/**
	 * Language key in Java.
	 * e.g. Japanese : ja-JP
	 * @return Language key
	 */
	String locale();
	/**
	 * Used for default in this package.
	 * @return true:default
	 */
	boolean isDefault() default false;
}
