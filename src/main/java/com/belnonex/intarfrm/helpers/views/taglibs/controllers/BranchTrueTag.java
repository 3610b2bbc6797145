package com.belnonex.intarfrm.helpers.views.taglibs.controllers;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * <p>This is a branch tag. <br>
 * The body enclosed with this tag is processed <br>
 * when the flag value that determined with branch tag is true. <br>
 * In addition, this tag must be used in the body of branch tag. <br>
 * 
 *
 */
public class BranchTrueTag extends BodyTagSupport {

  private static final long serialVersionUID = 1L;
  
  /*
   * (非 Javadoc)
   * @see javax.servlet.jsp.tagext.BodyTagSupport#doStartTag()
   */
  @Override
  public int doStartTag() throws JspException {
    // Only the direct parent is checked; outside a branch tag the body is always skipped.
    if (super.getParent() instanceof BranchTagBase) {
      BranchTagBase branch = (BranchTagBase) super.getParent();
      // Body runs only when the parent's getFlag returned true.
      if (branch.isValid())
        return Tag.EVAL_BODY_INCLUDE;
      else
        return Tag.SKIP_BODY;
    } else
      return Tag.SKIP_BODY;
  }
}
