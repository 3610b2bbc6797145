/*
 * Writes the virtual session's access key into the page as plain text, wrapping any failure in a
 * JspException.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.controllers;

import com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * The FormBeanKeyTag response the key id of formBean.<br>
 * 
 *
 */
public class FormBeanKeyTag extends IfmTagBase {

  private static final long serialVersionUID = 1L;

  /*
  * (非 Javadoc)
  * @see
  * com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase#doStartTag()
  */
  @Override
  public int doStartTag() throws JspException {
  			
  	  try {
  		  //formBeanのidを取得
  		  String formBeanKey = this.getQuiqContext().getVirtualSession().getAccessKey();

  		  // Disp
  		  JspWriter out = pageContext.getOut();
  		  out.write(formBeanKey);

  	  } catch (Exception e) {
  		  throw new JspException(e);
  	  }
  	  // Returns 0, the value of Tag.SKIP_BODY, so any body of this tag is ignored.
  	  return 0;
  }

}
