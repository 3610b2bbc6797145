package com.belnonex.intarfrm.helpers.commons.beans;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * AbstractReadOnlyCollection は読み取り専用のコレクションを格納するための汎用リスト構造を提供するための基礎クラスです。
 * 
 */
public abstract class AbstractReadOnlyCollection<T extends ListRowData> implements Iterable<T>, Serializable {
    /**
     * The add, remove, clear and setElements members are protected, so they can be reached from
     * subclasses and from this package.
     */
    private static final long serialVersionUID = 1L;
    /** 親オブジェクトのキャッシュ */
    private AbstractListData<?, T> ownerInternal;
    /** 内部コレクション */
    protected LinkedList<T> elements;

    /**
     * AbstractReadOnlyCollection の新しいインスタンスを初期化する。
     * 
     * @param owner
     *            このコレクションを所有する親リスト
     */
    AbstractReadOnlyCollection(AbstractListData<?, T> owner) {
        // The constructor is package private, so subclasses must be declared in this package.
        this.ownerInternal = owner;
        this.elements = new LinkedList<T>();
    }

    /** 内部リスト */
    private LinkedList<T> getElements() {
        return elements;
    }

    /** 内部リスト */
    protected void setElements(LinkedList<T> value) {
        // This replaces the backing list itself; later changes to the list passed in show through
        // this collection.
        elements = value;
    }

    /** 親リスト。 */
    protected AbstractListData<?, T> getOwnerInternal() {
        return ownerInternal;
    }

    /**
     * <ja_JP> 新しい行をこのコレクションの末尾に追加する。</ja_JP> <en_US> Add a new row to your collection's tail..</en_US>
     * 
     * @param item
     *            追加する行データ。 <ja_JP> An added row data.</ja_JP> <en_US> The row data to be added.</en_US>
     * @return <ja_JP> 追加できた場合は true。その他の場合は false。</ja_JP> <en_US> True if
     *         added. false otherwise.</en_US>
     */
    protected boolean add(T item) {
        // Duplicates are allowed, so the same row can be added twice and then counted twice by
        // size().
        return elements.add(item);
    }

    /**
     * <ja_JP> 指定したコレクションのすべての要素をこのコレクションの末尾に追加する。</ja_JP> <en_US> Add all the elements of the specified collection,
     * also add to the tail of this collection.</en_US>
     * 
     * @param items
     *            このコレクションの末尾に追加する要素を含むコレクション。 <ja_JP> Element collection you want to add to the end of this collection.</ja_JP> <en_US> The
     *            element collection you want to add to the end of this collection.</en_US>
     * @return <ja_JP> このコレクションの内容が変更された場合は true。</ja_JP> <en_US> True if this collection changed.</en_US>
     */
    protected boolean addRange(Collection<T> items) {
        ArgumentValidator.checkNull(items, "items");
        // Rows are appended in the iteration order of items. A null items is rejected before any
        // change is made.
        return elements.addAll(items);
    }

    /** このコレクションからすべての要素を削除する。 */
    protected void clear() {
        elements.clear();
    }

    /**
     * <ja_JP> このコレクションから最初に出現する指定行データを削除する。</ja_JP> <en_US> Remove the specified row of the first appears from this collection.</en_US>
     * 
     * @param item
     *            このコレクションから削除する対象の行データ。 <ja_JP> The row data you want to remove from this collection.</ja_JP> <en_US> The row
     *            data you want to remove from this collection.</en_US>
     * @return <ja_JP> 削除された場合は true。その他の場合は false。</ja_JP> <en_US> True if it is removed. false otherwise.</en_US>
     */
    protected boolean remove(T item) {
        // Only the first row equal to item is removed; later duplicates stay.
        return elements.remove(item);
    }

