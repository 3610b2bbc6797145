/*
 * Writes one HTML-escaped caption from the form info's caption resource set and skips the tag
 * body. Two reserved keys select the form caption and the fixed-item caption. Any other key is
 * looked up as an item caption.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.codes;

import com.belnonex.intarfrm.helpers.commons.codes.data.CodeFormInfo;
import com.belnonex.intarfrm.helpers.commons.resources.CodeResourceSet;
import com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase;
import com.belnonex.intarfrm.helpers.views.taglibs.JspUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * Field Resource Caption Tag
 */
public class CodeResourceTag  extends IfmTagBase {

  private static final long serialVersionUID = 1L;

  private String targetKey;

  /**
   * Resource Key Setter
   * 出力対象のResourceSetのプロパティ名を指定する。<br>
   * "F-caption": Captionが出力される<br>
   * "F-fixeditem-caption": FixedItemのCaptionが出力される<br>
   * <br>
   * @param key
   */
  public void setTargetKey( String key ){
    this.targetKey = key;
  }


  /* (非 Javadoc)
   * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
   */
  @Override
  public int doStartTag() throws JspException {

    String result = null;
    CodeFormInfo info = (CodeFormInfo)getFormBean().INFO;
    CodeResourceSet crs = info.getCaptionResource();

    // targetKey must be set before the tag runs, because equals is called on it directly.
    if(targetKey.equals("F-caption")) result = crs.getFormCaption();
    else if(targetKey.equals("F-fixeditem-caption")) result = crs.getFixedItem();
    else result = crs.getItemCaption(targetKey);

    try {
      JspWriter out = pageContext.getOut();
      out.write(JspUtil.escapeHtml(result, true));
    } catch( Exception e ) {
      throw new JspException(e);
    }
    // Cleared after output so that a reused handler does not keep a key that its next use leaves
    // unset.
    this.targetKey = null;

    return SKIP_BODY;
  }

}
