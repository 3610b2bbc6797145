/*
 * Adapts an Enumeration to a read-only Iterator: hasNext and next delegate to it, next throws
 * NoSuchElementException once the enumeration is exhausted, and remove always throws
 * UnsupportedOperationException.
 */
package com.belnonex.intarfrm.helpers.views.filters.fileupload;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

class EnumIterator<E> implements Iterator<E> {

  private Enumeration<E> enumeration;

  public EnumIterator(Enumeration<E> enumeration) {
    this.enumeration = enumeration;
  }

  public boolean hasNext() {
    return this.enumeration.hasMoreElements();
  }

  public E next() {
    if (!this.enumeration.hasMoreElements()) {
      throw new NoSuchElementException("It's already finished iterating.");
    }
    return this.enumeration.nextElement();
  }

  public void remove() {
    throw new UnsupportedOperationException("Cannot execute the method EnumIterator#remove().");
  }
}
