/*
 * Holds one HtmlGeneratorSelectorBase in a static field shared by the whole class; getInstance
 * returns null until setInstance runs, after releaseSource, and after any construction of this
 * class.
 */
package com.belnonex.intarfrm.helpers.views.taglibs;

public class HtmlGeneratorManager {

    private static HtmlGeneratorSelectorBase instance = null;

    HtmlGeneratorManager() {
        instance = null;
    }

    public static void setInstance(HtmlGeneratorSelectorBase obj) {
        instance = obj;
    }

    public static HtmlGeneratorSelectorBase getInstance() {
        return instance;
    }

    public static void releaseSource() {
        instance = null;
    }

}
