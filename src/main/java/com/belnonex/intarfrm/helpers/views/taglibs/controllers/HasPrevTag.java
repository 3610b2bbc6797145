/*
 * Gives its base branch tag the paging object's canPageBackwarding result for the list data of the
 * named border.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.controllers;

import com.belnonex.intarfrm.helpers.commons.items.FormBorderType;

/**
 * 前にページングできるかどうかを検証します.<br />
 * 属性<br />
 *   border			: リスト境界名<br />
 */
public class HasPrevTag extends BranchTagBase {
	
	/** シリアルID */
	private static final long serialVersionUID = 1L;

	/** リスト境界名 */
	private FormBorderType border;


	/** リスト境界名を設定します。 */
	public void setBorder(String borderName) {
		// Conversion happens here, so an unrecognised border name fails when the attribute is set
		// rather than in getFlag.
		this.border = FormBorderType.valueOf(borderName);
	}

	@Override
	protected boolean getFlag() {
		return super.getFormListData(this.border).getPage().canPageBackwarding();
	}
}
