/*
 * Checked exception for database access failures, built from a message, a cause, or both.
 */
package com.belnonex.intarfrm.helpers.models.transactions;

import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;

/**
 * データベースアクセスに関する例外クラス
 */
public class DatabaseException extends Exception implements Serializable
{
  private static final long serialVersionUID = 1L;

  public DatabaseException(String message)
  {
    // The message is also wrapped in an InvalidOperationException, so this constructor never
    // leaves the cause empty.
    super(message, new InvalidOperationException(message));
  }

  public DatabaseException(Throwable t)
  {
    super(t);
    ArgumentValidator.checkNull(t, "t");
  }

  public DatabaseException(String message, Throwable t)
  {
    super(message, t);
  }
}
