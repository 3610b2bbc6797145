/*
 * Writes one message describing the state of a list. The caption key depends on whether the list
 * for the named border has any records, and the caption text is fetched in the form's language
 * from the project common resources. Reserved placeholders in the text are then replaced with
 * counts and positions taken from the list and its paging object. A missing key and any other
 * failure end as a JspException.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.controllers;

import com.belnonex.intarfrm.helpers.commons.beans.AbstractListData;
import com.belnonex.intarfrm.helpers.commons.items.FormBorderType;
import com.belnonex.intarfrm.helpers.commons.resources.ProjectCommonResourceManager;
import com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase;
import com.belnonex.intarfrm.helpers.views.taglibs.config.HtmlDisplaySettingBase;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * 一覧全体の状態をメッセージ値として設定します。<br />
 * メッセージは、リソースマネージャを経由して取得します。<br />
 * 
 * 属性<br />
 * border : リスト境界名<br />
 * 
 * メッセージ内の以下の文字列はシステムに予約された文字列となるため、それ以外の用途に<br />
 * 利用することを禁止します。<br />
 * ・レコード件数：%RECORD_COUNT%<br />
 * ・ページ数：%PAGE_COUNT%<br />
 * ・現在ページ番号：%PAGE_NO%<br />
 * ・現在表示件数：%CURRENT_COUNT%<br />
 * ・開始行（リスト内）：%START_ROW%<br />
 * ・終了行（リスト内）：%END_ROW%<br />
 */
public class ListInfoTag extends IfmTagBase {

	/** シリアルID */
	private static final long serialVersionUID = 1L;


	private FormBorderType border;

	/** リスト境界名を設定します。 */
	public void setBorder(String borderName) {
		this.border = FormBorderType.valueOf(borderName);
	}


	@Override
	public int doStartTag() throws JspException {

		try {
			// リソースデータを取得する。
			ProjectCommonResourceManager res = ProjectCommonResourceManager.getInstance();

			String message = null;

			// リストの場合、目的のリストデータ群を取得する。
			AbstractListData<?, ?> targetList = this.getFormListData(border);
			String captionKey = null;

			// The branch tests totalRowCount, not the displayed rows, so a list that has records
			// but shows none on the current page still uses the info key.
			if (targetList.totalRowCount() == 0) {
				// 結果が0件の場合、該当なしメッセージのキーを使用する。
				if (!HtmlDisplaySettingBase.getListInfoKeys().hasNoRecordKey()) {
					// The catch below catches this JspException and wraps it in another one.
					throw new JspException("LIST_INFO#getNoRecordKey() is undefined.");
				}
				captionKey = HtmlDisplaySettingBase.getListInfoKeys().getNoRecordKey();
			} else {
				// 結果が1件以上存在する場合、一覧情報メッセージのキーを使用する。
				if (!HtmlDisplaySettingBase.getListInfoKeys().hasInfoKey()) {
					throw new JspException("LIST_INFO#getInfoKey() is undefined.");
				}
				captionKey = HtmlDisplaySettingBase.getListInfoKeys().getInfoKey();
			}
			message = res.getCaption(captionKey, super.getFormInfo().getLanguage());
			message = this.convertMessage(message, targetList);

			JspWriter out = pageContext.getOut();
			out.write(message);
		} catch (Exception e) {
			throw new JspException(e);
		}
		return SKIP_BODY;
	}

	/**
	 * Replaces each reserved placeholder with its value; placeholders that do not occur leave the
	 * text unchanged.
	 */
	private String convertMessage(String targetMessage, AbstractListData<?, ?> list) {

		String ret = targetMessage.replace("%RECORD_COUNT%", Integer.toString(list.totalRowCount()));
		ret = ret.replace("%PAGE_COUNT%", Integer.toString(list.getPage().getPageCount()));
		ret = ret.replace("%PAGE_NO%", Integer.toString(list.getPage().indexOfCurrentPage()));
		ret = ret.replace("%CURRENT_COUNT%", Integer.toString(list.displayRows().size()));
		// Start and last row indexes from the paging object are zero-based and are shown
		// one-based: start 20 and last 29 appear as 21 and 30. %PAGE_NO% is written exactly as
		// indexOfCurrentPage returns it.
		ret = ret.replace("%START_ROW%", Integer.toString(list.getPage().indexOfPageStartRow() + 1));
		ret = ret.replace("%END_ROW%", Integer.toString(list.getPage().indexOfPageLastRow() + 1));
		return ret;
	}
}
