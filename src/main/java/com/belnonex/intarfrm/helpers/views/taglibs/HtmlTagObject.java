/*
 * Models one HTML element with its attribute text, optional body and child elements, and renders
 * the tree to a string through getHtml, which fills a tag template and recurses into children. It
 * is the element type passed to HtmlGeneratorSelectorBase. Besides rendering it carries a JSP tag
 * name, a list row index and first/last page flags, none of which getHtml reads.
 */
package com.belnonex.intarfrm.helpers.views.taglibs;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.util.ArrayList;

public class HtmlTagObject {

    private static final String HTML_NOBODY = "<@tagname@attributes/>";

    private static final String HTML_HASBODY = "<@tagname@attributes>@body</@tagname>";

    private String tagname;

    /**
     * Entries are joined as-is, each after a single space, so ["type=\"text\"", "value=\"a\""]
     * with tag input and no body renders <input type="text" value="a"/>; entries are not escaped,
     * and the list must be non-null when getHtml runs.
     */
    private ArrayList<String> attributes;

    /**
     * Null selects the self-closing template; an empty string selects the open/close one.
     */
    private String body;

    private String bodyFormat;

    private ArrayList<HtmlTagObject> children;

    /**
     * Defaults to true, so body text goes through JspUtil.escapeHtml with line breaks turned into
     * <br>.
     */
    private boolean needEscapeBody;

    private String jspTagName;

    private int listIndex;

    private boolean isFirstPage;

    private boolean isLastPage;

    public HtmlTagObject(String tagName, ArrayList<String> attrib) {
        ArgumentValidator.checkNull(tagName, "tagname");
        this.tagname = tagName;
        this.attributes = attrib;
        this.children = new ArrayList<HtmlTagObject>();
        this.needEscapeBody = true;
        this.listIndex = 0;
        this.isFirstPage = false;
        this.isLastPage = false;
    }

    public HtmlTagObject(String tagName, String tagContent,
        ArrayList<String> attrib) {
        this(tagName, attrib);
        body = tagContent;
    }

    public boolean isFirstPage() {
        return this.isFirstPage;
    }

    public void setFirstPage(boolean first) {
        this.isFirstPage = first;
    }

    public boolean isLastPage() {
        return this.isLastPage;
    }

    public void setLastPage(boolean last) {
        this.isLastPage = last;
    }

    public void addChild(HtmlTagObject tag) {
        children.add(tag);
    }

    public void removeChild(HtmlTagObject tag) {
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
            for (HtmlTagObject ht : this.children) {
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

    /**
     * The tag name is substituted first, then the attributes, then the body; when both a body and
     * children exist the body branch is taken, and getBody then renders the children.
     */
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
            for (HtmlTagObject child : children) {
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
