/*
 * Builds one HTML element and its nested elements as a string by filling a template with the tag
 * name, attribute text and body. Callers build the tree with the constructors and addChild, may
 * set escaping and a body format, then call getHtml, which recurses into the children. The JSP tag
 * name and list index are only carried along for callers and play no part in rendering.
 */
package com.belnonex.intarfrm.helpers.views.taglibs;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.util.ArrayList;

public class HtmlTagGenerator {

    private static final String HTML_NOBODY = "<@tagname@attributes/>";

    private static final String HTML_HASBODY = "<@tagname@attributes>@body</@tagname>";

    private String tagname;

    /**
     * Each entry is written verbatim after one space, so it must be whole attribute text such as
     * class="x"; nothing here escapes it, and getHtml iterates the list, so it must not be null by
     * then.
     */
    private ArrayList<String> attributes;

    /**
     * Null means no body; an empty string still selects the open/close template, giving <p></p>
     * rather than <p/>.
     */
    private String body;

    private String bodyFormat;

    private ArrayList<HtmlTagGenerator> children;

    private boolean needEscapeBody;

    private String jspTagName;

    private int listIndex;

    public HtmlTagGenerator(String tagName, ArrayList<String> attrib) {
        ArgumentValidator.checkNull(tagName, "tagname");
        this.tagname = tagName;
        this.attributes = attrib;
        this.children = new ArrayList<HtmlTagGenerator>();
        // Bodies are HTML-escaped, with line breaks turned into <br>, unless
        // setEscapeBodyFlag(false) is called.
        this.needEscapeBody = true;
        this.listIndex = 0;
    }

    public HtmlTagGenerator(String tagName, String tagContent,
        ArrayList<String> attrib) {
        this(tagName, attrib);
        body = tagContent;
    }

    public void addChild(HtmlTagGenerator tag) {
        children.add(tag);
    }

    public void removeChild(HtmlTagGenerator tag) {
        children.remove(tag);
    }

    public void setEscapeBodyFlag(boolean flg) {
        this.needEscapeBody = flg;
    }

    public void setBodyFormat(String format) {
        this.bodyFormat = format;
    }

    private boolean hasBody() {
        return body != null;
    }

    private boolean hasChild() {
        return children.size() != 0;
    }

    private String getBody() {
        String ret = null;
        if (children.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (HtmlTagGenerator ht : this.children) {
                sb.append(ht.getHtml());
            }
            ret = sb.toString();
        } else {
            if (this.needEscapeBody) {
                ret = JspUtil.escapeHtml(this.body, true);
            } else {
                ret = this.body;
            }
            if (!StringHelper.isNullOrEmpty(this.bodyFormat)) {
                ret = this.bodyFormat.replace("@body", ret);
            }
        }
        return ret;
    }

    private String convertAttributesToString() {
        StringBuffer sb = new StringBuffer();
        for (String att : this.attributes) {
            sb.append(" ").append(att);
        }
        return sb.toString();
    }

    public String getHtml() {
        String tagFormat = null;
        if (!hasBody() && !hasChild()) {
            tagFormat = HTML_NOBODY;
        } else {
            tagFormat = HTML_HASBODY;
        }
        tagFormat = tagFormat.replace("@tagname", this.tagname);
        tagFormat = tagFormat.replace("@attributes", convertAttributesToString());
        if (hasBody()) {
            tagFormat = tagFormat.replace("@body", getBody());
        } else if (hasChild()) {
            StringBuffer sb = new StringBuffer();
            for (HtmlTagGenerator child : children) {
                sb.append(child.getHtml());
            }
            tagFormat = tagFormat.replace("@body", sb.toString());
        }
        return tagFormat;
    }

    public String getTagName() {
        return this.tagname;
    }

    public void setJspTagName(String tagName) {
        this.jspTagName = tagName;
    }

    public String getJspTagName() {
        return this.jspTagName;
    }

    public void setListIndex(int index) {
        this.listIndex = index;
    }

    public int getListIndex() {
        return this.listIndex;
    }

    public String getBodyString() {
        return this.body;
    }
}
