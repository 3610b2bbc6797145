/*
 * Describes a validation callback by target class and method name and binds it through a
 * SingleCastDelegate. One factory makes a validating delegate whose method takes
 * ItemDataValidatingEventArgs and returns ItemDataValidatingEventResult; the other makes an error
 * delegate whose method takes ItemDataValidatingErrorEventArgs and returns nothing. Only the
 * class, name and kind are serialized, and the bound handler is rebuilt on demand.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.delegates.SingleCastDelegate;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;

/**
 * This class holds a delegate for validating item data.<br>
 *
 */
public class ItemDataValidatingDelegate implements Serializable {
	private static final long serialVersionUID = 1L;

	private Class<?> targetClass;
	private String methodName;
	private boolean errorEvent;
	/**
	 * Transient; getHandler rebinds it from targetClass and methodName after deserialization.
	 */
	private transient SingleCastDelegate handler;

	public static ItemDataValidatingDelegate createValidatingDelegate(
			String methodName, Class<?> targetClass) {
		ArgumentValidator.checkStringNullOrEmpty(methodName, "methodName");
		ArgumentValidator.checkNull(targetClass, "targetClass");
		return new ItemDataValidatingDelegate(methodName, targetClass, false);
	}

	public static ItemDataValidatingDelegate createErrorDelegate(
			String methodName, Class<?> targetClass) {
		ArgumentValidator.checkStringNullOrEmpty(methodName, "methodName");
		ArgumentValidator.checkNull(targetClass, "targetClass");
		return new ItemDataValidatingDelegate(methodName, targetClass, true);
	}

	private ItemDataValidatingDelegate(String methodName,
			Class<?> targetClass, boolean errorEvent) {
		this.targetClass = targetClass;
		this.methodName = methodName;
		this.errorEvent = errorEvent;
		// Binds at construction so the method lookup runs as soon as the delegate is created.
		this.getHandler();
	}

	public Class<?> getTargetClass() {
		return this.targetClass;
	}

	public String getMethodName() {
		return this.methodName;
	}

	public boolean isErrorDelegate() {
		return this.errorEvent;
	}

	SingleCastDelegate getHandler() {
		if (this.handler == null) {
			// The error flag picks the signature: void with error args, or a result object with
			// validating args.
			if (this.errorEvent) {
				this.handler = new SingleCastDelegate(void.class,
						ItemDataValidatingErrorEventArgs.class);
			} else {
				this.handler = new SingleCastDelegate(
						ItemDataValidatingEventResult.class,
						ItemDataValidatingEventArgs.class);
			}
			this.handler.set(this.methodName, this.targetClass);
		}
		return this.handler;
	}

}
