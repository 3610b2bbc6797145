/*
 * Keeps an ordered list of selectable choices together with the language they belong to, and maps
 * a stored value to its choice or caption. Every list operation of the IfmCollection base is
 * forwarded to one private LinkedList, so order is insertion order unless an index is given. Each
 * getItem overload scans that list front to back and returns the first choice whose valueEquals
 * accepts the value. The getItemCaption overloads build on getItem but throw ConditionException
 * instead of returning null.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.conditions.ConditionException;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.IfmCollection;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Item List which used for System Code.
 */
public class SelectableItemCollection extends IfmCollection<SelectableItem> implements Serializable {

  private static final long serialVersionUID = 1L;

  private LanguageInfo      language;

  /**
   * Backing list for every operation below; getItems hands out this same object, so changes made
   * through it show up here.
   */
  private LinkedList<SelectableItem> items;

  /**
   * Constructor.
   * @param lang LanguageInfo
   */
  public SelectableItemCollection(LanguageInfo lang) {
    this.language = lang;
    this.items = new LinkedList<SelectableItem>();
  }

  /**
   * Constructor.
   * @param lang LanguageInfo
   * @param items Collection
   */
  public SelectableItemCollection(LanguageInfo lang, Iterable<SelectableItem> items) {
    this.language = lang;
    // The Iterable must really be a Collection, since anything else fails this cast with
    // ClassCastException. The references are copied into a new list, so later changes to the
    // argument's list do not reach this collection.
    this.items = new LinkedList<SelectableItem>((Collection<? extends SelectableItem>) items);
  }

  public SelectableItemCollection(SelectableItemCollection collection){
    ArgumentValidator.checkNull(collection, "collection");
    this.language = collection.getLanguage();
    // A fresh list is created before addRange so the copy never shares the source's list; the
    // language object itself is shared.
    this.items = new LinkedList<SelectableItem>();
    this.addRange(collection);
  }

  public LanguageInfo getLanguage() {
    return this.language;
  }

  public LinkedList<SelectableItem> getItems() {
    return this.items;
  }

  public String getItemCaption(String itemValue) {
    ArgumentValidator.checkNull(itemValue, "itemValue");
    // An unknown value is an error here rather than a null result: asked for "3" when no choice's
    // valueEquals accepts it, this throws ConditionException with value=[3].
    SelectableItem item = this.getItem(itemValue);
    if (item == null ){
      throw new ConditionException(
          StringHelper.formatString(
              "Selectable item is not found. value=[%s]"
              ,itemValue));
    }else{
      return item.getCaption();
    }
  }

  public String getItemCaption(BigDecimal itemValue) {
    SelectableItem item = this.getItem(itemValue);
    if (item == null ){
      throw new ConditionException(
          StringHelper.formatString("Selectable item is not found. value=[%s]", itemValue));
    }else{
      return item.getCaption();
    }
  }

  /**
   * Chosen for arguments whose static type is neither String nor BigDecimal. Each overload passes
   * its argument to valueEquals with its own static type, so which comparison runs depends on the
   * compile-time type. Returns null when no choice matches, including on an empty list.
   */
  public SelectableItem getItem(Object itemValue) {
    ArgumentValidator.checkNull(itemValue, "itemValue");
    for (SelectableItem item : items) {
        if (item.valueEquals(itemValue)){
            return item;
        }
    }
    return null;
  }

  public SelectableItem getItem(BigDecimal itemValue) {
    ArgumentValidator.checkNull(itemValue, "itemValue");
    for (SelectableItem item : items) {
      if (item.valueEquals(itemValue)){
        return item;
      }
    }
    return null;
  }

