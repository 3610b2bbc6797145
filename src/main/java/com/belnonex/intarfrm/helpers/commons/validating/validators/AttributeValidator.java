/*
 * Checks a form item's string or number value against the character rules of its attribute: a
 * regular expression, a set of allowed characters, a set of forbidden characters, or a regex
 * combined with one of the sets. validate reads the item and value from a ValidationParameter. If
 * the data object already holds an error value for the item, it returns an ATTRIBUTE error at
 * once. Otherwise it turns the value into one string (SINGLE mode) or a list of strings (other
 * modes) and passes each to validateString. Numbers are turned into text first, so the rules apply
 * to their printed form, and a null return means the value passed.
 */
package com.belnonex.intarfrm.helpers.commons.validating.validators;

import com.belnonex.intarfrm.helpers.commons.attributes.AttributeDataType;
import com.belnonex.intarfrm.helpers.commons.attributes.AttributeInfo;
import com.belnonex.intarfrm.helpers.commons.attributes.CharCheckTypes;
import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemParameterMode;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.CultureInvariantHelper;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;
import com.belnonex.intarfrm.helpers.commons.validating.IInputValidator;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationError;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationErrorMessageInfo;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationErrorTypes;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationParameter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * This class validates an item attribute.
 */
public final class AttributeValidator implements IInputValidator {

	/** The Constant MESSAGE_INFO. */
	public final static ValidationErrorMessageInfo MESSAGE_INFO = new ValidationErrorMessageInfo(
			ValidationErrorMessageConstants.ATTRIBUTE);

	/**
	 * Validate string.
	 * 
	 * @param value
	 *            the value
	 * @param attribute
	 *            the attribute name
	 * @return true, if successful
	 */
	public static boolean validateString(String value, AttributeInfo attribute) {
		ArgumentValidator.checkNull(attribute, "attribute");

		// The type check runs before the empty check, so a BUTTON or DATETIME attribute throws
		// even for a null or empty value.
		if (AttributeDataType.BUTTON.equals(attribute.getDataType())
				|| AttributeDataType.DATETIME.equals(attribute.getDataType())) {
			throw new InvalidOperationException(StringHelper.formatString(
					"DataType must be STRING or NUMBER.  DataType=[%1$s]",
					attribute.getDataType()));
		}

		// Null or empty values pass without any character check.
		if (!StringHelper.isNullOrEmpty(value)) {
			CharCheckTypes validateType = attribute.getCharCheckType();
			if (validateType == CharCheckTypes.REGEX
					|| validateType == CharCheckTypes.REGEX_AND_INVALID_CHAR
					|| validateType == CharCheckTypes.REGEX_AND_VALID_CHAR) {
				// String.matches needs the whole value to match the server pattern, not just a
				// part of it.
				if (!value.matches(attribute.getServerRegexStr())) {
					return false;
				}
			}

			if (validateType == CharCheckTypes.VALID_CHAR
					|| validateType == CharCheckTypes.REGEX_AND_VALID_CHAR) {
				String checkString = attribute.getCheckString();

				// Every character must occur in the check string; with a check string of
				// "0123456789", the value "12a" fails on 'a'.
				for (char c : value.toCharArray()) {
					if (checkString.indexOf(c) == -1) {
						return false;
					}
				}
			}

			// The forbidden-character test mirrors the allowed one. A combined REGEX_AND_ type
			// must pass both the regex and its character test, and the first failing test returns
			// false.
			if (validateType == CharCheckTypes.INVALID_CHAR
					|| validateType == CharCheckTypes.REGEX_AND_INVALID_CHAR) {
				String checkString = attribute.getCheckString();

				for (char c : value.toCharArray()) {
					if (checkString.indexOf(c) > -1) {
						return false;
					}
				}
			}
		}

		return true;
	}

