/*
 * Holds validators in insertion order; the validation manager runs them in that order and stops at
 * the first error.
 */
package com.belnonex.intarfrm.helpers.commons.validating;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * List of <CODE>IInputValidator</CODE>.
 */
public class InputValidatorCollection extends LinkedList<IInputValidator> implements Serializable {
    /**
     * A fixed serial version lets saved collections deserialize while the class shape stays the
     * same.
     */
    private static final long serialVersionUID = 1L;
}
