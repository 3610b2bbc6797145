package com.belnonex.intarfrm.helpers.views.taglibs.config;

import com.belnonex.intarfrm.helpers.commons.beans.AbstractListData;
import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.framework.VirtualSession;
import com.belnonex.intarfrm.helpers.commons.items.FormGroupInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormListInfo;
import com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase;
import com.belnonex.intarfrm.helpers.views.taglibs.JspUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * This tag is displays variety debugging information.<br>
 * ex)<br>
 *   &lt;intf:info /&gt;
 *
 */
public class DebugInfo extends IfmTagBase {

	/**
	 * Serialized form version; change it only when the instance fields change incompatibly.
	 */
	private static final long serialVersionUID = 1L;


	
	// ----- フィールド ----- //

    /**
     * Form bean
     */
    private FormDataSet pageFormBean;


    /* (非 Javadoc)
     * @see com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase#doStartTag()
     */
    @Override
    public int doStartTag() throws JspException{
        // Is this tag valid?
        if(!HtmlDisplaySettingBase.isOutputDebugTag())
            return Tag.SKIP_BODY;
        // Get form bean at JSP
        pageFormBean = this.getFormBean();
        
        return Tag.SKIP_BODY;
    }


    /* (非 Javadoc)
     * @see com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase#doEndTag()
     */
    @Override
    public int doEndTag() throws JspException {
        // Is this tag valid?
        if(!HtmlDisplaySettingBase.isOutputDebugTag())
            return Tag.EVAL_PAGE;

        // Information of all scope was building, and output result
        StringBuilder outString = new StringBuilder();
        outString.append("<br><br>");
        // Top beam
        outString.append("<hr size=\"5\" width=\"90%\" align=\"center\" color=\"limegreen\">");
        // Guidance
        outString.append("It is debug info.<br><br>");
        // Building data
        if (this.pageFormBean != null)
            outString.append(formTable());
        else
            outString.append("<font color=\"red\">FormBean is not found.</font><br>");
        // Sections always appear in this order: form bean, application, session, virtual session,
        // request, page.
        outString.append(appScopeTable());
        outString.append(sesScopeTable());
        outString.append(virtualScopeTable());
        outString.append(reqScopeTable());
        outString.append(pageScopeTable());
        // Under beam
        outString.append("<hr size=\"5\" width=\"90%\" align=\"center\" color=\"limegreen\">");
        
        // Output result
        try {
            // An IOException while writing is swallowed so the debug block never breaks page
            // rendering; clear() still runs.
            JspWriter writer = this.pageContext.getOut();
            writer.write(outString.toString());
        } catch (IOException e) {
        	// ignore.
        } finally {
            // Release member
            this.clear();
        }
        // EVAL_PAGE on every path, so the rest of the JSP is always processed.
        return Tag.EVAL_PAGE;
    }

    /**
     * This method builds and returns the form bean information.<br>
     * @return        Html for form bean
     */
    private StringBuilder formTable() {
        StringBuilder retVal = new StringBuilder();

        // Contents of table
        retVal.append("<b>Contents of application scope.</b><br>");
        // writeTableHead opens the table; this method closes it after the rows.
        this.writeTableHead("Region", "Value", retVal);

        // Contents of table
        List<String> key = new ArrayList<String>();
        List<String> value = new ArrayList<String>();

        // CARD
        key.add("card");
        // Each failing toString() becomes a red error cell instead of aborting the page; a value
        // is added either way, so key and value stay aligned.
        try {
            value.add(JspUtil.escapeHtml((this.pageFormBean).CARD.toString()));
        } catch (Exception e) {
            value.add("<font color=\"red\">error!!</font>");
        }

        // Each list border of each group
        for (FormGroupInfo group : (this.pageFormBean).INFO.getGroups()) {
            // One row per list border of every group, keyed by the border type name.
            for (FormListInfo list : group.getListBorders()) {
                key.add(list.getBorderType().toString());
                // Getting the list data of the border
                AbstractListData<?, ?> lData = this.pageFormBean.getListData(list);
                try {
                    value.add(JspUtil.escapeHtml(lData.toString()));
                } catch (Exception e) {
                    value.add("<font color=\"red\">error!!</font>");
                }
            }
        }
        // Contents of output
        this.writeTable(key, value, retVal);
        retVal.append("</table>");
        retVal.append("<p>");
        return retVal;
    }

