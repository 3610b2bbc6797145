/*
 * Writes the evaluated tag body with every "@codeId" replaced by the form's code ID in lower case,
 * then lets the rest of the page run.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.codes;

import com.belnonex.intarfrm.helpers.commons.codes.data.CodeFormDataSet;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeInfo;
import com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class CodeIdReplaceTag extends IfmTagBase {

  private static final long serialVersionUID = 1L;

  @Override
  public int doEndTag() throws JspException {

    CodeFormDataSet form = (CodeFormDataSet) getFormBean();
    CodeInfo codeInfo = form.getCodeInfo();
    // Lower-casing turns a code ID such as "ITEM" into "item" wherever the marker appears.
    String codeId = codeInfo.getCodeId().toLowerCase();

    // The body is read once at end of tag, so markers anywhere in it are replaced together.
    String headerFmt = bodyContent.getString();
    StringBuffer sb = new StringBuffer();
    sb.append(headerFmt.replace("@codeId", codeId));
    try {
      JspWriter out = pageContext.getOut();
      out.write(sb.toString());
    } catch (Exception e) {
      throw new JspException(e);
    }
    return EVAL_PAGE;
  }
}
