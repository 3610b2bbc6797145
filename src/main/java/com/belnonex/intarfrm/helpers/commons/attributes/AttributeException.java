/*
 * Unchecked exception for attribute errors. AttributeManager throws it for an unknown id, and
 * AttributeUtil throws it for an id whose first letter it does not recognise.
 */
package com.belnonex.intarfrm.helpers.commons.attributes;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

import java.io.Serializable;

public class AttributeException extends IfmRuntimeException implements Serializable {

    private static final long serialVersionUID = 1L;

    public AttributeException() {
        super();
    }

    public AttributeException(String message) {
        super(message);
    }

    public AttributeException(String message, Exception ex) {
        super(message, ex);
    }

}
