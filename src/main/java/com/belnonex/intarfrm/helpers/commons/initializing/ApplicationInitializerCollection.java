package com.belnonex.intarfrm.helpers.commons.initializing;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Collection of application initializers.
 */
public class ApplicationInitializerCollection implements Iterable<ApplicationInitializer> {
    // inner value.
    private final LinkedList<ApplicationInitializer> list = new LinkedList<ApplicationInitializer>();

    /**
     * Adds item to collection.
     * 
     * @param e
     *            item
     * @return determines if add succeeded
     * @see java.util.Collection#add(java.lang.Object)
     */
    public boolean add(ApplicationInitializer e) {
        // Insertion order is initialization order; destroy walks the list backwards.
        return list.add(e);
    }

    /**
     * Adds item to specific index
     * 
     * @param index
     *            index
     * @param e
     *            item
     * @see java.util.List#add(int, java.lang.Object)
     */
    public void add(int index, ApplicationInitializer e) {
        // Index must be 0..size() or LinkedList throws IndexOutOfBoundsException.
        list.add(index, e);
    }

    /**
     * Gets iterator.
     * 
     * @return iterator
     * @see java.lang.Iterable#iterator()
     */
    public Iterator<ApplicationInitializer> iterator() {
        return list.iterator();
    }

    /**
     * Gets iterator desc.
     * 
     * @return iterator
     * @see java.util.LinkedList#descendingIterator()
     */
    public Iterator<ApplicationInitializer> descendingIterator() {
        // Used by destroy so cartridges are torn down in reverse of their setup order.
        return list.descendingIterator();
    }

    /**
     * Gets size of collection.
     * 
     * @return size
     * @see java.util.List#size()
     */
    public int size() {
        return list.size();
    }

    /**
     * Gets specific item by index.
     * 
     * @param index
     *            index
     * @return items
     * @see java.util.List#get(int)
     */
    public ApplicationInitializer get(int index) {
        // Lookup by index walks the linked list.
        return list.get(index);
    }

    /**
     * Removes target item.
     * 
     * @param e
     *            item
     * @return determines if remove succeeded
     * @see java.util.Collection#remove(java.lang.Object)
     */
    public boolean remove(ApplicationInitializer e) {
        // Removes only the first equal element; returns false if none.
        return list.remove(e);
    }

    /**
     * Removes specific position one.
     * 
     * @param index
     *            index
     * @return item
     * @see java.util.List#remove(int)
     */
    public ApplicationInitializer remove(int index) {
        return list.remove(index);
    }
}