    /**
     * <ja_JP> 指定されたインデックスの行データを削除する。</ja_JP> <en_US> Delete the row specified index data.</en_US>
     * 
     * @param index
     *            削除する要素のインデックス。 <ja_JP> The index of the element to be deleted.</ja_JP> <en_US> Index of the element to be deleted.</en_US>
     * @return 削除された行データ。
     */
    protected T removeAt(int index) {
        // Later rows shift down by one. For example, removing index 1 from [a, b, c] leaves c at
        // index 1.
        return elements.remove(index);
    }

    /**
     * <ja_JP> 指定した行データがこのコレクションに存在するか否かを判定する。</ja_JP> <en_US> Determines whether a given row data exists in this collection.</en_US>
     * 
     * @param item
     *            このコレクションに存在するか否か判定する対象の行データ。
     *            <ja_JP> The row data to determine whether to present in this collection.</ja_JP> <en_US> The row data to determine whether to present in
     *            this collection.</en_US>
     * @return <ja_JP> このコレクションに存在する場合は true。その他の場合は false。</ja_JP> <en_US> True of this collection if they exist. false otherwise.</en_US>
     */
    public boolean contains(T item) {
        return elements.contains(item);
    }

    /**
     * <ja_JP> 指定したインデックス位置の行要素を取得する。</ja_JP> <en_US> Gets the row element specified index.</en_US>
     * 
     * @param index
     *            取得する要素のインデックス。 <ja_JP> The index of the element you want to get.</ja_JP> <en_US> Index of the element you want to get.</en_US>
     * @return <ja_JP> 取得した要素。</ja_JP> <en_US> Retrieved element.</en_US>
     */
    public T get(int index) {
        // Indexed access on a LinkedList walks the list, so the cost grows with the index.
        return elements.get(index);
    }

    /**
     * <ja_JP> このコレクション内で最初に出現する指定したアイテムのインデックスを返します。</ja_JP> <en_US> Returns the index of the specified items that appear first in this collection.</en_US>
     * 
     * @param item
     *            このコレクションの中を検索する行データ。 <ja_JP> The row data to search this collection.</ja_JP> <en_US> The row data to search this collection.</en_US>
     * @return 見つかったインデックス。存在しない場合は -1。
     */
    public int indexOf(T item) {
        return elements.indexOf(item);
    }

    /**
     * <ja_JP> このコレクション内で最後に出現する指定したアイテムのインデックスを返します。</ja_JP> <en_US> We will return the index of the specified item that occurs last in this collection.</en_US>
     * 
     * @param item
     *            このコレクションの中を検索する行データ。 <ja_JP> The row data to search this collection.</ja_JP> <en_US> The row data to search this collection.</en_US>
     * @return 見つかったインデックス。存在しない場合は -1。
     */
    public int lastIndexOf(T item) {
        return elements.lastIndexOf(item);
    }

    /** このコレクションに含まれる要素の総数を取得する。 */
    public int size() {
        return elements.size();
    }

    /** このコレクションの内容を反映する駆動配列を作成する。 */
    public Object[] toArray() {
        return elements.toArray();
    }

    /**
     * このコレクションの内容を反映する駆動配列を作成する。取得する配列の種類は指定で決まる。
     * 
     * @param <T>
     *            取得する配列の要素の型。
     * @param a
     *            格納先の配列。
     * @return このコレクションを反映したT型の配列。
     */
    public <T> T[] toArray(T[] a) {
        // This T is a separate type parameter that hides the class's T. If a is large enough it is
        // filled and returned; otherwise a new array of the same runtime type is created.
        return elements.toArray(a);
    }

    /** このコレクションに対する列挙子を取得する。 */
    @Override
    public Iterator<T> iterator() {
        // Iterators come straight from the backing list, so adding or removing rows while
        // iterating may throw ConcurrentModificationException.
        return elements.iterator();
    }

    public Iterator<T> descendingIterator() {
        // Iterates from the last row to the first.
        return elements.descendingIterator();
    }

    public ListIterator<T> listIterator() {
        return elements.listIterator();
    }
}
