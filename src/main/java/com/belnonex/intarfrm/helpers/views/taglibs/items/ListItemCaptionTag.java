/*
 * Renders a list item's caption inside a span, optionally wrapped in the tag body text.
 * doAfterBody captures the body, and getBody merges it with the caption when getHtmlSyntax builds
 * the HtmlTagObject. The body is cleared at the start of each use rather than at the end.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.items;

import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;
import com.belnonex.intarfrm.helpers.views.taglibs.HtmlGeneratorManager;
import com.belnonex.intarfrm.helpers.views.taglibs.HtmlTagObject;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

/**
  * A JSP tag implementation for the list item caption tag.
  *
  */
public class ListItemCaptionTag extends SingleTagBase {

	private static final long serialVersionUID = 1L;
	private static final String BODY_CONTENT_REPLACE = "@data";
	
	private String bodyContent;
	
	/**
	 * Class constructor.
	 */
	public ListItemCaptionTag() { super.setUc(false); }
	
	/* (non-Javadoc)
	 * @see com.belnonex.intarfrm.helpers.views.taglibs.items.SingleTagBase#setId(java.lang.String)
	 */
	@Override
	public void setId(String param) { super.setId(param, false); }
	
    /* (non-Javadoc)
     * @see com.belnonex.intarfrm.helpers.views.taglibs.items.SingleTagBase#getTagName()
     */
    @Override
    protected String getTagName() { return "span"; }
    
	/* (non-Javadoc)
	 * @see com.belnonex.intarfrm.helpers.views.taglibs.items.FormItemTagBase#getBody()
	 */
	@Override
	protected String getBody() {
		String ret = super.itemInfo.getCaption();
		if (!StringHelper.isNullOrEmpty(bodyContent)) {
			// Every @data is replaced, so a body of "[@data]" with the caption "Code" gives
			// "[Code]".
			ret = bodyContent.replace(BODY_CONTENT_REPLACE, ret);
		}
		return ret;
	}
	
	@Override
	protected String getIdFormat() { return "@id-cap"; }
	
	@Override
	protected String getHtmlSyntax() {
		// Null attributes, no escape flag and no list index are passed, unlike
		// SingleTagBase.getHtmlSyntax.
		HtmlTagObject ht = new HtmlTagObject(getTagName(), getBody(), null);
		ht.setJspTagName(getCalledTagName());
		return HtmlGeneratorManager.getInstance().getHtml(super.itemInfo, getQuiqContext(), ht, super.dynamicAttributes);
	}
	
	@Override
	public int doStartTag() throws JspException {
		// Clearing here drops a body left from the handler's previous use before a new body can be
		// captured.
		bodyContent = null;
		return super.doStartTag();
	}
	
	@Override 
	public int doAfterBody() throws JspException {
		BodyContent bc = getBodyContent();
		if (bc != null) {
			bodyContent = bc.getString();
		}
		return super.doAfterBody();
	}
	
    /* (non-Javadoc)
     * @see com.belnonex.intarfrm.helpers.views.taglibs.items.SingleTagBase#getCalledTagName()
     */
    @Override
    protected String getCalledTagName() { return "listItemCaption"; }
}
