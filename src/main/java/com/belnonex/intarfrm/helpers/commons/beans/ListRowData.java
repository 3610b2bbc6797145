/*
 * One row of a list. It tracks two indexes: the position at the last commit and the current
 * position. ListRowCollection sets the current position on each change, and ManagedListData sets
 * both at commit. commit and rollback move the indexes between these two values according to the
 * row's data state. The owner field is the list the row belongs to. It is set and cleared by
 * ListRowCollection, and the clear-error methods use it to reach the form's server messages.
 */
package com.belnonex.intarfrm.helpers.commons.beans;

import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormListInfo;

/**
 * 複数の行を持つ、フォームのリスト (テーブル) の単一の行を表します。
 * このクラスは継承するモデルクラスで定義された情報を持っています。
 * 派生クラスはモデル定義を保持し、型固有の情報を追加します。
 */
public abstract class ListRowData extends FormValueObject {
	private static final long serialVersionUID = 1L;

	private int commitedRowIndex = -1;				// コミットされた時の行のインデックス
	private int currentRowIndex = -1;				// 行のインデックス
	private AbstractListData<?,?> owner;			// 値オブジェクトが所属するリスト

	/**
	 * コンストラクタ
	 * @param owner リストの構造を表すモデル
	 */
	protected ListRowData(FormListInfo owner) {
		// The FormListInfo passed here only goes to the base class. The owning list field stays
		// null until ListRowCollection attaches the row.
		super(owner);
	}

	/**
	 * このフォームのリスト行を所有しているリストデータを取得します。
	 *
	 * @return 所有しているリストデータ
	 */
	public final AbstractListData<?,?> getOwner() {
		return this.owner;
	}
	void setOwner(AbstractListData<?,?> owner) {
		this.owner = owner;
	}

	/**
	 * コミット時の行のインデックスを取得します。
	 */
	int getCommittedRowIndex() {
		return this.commitedRowIndex;
	}
	/**
	 * コミット時の行のインデックスを設定します。
	 */
	void setCommittedRowIndex(int index) {
		this.commitedRowIndex = index;
		// Both indexes are set, so a committed row starts with its current index equal to its
		// committed one.
		this.currentRowIndex = index;
	}
	/**
	 * 現在の行のインデックスを設定します。
	 * @param currentRowIndex 現在の行のインデックス
	 */
	void setCurrentRowIndex(int currentRowIndex) {
		this.currentRowIndex = currentRowIndex;
	}

	/**
	 * 指定した項目のチェックエラーをクリアします。
	 * 所有者がある場合は、この行の指定した項目のサーバーメッセージも削除します。
	 * @param item エラーをクリアする項目
	 */
	public final void clearCheckError(FormItemInfo item) {
		super.clearCheckError(item);

		// A row with no owner has no form to take messages from, so only its local errors are
		// cleared.
		if(this.owner != null) {
			this.owner.getOwner().getServerMessages().removeMessages(item, this);
		}
	}

	/**
	 * 全てのチェックエラーをクリアします。
	 * 所有者がある場合は、この行のサーバーメッセージも削除します。
	 */
	public final void clearCheckErrors() {
		super.clearCheckErrors();

		if(this.owner != null) {
			this.owner.getOwner().getServerMessages().removeMessages(this);
		}
	}

	/**
	 * 所有リストでの行インデックスを取得します。
	 *
	 * @return 削除済みまたは未所有状態の場合は-1が返ります。
	 */
	public final int rowIndex() {
		// DELETED or DETACHED rows report -1 whatever value currentRowIndex still holds.
		switch (dataState()) {
		case DELETED:
		case DETACHED:
			return -1;
		default:
			return this.currentRowIndex;
		}
	}

	/** 
	 * Valueオブジェクトの状態をコミットします。
	 */
	public final void commit() {
		switch(dataState()) {
		case DELETED:
		case DETACHED:
			this.commitedRowIndex = -1;
			this.currentRowIndex = -1;
			break;
		default:
			// The current position becomes the committed one. ManagedListData.commit then
			// overwrites both indexes with the row's position in the list.
			this.commitedRowIndex = this.currentRowIndex;
			break;
		}

		super.commit();
	}

	/** 
	 * Valueオブジェクトの状態をロールバックします。
	 */
	public final void rollback() {
		boolean changeDetached = false;
		switch(dataState()) {
		case DETACHED:
		case ADDED:
			// A row that did not exist at the last commit has no position to go back to.
			this.commitedRowIndex = -1;

			this.currentRowIndex = -1;
			changeDetached = true;
			break;
		default:
			this.currentRowIndex = this.commitedRowIndex;
			break;
		}
		super.rollback();

		if(changeDetached) {
			// Applied after the base rollback, so an added or detached row ends up DETACHED.
			updateDataState(DataStateType.DETACHED);
		}
	}
}
