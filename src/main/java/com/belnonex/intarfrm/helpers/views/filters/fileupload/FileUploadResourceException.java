package com.belnonex.intarfrm.helpers.views.filters.fileupload;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

/**
 * Exception handling for Resource of file uploading
 */
public class FileUploadResourceException extends IfmRuntimeException {

  private static final long serialVersionUID = 1L;

  /**
   * Constructor with message.
   * 
   * @param message
   */
  public FileUploadResourceException(final String message) {
    // FileUploadFilter catches this type in lazyInit and continues without upload settings.
    super(message);
  }

  /**
   * Constructor with cause.
   * 
   * @param cause
   */
  public FileUploadResourceException(final Throwable cause) {
    // Used to wrap XPath evaluation errors from the configuration file.
    super(cause);
  }

  /**
   * Constructor with message and cause.
   * 
   * @param message
   * @param cause
   */
  public FileUploadResourceException(final String message, final Throwable cause) {
    super(message, cause);
  }

}
