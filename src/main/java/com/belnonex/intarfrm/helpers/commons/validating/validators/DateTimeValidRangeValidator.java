package com.belnonex.intarfrm.helpers.commons.validating.validators;

import com.belnonex.intarfrm.helpers.commons.formats.IIfmFormatter;
import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatType;
import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatterFactory;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.validating.IInputValidator;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationError;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationErrorMessageInfo;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationErrorTypes;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationParameter;

import java.util.Date;

/**
 * This class validates datetime items range. The value must lie between
 * <cite>minimum datetime</cite> and <cite>maximum datetime</cite>.
 */
public final class DateTimeValidRangeValidator implements IInputValidator {

	/** The Constant MESSAGE_INFO_MIN. */
	public final static ValidationErrorMessageInfo MESSAGE_INFO_MIN = new ValidationErrorMessageInfo(
			ValidationErrorMessageConstants.DATETIME_SYS_RANGE);

	/** The Constant MESSAGE_INFO_MAX. */
	public final static ValidationErrorMessageInfo MESSAGE_INFO_MAX = new ValidationErrorMessageInfo(
			ValidationErrorMessageConstants.DATETIME_SYS_RANGE);

	/** The min date. */
	private static Date minDate;

	/** The max date. */
	private static Date maxDate;

	/**
	 * Sets the min date.
	 * 
	 * @param date
	 *            the new min date
	 */
	public static void setMinDate(Date date) {
		// minDate and maxDate are static, so setting them affects every instance. A null turns
		// that bound off.
		DateTimeValidRangeValidator.minDate = date;
	}

	/**
	 * Gets the min date.
	 * 
	 * @return the min date
	 */
	public static Date getMinDate() {
		return DateTimeValidRangeValidator.minDate;
	}

	/**
	 * Sets the max date.
	 * 
	 * @param value
	 *            the value
	 */
	public static void setMaxDate(Date value) {
		DateTimeValidRangeValidator.maxDate = value;
	}

	/**
	 * Gets the max date.
	 * 
	 * @return the max date
	 */
	public static Date getMaxDate() {
		return DateTimeValidRangeValidator.maxDate;
	}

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

		IIfmFormatter<?> qFmt = IfmFormatterFactory.create(item, item
				.getOwnerForm().getLanguage().getLanguage());

		if (qFmt.getFormatType() == IfmFormatType.DATETIME) {
			// These format ids skip the range check entirely.
			switch (qFmt.getFormatId()) {
			case "56":
			case "57":
			case "59":
			case "62":
				return null;
			default:
				// Here the value must be a non-null Date, because the cast and before() depend on
				// it.
				Date value = (Date) parameter.getValue();
				// Both bounds include the limit itself: a value equal to minDate or maxDate
				// passes. The minimum is checked first, so only its error is returned when both
				// fail.
				if ((minDate != null) && value.before(minDate)) {
					return new ValidationError(ValidationErrorTypes.SYS_DATE_RANGE,
							MESSAGE_INFO_MIN.getMessageId(item), parameter);
				}

				if ((maxDate != null) && value.after(maxDate)) {
					return new ValidationError(ValidationErrorTypes.SYS_DATE_RANGE,
							MESSAGE_INFO_MAX.getMessageId(item), parameter);
				} else {
					return null;
				}
			}
		} else {
			return null;
		}
	}
}
