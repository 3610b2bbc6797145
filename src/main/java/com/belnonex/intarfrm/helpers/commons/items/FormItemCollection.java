/*
 * Ordered list of form items with lookup by id ignoring case, wrapping a LinkedList and rejecting
 * null items in both add methods. FormInfo builds a fresh one on each call to merge its groups'
 * items. Iteration follows insertion order until sort reorders the elements.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

public class FormItemCollection implements Iterable<FormItemInfo>, Serializable {
    private static final long serialVersionUID = 1L;

    private LinkedList<FormItemInfo> elements;

    /**
     * Package-private, so instances are created only inside this package.
     */
    FormItemCollection() {
        elements = new LinkedList<FormItemInfo>();
    }

    public FormItemInfo get(String itemId) {
        ArgumentValidator.checkStringNullOrEmpty(itemId, "itemId");

        // Uppercasing with the English locale keeps matching independent of the default locale;
        // "item1" matches an item whose upper-case id is "ITEM1". The first match wins.
        String key = itemId.toUpperCase(Locale.ENGLISH);
        for (FormItemInfo item : this) {
            if (item.getUpperCaseId().equals(key)) {
                return item;
            }
        }
        return null;
    }

    public boolean add(FormItemInfo item) {
        ArgumentValidator.checkNull(item, "item");

        return elements.add(item);
    }

    public void add(int index, FormItemInfo item) {
        ArgumentValidator.checkNull(item, "item");
        elements.add(index, item);
    }

    /**
     * Appends items one at a time; returns true only when the given collection was non-empty.
     */
    public boolean addAll(FormItemCollection items) {
        ArgumentValidator.checkNull(items, "c");

        boolean ret = false;
        for (FormItemInfo item : items) {
            elements.add(item);
            ret = true;
        }

        return ret;
    }

    public void clear() {
        elements.clear();
    }

    public boolean remove(FormItemInfo item) {
        return elements.remove(item);
    }

    public FormItemInfo remove(int index) {
        return elements.remove(index);
    }

    public boolean contains(FormItemInfo item) {
        return elements.contains(item);
    }

    public FormItemInfo get(int index) {
        return elements.get(index);
    }

    public int indexOf(FormItemInfo item) {
        return elements.indexOf(item);
    }

    public boolean isEmpty() {
        return elements.size() == 0;
    }

    @Override
    public Iterator<FormItemInfo> iterator() {
        return elements.iterator();
    }

    public int size() {
        return elements.size();
    }

    /**
     * Always returns a new array sized to the contents, zero length when empty.
     */
    public FormItemInfo[] toArray() {
        if (elements.size() == 0) {
            return new FormItemInfo[0];
        }

        FormItemInfo[] ret = new FormItemInfo[elements.size()];
        elements.toArray(ret);
        return ret;
    }

    public FormItemInfo[] toArray(FormItemInfo[] formItemInfo) {
        return elements.toArray(formItemInfo);
    }

    public void sort() {
        // Uses natural ordering, so FormItemInfo must implement Comparable.
        Collections.sort(elements);
    }

    public Iterator<FormItemInfo> getIterator() {
        return elements.iterator();
    }
}
