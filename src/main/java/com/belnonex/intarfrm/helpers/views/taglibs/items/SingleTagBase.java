package com.belnonex.intarfrm.helpers.views.taglibs.items;

import com.belnonex.intarfrm.helpers.views.taglibs.HtmlGeneratorManager;
import com.belnonex.intarfrm.helpers.views.taglibs.HtmlTagObject;

import java.util.ArrayList;

import javax.servlet.jsp.JspException;

/**
  * The JSP tag abstract base class for the items.
  *
  */
public abstract class SingleTagBase extends FormItemTagBase {
	
	private static final long serialVersionUID = 1L;
	private TagInfo tag = new TagInfo();

	/**
	 * Setup the tag ID. The name attribute is set to same value as ID.
	 * @param param The tag ID to be set.
	 */
	@Override
	public void setId(String param) { 
	    setId(param, true); 
	}
	
	protected void setId(String param, boolean setName) {
		
		super.setId(param);
		tag.setId(param);
        if (setName) {
            tag.setName(param);
        }
	}
	
	/**
	 * Setup the ID of the pager - overriding implementation.
	 * @param param The ID to set.
	 */
	@Override
	protected void setPagerId(String param) {
		
		super.setPagerId(param);
		tag.setId(param);
	}
	
	/**
	 * Setup the name attribute of the tag.
	 * @param param The name attribute to be set.
	 */
	public void setName(String param) { tag.setName(param); }
	
	/* (non-Javadoc)
	 * @see com.belnonex.intarfrm.helpers.views.taglibs.items.FormItemTagBase#getId()
	 */
	@Override
	public String getId() { return tag.getId(); }
	
	/**
	 * Setup the lang attribute for the tag.
	 * @param lng The value to set.
	 */
	public void setLangAttr(String lng) { tag.setLangAttr(lng); }
	
	/**
	 * Get the lang attribute value.
	 * @return The lang attribute value.
	 */
	public String getLangAttr() { return tag.getLangAttr(); }
	
	/**
	 * Setup the style attribute for the tag.
	 * @param sty The value to set.
	 */
	public void setStyleAttr(String sty) { tag.setStyleAttr(sty); }
	
	/**
	 * Get the style attribute value.
	 * @return The style attribute value.
	 */
	public String getStyleAttr() { return tag.getStyleAttr(); }
	
	/**
	 * Setup the title attribute for the tag.
	 * @param ttl The value to set.
	 */
	public void setTitleAttr(String ttl) { tag.setTitleAttr(ttl); }
	
	/**
	 * Get the title attribute value.
	 * @return The title attribute value.
	 */
	public String getTitleAttr() { return tag.getTitleAttr(); }
	
	/**
	 * Get the tag information that are neccesary for body rendering.
	 * @return The tag information for the body rendering.
	 */
	protected TagInfo getTagInfo(){ return tag; }
	
	/* (non-Javadoc)
	 * @see com.belnonex.intarfrm.helpers.views.taglibs.items.FormItemTagBase#getHtmlSyntax()
	 */
	@Override
	protected String getHtmlSyntax() {
	    HtmlTagObject ht = new HtmlTagObject(getTagName(), getBody(), new ArrayList<String>());
	    ht.setEscapeBodyFlag(getEscapeBodyFlag());
	    ht.setJspTagName(getCalledTagName());
	    if (super.isList()) {
	        ht.setListIndex(super.getListIndex());
	    }
	    return HtmlGeneratorManager.getInstance().getHtml(super.itemInfo, getQuiqContext(), ht, getDynamicAttributes());
	}
	
	/**
	 * Get the tag name of the HTML tag.
	 * @return The tag name.
	 */
	protected abstract String getTagName();
	
	/**
	 * Get the tag body content.
	 * @return The tag body content.
	 */
	protected abstract String getBody();
	
	protected String getIdFormat() { return "@id"; }
	
    protected String getNameFormat() { return "@name"; }
	
	protected boolean getEscapeBodyFlag() { return true; }
	
	/**
	 * Get the tag name exactly as called. By default, null is returned.
	 * @return The tag name.
	 */
	protected String getCalledTagName() { return null; }
	
	/* (non-Javadoc)
	 * @see com.belnonex.intarfrm.helpers.views.taglibs.items.FormItemTagBase#doEndTag()
	 */
	@Override
	public int doEndTag() throws JspException {
		int retVal =  super.doEndTag();
		tag.clear();
		return retVal;
	}
}
