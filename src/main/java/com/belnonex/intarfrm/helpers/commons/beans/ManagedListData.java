/*
 * Keeps every row of the list in memory. Row counts, paging and the displayed page all come from
 * that one collection. Deletes also clear each row's server messages, and in mode 2 the collection
 * keeps deleted rows in deletedRowsCollection. commit fixes each row's state and index at its
 * current position. rollback drops rows added since then, restores the kept deleted rows and sorts
 * the rows back into committed order. displayRows() rebuilds the visible slice only when the
 * paging flag says the rows or the paging have changed.
 */
package com.belnonex.intarfrm.helpers.commons.beans;

import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormListInfo;
import com.belnonex.intarfrm.helpers.commons.messages.ServerMessageCollection;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * フォームのリスト (テーブル) のデータとモデルを表します。
 * このクラスは継承するモデルクラスで定義された値を持っています。
 * 派生クラスはモデル定義を保持し、型固有の情報を追加します。
 * 全行をメモリ上に保持し、削除行を退避して管理します。
 *
 * @param <TListInfo> リストの構造を表すモデルの型
 * @param <TRowData> リストの行を表すデータの型
 */
public abstract class ManagedListData<TListInfo extends FormListInfo, TRowData extends ListRowData> 
		extends DisplayListData<TListInfo, TRowData> {
	private static final long serialVersionUID = 1L;

	/**
	 * 削除行を保持するコレクション
	 */
	private DeletedRowCollection<TRowData> deletedRowsCollection;

	/**
	 * このクラスのインスタンスを初期化します。
	 * @param owner リストデータの行を持つフォームデータセット
	 */
	protected ManagedListData(FormDataSet owner) {
		super(owner);
		this.deletedRowsCollection = new DeletedRowCollection<TRowData>(this);
	}

	/** 
	 * ListMode 2では使用できないため、常に InvalidOperationException を投げます。
	 * @param totalCount 全体の行数
	 */
	@Override
	@Deprecated
	public void setTotalRowCount(int totalCount) {
		throw new InvalidOperationException(String.format("This method is unavailable for ListMode2.  FormId=[%1$s] ListId=[%2$s]", this.getOwner().INFO.getFormId(), this.getInfo().getBorderType()));
	}

	/**
	 * リストの行の総数を取得します。
	 */
	@Override
	public int totalRowCount() {
		// The row count is always the number of rows held in memory, which is why setTotalRowCount
		// is refused.
		return this.getElements().size();
	}

	/**
	 * リストの最後に行を追加します。
	 * @param element 追加する行
	 */
	@Override
	public boolean addRow(TRowData element) {
		return this.getElements().add(element);
	}
	
	/**
	 * 指定したインデックスに行を追加します。
	 * @param index 追加する位置
	 * @param element 追加する行
	 */
	@Override
	public void addRow(int index, TRowData element) {
		this.getElements().add(index, element);
	}
	
	/**
	 * コレクションをリストの最後に追加します。リストが変更された場合は <c>true</c> を返します。
	 * @param elements 追加するコレクション
	 */
	@Override
	public boolean addRows(Collection<TRowData> elements) {
		return this.getElements().addAll(elements);
	}

	/**
	 * コレクションを指定したインデックスから開始して追加します。リストが変更された場合は <c>true</c> を返します。
	 * @param index 挿入位置
	 * @param elements 追加するコレクション
	 */
	public boolean addRows(int index, Collection<TRowData> elements) {
		return this.getElements().addAll(index, elements);
	}

	/**
	 * Addの先頭バージョンです。
	 */
	public void addFirstRow(TRowData element) {
		this.getElements().addFirst(element);
	}
	
	/**
	 * 実際に表示されている行の列挙を取得します。
	 */
	@Override
	public DisplayRowCollection<TRowData> displayRows() {
		// The flag is set by row changes, sorting, page moves and sort-key changes. It is cleared
		// after the rebuild, so calls in between return the same display rows.
		if(this.getPage().getDisplayRowUpdate()) {
			this.getDisplayElements().clear();

			if(this.totalRowCount() > 0) {
				// With 25 rows, 10 per page and the start at 20, the last index is 24, so
				// subList(20, 25) gives the final 5 rows.
				this.getDisplayElements().addRange(this.getElements().subList(this.getPage().indexOfPageStartRow(), this.getPage().indexOfPageLastRow() + 1));
			}
			super.getPage().setDisplayRowUpdate(false);
		}
		return this.getDisplayElements();
	}

	/**
	 * 指定したオブジェクトを削除済み行として削除します。
	 * @param element 削除するオブジェクト
	 */
	public boolean deleteRow(TRowData element) {
		if(this.getOwner() != null) {
			ServerMessageCollection msg = this.getOwner().getServerMessages();
			// Messages are cleared before the delete, while the row still matches them. The loop
			// stops early once the collection is empty.
			for(FormItemInfo item : this.getInfo().getItems())
			{
				if(msg.size() == 0) {
					break;
				}
				msg.removeMessages(item, element);
			}
		}
		return this.getElements().delete(element);
	}

	/**
	 * 指定したインデックスの行を削除済み行として削除します。
	 * @param index 削除する行のインデックス
	 */
	public ListRowData deleteRow(int index) {
		// 行を削除する前に、その行のサーバーメッセージを削除する
		if(this.getOwner() != null) {
			ServerMessageCollection msg = this.getOwner().getServerMessages();
			ListRowData row = this.getElements().get(index);
			for(FormItemInfo item : this.getInfo().getItems())
			{
				if(msg.size() == 0) {
					break;
				}
				msg.removeMessages(item, row);
			}
		}
		return this.getElements().delete(index);
	}

	/**
	 * 全ての行を削除済み行として削除します。
	 */
	public void deleteRows() {
		// Messages are cleared for the whole list in one call, after the rows are deleted, rather
		// than row by row.
		this.getElements().deleteAll();
		if(this.getOwner() != null) {
			this.getOwner().getServerMessages().removeMessages(this.getInfo());
		}
	}

	/**
	 * 指定したコレクションを削除済み行として削除します。リストが変更された場合は <c>true</c> を返します。
	 * @param elements 削除するコレクション
	 */
	public boolean deleteRows(Collection<ListRowData> elements) {
		if(this.getOwner() != null) {
			ServerMessageCollection msg = this.getOwner().getServerMessages();
			for(Iterator<?> itr = elements.iterator(); itr.hasNext();) {
				ListRowData row = (ListRowData)itr.next();
				for(FormItemInfo item : this.getInfo().getItems())
				{
					if(msg.size() == 0) {
						break;
					}
					msg.removeMessages(item, row);
				}
			}
		}
		return this.getElements().deleteAll(elements);
	}

	/**
	 * このListDataで削除された行を表します。
	 */
	public DeletedRowCollection<TRowData> deletedRows() {
		return this.deletedRowsCollection;
	}

	// すべての行のコレクションを取得します。
	public ListRowCollection<TRowData> rows() {
		return this.getElements();
	}

	/**
	 * 指定したインデックスの行を取得します。
	 * @param absIndex 絶対インデックス
	 */
	public ListRowData rowAt(int absIndex) {
		return this.getElements().get(absIndex);
	}

	/**
	 * 行数を取得します。
	 */
	public int rowCount() {
		return this.getElements().size();
	}

	/**
	 * 指定したDataStateType値の行群をSelectedRowCollectionとして取得します。
	 * DELETEDを指定した場合は削除行も含め、DETACHEDは無視します。
	 * 指定がnullまたは空の場合は全行を返します。
	 * @param dataStates 抽出するデータ状態
	 */
	public SelectedRowCollection<TRowData> select(DataStateType[] dataStates) {
		// With no filter the result holds all current rows. Rows kept as deleted are not included.
		if(dataStates == null || dataStates.length == 0) {
			SelectedRowCollection<TRowData> ret = new SelectedRowCollection<TRowData>(this);
			ret.addRange(this.getElements());
			return ret; 
		}

		SelectedRowCollection<TRowData> list = new SelectedRowCollection<TRowData>(this);

		LinkedList<DataStateType> filters = new LinkedList<DataStateType>();
		boolean findDeletedRows = false;
		for(DataStateType state : dataStates) {
			switch(state) {
			case DETACHED:
				break;
			// Rows in the main collection are never DELETED, so this state is served from the
			// deleted-row collection.
			case DELETED:
				findDeletedRows = true;
				break;
			default:
				filters.add(state);
				break;
			}
		}

		// ShallowCopy
		for(TRowData t: this.rows()) {
			ListRowData data = (ListRowData)t;
			// For {ADDED, DELETED}, this keeps the ADDED rows, and the deleted rows are appended
			// after them.
			if(filters.contains(data.dataState())) {
				list.add(t);
			}
		}

		if(findDeletedRows && this.deletedRowsCollection.size() > 0) {
			for(TRowData t: this.deletedRowsCollection) {
				list.add(t);
			}
		}

		return list;
	}

	/**
	 * リスト行の変更状態と行インデックスを現在位置で確定し、退避中の削除行をコミットします。
	 */
	@Override
	public void commit() {
		int rowIndex = 0;
		for(ListRowData data : this.getElements()) {
			// The row commits first, while its state still decides how its indexes are kept. Its
			// index is then fixed to its position. With three rows, they get 0, 1 and 2.
			data.commit();
			data.setCommittedRowIndex(rowIndex);
			rowIndex++;
		}
		this.deletedRowsCollection.commit();
	}

	// 全行を保持しているため、絶対インデックスをそのまま返します。
	@Override
	public int getAllPageRowIndex(int absoluteIndex)
	{
		return absoluteIndex;
	}

	/**
	 * 前回のコミット時の状態に戻します。
	 */
	@Override
	public void rollback() {
		// ADDEDの行はリストから除き、全ての行をロールバックする
		for(int i = this.getElements().size() - 1; i > -1; i--) {
			TRowData data = this.getElements().get(i);
			if(data.dataState() == DataStateType.ADDED) {
				this.getElements().remove(i);
			}
			data.rollback();
		}

		// 削除行をリストに戻し、コミット時の行インデックス順に並び替える
		this.getElements().addDeletedRows(this.deletedRowsCollection.rollback());
		Comparator<TRowData> comp = rollbackSorter();
		Collections.sort(this.getElements(), comp);
	}

	ManagedListData<TListInfo, TRowData>.RollbackRowSorter rollbackSorter() {
		return new RollbackRowSorter();
	}

	/**
	 * 定義上のソート順で表入力の行セットを並び替えます。
	 */
	public void executeSort() {
		// ソートキーを元に比較対象を生成する
		Comparator<ListRowData> comp = SortingHelper.getListRowComparator(this.getInfo());
		executeSort(comp);
	}

	/**
	 * 指定されたComparatorで表入力の行セットを並び替えます。
	 * @param comp 新しい行の順序を定義するコンパレータ
	 */
	public void executeSort(Comparator<ListRowData> comp) {
		// The cast through the raw Comparator is needed because Comparator<ListRowData> cannot be
		// converted directly to Comparator<TRowData>. SortElements renumbers the rows after
		// sorting.
		this.rows().SortElements((Comparator<TRowData>)(Comparator)comp);

		this.getPage().setDisplayRowUpdate(true);
	}

	/**
	 * Orders rows by their committed index, which is what rollback needs to restore the order of
	 * the last commit.
	 */
	final class RollbackRowSorter implements Comparator<TRowData> {
		private RollbackRowSorter() {}

		/**
		 * コミット時の行のインデックス順に比較します。
		 */
		@Override
		public int compare(TRowData element1, TRowData element2) {
			ArgumentValidator.checkNull(element1, "element1");
			ArgumentValidator.checkNull(element2, "element2");

			Integer comp = element1.getCommittedRowIndex();
			return comp.compareTo(element2.getCommittedRowIndex());
		}
	}

}
