/*
 * Derives form field names from an item id, lower-cased with the English locale so the result does
 * not depend on the default locale; list rows append "-" and a zero-based row number.
 */
package com.belnonex.intarfrm.helpers.views.taglibs;

import com.belnonex.intarfrm.helpers.commons.beans.AbstractListData;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;

import java.util.Locale;

public final class HtmlTagNameBuilder {

    public static final String LIST_SEPARATOR = "-";

    public static final String DX_SEPARATOR = "--";

    private HtmlTagNameBuilder() {
    }

    public static String createName(FormItemInfo item) {
        return item.getId().toLowerCase(Locale.ENGLISH);
    }

    public static String createName(FormItemInfo item, int displayRowIndex) {
        return item.getId().toLowerCase(Locale.ENGLISH) + LIST_SEPARATOR
            + displayRowIndex;
    }

    /**
     * Produces one name per display row, e.g. id "UserName" with 3 display rows gives username-0,
     * username-1 and username-2.
     */
    public static String[] createNames(FormItemInfo item,
        AbstractListData<?, ?> listData) {
        String[] ret = new String[listData.displayRows().size()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = item.getId().toLowerCase(Locale.ENGLISH) + LIST_SEPARATOR
                + i;
        }
        return ret;
    }
}
