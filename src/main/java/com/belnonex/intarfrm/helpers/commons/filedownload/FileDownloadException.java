/*
 * Unchecked exception for download failures. Its constructors are package-private, so only code in
 * this package creates it.
 */
package com.belnonex.intarfrm.helpers.commons.filedownload;

public class FileDownloadException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    FileDownloadException(String message) {
        super(message);
    }

    FileDownloadException(String message, Throwable e) {
        super(message, e);
    }
}