    /**
     * This method builds and returns the application information.<br>
     * @return        Html for application scope<br>
     */
    @SuppressWarnings("unchecked")
	private StringBuilder appScopeTable() {
        StringBuilder retVal = new StringBuilder();
        // Contents of table
        retVal.append("<b>Contents of application scope.</b><br>");
        this.writeTableHead("Key", "Value", retVal);

        String keyName = null;
        // Names come from pageContext and values from the ServletContext; both refer to the same
        // application scope.
        ServletContext svltCtx = this.pageContext.getServletContext();

        // Contents of table
        List<String> key = new ArrayList<String>();
        List<String> value = new ArrayList<String>();
        
        // Getting the APLLICATION_SCOPE data
        Enumeration<String> appScopeKeys = this.pageContext.getAttributeNamesInScope(PageContext.APPLICATION_SCOPE);
        // Contents of output
        while (appScopeKeys.hasMoreElements()) {
            keyName = appScopeKeys.nextElement();
            key.add(keyName);
            try {
                Object obj = svltCtx.getAttribute(keyName);
                // null shows when the attribute is no longer present at lookup time.
                if (obj == null)
                    value.add("<font color=\"red\">null</font>");
                else
                    value.add(JspUtil.escapeHtml(obj.toString()));
            } catch (Exception e) {
                value.add("<font color=\"red\">error!!</font>");
            }
        }
        // Contents of output
        this.writeTable(key, value, retVal);
        retVal.append("</table>");
        retVal.append("<p>");
        return retVal;
    }

    /**
     * This method builds and returns the session information.<br>
     * @return        Html for session scope<br>
     */
	private StringBuilder sesScopeTable() {
        StringBuilder retVal = new StringBuilder();
        // Contents of table
        retVal.append("<b>Contents of session scope.</b><br>");
        this.writeTableHead("Key", "Value", retVal);

        String keyName = null;

        // Contents of table
        List<String> key = new ArrayList<String>();
        List<String> value = new ArrayList<String>();
        
        // Getting the session data
        HttpSession session = this.pageContext.getSession();
        // Session attribute names are Strings in the servlet API, which makes the cast below hold.
        Enumeration<?> sesScopeKeys = session.getAttributeNames();
        
        // Contents of output
        while (sesScopeKeys.hasMoreElements()) {
            keyName = (String) sesScopeKeys.nextElement();
            key.add(keyName);
            try {
                Object obj = session.getAttribute(keyName);
                if (obj == null)
                    value.add("<font color=\"red\">null</font>");
                else
                    value.add(JspUtil.escapeHtml(obj.toString()));
            } catch (Exception e) {
                value.add("<font color=\"red\">error!!</font>");
            }
        }
        // Contents of output
        this.writeTable(key, value, retVal);
        retVal.append("</table>");
        retVal.append("<p>");
        return retVal;
    }

    /**
     * This method builds and returns the virtual session information.<br>
     * @return        Html for virtual session scope<br>
     */
    private StringBuilder virtualScopeTable() {
        StringBuilder retVal = new StringBuilder();
        // Contents of table
        retVal.append("<b>Contents of virtual session.</b><br>");
        this.writeTableHead("Key", "Value", retVal);

        // Contents of table
        List<String> key = new ArrayList<String>();
        List<String> value = new ArrayList<String>();
        
        // Getting the virtual session data
        VirtualSession session = this.getQuiqContext().getVirtualSession();

        // Contents of output
        for(Map.Entry<String, Serializable> entry : session.getUserDataMap().entrySet()){
            key.add(entry.getKey());
            try {
                Object obj = entry.getValue();
                if (obj == null)
                    value.add("<font color=\"red\">null</font>");
                else
                    value.add(JspUtil.escapeHtml(obj.toString()));
            } catch (Exception e) {
                value.add("<font color=\"red\">error!!</font>");
            }
        }
        // Contents of output
        this.writeTable(key, value, retVal);
        retVal.append("</table>");
        retVal.append("<p>");
        return retVal;
    }

