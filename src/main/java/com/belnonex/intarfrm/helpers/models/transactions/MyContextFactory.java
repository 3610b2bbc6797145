/*
 * Supplies naming contexts: getInitialContext ignores the environment it receives and returns a
 * new MyContext on every call.
 */
package com.belnonex.intarfrm.helpers.models.transactions;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

public class MyContextFactory implements InitialContextFactory {

  /*
     (非 Javadoc)
     @see javax.naming.spi.InitialContextFactory#getInitialContext(java.util.Hashtable)
   */
  @Override
  public Context getInitialContext(Hashtable<?, ?> env) throws NamingException {
    return new MyContext();
  }

}
