/*
 * Unchecked exception for logging failures; the cause constructor always uses the fixed LE0001
 * text as its message.
 */
package com.belnonex.intarfrm.helpers.commons.logging;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

public class LogException extends IfmRuntimeException {
  
  private static final long serialVersionUID = 1L;

  public LogException(String message){
    super(message);
  }
  
  public LogException(Throwable innerException){
    super(LogMessages.LE0001, innerException);
  }
}