    /**
     * This method builds and returns the request information.<br>
     * @return        Html for request scope<br>
     */
    @SuppressWarnings("unchecked")
	private StringBuilder reqScopeTable() {
        StringBuilder retVal = new StringBuilder();
        // Contents of table
        retVal.append("<b>Contents of request scope.</b><br>");
        this.writeTableHead("Key", "Value", retVal);

        String keyName = null;
        // Names come from pageContext request scope, values from the ServletRequest; both are the
        // same attribute set.
        ServletRequest svltReq = this.pageContext.getRequest();

        // Contents of table
        List<String> key = new ArrayList<String>();
        List<String> value = new ArrayList<String>();
        
        // Getting the request data
        Enumeration<String> reqScopeKeys = this.pageContext.getAttributeNamesInScope(PageContext.REQUEST_SCOPE);

        // Contents of output
        while (reqScopeKeys.hasMoreElements()) {
            keyName = reqScopeKeys.nextElement();
            key.add(keyName);
            try {
                Object obj = svltReq.getAttribute(keyName);
                if (obj == null)
                    value.add("<font color=\"red\">null</font>");
                else
                    value.add(JspUtil.escapeHtml(obj.toString()));
            } catch (Exception e) {
                value.add("<font color=\"red\">error!!</font>");
            }
        }
        // Contents of output
        this.writeTable(key, value, retVal);
        retVal.append("</table>");
        retVal.append("<p>");
        return retVal;
    }

    /**
     * This method builds and returns the page information.<br>
     * @return        Html for page scope<br>
     */
    private StringBuilder pageScopeTable() {
        StringBuilder retVal = new StringBuilder();
        // Contents of table
        
        retVal.append("<b>Contents of page scope.</b><br>");
        this.writeTableHead("Key", "Value", retVal);

        String keyName = null;
        
        // Contents of table
        List<String> key = new ArrayList<String>();
        List<String> value = new ArrayList<String>();

        // Getting the page data
        Enumeration<String> pageScopeKeys = this.pageContext.getAttributeNamesInScope(PageContext.PAGE_SCOPE);

        // Contents of output
        while (pageScopeKeys.hasMoreElements()) {
            keyName = pageScopeKeys.nextElement();
            key.add(keyName);
            try {
                // Without a scope argument, getAttribute looks in page scope, matching the
                // enumeration above.
                Object obj = this.pageContext.getAttribute(keyName);
                if (obj == null)
                    value.add("<font color=\"red\">null</font>");
                else
                    value.add(JspUtil.escapeHtml(obj.toString()));
            } catch (Exception e) {
                value.add("<font color=\"red\">error!!</font>");
            }
        }
        // Contents of output
        this.writeTable(key, value, retVal);
        retVal.append("</table>");
        retVal.append("<p>");
        return retVal;
    }

    /**
     * This method writes table's body.<br>
     * @param key             Key
     * @param value           Value
     * @param outTarget       Table's data
     */
    private void writeTable(List<String> key, List<String> value, StringBuilder outTarget) {
        // Mismatched list sizes output no rows at all, leaving an empty table. Values are expected
        // to be escaped already; keys are appended as given.
        if (key.size() != value.size())
            return;
        for (int i = 0; i < key.size(); i++) {
            outTarget.append("<tr>");
            outTarget.append("<td>").append(key.get(i)).append("</td>");
            outTarget.append("<td>").append(value.get(i)).append("</td>");
            outTarget.append("</tr>");
        }
    }

    /**
     * This method writes table's header.<br>
     * @param key             Key
     * @param value           Value
     * @param outTarget       Table's data
     */
    private void writeTableHead(String key, String value, StringBuilder outTarget) {
        // Opens a table that the caller must close with "</table>".
        outTarget.append("<table border=\"2\" bordercolor=\"limegreen\">");
        outTarget.append("<tr>");
        outTarget.append("<td bgcolor=\"lightgreen\">").append(key).append("</td>");
        outTarget.append("<td bgcolor=\"lightgreen\">").append(value).append("</td>");
        outTarget.append("</tr>");
    }


    /**
     * Hook for releasing members; the form bean is kept.<br>
     */
    private void clear() {
    }

}
