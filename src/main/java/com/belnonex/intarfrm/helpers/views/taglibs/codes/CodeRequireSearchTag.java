/*
 * Supplies BranchTagBase with a condition that holds only when the form's code action is INVOKE
 * and its code info asks for a search on init.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.codes;

import com.belnonex.intarfrm.helpers.commons.codes.CodeActionType;
import com.belnonex.intarfrm.helpers.commons.codes.data.CodeFormDataSet;
import com.belnonex.intarfrm.helpers.views.taglibs.controllers.BranchTagBase;

/**
 * 初期処理時の自動検索が必要な場合のみ表示
 *
 */
public class CodeRequireSearchTag extends BranchTagBase {

  private static final long serialVersionUID = 1L;

  @Override
  protected boolean getFlag() {
    CodeFormDataSet form = (CodeFormDataSet) getFormBean();

    // The && short-circuits, so the code info is consulted only for INVOKE.
    return form.getCodeAction() == CodeActionType.INVOKE && form.getCodeInfo().getSearchOnInit();

  }
}
