package com.belnonex.intarfrm.helpers.commons.initializing;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmException;

/**
 * Exception thrown by application initializers.
 */
public class ApplicationInitializerException extends IfmException {

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Tells callers which stage failed: INITIALIZER_NOT_FOUND when a class cannot be loaded or
     * created, EXECUTE when initialization throws, READ_CONFIGURATION when initializer-config.xml
     * cannot be read. Stored as given, without a null check.
     */
    private final InitializerErrorType errorType;

    /**
     * Creates the exception.
     * 
     * @param message
     *            ErrorMessage
     * @param cause
     *            DetailError
     * @param errorType
     *            ErrorCode
     */
    public ApplicationInitializerException(String message, Throwable cause, InitializerErrorType errorType) {
        super(message, cause);
        this.errorType = errorType;
    }

    /**
     * Gets Exception Type.
     * 
     * @return Exception Type.
     */
    public final InitializerErrorType getErrorType() {
        return errorType;
    }

    /**
     * The enum of InitializerErrorType.
     */
    public enum InitializerErrorType {

        /**
         * INITIALIZER_NOT_FOUND
         */
        INITIALIZER_NOT_FOUND,

        /**
         * It occurs when exception occurred on Execute cartridge.
         */
        EXECUTE,

        /**
         * READ_CONFIGURATION
         */
        READ_CONFIGURATION
    }
}