  public SelectableItem getItem(String itemValue) {
    ArgumentValidator.checkNull(itemValue, "itemValue");
    for (SelectableItem item : items) {
      if (item.valueEquals(itemValue)){
        return item;
      }
    }
    return null;
  }

/* (非 Javadoc)
 * @see com.belnonex.intarfrm.helpers.commons.utils.IfmCollection#add(java.lang.Object)
 */
@Override
public boolean add(SelectableItem e) {
  // Like every override below, this delegates straight to the LinkedList, so index bounds,
  // IndexOutOfBoundsException and the equality used by contains, indexOf and remove follow
  // LinkedList and the elements' own equals.
  return items.add(e);
}

/* (非 Javadoc)
 * @see com.belnonex.intarfrm.helpers.commons.utils.IfmCollection#add(int, java.lang.Object)
 */
@Override
public void add(int index, SelectableItem element) {
    items.add(index, element);
}

/* (非 Javadoc)
 * @see com.belnonex.intarfrm.helpers.commons.utils.IfmCollection#addAll(java.util.Collection)
 */
@Override
public boolean addAll(Collection<? extends SelectableItem> c) {
  return items.addAll(c);
}

/* (非 Javadoc)
 * @see com.belnonex.intarfrm.helpers.commons.utils.IfmCollection#addAll(int, java.util.Collection)
 */
@Override
public boolean addAll(int index, Collection<? extends SelectableItem> c) {
  return items.addAll(index, c);
}

/* (非 Javadoc)
 * @see com.belnonex.intarfrm.helpers.commons.utils.IfmCollection#clear()
 */
@Override
public void clear() {
  items.clear();
}

/* (非 Javadoc)
 * @see com.belnonex.intarfrm.helpers.commons.utils.IfmCollection#clone()
 */
@Override
public Object clone() {
  return null;
}

/* (非 Javadoc)
 * @see com.belnonex.intarfrm.helpers.commons.utils.IfmCollection#contains(java.lang.Object)
 */
@Override
public boolean contains(Object o) {
  return items.contains(o);
}

/* (非 Javadoc)
 * @see com.belnonex.intarfrm.helpers.commons.utils.IfmCollection#get(int)
 */
@Override
public SelectableItem get(int index) {
  return items.get(index);
}

/* (非 Javadoc)
 * @see com.belnonex.intarfrm.helpers.commons.utils.IfmCollection#indexOf(java.lang.Object)
 */
@Override
public int indexOf(Object o) {
  return items.indexOf(o);
}

/* (非 Javadoc)
 * @see com.belnonex.intarfrm.helpers.commons.utils.IfmCollection#isEmpty()
 */
@Override
public boolean isEmpty() {
  return items.isEmpty();
}

/* (非 Javadoc)
 * @see com.belnonex.intarfrm.helpers.commons.utils.IfmCollection#lastIndexOf(java.lang.Object)
 */
@Override
public int lastIndexOf(Object o) {
  return items.lastIndexOf(o);
}

/* (非 Javadoc)
 * @see com.belnonex.intarfrm.helpers.commons.utils.IfmCollection#remove(int)
 */
@Override
public SelectableItem remove(int index) {
  return items.remove(index);
}

/* (非 Javadoc)
 * @see com.belnonex.intarfrm.helpers.commons.utils.IfmCollection#remove(java.lang.Object)
 */
@Override
public boolean remove(Object o) {
  return items.remove(o);
}

/* (非 Javadoc)
 * @see com.belnonex.intarfrm.helpers.commons.utils.IfmCollection#removeRange(int, int)
 */
@Override
protected void removeRange(int fromIndex, int toIndex) {
  for (int index = fromIndex; index < toIndex; index++) {
    // Always removes at fromIndex because each removal shifts later elements left, and the loop
    // runs toIndex - fromIndex times. Example: [a,b,c,d] with 1 and 3 removes b, then c (now at
    // index 1), leaving [a,d]; equal bounds remove nothing.
    items.remove(fromIndex);
  }
}

/* (非 Javadoc)
 * @see com.belnonex.intarfrm.helpers.commons.utils.IfmCollection#set(int, java.lang.Object)
 */
@Override
public SelectableItem set(int index, SelectableItem element) {
  return items.set(index, element);
}

/* (非 Javadoc)
 * @see com.belnonex.intarfrm.helpers.commons.utils.IfmCollection#size()
 */
@Override
public int size() {
  return items.size();
}

/* (非 Javadoc)
 * @see com.belnonex.intarfrm.helpers.commons.utils.IfmCollection#toArray()
 */
@Override
public Object[] toArray() {
  return items.toArray();
}

/**
 * 要素をリストの先頭から順に返すリスト反復子を返します。 
 * @return 要素をリストの先頭から順に返すリスト反復子
 */
@Override
public Iterator<SelectableItem> iterator() {
    // For-each loops over this collection, such as the one in
    // SelectableListDataHolder.getSelectedItems, therefore see choices in list order.
    return this.items.iterator();
}

}
