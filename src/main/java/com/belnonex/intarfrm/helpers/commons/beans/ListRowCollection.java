/*
 * Holds every row of one list in a LinkedList and, on each add, insert, remove or delete, keeps
 * every row's current index equal to its position. Each change also goes through changeRowState,
 * which sets the owner's redraw flag, attaches or releases the row's owner and updates its data
 * state. In list mode 2, rows deleted with delete or deleteAll are handed to the owning
 * ManagedListData's deleted-row collection rather than released. That lets a later rollback put
 * them back. Rows leaving through remove, removeAll or clear become DETACHED and are never kept.
 */
package com.belnonex.intarfrm.helpers.commons.beans;

import com.belnonex.intarfrm.helpers.commons.items.FormListInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormListMode;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * フォームのリスト (テーブル) の複数の行を表します。
 * このクラスはリストの全行を扱うコレクションです。
 * 追加、削除操作に伴う行状態や削除行の退避などの後処理を行います。
 * このクラスはコレクションとしての機能を持っています。
 * 必要に応じてコレクションとして扱うことが可能です。
 * 
 * @param <T> ListRowDataから派生したフォームの行データの型
 */
public class ListRowCollection<T extends ListRowData> implements List<T>, Serializable {
	private static final long serialVersionUID = 1L;

	// 要素を格納するリスト
	private LinkedList<T> elements;

	// 行の所有者
	private AbstractListData<? extends FormListInfo, T> owner;
	/**
	 * リストの全行の情報のリストを表します。
	 * 
	 * @param owner リストの行の所有者
	 */
	ListRowCollection(AbstractListData<? extends FormListInfo, T> owner) {
		// The owner is dereferenced on every change, to set the page flag and read the list mode,
		// so a null owner is rejected here.
		ArgumentValidator.checkNull(owner, "owner");

		this.elements = new LinkedList<T>();
		this.owner = owner;
	}
	/**
	 * リストの行を所有しているデータを取得します。
	 *
	 * @return 行の所有者
	 */
	public AbstractListData<? extends FormListInfo, T> getOwner() {
		return this.owner;
	}
	// すべての行の変更フラグを未変更に初期化します。
	void commitCollection() {
		// Calls updateDataState directly instead of changeRowState, so the page's display flag is
		// not set and owners stay as they are.
		for(T row : elements) {
			row.updateDataState(DataStateType.UNCHANGED);
		}
	}
	/**
	 * リストの最後に行を追加します。
	 * @param item 追加する行
	 */
	public boolean add(T item) {
		ArgumentValidator.checkNull(item, "item");
		boolean ret = this.elements.add(item);

		// After the append the new row is last, so its index is size minus one. Adding to a 3-row
		// list gives index 3.
		item.setCurrentRowIndex(this.elements.size() - 1);
		// ADDED sets this collection's owner on the row and raises the display flag.
		this.changeRowState(item, DataStateType.ADDED, ret);

		return ret;
	}
	/**
	 * 指定したインデックスに行を追加します。
	 * @param index 追加する位置
	 * @param item 追加する行
	 */
	public void add(int index, T item) {
		ArgumentValidator.checkNull(item, "item");
		this.elements.add(index, item);
		// Every row from the insert point onward has shifted by one, so all of them are
		// renumbered. Inserting at 1 into [A,B,C] gives A=0, new=1, B=2, C=3.
		for(int i = index; i < this.elements.size(); i++) {
			this.elements.get(i).setCurrentRowIndex(i);
		}

		this.changeRowState(item, DataStateType.ADDED, true);
	}
	/**
	 * コレクションをリストの最後に追加します。リストが変更された場合は <c>true</c> を返します。
	 * @param items 追加するコレクション
	 */
	public boolean addAll(Collection<? extends T> items) {
		ArgumentValidator.checkNull(items, "items");
		// Numbering starts at the old size, so the appended rows continue the sequence. Adding 2
		// rows to 3 gives them indexes 3 and 4.
		int i = this.elements.size();
		boolean ret = this.elements.addAll(items);
		for(T data : items) {
			data.setCurrentRowIndex(i);
			i++;
			this.changeRowState(data, DataStateType.ADDED, ret);
		}

		return ret;
	}

