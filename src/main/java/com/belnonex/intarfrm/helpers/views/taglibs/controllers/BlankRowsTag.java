package com.belnonex.intarfrm.helpers.views.taglibs.controllers;

import com.belnonex.intarfrm.helpers.commons.beans.AbstractListData;
import com.belnonex.intarfrm.helpers.commons.items.FormBorderType;
import com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

/**
 * This tag generate a blank-row to maintain a row-count to fill the list-tag's display-area.<br>
 * blank-rows generate a &lt;tbody&gt; tag, so you must specify the outside of list tag.<br>
 * 
 *
 */
public class BlankRowsTag extends IfmTagBase {

  private static final long serialVersionUID = 1L;


  
  // ----- フィールド ----- //

  /**
   * list border type to draw
   */
  private FormBorderType border;


  // ----- JSPからセット ----- //
  /**
   * Sets the list border type to draw.<br>
   * @param param  name of the border type
   */
  public void setBorder(String param) {
    // Enum valueOf: an unknown name throws IllegalArgumentException and null throws
    // NullPointerException.
    this.border = FormBorderType.valueOf(param);
  }

  
  // ----- ここから実装 ----- //
  /*
   * (非 Javadoc)
   * @see
   * com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase#doStartTag()
   */
  @Override
  public int doStartTag() throws JspException {

    AbstractListData<?, ?> listData = this.getFormListData(this.border);

    // The page starts at the first row
    if (listData.getPage().indexOfPageStartRow() == 0)
      return Tag.SKIP_BODY;

    // Start blank-row write
    try {
      StringBuilder sb = new StringBuilder();
      sb.append("<tbody>");
      // Pads up to the configured row count, e.g. 10 display rows with 7 shown gives 3 empty rows;
      // zero or fewer gives an empty tbody.
      for (int i = 0; i < listData.getInfo().getDisplayRowCount() - listData.displayRows().size(); i++) {
        sb.append("<tr></tr>");
      }
      sb.append("</tbody>");
      JspWriter out = pageContext.getOut();
      out.write(sb.toString());
    } catch (Exception e) {
      throw new JspException(e);
    }

    // Reset so a reused handler does not keep the previous border.
    this.border = null;
    return Tag.SKIP_BODY;
  }
}
