<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://belnonex.com/intarfrm/tags" prefix="intf" %>
<intf:codeMaxDisplay><intf:branchTrue><p id="code-max"><intf:getCodeCommonResource targetKey="CodeMaxDisplay"/></p></intf:branchTrue></intf:codeMaxDisplay>
<p id="code-count"><intf:codeRowCount/></p>
<intf:codepager border="M1" item-id="code-pager"/>
