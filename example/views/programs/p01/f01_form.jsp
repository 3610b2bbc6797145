<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="com.belnonex.intarfrm.helpers.commons.beans.FormDataSet" %>
<%@ taglib uri="http://belnonex.com/intarfrm/tags" prefix="intf" %>
<% FormDataSet form = (FormDataSet) request.getAttribute("quiqForm"); %>
<intf:pageSetting/>
<h1 id="form">${formInfo.programId}/${formInfo.formId}</h1>
<p id="memo">${USER_DATA.get("memo")}</p>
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
<%@ page import="com.belnonex.intarfrm.helpers.commons.messages.ReturnCodeType,
    com.belnonex.intarfrm.helpers.commons.messages.ServerMessageBase" %>
<h2 id="caption"><intf:getResource targetKey="F-formcaption"/></h2>
<% if (session.getAttribute("__QQ_exception") != null) { %><p id="error"><intf:getExceptionMsg/></p><% } %>
<ul id="messages">
<% for (ServerMessageBase message : form.getServerMessages()) { %>
  <li><%= message.getMessageText(form.INFO.getLanguage(), ReturnCodeType.HTML) %></li>
<% } %>
</ul>
<form method="post" action="${pageContext.request.contextPath}/p01/f01.action">
  <input type="hidden" name="__qi" value="<intf:formBeanKey/>"/>
  <input type="hidden" name="__RequestVerificationToken" value="<intf:verificationKey/>"/>
  <label><intf:itemCaption item-id="name"/> <intf:input item-id="name"/></label>
  <label><intf:itemCaption item-id="amount"/> <intf:input item-id="amount"/></label>
  <label><intf:itemCaption item-id="birthday"/> <intf:input item-id="birthday"/></label>
  <label><intf:itemCaption item-id="kind"/> <intf:listbox item-id="kind"/></label>
  <label><intf:itemCaption item-id="agree"/> <intf:checkbox item-id="agree"/></label>
  <intf:itemCaption item-id="size"/> <intf:radio item-id="size"/>
  <label><intf:itemCaption item-id="product"/> <intf:input item-id="product"/></label>
<intf:hasListData border="M1"><intf:branchTrue>
  <table id="m1">
    <caption><intf:getResource targetKey="F-list1"/></caption>
    <tr><th><intf:listItemCaption item-id="qty"/></th><th><intf:listItemCaption item-id="note"/></th></tr>
<intf:list border="M1">    <tr><td><intf:input item-id="qty"/></td><td><intf:input item-id="note"/></td></tr>
</intf:list>  </table>
  <intf:pager item-id="pager-M1"/>
</intf:branchTrue><intf:branchFalse>  <p id="m1-empty">-</p>
</intf:branchFalse></intf:hasListData>
  <p id="m1-info"><intf:listInfo border="M1"/></p>
  <button name="__act" value="check">check</button>
</form>
<a href="${pageContext.request.contextPath}/p01/f01/lang.action?__qi=${__qi}&amp;lang=ja-JP">日本語</a>
<a href="${pageContext.request.contextPath}/p01/f01/lang.action?__qi=${__qi}&amp;lang=en-US">English</a>
<intf:loadFormInfo/>
<intf:formJs/>
