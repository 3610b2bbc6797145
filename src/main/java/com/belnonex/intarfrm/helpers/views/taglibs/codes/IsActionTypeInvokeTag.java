/*
 * Supplies BranchTagBase with a condition that is true only when the form's code action is INVOKE.
 * Unlike CodeRequireSearchTag, search-on-init is not checked.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.codes;

import com.belnonex.intarfrm.helpers.commons.codes.CodeActionType;
import com.belnonex.intarfrm.helpers.commons.codes.data.CodeFormDataSet;
import com.belnonex.intarfrm.helpers.views.taglibs.controllers.BranchTagBase;

/**
 * コードのアクション種別がINVOKEの場合のみ表示
 */
public class IsActionTypeInvokeTag extends BranchTagBase {

  private static final long serialVersionUID = 1L;

  @Override
  protected boolean getFlag() {
    CodeFormDataSet form = (CodeFormDataSet) getFormBean();
    return form.getCodeAction() == CodeActionType.INVOKE;
  }

}
