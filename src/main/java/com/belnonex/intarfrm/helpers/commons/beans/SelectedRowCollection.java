/*
 * Read-only collection of selected rows bound to the ManagedListData that owns it; only package
 * code can construct it, and getOwner casts the stored owner back to its managed-list type.
 */
package com.belnonex.intarfrm.helpers.commons.beans;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

/**
 * 選択済み行リストクラス
 */
public final class SelectedRowCollection<T extends ListRowData> extends AbstractReadOnlyCollection<T> {

	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ
	 */
	SelectedRowCollection(final ManagedListData<?, T> owner) {
		super(owner);
		ArgumentValidator.checkNull(owner, "owner");
	}

	/**
	 * 所有者オブジェクトを取得します。
	 */
	public ManagedListData<?, T> getOwner() {
		return (ManagedListData<?, T>) super.getOwnerInternal();
	}
}
