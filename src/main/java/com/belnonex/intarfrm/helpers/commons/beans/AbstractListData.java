/*
 * Base for a list's data, optionally owned by a FormDataSet, holding the list metadata, paging
 * info, all row elements and the collection of displayed rows. Adding rows, the display rows, the
 * counts, commit and rollback are left to subclasses, and newRow relies on their createNewRow and
 * addRow. Clearing or removing rows also deletes the owner's server messages tied to this list or
 * to each removed row, and does this before the rows themselves are removed. Sort state is stored
 * in the item metadata reached through info, so info must be set before clear, clearSortState,
 * setSortState or toString, all of which dereference it.
 */
package com.belnonex.intarfrm.helpers.commons.beans;

import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormListInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemSortDirection;
import com.belnonex.intarfrm.helpers.commons.messages.ServerMessageCollection;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * 汎用リストデータを格納する基底クラスです。 T:行データのTypeを指定します。
 * 
 */
public abstract class AbstractListData<TListInfo extends FormListInfo, TRowData extends ListRowData> implements
		Serializable {

	private static final long serialVersionUID = 1L;

	/** この一覧に対応するメタ情報 IFormListInfo */
	private TListInfo info;

	/** ページング関係の情報 ListPagingInfo */
	private ListPagingInfo page;

	/** 行データ群 */
	private ListRowCollection<TRowData> elements;

	/** 画面表示用行データ群 */
	private DisplayRowCollection<TRowData> displayElements = new DisplayRowCollection<TRowData>(this);

	/** 親となるフォームデータ */
	private FormDataSet owner;

	/** 親となるフォームデータ(getter) */
	public FormDataSet getOwner() {
		return owner;
	}

	/**
	 * AbstractListData の新しいインスタンスを初期化する。
	 * 
	 * @param owner
	 *            この一覧を保有する FormDataSet
	 */
	protected AbstractListData(FormDataSet owner) {
		elements = new ListRowCollection<TRowData>(this);
		page = new ListPagingInfo(this);

		this.owner = owner;
	}

	/** この一覧に対応するメタ情報 IFormListInfo(getter/setter) */
	public TListInfo getInfo() {
		return info;
	}

	public void setInfo(TListInfo value) {
		// info can be set only once; a second non-null assignment throws
		// InvalidOperationException. Passing null leaves info unset, so a later call still
		// succeeds.
		if (info != null) {
			throw new InvalidOperationException("The Info property is read only.");
		}

		info = value;
	}

	/** ページング関係の情報 ListPagingInfo(getter) */
	public ListPagingInfo getPage() {
		return page;
	}

	/** 全行データ群(getter) */
	protected ListRowCollection<TRowData> getElements() {
		return elements;
	}

	/** 全画面表示行データ群(getter) */
	protected DisplayRowCollection<TRowData> getDisplayElements() {
		return displayElements;
	}

	/** 全画面表示行データ群(setter) */
	protected void setDisplayElements(DisplayRowCollection<TRowData> value) {
		displayElements = value;
	}

	/** 全データ行をクリアする。件数とソート状態は保持する。 */
	public void clearAllRows() {
		// Unlike clear, this keeps the paging and sort state; only the rows and the owner's
		// messages for this list are removed.
		elements.clear();
		// サーバメッセージを削除
		if (getOwner() != null) {
			// The owner is optional, so message cleanup is skipped when the list has none.
			getOwner().getServerMessages().removeMessages(getInfo());
		}

	}

	/** 全データ行をクリアして、件数もクリアする。 */
	public void clear() {
		elements.clear();
		// page.clear resets the paging counts, and clearSortState then also marks the display rows
		// for rebuilding.
		page.clear();
		clearSortState();

		// サーバメッセージを削除
		if (getOwner() != null) {
			getOwner().getServerMessages().removeMessages(getInfo());
		}
	}

	/**
	 * 全データ行をクリアして、件数もクリアする。
	 * @param preserveSortState ソート状態を保持するか否か
	 */
	public void clear(Boolean preserveSortState) {
		elements.clear();
		page.clear();
		// A null preserveSortState throws NullPointerException when it is unboxed here, after the
		// rows and paging have already been cleared.
		if (! preserveSortState) {
			clearSortState();
		}
		
		// サーバメッセージを削除
		if (getOwner() != null) {
			getOwner().getServerMessages().removeMessages(getInfo());
		}
	}

	/**
	 * 指定した行データを削除する。
	 * 
	 * @param element
	 *            行データ
	 * @return 行が存在した場合はtrue。存在しない場合はfalse。
	 */
	public boolean removeRow(TRowData element) {
		ArgumentValidator.checkNull(element, "element");

		if (getOwner() != null) {
			ServerMessageCollection msg = getOwner().getServerMessages();

			// 行に紐づくサーバメッセージを削除
			for (FormItemInfo item : getInfo().getItems()) {
				if (msg.size() == 0) {
					// メッセージが空になったら以降の削除は不要
					break;
				}
				msg.removeMessages(item, element);
			}
		}

		// The messages are removed first even if the row is not in elements; in that case the
		// method still returns false.
		return elements.remove(element);
	}

	/**
	 * 指定したインデックスの行データを削除する。.
	 * 
	 * @param index
	 *            対象のインデックス。
	 */
	public void removeRow(int index) {
		// The row must be read by index before elements.remove(index), because afterwards that
		// index points at the following row.
		if (getOwner() != null) {
			ServerMessageCollection msg = getOwner().getServerMessages();

			// 行に紐づくサーバメッセージを削除
			ListRowData row = getElements().get(index);

			for (FormItemInfo item : getInfo().getItems()) {
				if (msg.size() == 0) {
					// メッセージが空になったら以降の削除は不要
					break;
				}
				msg.removeMessages(item, row);
			}

		}

		elements.remove(index);
	}

	/**
	 * 指定したコレクションからすべての要素を削除する。
	 * 
	 * @param elements
	 *            削除する要素を含むコレクション。
	 * @return 1つ以上の行データが削除された場合はtrue。その他の場合はfalse。
	 */
	public boolean removeRows(Collection<TRowData> elements) {

		// The parameter elements shadows the field of the same name, so the method's last line
		// needs this.elements to reach the list's own rows.
		ArgumentValidator.checkNull(elements, "elements");

		if (getOwner() != null) {
			ServerMessageCollection msg = getOwner().getServerMessages();

			// 行に紐づくサーバメッセージを削除
			Iterator<TRowData> itr = elements.iterator();
			while (itr.hasNext()) {
				ListRowData row = itr.next();
				for (FormItemInfo item : getInfo().getItems()) {
					// The emptiness check breaks only the inner loop over items, so the outer loop
					// still walks every remaining row.
					if (msg.size() == 0) {
						// メッセージが空になったら以降の削除は不要
						break;
					}
					msg.removeMessages(item, row);
				}
			}
		}

		return this.elements.removeAll(elements);
	}

	public TRowData newRow() {
		return newRow(true);
	}

	/**
	 * 新しい行を生成し、autoAdding が true ならこの一覧に追加して、その行データを返す。
	 * 
	 * @return 新しい行データ。
	 */
	public TRowData newRow(boolean autoAdding) {
		// createNewRow only builds the row. With autoAdding false, the row is returned detached so
		// the caller can fill it before calling addRow.
		TRowData row = this.createNewRow();

		if (autoAdding) {
			this.addRow(row);
		}

		return row;
	}

	/**
	 * 可視インデックスから画面表示用のRowを返す。
	 */
	public TRowData displayRowAt(int index) {
		return displayRows().get(index);
	}

	/**
	 * 絶対インデックス(RawData)を元に可視インデックス(DisplayRawData)を返す。
	 */
	public int getDisplayRowIndex(int absoluteIndex) {
		// absoluteIndex must lie between 0 and totalRowCount() minus 1; with 10 rows, for example,
		// an index of 10 throws.
		if (absoluteIndex < 0 || absoluteIndex >= this.totalRowCount()) {
			throw new IllegalArgumentException("absoluteIndex is invalid.  index=" + absoluteIndex);
		}

		int idx = -1;
		int length = this.displayRowCount();
		// Performs a linear scan comparing rowIndex(). It returns -1 for a row that exists but is
		// not displayed; for example, asking for 25 while the displayed rows have indices 0 to 9
		// gives -1.
		for (int i = 0; i < length; i++) {
			if (this.displayRowAt(i).rowIndex() == absoluteIndex) {
				idx = i;
				break;
			}
		}

		return idx;
	}

	/**
	 * 絶対インデックスが現在の画面グリッドに表示されるかを判定する。
	 */
	public boolean isDisplayRow(int absoluteIndex) {
		// Unlike getDisplayRowIndex there is no range check, so an out-of-range index simply
		// yields false.
		boolean flg = false;
		for (ListRowData row : this.displayRows()) {
			if (row.rowIndex() == absoluteIndex) {
				flg = true;
				break;
			}
		}
		return flg;
	}

	/**
	 * 絶対インデックスを全行中のインデックスに変換する。
	 */
	public abstract int getAllPageRowIndex(int index);

	/**
	 * この一覧から、すべてのエラー情報をクリアする。
	 */
	public void clearErrors() {
		// Clears the errors of every row, not just the displayed ones, and then removes the
		// owner's messages for this list's info.
		for (ListRowData row : elements) {
			row.clearErrors();
		}

		if (owner != null) {
			owner.getServerMessages().removeMessages(info);
		}
	}

	/**
	 * この一覧のなかで、いずれか一つの行データがエラーを含んでいるか否かを判定する。
	 * 
	 * @return エラーを含んでいる場合はtrue。その他の場合はfalse
	 */
	public boolean hasErrors() {
		// Stops at the first row that has errors, and returns false for an empty list;
		// hasErrorValues and hasCheckErrors below follow the same pattern.
		for (ListRowData row : elements) {
			if (row.hasErrors()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * この一覧のなかで、いずれか一つの行データのいずれかのセル値がエラーを含んでいるか否かを判定する。
	 * 
	 * @return セル値のエラーを含んでいる場合はtrue。その他の場合はfalse
	 */
	public boolean hasErrorValues() {
		for (ListRowData row : elements) {
			if (row.hasErrorValues()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * この一覧のなかで、いずれか一つの行データのいずれかにクライアントチェックエラーを含んでいるか否かを判定する。
	 * 
	 * @return クライアントチェックエラーを含んでいる場合はtrue。その他の場合はfalse
	 */
	public boolean hasCheckErrors() {
		for (ListRowData row : elements) {
			if (row.hasCheckErrors()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * すべての行データの状態を調整する。
	 * 
	 * @param emptyAsNull 空値をNULL値として扱う
	 */
	public void adjustAllRowState(boolean emptyAsNull) {
		// emptyAsNull is passed unchanged to every row in elements, including rows not currently
		// displayed.
		for (ListRowData row : elements) {
			row.adjustDataState(emptyAsNull);
		}
	}

	/**
	 * すべての行をデータ行をコミットし、状態をリセットする。
	 */
	public abstract void commit();

	/**
	 * すべてのデータ行を変更履歴の直前の状態に戻す。
	 */
	public abstract void rollback();

	/**
	 * この一覧に新しい行インスタンスを追加する。実体の実装は継承先の各クラスに委ねる。
	 * 
	 * @param row
	 *            追加するデータ行。
	 * @return 追加できた場合はtrue。その他の場合はfalse。
	 */
	public abstract boolean addRow(TRowData row);

	/**
	 * この一覧に新しい行インスタンスを追加する。実体の実装は継承先の各クラスに委ねる。
	 * 
	 * @param index
	 *            行データを挿入するインデックス。
	 * @param row
	 *            追加する行データ。
	 */
	public abstract void addRow(int index, TRowData row);

	/**
	 * 指定したコレクションのすべての要素をこの一覧の末尾に追加する。実体の実装は継承先の各クラスに委ねる。
	 * 
	 * @param rows
	 *            追加する要素を含むコレクション。
	 * @return 1つ以上の行データが追加された場合はtrue。その他の場合はfalse。
	 */
	public abstract boolean addRows(Collection<TRowData> rows);

	/**
	 * 現在の画面上に表示中の行データの集合を返す。
	 */
	public abstract DisplayRowCollection<TRowData> displayRows();

	/**
	 * 現在の画面に表示される行数を返す。
	 */
	public abstract int displayRowCount();

	/**
	 * リストの最大件数を設定する。
	 */
	public abstract void setTotalRowCount(int rowCount);

	/**
	 * すべての行データの行数を返す。
	 */
	public abstract int totalRowCount();

	/**
	 * 新しいデータ行インスタンスを生成する。
	 */
	protected abstract TRowData createNewRow();
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		// getInfo() must be non-null here, since its border type heads the output. Each item that
		// is not an action item, in each row, then adds one line such as ROW[0][ID=value].
		sb.append(StringHelper.formatString("LIST[%s]:\r\n", getInfo().getBorderType()));
		
		for (ListRowData row : elements) {
			for (FormItemInfo item : getInfo().getItems()) {
				if (!item.isActionItem()) {
					sb.append(StringHelper.formatString("ROW[%d][%s=%s]\r\n", row.rowIndex(), item.getUpperCaseId(), row.toString(item)));
				}
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * このリストに対するソート状態を全てクリアする。
	 * 
	 */
	public void clearSortState() {
		// すべての項目に対して初期ソート状態にする
		for (FormItemInfo item : this.info.getItems()) {
			// Items without data info have no sort state and are skipped; every other item is
			// reset to NONE with sort order -1.
			if (item.getDataInfo() != null) {
				item.getDataInfo().getSortInfo().setSortState(ItemSortDirection.NONE);
				item.getDataInfo().getSortInfo().setSortOrder(-1);
			}
		}

		// Marks the display rows for rebuilding so the cleared sort takes effect on the next
		// display.
		page.setDisplayRowUpdate(true);
	}
	
	/**
	 * 指定したItemIdに対するソート状態を設定する。
	 * 
	 * @param sortKeys 設定したいソートキー
	 * @param ignoreSortable IsSortable属性を無視するかどうか
	 */
	public void setSortState(Iterable<FormSortKey> sortKeys, boolean ignoreSortable) {

		// Every key is validated and collected into two parallel lists first, so a bad or
		// unsortable key throws before any existing sort state is cleared.
		ArrayList<FormItemInfo> targetItems = new ArrayList<FormItemInfo>();
		ArrayList<FormSortKey> keys = new ArrayList<FormSortKey>();
		
		for (Iterator<FormSortKey> iterator = sortKeys.iterator(); iterator.hasNext();) {
			FormSortKey key = iterator.next();
			
			FormItemInfo target = this.getInfo().getItem(key.getSortKey());

			if (target == null || target.getDataInfo() == null) {
				throw new IllegalArgumentException(
						"Target list item not found. key=" + key.getSortKey());
			}

			if (!ignoreSortable && !target.getDataInfo().getSortInfo().getIsSortable()) {
				// ソートキーに指定されたアイテムにソート不可のフラグがたっています。
				throw new InvalidOperationException("The item is not sortable. ID=" + key.getSortKey());
			}
			
			keys.add(key);
			targetItems.add(target);
		}
		
		// すべてのソート状態をクリア
		clearSortState();
		// ソート状態を設定
		for (int i = 0; i < targetItems.size(); i++) {
			// Sort order follows the order of the keys. For keys [A descending, B ascending], A
			// gets DESCENDING with order 0 and B gets ASCENDING with order 1. A key that is
			// repeated is assigned twice, so its later position and direction win.
			targetItems.get(i).getDataInfo().getSortInfo().setSortState(keys.get(i).getDesc() ? ItemSortDirection.DESCENDING : ItemSortDirection.ASCENDING);
			targetItems.get(i).getDataInfo().getSortInfo().setSortOrder(i);
		}
		getPage().setDisplayRowUpdate(true);
	}
	
	/**
	 * 指定したItemIdに対するソート状態を設定する。
	 * 
	 * @param sortKeys 設定したいソートキー
	 */
	public void setSortState(Iterable<FormSortKey> sortKeys) {
		// By default each item's sortable flag is honoured, so an unsortable key throws
		// InvalidOperationException.
		setSortState(sortKeys, false);
	}
}
