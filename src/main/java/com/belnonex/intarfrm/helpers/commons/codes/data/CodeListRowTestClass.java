package com.belnonex.intarfrm.helpers.commons.codes.data;

import com.belnonex.intarfrm.helpers.commons.items.FormListInfo;

/**
 * Code List Row Testing Class.
 */
public class CodeListRowTestClass extends CodeListRow {

    /**
     * Constructor
     * @param owner Owner
     */
    public CodeListRowTestClass(FormListInfo owner) {
        // Public so tests can build a row without going through the list's factory.
        super(owner);
    }

}
