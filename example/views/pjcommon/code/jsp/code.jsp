<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="com.belnonex.intarfrm.helpers.commons.codes.CodeActionType,
    com.belnonex.intarfrm.helpers.commons.codes.CodeUtil" %>
<%@ taglib uri="http://belnonex.com/intarfrm/tags" prefix="intf" %>
<!DOCTYPE html>
<html>
<head><title><intf:codeResource targetKey="F-caption"/></title></head>
<body>
<intf:codeIdReplace><h1 id="code--@codeId-caption"><intf:codeResource targetKey="F-caption"/></h1></intf:codeIdReplace>
<form method="get" action="${pageContext.request.contextPath}${pageContext.request.servletPath}">
  <input type="hidden" name="__qi" value="<intf:formBeanKey/>"/>
  <input type="hidden" name="<%= CodeUtil.CODEACTIONKEY %>" value="<%= CodeActionType.SEARCH.getValue() %>"/>
  <label><intf:codeResource targetKey="code-search"/> <intf:input item-id="code-search"/></label>
  <label><intf:codeResource targetKey="name-search"/> <intf:input item-id="name-search"/></label>
  <button><intf:getCodeCommonResource targetKey="CodeSearch"/></button>
</form>
<table id="code-m1">
  <tr><intf:codeResultHeader itemId="column"><th><intf:codeListItemCaption item-id="${column}"/></th></intf:codeResultHeader></tr>
<intf:codeResultRow>  <tr><intf:codeResultItem><td id="@id" class="@class" style="@width">@data</td></intf:codeResultItem></tr>
</intf:codeResultRow><intf:codeBlankRows/>
</table>
<intf:isActionTypeInvoke><intf:branchTrue><intf:codeRequireSearch>
  <intf:branchTrue><jsp:include page="code-m1.jsp"/></intf:branchTrue>
  <intf:branchFalse><p id="code-prompt"><intf:getCodeCommonResource targetKey="CodeRequireSearch"/></p></intf:branchFalse>
</intf:codeRequireSearch></intf:branchTrue>
<intf:branchFalse><jsp:include page="code-m1.jsp"/></intf:branchFalse></intf:isActionTypeInvoke>
</body>
</html>
