/*
 * Unchecked exception the tag base throws when request-scoped form state, an item definition or an
 * enclosing list tag cannot be found; each constructor passes its arguments straight to
 * IfmRuntimeException.
 */
package com.belnonex.intarfrm.helpers.views.taglibs;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

public class InvalidTagException extends IfmRuntimeException {

    private static final long serialVersionUID = 1L;

    public InvalidTagException() {
        super();
    }

    public InvalidTagException(final String message) {
        super(message);
    }

    public InvalidTagException(final Throwable t) {
        super(t);
    }

    public InvalidTagException(final String message, final Throwable throwable) {
        super(message, throwable);
    }

}
