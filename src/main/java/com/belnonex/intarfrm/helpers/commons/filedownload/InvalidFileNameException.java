/*
 * Checked exception for file names that FileDownloadUtil rejects. Each ErrorType constant supplies
 * its own text, which becomes the exception message, and getErrorType lets callers tell the four
 * failures apart.
 */
package com.belnonex.intarfrm.helpers.commons.filedownload;

public class InvalidFileNameException extends Exception {

    private static final long serialVersionUID = 1L;
    private final ErrorType errorType;


    private static interface Message {
        String getMessage();
    }

    /**
     * Package-private, so code outside this package can call getErrorType but cannot refer to this
     * type by name.
     */
    enum ErrorType implements Message {
        TooLong {
            @Override
            public String getMessage() {
                return "FileName is too long.";
            }
        },

        InvalidCharContain {
            @Override
            public String getMessage() {
                return "FileName contains invalid character.";
            }
        },

        InvalidPrefix {
            @Override
            public String getMessage() {
                return "FileName starts with invalid character.";
            }
        },

        InvalidName {
            @Override
            public String getMessage() {
                return "FileName is invalid.";
            }
        }
    }

    InvalidFileNameException(ErrorType type) {
        super(type.getMessage());
        this.errorType = type;
    }

    /**
     * ErrorType.
     * @return ErrorType
     */
    public ErrorType getErrorType() {
        return this.errorType;
    }
}