	// このメソッドは、ManagedListData.rollbackから呼ばれる。
	//
	// 引数になっている変数itemsの内容は、ListData.DeletedRows.rollbackの結果。
	void addDeletedRows(Collection<? extends T> items) {
		ArgumentValidator.checkNull(items, "items");
		this.elements.addAll(items);

		for(T data : items) {
			this.changeRowState(data, DataStateType.UNCHANGED, true);
		}
	}
	/**
	 * 指定したインデックスから開始して、指定したコレクションを挿入します。リストが変更された場合は <c>true</c> を返します。
	 * @param index 挿入位置
	 * @param items 挿入するコレクション
	 */
	public boolean addAll(int index, Collection<? extends T> items) {
		ArgumentValidator.checkNull(items, "items");
		boolean ret = this.elements.addAll(index, items);
		// Renumbering covers every row from index to the end, which includes the rows that were
		// already there and have moved down.
		for(int i = index; i < this.elements.size(); i++) {
			this.elements.get(i).setCurrentRowIndex(i);
		}

		for(T data : items) {
			this.changeRowState(data, DataStateType.ADDED, ret);
		}

		return ret;
	}
	/**
	 * Addの先頭バージョンです。
	 * @param item 追加する行
	 */
	public void addFirst(T item) {
		ArgumentValidator.checkNull(item, "item");
		this.elements.addFirst(item);

		// The new head pushes every row down by one, so the whole list is renumbered from 0.
		int rowIndex = 0;
		for(T data : this.elements) {
			data.setCurrentRowIndex(rowIndex);
			rowIndex++;
		}

		this.changeRowState(item, DataStateType.ADDED, true);
	}

