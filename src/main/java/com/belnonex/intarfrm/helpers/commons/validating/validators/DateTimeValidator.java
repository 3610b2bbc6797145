/*
 * Reports a date or time value that the data object has already marked with an error value for the
 * item, and finds no fault in a stored value itself. The error type is always ATTRIBUTE; only the
 * message changes, with the invalid-time message for format ids 56 and 57 and the invalid-date
 * message for every other format id.
 */
package com.belnonex.intarfrm.helpers.commons.validating.validators;

import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.validating.IInputValidator;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationError;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationErrorMessageInfo;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationErrorTypes;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationParameter;

/**
 * This class validates a datetime item.
 */
public final class DateTimeValidator implements IInputValidator {

	/** The Constant INVALID_DATE. */
	public final static ValidationErrorMessageInfo INVALID_DATE = new ValidationErrorMessageInfo(
			ValidationErrorMessageConstants.INVALID_DATE);

	/** The Constant INVALID_TIME. */
	public final static ValidationErrorMessageInfo INVALID_TIME = new ValidationErrorMessageInfo(
			ValidationErrorMessageConstants.INVALID_TIME);

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.belnonex.intarfrm.helpers.commons.validating.IInputValidator#executeWhenValueIsNullOrEmpty
	 * ()
	 */
	@Override
	public boolean executeWhenValueIsNullOrEmpty() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.belnonex.intarfrm.helpers.commons.validating.IInputValidator#validate
	 * (com.belnonex.intarfrm.helpers.commons.validating.ValidationParameter)
	 */
	@Override
	public ValidationError validate(ValidationParameter parameter) {
		ArgumentValidator.checkNull(parameter, "parameter");

		FormItemInfo item = parameter.getItem();
		ValidationError error = null;

		// Without a recorded error value the error stays null, so any value held without an error
		// passes here.
		if (parameter.getDataObject().hasErrorValue(item)) {
			ValidationErrorMessageInfo messageInfo = null;
			// The item's format and its id must be non-null, since equals is called on the id.
			String formatId = item.getDataInfo().getFormat().getFormatId();

			// Format ids 56 and 57 are time formats
			if (formatId.equals("56")
					|| formatId.equals("57")) {
				messageInfo = INVALID_TIME;
			} else {
				messageInfo = INVALID_DATE;
			}

			error = new ValidationError(ValidationErrorTypes.ATTRIBUTE, messageInfo
					.getMessageId(item), parameter);
		}

		return error;
	}
}
