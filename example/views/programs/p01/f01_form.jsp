<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="com.belnonex.intarfrm.helpers.commons.beans.FormDataSet" %>
<% FormDataSet form = (FormDataSet) request.getAttribute("quiqForm"); %>
<h1 id="form"><%= form.INFO.getProgramId() %>/<%= form.INFO.getFormId() %></h1>
<p id="memo"><%= form.USER_DATA.get("memo") %></p>
<form method="post" action="${pageContext.request.contextPath}/p01/f01.action">
  <input type="hidden" name="__qi" value="${__qi}"/>
  <input type="hidden" name="__act" value="save"/>
  <input type="text" name="memo"/>
  <input type="submit" value="save"/>
</form>
<form method="post" enctype="multipart/form-data" action="${pageContext.request.contextPath}/p01/f01/upload.action">
  <input type="hidden" name="__qi" value="${__qi}"/>
  <input type="text" name="memo"/>
  <input type="file" name="files" multiple/>
  <input type="submit" value="upload"/>
</form>
<a href="${pageContext.request.contextPath}/p01/f01/next.action?__qi=${__qi}">next</a>
<%@ page import="com.belnonex.intarfrm.helpers.commons.beans.FormValueObject,
    com.belnonex.intarfrm.helpers.commons.beans.ListRowData,
    com.belnonex.intarfrm.helpers.commons.items.FormBorderType,
    com.belnonex.intarfrm.helpers.commons.items.FormItemInfo,
    com.belnonex.intarfrm.helpers.commons.items.FormListInfo,
    com.belnonex.intarfrm.helpers.commons.items.ItemControl,
    com.belnonex.intarfrm.helpers.commons.items.SelectableItem,
    com.belnonex.intarfrm.helpers.commons.messages.ReturnCodeType,
    com.belnonex.intarfrm.helpers.commons.messages.ServerMessageBase" %>
<%!
	/** The shown value of an item: the entered text of an error value, else the value in the item's format. */
	static String shown(FormValueObject values, FormItemInfo item) {
		return values.hasErrorValue(item) ? values.errorValue(item).getValue() : values.toFormatString(item);
	}
%>
<% FormListInfo m1 = form.INFO.getListInfo(FormBorderType.M1); %>
<h2 id="caption"><%= form.INFO.getCaption() %></h2>
<ul id="messages">
<% for (ServerMessageBase message : form.getServerMessages()) { %>
  <li><%= message.getMessageText(form.INFO.getLanguage(), ReturnCodeType.HTML) %></li>
<% } %>
</ul>
<form method="post" action="${pageContext.request.contextPath}/p01/f01.action">
  <input type="hidden" name="__qi" value="${__qi}"/>
<% for (FormItemInfo item : form.INFO.getCardInfo().getItems()) { String name = form.INFO.getTagNameBuilder().createName(item); %>
  <label><%= item.getCaption() %>
<% if (item.getControlType() == ItemControl.DRL) { %>
    <select name="<%= name %>"><% for (SelectableItem choice : item.getSelectableListHolder().getData()) { %>
      <option value="<%= choice.getValue() %>"<%= choice.getValue().equals(form.CARD.get(item)) ? " selected" : "" %>><%= choice.getCaption() %></option><% } %>
    </select>
<% } else { %>
    <input name="<%= name %>" value="<%= shown(form.CARD, item) %>"/>
<% } %>
  </label>
<% } %>
  <table id="m1">
    <caption><%= m1.getCaption() %></caption>
    <tr><% for (FormItemInfo item : m1.getItems()) { %><th><%= item.getCaption() %></th><% } %></tr>
<% int row = 0; for (ListRowData values : form.getListData(m1).displayRows()) { %>
    <tr><% for (FormItemInfo item : m1.getItems()) { %><td><input name="<%= form.INFO.getTagNameBuilder().createName(item, row) %>" value="<%= shown(values, item) %>"/></td><% } row++; %></tr>
<% } %>
  </table>
  <button name="__act" value="check">check</button>
</form>
<a href="${pageContext.request.contextPath}/p01/f01/lang.action?__qi=${__qi}&amp;lang=ja-JP">日本語</a>
<a href="${pageContext.request.contextPath}/p01/f01/lang.action?__qi=${__qi}&amp;lang=en-US">English</a>
