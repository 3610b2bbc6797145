/*
 * Gives its base branch tag a flag that is true when the list data for the named border has at
 * least one display row.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.controllers;

import com.belnonex.intarfrm.helpers.commons.beans.AbstractListData;
import com.belnonex.intarfrm.helpers.commons.items.FormBorderType;

/**
 * リストデータ情報を保持しているかを検証します.<br />
 * （List 内に、行情報が存在するかを調べます。）<br />
 * 属性<br />
 *   border		: リスト境界名<br />
 */
public class HasListDataTag extends BranchTagBase {

	/** シリアルID */
	private static final long serialVersionUID = 1L;

	/** リスト境界名 */
	private FormBorderType border;


	/** リスト境界名を設定します。 */
	public void setBorder(String borderName) {
		// The name is converted when the attribute is set, so an unknown border name fails here,
		// before getFlag runs.
		this.border = FormBorderType.valueOf(borderName);
	}

	@Override
	protected boolean getFlag() {
		AbstractListData<?, ?> listData = super.getFormListData(this.border);
		return (listData.displayRowCount() > 0) ? true : false;
	}
}
