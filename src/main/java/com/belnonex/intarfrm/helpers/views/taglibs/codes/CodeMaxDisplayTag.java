/*
 * Supplies BranchTagBase with its condition, which is simply the form's isMaxDisplay value.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.codes;

import com.belnonex.intarfrm.helpers.commons.codes.data.CodeFormDataSet;
import com.belnonex.intarfrm.helpers.views.taglibs.controllers.BranchTagBase;

/**
 * 最大表示件数以上の場合のみ表示
 *
 */
public class CodeMaxDisplayTag extends BranchTagBase {

  private static final long serialVersionUID = 1L;

  @Override
  protected boolean getFlag() {
    CodeFormDataSet form = (CodeFormDataSet) getFormBean();
    return form.isMaxDisplay();

  }

}