	// 全ての行の所有者を解除してデータ状態を未所有状態 (DETACHED) にし、リストを空にします。
	public void clear() {
		// Rows are visited before the list is emptied, so each one can still be detached and lose
		// its owner.
		for(T data : this) {
			data.setCurrentRowIndex(-1);
			this.changeRowState(data, DataStateType.DETACHED, true);
		}
		this.elements.clear();
	}
	/**
	 * 指定したオブジェクトを削除します。
	 * @param item 削除するオブジェクト
	 */
	public boolean remove(Object item) {
		ArgumentValidator.checkNull(item, "item");

		boolean ret = this.elements.remove(item);
		if(ret) {
			// rowIndex() is read while the row is still in its old state, so it still gives the
			// old position. Only the rows after it are renumbered. Removing position 2 of 5 moves
			// the last two rows to 2 and 3.
			ListRowData d = (ListRowData)item;
			for(int i = d.rowIndex(), count = this.elements.size(); i < count; i++) {
				this.elements.get(i).setCurrentRowIndex(i);
			}
			// Set to -1 before the row is detached. rowIndex() also reports -1 for DETACHED rows.
			d.setCurrentRowIndex(-1);
			changeRowState((T)item, DataStateType.DETACHED, ret);
		}

		return ret;
	}
	/**
	 * 指定したインデックスの行を削除します。
	 * @param index 削除する行のインデックス
	 */
	public T remove(int index) {
		T data = this.elements.remove(index);
		// The removed row still has its old state here, so rowIndex() gives the position it left,
		// and renumbering starts there.
		for(int i = data.rowIndex(), count = this.elements.size(); i < count; i++) {
			this.elements.get(i).setCurrentRowIndex(i);
		}

		data.setCurrentRowIndex(-1);
		this.changeRowState(data, DataStateType.DETACHED, true);

		return data;
	}
	/**
	 * 指定したコレクションを削除します。リストが変更された場合は <c>true</c> を返します。
	 * @param items 削除するコレクション
	 */
	public boolean removeAll (Collection<?> items) {
		ArgumentValidator.checkNull(items, "items");
		boolean ret = this.elements.removeAll(items);

		if(ret) {
			// The removed rows could be anywhere in the list, so all remaining rows are renumbered
			// from 0.
			int rowIndex = 0;
			for(ListRowData data: this.elements) {
				data.setCurrentRowIndex(rowIndex);
				rowIndex++;
			}

			// The state change is applied to each ListRowData element of the argument. Other
			// objects in it are skipped.
			for(Object o : items) {
				if(o instanceof ListRowData) {
					this.changeRowState((T)(ListRowData)o, DataStateType.DETACHED, ret);
				}
			}
		}

		return ret;
	}
	/**
	 * このメソッドはサポートされず、常に UnsupportedOperationException を投げます。
	 * @param c 比較するコレクション
	 */
	@Deprecated
	public boolean retainAll(Collection<?> c) {
		throw new UnsupportedOperationException();
	}
	/**
	 * このメソッドはサポートされず、常に UnsupportedOperationException を投げます。
	 */
	@Deprecated
	public T set(int index, T element) {
		throw new UnsupportedOperationException();
	}
	/**
	 * 指定したオブジェクトを削除済み行として削除します。
	 * @param item 削除するオブジェクト
	 */
	public boolean delete(T item) {
		ArgumentValidator.checkNull(item, "item");

		// Same as remove, except the final state is DELETED. In mode 2 this keeps the row in the
		// owner's deleted rows.
		boolean ret = this.elements.remove(item);
		if(ret) {
			T d = item;
			for(int i = d.rowIndex(), count = this.elements.size(); i < count; i++) {
				this.elements.get(i).setCurrentRowIndex(i);
			}
			d.setCurrentRowIndex(-1);

			// A row that was ADDED since the last commit becomes DETACHED here rather than
			// DELETED.
			this.changeRowState(item, DataStateType.DELETED, ret);
		}

		return ret;
	}
	/**
	 * 指定したインデックスの行を削除済み行として削除します。
	 * @param index 削除する行のインデックス
	 */
	public T delete(int index) {
		T data = this.elements.remove(index);
		for(int i = data.rowIndex(), count = this.elements.size(); i < count; i++) {
			this.elements.get(i).setCurrentRowIndex(i);
		}

		data.setCurrentRowIndex(-1);
		this.changeRowState(data, DataStateType.DELETED, true);

		return data;
	}
	/**
	 * すべての行を削除済み行として削除します。
	 */
	public void deleteAll() {
		// Each row goes through the DELETED path before the list is emptied. In mode 2, committed
		// rows are kept as deleted rows and added rows are detached.
		for(T data : this) {
			data.setCurrentRowIndex(-1);
			this.changeRowState(data, DataStateType.DELETED, true);
		}

		this.elements.clear();
	}
	/**
	 * 指定したコレクションを削除済み行として削除します。リストが変更された場合は <c>true</c> を返します。
	 * @param c 削除するコレクション
	 */
	public boolean deleteAll(Collection<?> c) {
		ArgumentValidator.checkNull(c, "c");
		// Rows to delete may come from any position, so if anything was removed, the rest are
		// renumbered from 0 before the states change.
		boolean ret = this.elements.removeAll(c);

		if(ret) {
			int rowIndex = 0;
			for(ListRowData data: this.elements) {
				data.setCurrentRowIndex(rowIndex);
				rowIndex++;
			}

			for (Object o : c) {
				if(o instanceof ListRowData) {
					ListRowData data = (ListRowData)o;
					data.setCurrentRowIndex(-1);
					this.changeRowState((T)(ListRowData)o, DataStateType.DELETED, ret);
				}
			}
		}

		return ret;
	}
	/** 
	 * 追加削除にともなう処理を行います。
	 * 追加の場合は所有者を設定します。
	 * 未所有状態にする場合は所有者を解除します。
	 * 削除の場合、追加行は未所有状態にし、ListMode 2では削除行として退避します。
	 * @param item 対象の行
	 * @param state 適用する状態
	 * @param result 操作結果 (現在は使用していない)
	 */
	private void changeRowState(T item, DataStateType state, boolean result) {
		// Every add or removal changes what the current page shows, so the next displayRows() call
		// rebuilds its rows.
		owner.getPage().setDisplayRowUpdate(true);

		// 指定された状態に対して、現在の状態により適用する状態を変更する
		switch(state) {
		case DELETED:
			// 追加行を削除した場合は未所有状態にする
			if(item.dataState() == DataStateType.ADDED) {
				state = DataStateType.DETACHED;
				item.setOwner(null);
				break;
			}
			else if(item.dataState() != DataStateType.DETACHED) {

				// The cast assumes that a list in mode 2 is owned by a ManagedListData. Rows
				// already DETACHED are never kept.
				if(this.owner.getInfo().getListMode() == FormListMode.MODE_2) {
					((ManagedListData<?,T>)this.getOwner()).deletedRows().add(item);
				}
			}
			break;
		case ADDED:
			item.setOwner(this.owner);
			break;
		case DETACHED:
			item.setOwner(null);
			break;
		}

		// The state is applied last, so the checks above see the row's previous state.
		item.updateDataState(state);
	}

