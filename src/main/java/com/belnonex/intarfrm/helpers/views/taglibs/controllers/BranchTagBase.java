package com.belnonex.intarfrm.helpers.views.taglibs.controllers;

import com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * <p>The base for branch tag.</p>
 * If you extends this class, you have to implement getFlag method to return true or false. <br>
 * Tag actions of body are selectable by the branch tag with this class. <br>
 * Branch tag with true of getFlag method is specifiable by branch-true-tag, <br>
 * and branch tag with  false of getFlag method is specifiable by branch-false-tag.<br>
 * In order to distinguish the branch tag and non-branch tag, you have to inherit <br>
 * this class for branch tag. <br>
 * 
 *
 */
public abstract class BranchTagBase extends IfmTagBase {

  private static final long serialVersionUID = 1L;

  
  // ----- フィールド ----- //

  /**
   * The result of evaluation of the conditional expression, referred to by the nested {@link BranchTrueTag} or {@link BranchFalseTag}.
   */
  private boolean flg;


  // ----- ここから実装 ----- //
  /*
   * (非 Javadoc)
   * @see
   * com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase#doStartTag()
   */
  @Override
  public int doStartTag() throws JspException {
    // Evaluated once per start; the nested true/false tags read it through isValid while the body
    // runs.
    flg = this.getFlag();
    // The body is always included; the nested true/false tags decide what is actually output.
    return Tag.EVAL_BODY_INCLUDE;
  }

  /*
   * (非 Javadoc)
   * @see
   * com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase#doEndTag()
   */
  @Override
  public int doEndTag() throws JspException {
    // Reset so a pooled handler does not carry the last result into its next use.
    flg = false;
    return super.doEndTag();
  }

  /**
   * This method returns the result that evaluation of conditional expression. <br>
   *  <br>
   * The return value of getFlag method determines <br>
   * whether its children's tags will be processed. <br>
   * <br>
   * @return As a result of evaluation of conditional expression, true/false
   */
  protected abstract boolean getFlag();

  /**
   * Acquire the flag.<br>
   * 
   * @return true : display
   */
  public boolean isValid() {
    // Valid only between this tag's doStartTag and doEndTag; false otherwise.
    return flg;
  }
}
