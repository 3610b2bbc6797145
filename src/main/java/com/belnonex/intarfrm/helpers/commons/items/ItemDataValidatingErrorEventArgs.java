/*
 * Carries a validation error and the validation parameter it belongs to for an error callback, and
 * renders both as a short text for messages.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationError;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationParameter;

import java.io.Serializable;

/**
 * This class holds arguments for the validating error event of item data.<br>
 *
 */
public class ItemDataValidatingErrorEventArgs implements Serializable {
	private static final long serialVersionUID = 1L;

	private ValidationParameter parameter;
	private ValidationError error;

	public ItemDataValidatingErrorEventArgs(ValidationError error,
			ValidationParameter param) {
		// Both values are required, so toString can read them without null checks.
		ArgumentValidator.checkNull(error, "error");
		ArgumentValidator.checkNull(param, "param");
		this.error = error;
		this.parameter = param;
	}

	public ValidationParameter getParameter() {
		return this.parameter;
	}

	public ValidationError getError() {
		return this.error;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Output has the form Item=[ID] ErrorType=[type] ErrorMsgId=[id] with a trailing space,
		// and the item id is written in upper case.
		sb.append("Item=[")
				.append(parameter.getItem().getUpperCaseId())
				.append("] ");
		sb.append("ErrorType=[")
				.append(this.error.getErrorType())
				.append("] ");
		sb.append("ErrorMsgId=[")
				.append(this.error.getMessageId())
				.append("] ");
		return sb.toString();
	}

}
