package com.belnonex.intarfrm.helpers.commons.items;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 画面問合せ用 identity 情報.
 *
 * 
 *  
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface FormIdentityBasicInfo {

	/**
	 * プログラムIdを指定します.
	 *
	 * @return プログラムId
	 */
	public abstract String pgId();

	/**
	 * 画面Idを指定します.
	 *
	 * @return 画面Id
	 */
	public abstract String formId();
}
