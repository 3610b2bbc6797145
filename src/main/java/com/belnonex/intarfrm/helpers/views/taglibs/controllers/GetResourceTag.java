/*
 * Outputs one caption, HTML-escaped, from the FormResourceSet held by the current FormInfo, and
 * chooses the lookup from the shape of targetKey. With targetResource null, empty or "form" it
 * reads the form resources. With "code" it writes an empty string, and with any other value result
 * stays null. Both attributes are cleared after a successful write.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.controllers;

import com.belnonex.intarfrm.helpers.commons.items.FormBorderType;
import com.belnonex.intarfrm.helpers.commons.items.FormGroupType;
import com.belnonex.intarfrm.helpers.commons.items.FormInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormModeType;
import com.belnonex.intarfrm.helpers.commons.resources.FormResourceSet;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;
import com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase;
import com.belnonex.intarfrm.helpers.views.taglibs.JspUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * リソースデータを持つクラスインスタンスより、画面上に表示するキャプション文字列を取得します。<br />
 * <br />
 * FormInfo がもつリソースから指定されたキーのデータを取得し、Form 上に出力します。<br />
 * <br />
 * 属性<br />
 *   targetKey	: 画面上に表示するキャプションキー名<br />
 *   targetResource	: 適用させたいリソース<br />
 */
public class GetResourceTag extends IfmTagBase {

	/** シリアルID */
	private static final long serialVersionUID = 1L;

	/** キャプション値を取得するためのキー */
	private String targetKey;

	/**
	 * 適用させたいリソースを示します。<br />
	 * ・form、もしくはNULLの場合、FormInfo がもつリソースを適用します。<br />
	 * ・code の場合、空文字を出力します。<br />
	 */
	private String targetResource;


	/**
	 * キャプション値を取得するためのキー を設定します。
	 * @param key キャプション値を取得するためのキー
	 */
	public void setTargetKey(String key) {
		this.targetKey = key;
	}

	/**
	 * 適用させたいリソースを示します。<br />
	 * ・form、もしくはNULLの場合、FormInfo がもつリソースを適用します。<br />
	 * ・code の場合、空文字を出力します。<br />
	 * @param resource 適用させたいリソースを示す文字列
	 */
	public void setTargetResource(String resource) {
		this.targetResource = resource;
	}


	@Override
	public int doStartTag() throws JspException {

		String result = null;

		FormInfo formInfo = super.getFormBean().INFO;

		// キーは、通常のアイテムの他に、フォーム、グループ、モード、リストのキーが存在する。
		if (StringHelper.isNullOrEmpty(targetResource) || targetResource.equals("form")) {
			// The cast requires getCaptionResource to return a FormResourceSet; any other type
			// raises ClassCastException outside the try, so it reaches the caller unwrapped.
			FormResourceSet frs = (FormResourceSet) formInfo.getCaptionResource();
			// フォーム、グループ、表示モード、リスト、アイテムのキャプションを取得する。
			if (targetKey.equals("F-formcaption")) {
				result = frs.getFormCaption();
			} else if (targetKey.indexOf("F-group") != -1) {
				// indexOf tests containment, but the suffix is cut at the prefix length, so keys
				// are expected to begin with the prefix. For example, "F-group1" becomes
				// FormGroupType G1.
				result = frs.getFormGroupCaption(
						FormGroupType.valueOf("G" + targetKey.substring("F-group".length())));
			} else if (targetKey.indexOf("F-mode") != -1) {
				// For example, "F-mode2" becomes the constant MODE2.
				result = frs.getModeCaption(
						FormModeType.valueOf("MODE" + targetKey.substring("F-mode".length())));
			} else if (targetKey.indexOf("F-list") != -1) {
				// For example, "F-list3" becomes "M3", which is passed to FormBorderType.ValueOf.
				result = frs.getListCaption(
						FormBorderType.ValueOf("M" + targetKey.substring("F-list".length())));

			} else {
				// Any key that is neither "F-formcaption" nor carries one of the three prefixes is
				// treated as an item ID.
				result = frs.getItemCaption(targetKey);
			}
		} else if (targetResource.equals("code")) {
			// コードリソースの場合は空文字を出力する。
			result = "";
		}

		try {
			JspWriter out = pageContext.getOut();
			out.write(JspUtil.escapeHtml(result, true));
		} catch (Exception e) {
			throw new JspException(e);
		}

		// 属性値を初期化する。
		this.targetKey = null;
		this.targetResource = null;

		return SKIP_BODY;
	}
}
