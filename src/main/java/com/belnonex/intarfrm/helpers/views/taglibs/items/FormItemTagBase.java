package com.belnonex.intarfrm.helpers.views.taglibs.items;

import com.belnonex.intarfrm.helpers.commons.beans.AbstractListData;
import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.beans.FormValueObject;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;
import com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase;

import java.util.HashMap;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.DynamicAttributes;

/**
 * Base for tags bound to a form item. Subclasses build HTML in getHtmlSyntax, which doEndTag
 * writes before clearing per-use state.
 */
abstract public class FormItemTagBase extends IfmTagBase implements DynamicAttributes {
	
	private static final long serialVersionUID = 1L;
	
	private boolean underGroupControl = true;
	
	protected FormItemInfo itemInfo;
	
	private String cssClass;
	
	private String tabIndex;
	
	private String accessKey;
	
	
	public FormItemTagBase() {
		super();
	}
	
	/**
	 * Set id.
	 * @param id Item id.
	 */
	@Override
	public void setId(final String id) {
		super.setId(id);
		// The item is looked up again from the id each time it is set.
		this.itemInfo = getItemInfo(id);
	}

	
	/**
	 * Set only id.
	 * @param id Item id.
	 */
	protected void setPagerId(final String id) {
		super.setId(id);
	}

	
	/**
	 * Sets whether the item is under group control.
	 * Only applied to link and button tags.
	 * @param uc True/False.
	 */
	public void setUc(final boolean uc) {
		// Only LinkTag and ButtonTag accept the setting; on other tags the flag stays true.
		if (this instanceof LinkTag || this instanceof ButtonTag) {
			this.underGroupControl = uc;
		}
	}
	
	/**
	 * To know true or false.
	 * @return True/ False.
	 */
	public boolean getUc() {
		return this.underGroupControl;
	}
	
	
	/**
	 * Sets css class.
	 * @param cssClass CSS class.
	 */
	public void setCssClass(final String cssClass) {
		this.cssClass = cssClass;
	}
	
	/**
	 * Gets css class.
	 * @return CSS Class.
	 */
	public String getCssClass() {
		return this.cssClass;
	}
	
	/**
	 * Sets tabindex.
	 * @param tabindex Tab index.
	 */
	public void setTabindexAttr(final String tabindex) {
		this.tabIndex = tabindex;
	}
	
	/**
	 * Gets tabindex.
	 * @return Tab index.
	 */
	protected String getTabindexAttr() {
		return this.tabIndex;
	}
	
	/**
	 * Sets tabindex.
	 * @param attributes Attributes.
	 */
	protected void setTabindexAttr(final List<String> attributes) {
		// A null or empty tab index adds nothing. The list form adds a quoted HTML attribute; the
		// map form adds a name and value pair. Access key follows the same rule.
		if (!StringHelper.isNullOrEmpty(this.tabIndex)) {
			attributes.add("tabindex=\"" + this.tabIndex + "\"");
		}
	}

	/**
	 * Sets tabindex.
	 * @param attributes Attributes.
	 */
	protected void setTabindexAttr(final HashMap<String, String> attributes) {
		if (!StringHelper.isNullOrEmpty(this.tabIndex)) {
			attributes.put("tabindex", this.tabIndex);
		}
	}
	
	/**
	 * Sets accesskey.
	 * @param accesskey Access key.
	 */
	public void setAccesskeyAttr(final String accesskey) {
		this.accessKey = accesskey;
	}

	/**
	 * Gets access key.
	 * @return Access key.
	 */
	public String getAccesskeyAttr() {
		return this.accessKey;
	}
	
	/**
	 * Sets accesskey.
	 * @param attributes Attributes.
	 */
	protected void setAccesskeyAttr(final List<String> attributes) {
		if (!StringHelper.isNullOrEmpty(this.accessKey)) {
			attributes.add("accesskey=\"" + this.accessKey + "\"");
		}
	}
	
	/**
	 * Sets accesskey.
	 * @param attributes Attributes.
	 */
	protected void setAccesskeyAttr(final HashMap<String, String> attributes) {
		if (!StringHelper.isNullOrEmpty(this.accessKey)) {
			attributes.put("accesskey", this.accessKey);
		}
	}
	
	/**
	 * Get form bean value.
	 * @return Form bean value.
	 */
	@SuppressWarnings("rawtypes")
	protected Object getFormBeanValue() {// CARDとLISTの分岐処理
		Object retval = null;
		final FormDataSet formBean = getFormBean();
		
		// Inside a list, the value comes from the displayed row at the current list index, which
		// must lie within displayRows(); otherwise it comes from the CARD row.
		if (isList()) {
			final int idx = super.getListIndex();
			AbstractListData<?, ?> listData = (AbstractListData<?, ?>) super.getFormListData();
			retval = listData.displayRows().get(idx).get(itemInfo);
		} else {
			retval = formBean.CARD.get(itemInfo);
		}
	
		return retval;
	}

	/**
	 * Display value.
	 * @return display value.
	 */
	@SuppressWarnings("rawtypes")
	protected String getDisplayValue() { // CARDとLISTの分岐処理
		String retval = "";
		final FormDataSet formBean = getFormBean();
		FormValueObject targetRow = null;
		
		if (isList()) {
			final int idx = super.getListIndex();
			AbstractListData<?, ?> listData = (AbstractListData<?, ?>) super.getFormListData();
			targetRow = (FormValueObject) listData.displayRows().get(idx);
		} else {
			targetRow = formBean.CARD;
		}
		
		// A row with an error shows the value stored with the error: the check error's value if
		// there is one, otherwise the error value. Only an error-free row is formatted.
		if (targetRow.hasError(itemInfo)) {
			if (targetRow.hasCheckError(itemInfo)) {
				retval = targetRow.checkError(itemInfo).getValue();
			} else {
				retval = targetRow.errorValue(itemInfo).getValue();
			}
		} else {
			retval = targetRow.toFormatString(itemInfo);
		}
		return retval;
	}
	
	
	
	/**
	 * 指定した項目のグループ単位の妥当性検証結果を返す（一つでも不正値があればfalse、すべて妥当ならtrue）.
	 * @return 妥当ならtrue
	 */
	protected boolean isValidGroup() {
		// With group control off, the group is treated as valid without checking.
		if (getUc()) {
			return super.isValidGroup(this.itemInfo);
		} else {
			return true;
		}
	}
	
	/**
	 * Whether the item has a check error.
	 * @return True if the item has a check error.
	 */
	protected boolean hasCheckError(){
		final FormDataSet formBean = super.getFormBean();
		FormValueObject rowData = null;
		
		// Unlike getFormBeanValue, this picks the row by the item's isListItem, not by isList().
		if(itemInfo.isListItem()){
			final AbstractListData<?, ?> list = super.getFormListData();
			rowData = list.displayRowAt(super.getListIndex());
		}else{
			rowData = formBean.CARD;
		}
		
		return rowData.hasCheckError(this.itemInfo);
	}
	
	/**
	 * Html syntax.
	 * @return Html syntax.
	 */
	protected abstract String getHtmlSyntax();
	
	
	@Override
	public int doEndTag() throws JspException {
		try {
			// Any failure while building or writing the HTML is wrapped in JspException.
			JspWriter out = pageContext.getOut();
			out.write(getHtmlSyntax());
		} catch (Exception e) {
			throw new JspException(e);
		}
		// Per-use state is reset after output because the JSP container may reuse this instance
		// for another tag on the page.
		this.underGroupControl = true;
		itemInfo = null;
		cssClass = null;
		accessKey = null;
		tabIndex = null;
		return super.doEndTag();
	}
	
	
}
