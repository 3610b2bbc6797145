/*
 * A list tag fixed to the M1 border. It is set in the constructor, so pages need not supply it.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.codes;

import com.belnonex.intarfrm.helpers.views.taglibs.controllers.ListTag;

public class CodeResultRowTag extends ListTag {

  private static final long serialVersionUID = 1L;

  public CodeResultRowTag() {
    super.setBorder("M1");
  }

}
