/*
 * Writes an HTML error report only while HtmlDisplaySettingBase's debug-output switch is on.
 * HtmlGeneratorManager builds the report from the exception and error URL stored in the session.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.controllers;

import com.belnonex.intarfrm.helpers.views.taglibs.HtmlGeneratorManager;
import com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase;
import com.belnonex.intarfrm.helpers.views.taglibs.config.HtmlDisplaySettingBase;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

/**
 * 例外発生時のエラーメッセージを表示するタグ。<br>
 * 
 *
 */
public class GetExceptionInfoTag extends IfmTagBase {

  private static final long serialVersionUID = 1L;

  /*
   * (非 Javadoc)
   * @see
   * com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase#doStartTag()
   */
  @Override
  public int doStartTag() throws JspException {

    // Is this tag valid?
    if(!HtmlDisplaySettingBase.isOutputDebugTag())
        return Tag.SKIP_BODY;
    
    String msg = null;
    // Passed to getExceptionHtml as a buffer; only the string it returns is written to the page.
    StringBuilder sb = new StringBuilder();

    // Acquisition of side
    HttpSession session = pageContext.getSession();

    // Building data
    String url = (session.getAttribute("__QQ_errUrl") != null ?
        String.valueOf(session.getAttribute("__QQ_errUrl")) : "");
    // The cast throws ClassCastException if "__QQ_exception" holds a non-Throwable value.
    Throwable ex = (Throwable) session.getAttribute("__QQ_exception");

    // Generating the error message
    msg = HtmlGeneratorManager.getInstance().getExceptionHtml(
        sb, ex, url);

    // Contents of dispration
    try {
      // Display error message
      JspWriter out = pageContext.getOut();
      out.write(msg);
      
    } catch (Exception e) {
      // Write failures reach the JSP container as a JspException.
      throw new JspException(e);
    }

    // The body is skipped whether or not the report was written.
    return Tag.SKIP_BODY;
  }

}
