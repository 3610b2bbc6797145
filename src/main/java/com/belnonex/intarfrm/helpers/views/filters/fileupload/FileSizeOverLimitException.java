/*
 * Exception for a file whose size exceeds a limit; its four constructors pass a message, a cause,
 * both or neither straight to IfmRuntimeException.
 */
package com.belnonex.intarfrm.helpers.views.filters.fileupload;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

/**
 * ファイルのサイズが制限値を超えている場合。
 */
public class FileSizeOverLimitException extends IfmRuntimeException {

  private static final long serialVersionUID = 1L;

  public FileSizeOverLimitException() {
    super();
  }

  public FileSizeOverLimitException(String message) {
    super(message);
  }

  public FileSizeOverLimitException(Throwable t) {
    super(t);
  }

  public FileSizeOverLimitException(String message, Throwable t) {
    super(message, t);
  }

}
