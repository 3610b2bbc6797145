package com.belnonex.intarfrm.helpers.views.taglibs.items;

import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;
import com.belnonex.intarfrm.helpers.views.taglibs.JspUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
  * Represent tag information.
  *
  */
class TagInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String id, idFmt, cssClass, name, nameFmt, attributes, lang, style, title;
	private FormActionContextBase context;
	
	/**
	 * Class constructor.
	 */
	public TagInfo() { }
	
	/**
	 * Set the context of the screen.
	 * @param contxt The context object to set.
	 */
	public void setContext(FormActionContextBase contxt) { context = contxt; }
	
	/**
	 * Get the context of the screen.
	 * @return The context object.
	 */
	public FormActionContextBase getContext() { return context; }
	
	/**
	 * Setup the tag ID.
	 * @param param The tag ID to be set.
	 */
	public void setId(String param) { id = param; }
	
	/**
	 * Get the tag ID.
	 * @return The tag ID.
	 */
	public String getId() { return id; }
	
	/**
	 * Setup the  id format of the tag. This format is already converted to tag library output data.
	 * @param param The ID format to be set.
	 */
	public void setIdFmt(String param) { idFmt = param; }
	
	/**
	 * Get the tag ID format. This format is already converted to tag library output data.
	 * @return The tag ID format.
	 */
	public String getIdFmt() { return idFmt; }
	
	/**
	 * Setup the name attribute of the tag.
	 * @param param The name attribute to be set.
	 */
	public void setName(String param) { name = param; }
	
	/**
	 * Get the name attribute of the tag.
	 * @return The name attribute.
	 */
	public String getName() { return name; }
	
	/**
	 * Setup the name format of the tag. This format is already converted to tag library output data.
	 * @param param The name format to be set.
	 */
	public void setNameFmt(String param) { nameFmt = param; }
	
	/**
	 * Setup the class name attribute of the tag.
	 * @param param The class name to be set.
	 */
	public void setCssClass(String param) { cssClass = param; }
	
	/**
	 * Get the class attribute of the class.
	 * @return The class name attribute.
	 */
	public String getCssClass() { return cssClass; }
	
	/**
	 * Setup the attributes of the tag.
	 * @param param The attributes to be set.
	 */
	public void setAttributes(String param) { attributes = param; }
	
	/**
	 * Get tag attributes.
	 * @return The tag attributes.
	 */
	public String getAttributes() { return attributes; }
	
	public ArrayList<String> getAttributeList() { return JspUtil.createJspAttributeList(attributes); }
	
	/**
	 * Setup the lang attribute of the tag.
	 * @param lng The value to set.
	 */
	public void setLangAttr(String lng) { lang = lng; }
	
	/**
	 * Get the lang attribute value.
	 * @return The lang attribute value.
	 */
	public String getLangAttr() { return lang; }
	
	/**
	 * Setup the style attribute of the tag.
	 * @param sty The value to set.
	 */
	public void setStyleAttr(String sty) { style = sty; }
	
	/**
	 * Get the style attribute value.
	 * @return The style attribute value.
	 */
	public String getStyleAttr() { return style; }
	
	/**
	 * Setup the title attribute of the tag.
	 * @param ttl The value to set.
	 */
	public void setTitleAttr(String ttl) { title = ttl; }
	
	/**
	 * Get the title attribute value.
	 * @return The title attribute value.
	 */
	public String getTitleAttr() { return title; }
	
	/**
	 * Clear the tag information.
	 */
	public void clear() {
		
		id = null;
		name = null;
		cssClass = null;
		lang = null;
		style = null;
		title = null;
		attributes = null;
	}
	
	/**
	 * get the attribute list of the tag.
	 * @return The array list of attributes.
	 */
	public ArrayList<String> getTagAttributes() {
		
		ArrayList<String> ret = new ArrayList<String>();
		ret.add("id=\"" + idFmt.replace("@id", id) + "\"");
		if (!StringHelper.isNullOrEmpty(name)) {
			ret.add("name=\"" + nameFmt.replace("@name", name) + "\"");
		}
		if (!StringHelper.isNullOrEmpty(cssClass)) {
			ret.add("class=\"" + cssClass + "\"");
		}
		if (!StringHelper.isNullOrEmpty(lang)) {
			ret.add("lang=\"" + lang + "\"");
		}
		if (!StringHelper.isNullOrEmpty(style)) {
			ret.add("style=\"" + style + "\"");
		}
		if (!StringHelper.isNullOrEmpty(title)) {
			ret.add("title=\"" + title + "\"");
		}
		if (!StringHelper.isNullOrEmpty(attributes)) {
			ret.addAll(getAttributeList());
		}
		
		return ret;
	}
}
