/*
 * Renders a span whose text is the label of a condition value. When conditionName and
 * conditionValue are both non-empty, the label comes from a ConditionInfo class loaded by name and
 * built with the current language. Otherwise the form bean value of the item named by id is looked
 * up in that item's condition. doEndTag falls back to the form's first item when no id was set,
 * then clears all state.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.items;

import com.belnonex.intarfrm.helpers.commons.conditions.ConditionInfo;
import com.belnonex.intarfrm.helpers.commons.configurations.AppConfig;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;
import com.belnonex.intarfrm.helpers.views.taglibs.InvalidTagException;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Locale;

import javax.servlet.jsp.JspException;

public class ConditionCaptionTag extends SingleTagBase {
	
	private static final long serialVersionUID = 1L;
	
	private String condVal;
	private String condName;
	private boolean isNum = false;
	
	
	@Override
	public void setId(final String id) {
		if(dynamicAttributes == null){
			dynamicAttributes = new HashMap<String, String>();
		}
		dynamicAttributes.put("id", id);
		this.itemInfo = getItemInfo(id);
	}
	
	
	/**
	 * kind値を指定する.
	 * @param value kind値.
	 */
	public void setConditionValue(final String value){
		this.condVal = value;
	}
	
	
	/**
	 * 選択肢名を指定する.
	 * @param name 選択肢名.
	 */
	public void setConditionName(final String name){
		this.condName = name;
	}

	
	/**
	 * 数値かどうかを設定する.
	 * 数値型の場合は数値として比較処理を行う.
	 * @param num 数値型の場合 true.
	 */
	public void setIsNum(final boolean num) {
		this.isNum = num;
	}
	
	
	@Override
	protected String getBody() {
		String ret = "";
		if(!(StringHelper.isNullOrEmpty(this.condName)) && !StringHelper.isNullOrEmpty(this.condVal)){
			final StringBuilder sb = new StringBuilder();
			// The class name is the package name plus ".conditions." plus condName with its first
			// letter upper-cased and the rest lower-cased, e.g. "yesNo" becomes
			// "<package>.conditions.Yesno".
			sb.append(AppConfig.getPackageName()).append(".conditions.");
			sb.append(this.condName.substring(0,1).toUpperCase(Locale.ENGLISH));
			sb.append(this.condName.substring(1).toLowerCase(Locale.ENGLISH));
			Class<? extends ConditionInfo> targetCondition = null;
			try {
				// A missing class becomes InvalidTagException; a found class that is not a
				// ConditionInfo makes asSubclass throw ClassCastException.
				targetCondition = Class.forName(sb.toString()).asSubclass(ConditionInfo.class);
			} catch (ClassNotFoundException e) {
				throw new InvalidTagException("Condition " + this.condName + " is not found.", e);
			}
			Constructor<? extends ConditionInfo> constructor = null;
			ConditionInfo condInfo = null;
			try {
				// The class needs a public constructor taking a LanguageInfo; any failure finding
				// or invoking it is wrapped in InvalidTagException.
				constructor = targetCondition.getConstructor(LanguageInfo.class);
				condInfo = constructor.newInstance(super.getQuiqContext().getCurrentLanguage());
			} catch (Exception e) {
				throw new InvalidTagException("Can't create instance. ConditionName: " + condName);
			}
			ret = condInfo.getLabel(this.condVal, isNum);
		}else if(dynamicAttributes != null && !StringHelper.isNullOrEmpty(dynamicAttributes.get("id"))){
			final String val = (String) super.getFormBeanValue();
			// A null bean value gives a null body instead of a label.
			if(val == null){
				ret = null;
			}else{
				ret = this.itemInfo.getCondition().getLabel(val, isNum);
			}
		}else{
			ret = null;
		}
		return ret;
	}

	
	@Override
	protected String getTagName() {
		return "span";
	}
	
	
	public ConditionCaptionTag() {
		super();
		super.setUc(false);
	}
	
	
	@Override
	public int doEndTag() throws JspException {
		// No id was set for this use, so the caption targets the form's first item.
		if(this.dynamicAttributes == null){
			this.dynamicAttributes = new HashMap<String, String>();
			final String firstItemId = super.getQuiqContext().getFormBean().INFO.getItems().get(0).getId();
			this.dynamicAttributes.put("id", firstItemId);
			this.itemInfo = getItemInfo(firstItemId);
		}
		int ret = super.doEndTag();
		this.condName = null;
		this.condVal = null;
		this.isNum = false;
		isFirstCall = true;
		// Nulling the map lets setId and the next doEndTag detect a fresh tag use.
		dynamicAttributes = null;
		return ret;
	}
	

	@Override
	protected String getCalledTagName() {
		return "conditionCaption";
	}

}
