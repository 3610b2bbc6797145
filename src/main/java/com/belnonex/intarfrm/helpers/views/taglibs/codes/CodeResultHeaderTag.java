/*
 * Iterates the code's display items, exposing each item ID as a page attribute named by itemId and
 * evaluating the body once per item. doStartTag creates the iterator and publishes the first ID.
 * doAfterBody advances it and repeats the body until the items run out. The items field carries
 * the position between these calls.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.codes;

import com.belnonex.intarfrm.helpers.commons.codes.data.CodeFormDataSet;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeInfo;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeItemInfo;
import com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase;

import java.util.Iterator;

import javax.servlet.jsp.JspException;

/**
 * <ifm:codeResultHeader /> を実現するタグ。
 *
 */
public class CodeResultHeaderTag extends IfmTagBase {

  private static final long serialVersionUID = 1L;

  private String itemId;
  /**
   * Set in doStartTag. doAfterBody treats null as no more items.
   */
  Iterator<CodeItemInfo> items;


  /**
   * Sets the itemId.
   *
   * @param id
   *          The itemId to set
   */
  public void setItemId(String id) {
    this.itemId = id;
  }


  @Override
  public int doStartTag() throws JspException {

    CodeFormDataSet form = (CodeFormDataSet) getFormBean();
    CodeInfo codeInfo = form.getCodeInfo();
    items = codeInfo.iteratorDispItem().iterator();

    // With no display items, the body is skipped entirely.
    if (items.hasNext()) {
      String codeItemId = items.next().getId();
      // Each pass overwrites the same attribute, so the body always sees the current item's ID.
      pageContext.setAttribute(itemId, codeItemId);
      return EVAL_BODY_INCLUDE;
    }

    return SKIP_BODY;
  }


  /**
   * ボディを出力した後に呼び出される。 次の処理を決める。
   *
   * @return この呼び出しの後、次に行なう処理を JSP に指示する。 このメソッドは、EVAL_BODY_AGAIN または SKIP_BODY を返す。
   * @throws JspException
   *           Tag ハンドラメソッドがフォーマットエラーを投げたとき
   */
  @Override
  public int doAfterBody() throws JspException {

    if (items == null) {
      return SKIP_BODY;
    }

    if (items.hasNext()) {

      String codeItemId = items.next().getId();
      pageContext.setAttribute(itemId, codeItemId);
      return EVAL_BODY_AGAIN;
    }

    return SKIP_BODY;
  }
}