	/**
	 * 指定した要素がコレクションに存在する場合は <c>true</c> を返します。
	 * @param o 検索するオブジェクト
	 */
	public boolean contains(Object o) {
		return this.elements.contains(o);
	}
	/**
	 * 指定したコレクション内のすべての要素が含まれている場合は <c>true</c> を返します。
	 * @param c 検索するコレクション
	 */
	public boolean containsAll(Collection<?> c) {
		return this.elements.containsAll(c);
	}
	/**
	 * 指定したインデックスの位置の要素を取得します。
	 * @param index 取得する要素の位置
	 */
	public T get(int index) {
		return this.elements.get(index);
	}
	/**
	 * 行のインデックスを取得します。行がリストに存在しない場合は <c>-1</c> が返ります。
	 * @param o 行
	 */
	public int indexOf(Object o) {
		return this.elements.indexOf(o);
	}
	/**
	 * コレクションが空の場合は <c>true</c> を返します。
	 */
	public boolean isEmpty() {
		return this.elements.isEmpty();
	}
	/**
	 * コレクションの列挙が得られます。
	 */
	public Iterator<T> iterator() {
		return this.elements.iterator();
	}
	/**
	 * リストに最後から開始する逆順の列挙が得られます。
	 */
	public Iterator<T> descendingIterator() {
		return this.elements.descendingIterator();
	}
	/**
	 * 行が格納されている最後の位置を取得します。行がリストに存在しない場合は <c>-1</c> が返ります。
	 * @param o 行
	 */
	public int lastIndexOf(Object o) {
		return this.elements.lastIndexOf(o);
	}
	/**
	 * リストの列挙が得られます。
	 */
	public ListIterator<T> listIterator() {
		return this.elements.listIterator();
	}
	/**
	 * 指定したインデックスから開始するリストの列挙が得られます。
	 * @param index 列挙開始位置
	 */
	public ListIterator<T> listIterator(int index) {
		return this.elements.listIterator(index);
	}
	/**
	 * 格納されている要素の数を取得します。
	 */
	public int size() {
		return this.elements.size();
	}
	/**
	 * このリスト内の指定された範囲 (始点を含み、終点を含まない) の各要素を含む、ビューを返します。
	 * @param fromIndex 始点インデックス
	 * @param toIndex 終点インデックス
	 */
	public List<T> subList(int fromIndex, int toIndex) {
		return this.elements.subList(fromIndex, toIndex);
	}
	/**
	 * 配列に変換します。
	 */
	public Object[] toArray() {
		return this.elements.toArray();
	}
	/**
	 * 指定された型のジェネリック配列に変換します。
	 */
	public <T> T[] toArray(T[] array) {
		return this.elements.toArray(array);
	}

	/**
	 * 指定されたコンパレータで行を並び替え、各行のインデックスを更新します。
	 * @param comp 行の順序を定義するコンパレータ
	 */
	void SortElements(Comparator<T> comp) {
		// Sorts the backing list directly, then renumbers every row from 0 so that the indexes
		// follow the new order.
		Collections.sort(this.elements, comp);
		this.setRowIndex(0);
	}

	/**
	 * 各行のインデクスを更新します。
	 * @param startIndex 設定開始位置
	 */
	private void setRowIndex(int startIndex) {
		for(int i = startIndex; i < this.elements.size(); i++) {
			this.elements.get(i).setCurrentRowIndex(i);
		}
	}
}
