/*
 * Keeps named objects in one process-wide in-memory table so that code running outside a container
 * can bind and look them up through the standard naming Context interface. Only the String-named
 * lookup, bind, rebind and unbind methods use that table. Every other operation, including each
 * Name-typed overload, throws OperationNotSupportedException. Because the table is static, a
 * binding made through one instance is visible through every other instance and outlives close().
 */
package com.belnonex.intarfrm.helpers.models.transactions;

import java.util.Hashtable;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

/**
 * コンテナ外でオブジェクトを名前でバインドおよびルックアップするためのメモリ上のContext実装クラス
 * 名前は文字列のまま扱い、階層として解釈しない。
 */
public class MyContext implements Context {

  /** バインドされたオブジェクト(名前→オブジェクト)。全インスタンスで共有する。 */
  private static final Hashtable<String, Object> bindings = new Hashtable<String, Object>();

  /**
   * コンストラクタ
   */
  public MyContext() {
    super();
  }

  @Override
  public Object lookup(String name) throws NamingException {
    // Checking for the key first lets an absent name end in NameNotFoundException rather than a
    // null return, so callers never have to test the result for null.
    if (!bindings.containsKey(name)) {
      throw new NameNotFoundException(name);
    }
    return bindings.get(name);
  }

  @Override
  public void bind(String name, Object obj) throws NamingException {
    // Unlike rebind, bind never replaces an entry: a second bind of the same name throws
    // NameAlreadyBoundException, and the first object stays bound.
    if (bindings.containsKey(name)) {
      throw new NameAlreadyBoundException(name);
    }
    // Hashtable rejects null keys and null values, so binding a null name or a null object throws
    // NullPointerException rather than a NamingException.
    bindings.put(name, obj);
  }

  @Override
  public void rebind(String name, Object obj) throws NamingException {
    // Replaces any object already bound under the name without error. The same null rule as bind
    // applies.
    bindings.put(name, obj);
  }

  @Override
  public void unbind(String name) throws NamingException {
    // Unbinding a name that is not bound is not an error.
    bindings.remove(name);
  }

  /**
   * 保持するリソースがないため、何もしない。
   */
  @Override
  public void close() throws NamingException {
  }

  /**
   * The Name-typed overloads do not reach the table, so lookup(Name) fails even for a name that
   * was bound with the String form.
   */
  @Override
  public Object lookup(Name name) throws NamingException {
    throw new OperationNotSupportedException();
  }

  @Override
  public void bind(Name name, Object obj) throws NamingException {
    throw new OperationNotSupportedException();
  }

  @Override
  public void rebind(Name name, Object obj) throws NamingException {
    throw new OperationNotSupportedException();
  }

  @Override
  public void unbind(Name name) throws NamingException {
    throw new OperationNotSupportedException();
  }

  @Override
  public void rename(Name oldName, Name newName) throws NamingException {
    throw new OperationNotSupportedException();
  }

  /**
   * Renaming is unsupported even for String names. To move an object, bind it under the new name
   * and then unbind the old one.
   */
  @Override
  public void rename(String oldName, String newName) throws NamingException {
    throw new OperationNotSupportedException();
  }

  /**
   * Listing is unsupported, so the contents of the table cannot be enumerated through this
   * context.
   */
  @Override
  public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
    throw new OperationNotSupportedException();
  }

  @Override
  public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
    throw new OperationNotSupportedException();
  }

  @Override
  public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
    throw new OperationNotSupportedException();
  }

  @Override
  public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
    throw new OperationNotSupportedException();
  }

  @Override
  public void destroySubcontext(Name name) throws NamingException {
    throw new OperationNotSupportedException();
  }

  @Override
  public void destroySubcontext(String name) throws NamingException {
    throw new OperationNotSupportedException();
  }

  /**
   * No subcontexts can be created, so every binding lives in the single flat table.
   */
  @Override
  public Context createSubcontext(Name name) throws NamingException {
    throw new OperationNotSupportedException();
  }

  @Override
  public Context createSubcontext(String name) throws NamingException {
    throw new OperationNotSupportedException();
  }

  @Override
  public Object lookupLink(Name name) throws NamingException {
    throw new OperationNotSupportedException();
  }

  @Override
  public Object lookupLink(String name) throws NamingException {
    throw new OperationNotSupportedException();
  }

  @Override
  public NameParser getNameParser(Name name) throws NamingException {
    throw new OperationNotSupportedException();
  }

  @Override
  public NameParser getNameParser(String name) throws NamingException {
    throw new OperationNotSupportedException();
  }

  @Override
  public Name composeName(Name name, Name prefix) throws NamingException {
    throw new OperationNotSupportedException();
  }

  @Override
  public String composeName(String name, String prefix) throws NamingException {
    throw new OperationNotSupportedException();
  }

  /**
   * No environment is kept, so properties can be neither set nor read through this context.
   */
  @Override
  public Object addToEnvironment(String propName, Object propVal) throws NamingException {
    throw new OperationNotSupportedException();
  }

  @Override
  public Object removeFromEnvironment(String propName) throws NamingException {
    throw new OperationNotSupportedException();
  }

  @Override
  public Hashtable<?, ?> getEnvironment() throws NamingException {
    throw new OperationNotSupportedException();
  }

  @Override
  public String getNameInNamespace() throws NamingException {
    throw new OperationNotSupportedException();
  }
}