	/**
	 * Gets the value string.
	 * 
	 * @param value
	 *            the value
	 * @param item
	 *            the item
	 * @param rounding
	 *            the rounding
	 * @return the value string
	 */
	public static String getValueString(BigDecimal value, FormItemInfo item,
			boolean rounding) {
		// A null number prints as an empty string, which validateString then lets pass.
		if (value == null) {
			return "";
		} else {
			// The pattern takes one optional digit per '#' cut from this string, so a fLen or
			// scale above its 50 characters would make substring throw.
			final String sharp = "##################################################";
			// DecimalFormat.getInstance uses the default locale, so the decimal separator in the
			// result follows that locale.
			DecimalFormat fmt = (DecimalFormat) DecimalFormat.getInstance();

			int fLen = item.getDataInfo().getFractionDigits();
			int scale = value.scale();
			// Optional '#' digits drop trailing zeros: unrounded, 12.3400 (scale 4) gets pattern
			// 0.#### and prints 12.34; rounded with 1 fraction digit, pattern 0.# prints 12.3.
			if (scale > 0) {
				if (rounding) {
					if (fLen > 0) {
						fmt.applyPattern("0." + sharp.substring(0, fLen));
					} else {
						fmt.applyPattern("0");
					}
				} else {
					fmt.applyPattern("0." + sharp.substring(0, scale));
				}
			} else {
				// Zero or negative scale means no fraction digits, so 1.2E+3 (scale -2) prints as
				// 1200.
				fmt.applyPattern("0");
			}
			return fmt.format(value);
		}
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
	@SuppressWarnings("unchecked")
	@Override
	public ValidationError validate(ValidationParameter parameter) {
		ArgumentValidator.checkNull(parameter, "parameter");

		FormItemInfo item = parameter.getItem();
		AttributeInfo att = item.getAttribute();

		if (item.getDataInfo().getParameterMode() == ItemParameterMode.SINGLE) {
			// An error value already recorded on the data object is reported as an attribute error
			// before the value itself is looked at.
			if (parameter.getDataObject().hasErrorValue(item)) {
				return new ValidationError(ValidationErrorTypes.ATTRIBUTE, MESSAGE_INFO
						.getMessageId(item), parameter);
			} else {
				String value = null;
				switch (att.getDataType()) {
				case STRING:
					value = (String) parameter.getValue();
					break;
				case NUMBER:
					// Single numbers are printed unrounded, so the rules see every stored fraction
					// digit.
					value = getValueString((BigDecimal) parameter.getValue(),
							item, false);
					break;
				default:
					throw new InvalidOperationException(StringHelper
							.formatString(
									"Can not validate data.  DataType=[%1$s]",
									att.getDataType()));
				}

				if (!AttributeValidator.validateString(value, att)) {
					return new ValidationError(ValidationErrorTypes.ATTRIBUTE, MESSAGE_INFO
							.getMessageId(item), parameter);
				} else {
					return null;
				}
			}
		} else {
			if (parameter.getDataObject().hasErrorValue(item)) {
				return new ValidationError(ValidationErrorTypes.ATTRIBUTE, MESSAGE_INFO
						.getMessageId(item), parameter);
			} else {
				List<String> values = null;

				switch (att.getDataType()) {
				case STRING:
					values = (List<String>) parameter.getValue();
					break;
				case NUMBER:
					// List numbers are printed through CultureInvariantHelper rather than
					// getValueString.
					List<BigDecimal> decVals = (List<BigDecimal>) parameter
							.getValue();

					// A null list leaves values null, and the check below then passes.
					if (decVals != null) {
						values = new ArrayList<String>();

						for (BigDecimal decimal : decVals) {
							String temp = CultureInvariantHelper
									.decimalToString(decimal);
							values.add(temp);
						}
					}
				break;
				default:
					throw new InvalidOperationException(StringHelper
							.formatString(
									"Can not validate data.  DataType=[%1$s]",
									att.getDataType()));
				}

				if (values != null) {
					for (String value : values) {
						// Only the first failing element is reported; the elements after it are
						// not checked.
						if (!validateString(value, att)) {
							return new ValidationError(ValidationErrorTypes.ATTRIBUTE, MESSAGE_INFO
									.getMessageId(item), parameter);
						}
					}
				}
				return null;
			}
		}
	}
}
