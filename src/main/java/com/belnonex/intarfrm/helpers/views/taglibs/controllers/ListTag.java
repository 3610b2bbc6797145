/*
 * Repeats its body once per display row of the list for the named border. doStartTag resets the
 * index, records the row count and the paging object, and publishes the first row. doAfterBody
 * advances the index and publishes the next row until every row has been shown. doEndTag removes
 * the index and the row from page scope. Each row is fetched from the list again on every pass.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.controllers;

import com.belnonex.intarfrm.helpers.commons.beans.AbstractListData;
import com.belnonex.intarfrm.helpers.commons.items.FormBorderType;
import com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase;

import javax.servlet.jsp.JspException;

/**
 * FormBean の ListData の表示行分、カスタムタグの出力を繰り返します。<br />
 * 行 Bean を currentListFormbean としてページスコープに設定します。<br />
 * <br />
 * 属性<br />
 *   border	: リスト境界名<br />
 * <br />
 * 情報<br />
 * index(int型：0基点）: 表示行の index 値<br />
 * pageInfo：ページング状態情報<br />
 */
public class ListTag extends IfmTagBase {

	/** シリアルID */
	private static final long serialVersionUID = 1L;
	/** 行 Bean */
	private static final String KEY_ROW = "currentListFormbean";
	/** ページ情報を取得するデータ */
	private static final String KEY_PAGE_INFO = "pageInfo";
	/** index の自動生成値 */
	private static final String KEY_INDEX = "index";

	/** index値 */
	private int index;

	/** 最大 index 値 */
	private int maxIndex;

	/** リスト境界名 */
	private FormBorderType border;


	/**
	 * リスト用にカウントアップされるインデックスの値を取得します。
	 * @return index カウントアップされるインデックスの値
	 */
	public int getIndex() {
		return this.index;
	}

	/**
	 * リスト境界名を取得します。
	 * @return border リスト境界名
	 */
	public FormBorderType getBorderType() {
		return this.border;
	}

	/** リスト境界名を設定します。 */
	public void setBorder(String borderName) {
		this.border = FormBorderType.valueOf(borderName);
	}


	@Override
	public int doStartTag() throws JspException {

		try {
			// インデックス値の初期化
			this.index = 0;

			// データセットされる対象となる ListData を取得する。
			AbstractListData<?, ?> list = this.getFormListData(this.border);

			// maxIndex is fixed here, so the number of passes does not follow later changes to the
			// display rows.
			this.maxIndex = list.displayRows().size();
			this.pageContext.setAttribute(KEY_INDEX, this.index);

			this.pageContext.setAttribute(KEY_PAGE_INFO, list.getPage());
		} catch (Exception e) {
			throw new JspException(e);
		}

		// An empty list skips the body entirely, and no row attribute is set.
		if (this.maxIndex == 0) {
			return SKIP_BODY;
		}

		this.pageContext.setAttribute(KEY_ROW, this.getFormListData(this.border).displayRowAt(this.index));

		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doAfterBody() throws JspException {

		this.index++;
		this.pageContext.setAttribute(KEY_INDEX, this.index);

		// With three rows, doStartTag shows row 0. Index 1 and index 2 return EVAL_BODY_AGAIN, and
		// index 3 ends the loop with SKIP_BODY.
		if (this.index < this.maxIndex) {
			this.pageContext.setAttribute(KEY_ROW, this.getFormListData(this.border).displayRowAt(this.index));

			return EVAL_BODY_AGAIN;
		}
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {

		// JSP スコープデータを初期化
		this.pageContext.removeAttribute(KEY_INDEX);
		// pageInfo is not removed here and stays in page scope after the tag.
		this.pageContext.removeAttribute(KEY_ROW);

		return super.doEndTag();
	}
}
