/*
 * Static escaping helpers for text written into JSP output, covering JavaScript string literals,
 * script code, regular-expression text and HTML; each returns null for null input and copies other
 * characters unchanged. A splitter also turns a semicolon-separated attribute string into the list
 * form the tag objects take.
 */
package com.belnonex.intarfrm.helpers.views.taglibs;

import java.util.ArrayList;

public final class JspUtil {

    private JspUtil() {
    }

    /**
     * Backslash-escapes quotes, tab, CR, LF and backslash, so a value can sit inside either a
     * single- or double-quoted literal; it's followed by a newline becomes it\'s\n with a literal
     * backslash and n.
     */
    public static String escapeJS(final String inStr) {

        if (inStr == null) {
            return null;
        }

        StringBuffer retVal = new StringBuffer();

        for (int i = 0; i < inStr.length(); i++) {
            char c = inStr.charAt(i);
            if (c == '\t') {
                retVal.append("\\t");
            } else if (c == '\'') {
                retVal.append("\\'");
            } else if (c == '"') {
                retVal.append("\\\"");
            } else if (c == '\r') {
                retVal.append("\\r");
            } else if (c == '\n') {
                retVal.append("\\n");
            } else if (c == '\\') {
                retVal.append("\\\\");
            } else {
                retVal.append(c);
            }
        }

        return retVal.toString();

    }

    public static String escapeCodeJS(final String inStr) {

        if (inStr == null) {
            return null;
        }

        StringBuffer retVal = new StringBuffer();

        for (int i = 0; i < inStr.length(); i++) {
            char c = inStr.charAt(i);
            if (c == '\t') {
                retVal.append("\\t");
            } else if (c == '\'') {
                retVal.append("\\'");
            } else if (c == '"') {
                retVal.append("\\\"");
            } else if (c == '\r') {
                retVal.append("\\r");
            } else if (c == '\n') {
                retVal.append("\\n");
            } else if (c == '\\') {
                retVal.append("\\\\");
            } else if (c == '<') {
                retVal.append("\\u003c");
            } else if (c == '>') {
                retVal.append("\\u003e");
            } else {
                retVal.append(c);
            }
        }

        return retVal.toString();

    }

    /**
     * Each brace becomes two backslashes plus the brace, so a{1} becomes a\\{1\\}; no other regex
     * characters are touched.
     */
    public static String escapeRegExpString(final String inStr) {

        if (inStr == null) {
            return null;
        }

        StringBuffer retVal = new StringBuffer();

        for (int i = 0; i < inStr.length(); i++) {
            char c = inStr.charAt(i);
            if (c == '{') {
                retVal.append("\\\\{");
            } else if (c == '}') {
                retVal.append("\\\\}");
            } else {
                retVal.append(c);
            }
        }

        return retVal.toString();

    }

    /**
     * Works char by char, so "&" in an existing entity is escaped again: "&lt;" becomes
     * "&amp;lt;".
     */
    public static String escapeHtml(final String text, boolean escapeReturn) {

        if (text == null) {
            return null;
        }

        StringBuffer retVal = new StringBuffer();

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '&') {
                retVal.append("&amp;");
            } else if (c == '<') {
                retVal.append("&lt;");
            } else if (c == '>') {
                retVal.append("&gt;");
            } else if (c == '"') {
                retVal.append("&#034;");
            } else if (c == '\'') {
                retVal.append("&#039;");
            } else if (escapeReturn && (c == '\r' || c == '\n')) {
                if (i + 1 < text.length() && text.charAt(i + 1) == '\n') {
                    i++;
                }
                retVal.append("<br>");
            } else {
                retVal.append(c);
            }
        }

        return retVal.toString();

    }

    /**
     * Leaves line breaks as they are.
     */
    public static String escapeHtml(final String text) {
        return escapeHtml(text, false);
    }

    public static ArrayList<String> createJspAttributeList(
        final String attributes) {

        ArrayList<String> ret = new ArrayList<String>();

        if (attributes != null) {
            // String.split drops trailing empty strings, so "a=1;b=2;" gives two entries, while an
            // empty input gives one empty entry and "a;;b" keeps an empty middle one.
            String[] splitAttributes = attributes.split(";");
            for (String attribute : splitAttributes) {
                ret.add(attribute);
            }
        }

        return ret;

    }

}
