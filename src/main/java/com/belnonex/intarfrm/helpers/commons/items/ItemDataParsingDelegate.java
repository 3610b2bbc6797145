/*
 * Describes a parser callback by target class and method name and binds it through a
 * SingleCastDelegate. The two factories validate their arguments and pick the kind: an item parser
 * returns ItemDataParsingEventResult, a cell parser returns boolean, and both take
 * ItemDataParsingEventArgs. Only the class, name and kind are serialized; the bound handler is
 * rebuilt on demand.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.delegates.SingleCastDelegate;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;

/**
 * This class holds a parser delegate for parsing item data.<br>
 *
 */
public class ItemDataParsingDelegate implements Serializable {
	private static final long serialVersionUID = 1L;

	private Class<?> targetClass;
	private String methodName;
	private boolean cellParsing;
	/**
	 * Transient; getHandler rebinds it from targetClass and methodName after deserialization.
	 */
	private transient SingleCastDelegate handler;

	public static ItemDataParsingDelegate createItemParsingDelegate(
			String methodName, Class<?> targetClass) {
		ArgumentValidator.checkStringNullOrEmpty(methodName, "methodName");
		ArgumentValidator.checkNull(targetClass, "targetClass");
		return new ItemDataParsingDelegate(methodName, targetClass, false);
	}

	public static ItemDataParsingDelegate createCellParsingDelegate(
			String methodName, Class<?> targetClass) {
		ArgumentValidator.checkStringNullOrEmpty(methodName, "methodName");
		ArgumentValidator.checkNull(targetClass, "targetClass");
		return new ItemDataParsingDelegate(methodName, targetClass, true);
	}

	private ItemDataParsingDelegate(String methodName, Class<?> targetClass,
			boolean cellParsing) {
		this.targetClass = targetClass;
		this.methodName = methodName;
		this.cellParsing = cellParsing;
		// Binds the handler at construction so the method lookup runs when the delegate is created
		// rather than on first invocation.
		this.getHandler();
	}

	public Class<?> getTargetClass() {
		return this.targetClass;
	}

	public String getMethodName() {
		return this.methodName;
	}

	public boolean isCellParsingDelegate() {
		return this.cellParsing;
	}

	/**
	 * Package-private; ItemDataParsingInfo uses it both to invoke the callback and to name it in
	 * error messages.
	 */
	SingleCastDelegate getHandler() {
		if (this.handler == null) {
			if (this.cellParsing) {
				this.handler = new SingleCastDelegate(boolean.class,
						ItemDataParsingEventArgs.class);
			} else {
				this.handler = new SingleCastDelegate(
						ItemDataParsingEventResult.class,
						ItemDataParsingEventArgs.class);
			}
			this.handler.set(this.methodName, this.targetClass);
		}
		return this.handler;
	}

}
