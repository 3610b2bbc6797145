/*
 * Pads a result page after the first with empty table rows, so the form's M1 list fills its
 * display row count. The rows are written as one tbody, and the tag body is never evaluated.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.codes;

import com.belnonex.intarfrm.helpers.commons.codes.data.CodeFormDataSet;
import com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class CodeBlankRowsTag extends IfmTagBase {

  private static final long serialVersionUID = 1L;

  @Override
  public int doStartTag() throws JspException {

    CodeFormDataSet form = (CodeFormDataSet) getFormBean();
    // A start index of 0 means the first page, which gets no padding at all.
    if (form.M1().getPage().indexOfPageStartRow() == 0) {
      return SKIP_BODY;
    }

    try {
      StringBuilder sb = new StringBuilder();
      // For example, 10 display rows with 7 shown gives 3 empty rows. A zero or negative count
      // writes an empty tbody.
      int blankRowCount = form.M1().getInfo().getDisplayRowCount() - form.M1().displayRows().size();
      sb.append("<tbody>");

      for (int i = 0; i < blankRowCount; i++) {
        sb.append("<tr></tr>");
      }
      sb.append("</tbody>");

      JspWriter out = pageContext.getOut();
      out.write(sb.toString());
    } catch (Exception e) {
      throw new JspException(e);
    }
    return SKIP_BODY;

  }


}
