package com.belnonex.intarfrm.helpers.views.filters.fileupload;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

import java.io.IOException;

/**
 * Exception handling for file upload
 */
public class FileUploadException extends IfmRuntimeException {
  
  private static final long serialVersionUID = 1L;

  /**
   * Constructor with message.
   * 
   * @param message
   */
  public FileUploadException(final String message) {
    // Unchecked: upload() throws it without declaring it.
    super(message);
  }

  /**
   * Constructor with message and cause.
   * 
   * @param message
   * @param ioex
   */
  public FileUploadException(final String message, final IOException ioex) {
    // Only an IOException can be the cause; other causes need FileUploadResourceException.
    super(message, ioex);
  }

}
