/*
 * Base for tags that render one form item as a sequence of HTML tags. Subclasses fill the list in
 * setHtmlTags. getHtmlSyntax stamps each tag with the called tag name and, inside a list, the row
 * index, then concatenates the generator's output for each one. It also compares values either as
 * numbers or as strings, depending on the isNum flag. Both the flag and the tag list are reset
 * when the tag ends.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.items;

import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;
import com.belnonex.intarfrm.helpers.views.taglibs.HtmlGeneratorManager;
import com.belnonex.intarfrm.helpers.views.taglibs.HtmlTagObject;

import java.util.ArrayList;

import javax.servlet.jsp.JspException;

public abstract class CompositeTagBase extends FormItemTagBase {

	/** serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** Html タグ. */
	private ArrayList<HtmlTagObject> tags = new ArrayList<HtmlTagObject>();

	/** 数値比較フラグ. */
	private boolean isNum = false;

	/**
	 * 数値かどうかを設定する.
	 * 数値型の場合は数値として比較処理を行う.
	 * @param num 数値型の場合 true.
	 */
	public void setIsNum(final boolean num) {
		this.isNum = num;
	}

	@Override
	protected String getHtmlSyntax() {
		// Cleared first so tags from an earlier render are not emitted twice.
		tags.clear();
		this.setHtmlTags(this.tags);

		final StringBuffer sb = new StringBuffer();
		for (HtmlTagObject tag : this.tags) {
			tag.setJspTagName(getCalledTagName());
			if (super.isList()) {
				tag.setListIndex(super.getListIndex());
			}
			sb.append(HtmlGeneratorManager.getInstance().getHtml(this.itemInfo, getQuiqContext(), tag, getDynamicAttributes()));
		}
		return sb.toString();
	}
	
	/**
	 * Called Htm tag name.
	 * @return Htm tag name.
	 */
	protected String getCalledTagName() {
		return null;
	}

	/**
	 * 値の比較処理行う.
	 * 数値として比較するかはIsNumに依存する.
	 * @param val1 比較する値1.
	 * @param val2 比較する値2.
	 * @return 等しい場合 true.
	 */
	protected boolean compareValues(final String val1, final String val2) {
		boolean compResult = false;
		if (this.isNum) {
			compResult = StringHelper.compareValueAsNumber(val1, val2);
		} else {
			compResult = StringHelper.isEqual(val1, val2);
		}
		return compResult;
	}

	/**
	 * Set HTML tag.
	 * @param tags HTML tags.
	 */
	abstract protected void setHtmlTags(final ArrayList<HtmlTagObject> tags);


	@Override
	public int doEndTag() throws JspException {
		
		int ret = super.doEndTag();
		// Reset so a reused instance keeps neither the tag list nor numeric mode.
		tags.clear();
		this.isNum = false;
		return ret;
		
	}
	
}
