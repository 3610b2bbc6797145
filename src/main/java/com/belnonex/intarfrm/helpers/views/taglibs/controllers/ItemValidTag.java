package com.belnonex.intarfrm.helpers.views.taglibs.controllers;

/**
 * 項目情報のグループが有効な場合、true を返します。<br />
 * <br />
 * 属性<br />
 *   id	: 項目ID<br />
 */
public class ItemValidTag extends BranchTagBase {

	/** シリアルID */
	private static final long serialVersionUID = 1L;

	@Override
	protected boolean getFlag() {
		// The id comes from the tag's own id attribute.
		return super.isValidGroup(super.getItemInfo(this.getId()));
	}
}
