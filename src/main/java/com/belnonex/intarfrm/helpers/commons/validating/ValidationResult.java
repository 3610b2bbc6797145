package com.belnonex.intarfrm.helpers.commons.validating;

import java.util.LinkedList;

/**
 * <para>
 * The result of validation.
 * </para>
 * <para>
 * This class is reference type(not value type), but does not implement clone
 * and equals.
 * </para>
 */
public class ValidationResult {

	/** The error list. this can't be read only. */
	private LinkedList<ValidationError> errorList;

	/**
	 * Instantiates a new validation result.
	 */
	public ValidationResult() {
		this.errorList = new LinkedList<ValidationError>();
	}

	/**
	 * Gets the error. If no validation error exists, returns null.
	 * 
	 * @return the error
	 */
	public ValidationError getError() {
		// getError and firstError are the same: both return the first error added, or null when
		// there is none.
		if (this.errorList.size() > 0) {
			return this.errorList.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Gets the first error. If no validation error exists, returns null.
	 * 
	 * @return the error
	 */
	public ValidationError firstError() {
		if (this.errorList.size() > 0) {
			return this.errorList.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Gets the error list. This is actual list instance, is not copy.
	 * 
	 * @return the error
	 */
	public LinkedList<ValidationError> getErrorList() {
		// A caller that changes this list changes the result itself, hasError included.
		return this.errorList;
	}

	/**
	 * Checks for error.
	 * 
	 * @return true, if successful
	 */
	public boolean hasError() {
		return this.errorList.size() > 0;
	}

	/**
	 * Adds the error.
	 * 
	 * @param error
	 *            the error
	 */
	public void addError(ValidationError error) {
		// A null is ignored, so a validator's null (no error) can be passed here without a check.
		if (error != null) {
			this.errorList.add(error);
		}
	}
}
