/*
 * Base class for the framework's JSP body tags, giving subclasses access to request-scoped form
 * state and list context. It reads the form data set from the "quiqForm" request attribute and the
 * action context from "quiqContext", finds item definitions and list data through them, and walks
 * the tag parent chain to find an enclosing ListTag. Missing state is reported with
 * InvalidTagException. Dynamic attributes are collected per tag use into a map created on the
 * first call after each doEndTag.
 */
package com.belnonex.intarfrm.helpers.views.taglibs;

import com.belnonex.intarfrm.helpers.commons.beans.AbstractListData;
import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
import com.belnonex.intarfrm.helpers.commons.items.FormBorderInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormBorderType;
import com.belnonex.intarfrm.helpers.commons.items.FormGroupInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.views.taglibs.controllers.ListTag;

import java.util.HashMap;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

public abstract class IfmTagBase extends BodyTagSupport {

    private static final long serialVersionUID = 1L;

    protected HashMap<String, String> dynamicAttributes;

    protected boolean isFirstCall = true;

    protected FormDataSet getFormBean() {
        if (this.pageContext == null) {
            throw new InvalidTagException("Can't get PageContext.");
        }
        ServletRequest request = this.pageContext.getRequest();
        FormDataSet dataSet = (FormDataSet) request.getAttribute("quiqForm");
        if (dataSet == null) {
            throw new InvalidTagException("Can't get FormDataObject.");
        }
        return dataSet;
    }

    /**
     * Reads pageContext directly, so it must be called only after the container has set the page
     * context.
     */
    protected FormActionContextBase getQuiqContext() {
        FormActionContextBase quiqContext = (FormActionContextBase) this.pageContext.getRequest().getAttribute(
            "quiqContext");
        if (quiqContext == null) {
            throw new InvalidTagException("Can't get QuiqCommandContext.");
        }
        return quiqContext;
    }

    protected FormInfo getFormInfo() {
        if (this.pageContext == null) {
            throw new InvalidTagException("Can't get PageContext.");
        }
        ServletRequest request = this.pageContext.getRequest();
        FormDataSet dataSet = (FormDataSet) request.getAttribute("quiqForm");
        if (dataSet == null || dataSet.INFO == null) {
            throw new InvalidTagException("Can't get FormDataObject.");
        }
        return dataSet.INFO;
    }

    /**
     * Looks the id up in the form info; an unknown id throws rather than returning null.
     */
    protected FormItemInfo getItemInfo(String itemId) {
        FormInfo info = getFormInfo();
        FormItemInfo ret = info.getItem(itemId);
        if (ret == null) {
            throw new InvalidTagException("Can't get FormItemInfo. Item ID="
                + itemId);
        }
        return ret;
    }

    protected boolean isValidGroup(FormItemInfo item) {
        return item.getOwnerGroup().isCurrent();
    }

    protected boolean isList() {
        ListTag list = getParentListTag(this);
        return list != null;
    }

    protected int getListIndex() {
        ListTag list = getParentListTag(this);
        if (list != null) {
            return list.getIndex();
        }
        throw new InvalidTagException("Parent is not ListTag.");
    }

    /**
     * Recurses up getParent until it reaches a ListTag or runs out of parents, so the nearest
     * enclosing ListTag is found even through intermediate tags.
     */
    private ListTag getParentListTag(Tag target) {
        if (target == null) {
            return null;
        }
        if (target instanceof ListTag) {
            return (ListTag) target;
        }
        return getParentListTag(target.getParent());
    }

    protected AbstractListData<?, ?> getFormListData(FormBorderType listType) {
        // Card borders yield null rather than list data.
        if (listType == FormBorderType.CARD) {
            return null;
        }
        return getListData(listType);
    }

    protected AbstractListData<?, ?> getFormListData() {
        Tag parent = getParentListTag(this);
        if (parent == null) {
            throw new InvalidTagException(
                "This Tag is not included in List Tag.");
        }
        ListTag list = (ListTag) parent;
        return getListData(list.getBorderType());
    }

    /**
     * Uses the first group that has a list of the given type, in the order getGroups returns them.
     */
    private AbstractListData<?, ?> getListData(FormBorderType listType) {
        FormDataSet form = getFormBean();
        FormBorderInfo borderInfo = null;
        for (FormGroupInfo group : form.INFO.getGroups()) {
            if (group.hasList(listType)) {
                borderInfo = group.getListBorders(listType);
                break;
            }
        }
        if (borderInfo == null) {
            throw new InvalidTagException("This form doesn't have List "
                + listType.toString());
        }
        return form.getListData(borderInfo);
    }

    /**
     * The map is created before the id and name checks, so a rejected first attribute still leaves
     * an empty map. An "item-id" value is both passed to setId and kept in the map; values are
     * cast to String, so a non-string value raises ClassCastException.
     */
    public void setDynamicAttribute(String uri, String name, Object value) throws JspException {

        if (isFirstCall == true) {
            this.dynamicAttributes = new HashMap<String, String>();
            isFirstCall = false;
        }
        if ("id".equals(name)) {
            throw new JspException(
                "id attribute cannot define on INTARFRM custom tag.");

        }
        if ("name".equals(name)) {
            throw new JspException(
                "name attribute cannot define on INTARFRM custom tag.");

        }
        if ("item-id".equals(name)) {
            setId((String) value);
        }
        this.dynamicAttributes.put(name, (String) value);
    }

    public HashMap<String, String> getDynamicAttributes() {
        return this.dynamicAttributes;
    }

    @Override
    public int doEndTag() throws JspException {
        // Resetting here lets the next use of this instance, which JSP containers may pool, start
        // with a fresh attribute map.
        this.isFirstCall = true;
        return super.doEndTag();
    }
}
