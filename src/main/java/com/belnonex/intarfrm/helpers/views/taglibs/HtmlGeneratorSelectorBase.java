/*
 * Abstract contract for producing markup strings: one getHtml overload also receives a
 * FormItemInfo, the other only the context, HtmlTagObject and property map, and getExceptionHtml
 * builds a string from a StringBuilder, a Throwable and a string.
 */
package com.belnonex.intarfrm.helpers.views.taglibs;

import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;

import java.util.HashMap;

public abstract class HtmlGeneratorSelectorBase {

    public abstract String getHtml(FormItemInfo item,
        FormActionContextBase context, HtmlTagObject htmlObject,
        HashMap<String, String> property);

    public abstract String getHtml(FormActionContextBase context,
        HtmlTagObject htmlObject, HashMap<String, String> property);

    public abstract String getExceptionHtml(StringBuilder sb, Throwable e,
        String ret);

}
