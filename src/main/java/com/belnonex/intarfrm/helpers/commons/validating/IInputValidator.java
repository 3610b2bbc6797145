package com.belnonex.intarfrm.helpers.commons.validating;

/**
 * Validate input control.
 */
public interface IInputValidator {
    /**
     * Validate value. 
     * @param param Parameters for validation.
     * @return Validation error data object. null is returned if data is valid.
     */
    ValidationError validate(ValidationParameter param);

    /**
     * Returns true if validate when value is null or empty. 
     */
    boolean executeWhenValueIsNullOrEmpty();
}
