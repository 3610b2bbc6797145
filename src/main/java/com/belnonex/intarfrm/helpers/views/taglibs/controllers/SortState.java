/*
 * Writes "true" when the item with the given id in the named list is sorted ascending and "false"
 * otherwise. It reads the sort state through the list's info, the item, its data info and its sort
 * info.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.controllers;

import com.belnonex.intarfrm.helpers.commons.items.FormBorderType;
import com.belnonex.intarfrm.helpers.commons.items.ItemSortDirection;
import com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * 対象リストの対象アイテムの、ソート状態を取得します。<br />
 * 取得したソート状態を、真偽値に変換し出力します。<br />
 * 　昇順 : true, それ以外 : false<br />
 * <br />
 * 属性<br />
 *   border	: リスト境界名<br />
 *   id		: アイテムのID<br />
 */
public class SortState extends IfmTagBase { 
	
	/** シリアルID */
	private static final long serialVersionUID = 1L;
	
	/** リスト境界名 */
	private FormBorderType border;
	
	/** アイテムのID */
	private String id; 

	/**
	 * リスト境界名を設定します。
	 * @param strBorder リスト境界名
	 */
	public void setBorder(String strBorder) {
		this.border = FormBorderType.valueOf(strBorder);
	}

	@Override
	public void setId(String strId) {
		// Overriding setId stores the id in this class's own field, which doStartTag reads.
		this.id = strId;
	}


	@Override
	public int doStartTag() throws JspException {

		try {
			// A null at any step of this chain throws inside the try and becomes a JspException.
			ItemSortDirection sortDir = getFormListData(border).getInfo().getItem(id)
																.getDataInfo().getSortInfo().getSortState();

			// Starting from false covers descending, unsorted and a null sort state alike.
			String sortStateStr = Boolean.toString(false); 
			if (sortDir == ItemSortDirection.ASCENDING) {
				sortStateStr = Boolean.toString(true);
			}

			JspWriter out = pageContext.getOut();
			out.write(sortStateStr);

		} catch (Exception e) {
			throw new JspException(e);
		}
		
		return SKIP_BODY;
	}
}
