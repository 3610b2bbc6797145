/*
 * Rejects string values holding characters at or above 0x0080 that are surrogates or cannot be
 * written in Shift_JIS. One static mode, shared by every instance, picks which of the two checks
 * run, or none. validate turns a single value into text with toString, or walks a list value
 * element by element, and hands each string to validateInternal. When a check fails, the offending
 * characters are stored as one string in the parameter's system message replace values before the
 * error is returned.
 */
package com.belnonex.intarfrm.helpers.commons.validating.validators;

import com.belnonex.intarfrm.helpers.commons.items.ItemParameterMode;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;
import com.belnonex.intarfrm.helpers.commons.validating.CharacterValidationMode;
import com.belnonex.intarfrm.helpers.commons.validating.IInputValidator;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationError;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationErrorMessageInfo;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationErrorTypes;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationParameter;

import java.text.BreakIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class validates invalid character. <br/>
 * Full validation currently consists of surrogate characters validation check
 * and jis 3rd 4th SJIS characters validation check.
 */
public final class InvalidCharacterValidator implements IInputValidator {

	/** The Constant SURROGATE_MESSAGE_INFO. */
	public final static ValidationErrorMessageInfo SURROGATE_MESSAGE_INFO = new ValidationErrorMessageInfo(
			ValidationErrorMessageConstants.SURROGATE);

	/** The Constant JIS_3RD_4TH_MESSAGE_INFO. */
	public final static ValidationErrorMessageInfo JIS_3RD_4TH_MESSAGE_INFO = new ValidationErrorMessageInfo(
			ValidationErrorMessageConstants.JIS_3RD_4TH);

	/** The validation mode. */
	private static CharacterValidationMode validationMode = CharacterValidationMode.BOTH;

	/**
	 * Sets the validation mode.
	 * 
	 * @param mode
	 *            the new validation mode
	 */
	public static void setValidationMode(CharacterValidationMode mode) {
		// The mode is static, so setting it changes the checks of every instance.
		InvalidCharacterValidator.validationMode = mode;
	}

	/**
	 * Gets the validation mode.
	 * 
	 * @return the validation mode
	 */
	public static CharacterValidationMode getValidationMode() {
		return InvalidCharacterValidator.validationMode;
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

		ValidationError result = null;
		// NONE skips all checks, even for non-null values.
		if (validationMode == CharacterValidationMode.NONE) {
			return null;
		} else if (parameter.getItem().getDataInfo().getParameterMode() == ItemParameterMode.SINGLE) {
			if (parameter.getValue() == null) {
				result = null;
			} else {
				result = validateInternal(parameter, parameter.getValue()
						.toString());
			}
		} else {
			// For modes other than SINGLE, the value must be a List of String or null; the loop
			// stops at the first element that yields an error.
			List<String> strVals = (List<String>) parameter.getValue();

			if (strVals != null) {
				for (String val : strVals) {
					result = validateInternal(parameter, val);
					if (result != null) {
						break;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Validate internal.
	 * 
	 * @param parameter
	 *            the parameter
	 * @param value
	 *            the value
	 * @return the validation error
	 */
	private ValidationError validateInternal(
			ValidationParameter parameter, String value) {
		// Mode JIS_3RD_4TH turns off only the surrogate check, and SURROGATE turns off only the
		// Shift_JIS check; BOTH leaves both on.
		boolean checkSurrogate = InvalidCharacterValidator.validationMode != CharacterValidationMode.JIS_3RD_4TH;
		boolean checkJIS = InvalidCharacterValidator.validationMode != CharacterValidationMode.SURROGATE;

		StringBuilder nonAscii = new StringBuilder();
		StringBuilder surrogateChars = new StringBuilder();

		// The text is walked in user-perceived characters for the form's language, so a surrogate
		// pair or a letter with a combining mark comes out as one cluster.
		BreakIterator it = BreakIterator.getCharacterInstance(parameter
				.getItem().getOwnerForm().getLanguage().getLanguage());
		it.setText(value);

		int start = it.first();
		int end = it.next();
		while (end != BreakIterator.DONE) {
			String target = value.substring(start, end);
			StringCharacterIterator sci = new StringCharacterIterator(target);

			char c = sci.first();
			while (c != StringCharacterIterator.DONE) {
				// Every char at or above 0x0080 is gathered into nonAscii for the Shift_JIS test.
				if (c >= 0x0080) {
					nonAscii.append(c);

					// On a surrogate, the whole cluster is kept for the message and the rest of
					// the cluster is skipped, so for a pair only the high half reaches nonAscii.
					if (checkSurrogate && Character.isSurrogate(c)) {
						surrogateChars.append(target);
						break;
					}
				}

				c = sci.next();
			}

			start = end;
			end = it.next();
		}

		// If not found non-ascii character, returns null
		if (nonAscii.toString().length() == 0) {
			return null;
		}

		// Check surrogate characters
		if (checkSurrogate && surrogateChars.toString().length() > 0) {
			// This replaces the parameter's list, so values stored on the same parameter by an
			// earlier call are dropped.
			parameter.setSystemMsgReplaceValues(new ArrayList<String>(Arrays
					.asList(surrogateChars.toString())));
			return new ValidationError(ValidationErrorTypes.INVALID_CHAR, SURROGATE_MESSAGE_INFO
					.getMessageId(parameter.getItem()), parameter);
		}

		// Check jis 3rd 4th SJIS characters
		if (checkJIS) {
			String jisChkStr = nonAscii.toString();

			// Encoding to Shift_JIS swaps each unmappable character for a replacement, so decoding
			// back yields a different string when any character cannot be written in Shift_JIS.
			byte[] jis0208Bytes = jisChkStr.getBytes(StringHelper.SHIFT_JIS_CHARSET);
			String jis0208DecodedStr = new String(jis0208Bytes,
					StringHelper.SHIFT_JIS_CHARSET);

			if (!jisChkStr.equals(jis0208DecodedStr)) {
				StringBuilder deniedchars = new StringBuilder();
				for (int i = 0; i < jisChkStr.length(); i++) {
					// A character is denied when its one-character string occurs nowhere in the
					// decoded text.
					if (!jis0208DecodedStr.contains(Character.toString(jisChkStr.charAt(i)))) {
						deniedchars.append(jisChkStr.charAt(i));
					}
				}
				// All denied characters go in as a single string in a one-element list.
				parameter.setSystemMsgReplaceValues(new ArrayList<String>(
						Arrays.asList(deniedchars.toString())));
				return new ValidationError(ValidationErrorTypes.INVALID_CHAR,
						JIS_3RD_4TH_MESSAGE_INFO.getMessageId(parameter
								.getItem()), parameter);
			}
		}

		// Reaching here means no check failed, or the only failing characters fell under a check
		// that is turned off.
		return null;
	}
}
