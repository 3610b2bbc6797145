<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://belnonex.com/intarfrm/tags" prefix="intf" %>
<intf:pageSetting/>
<!DOCTYPE html>
<html>
<head><title>example ${formInfo.programId}/${formInfo.formId}</title>
<script src="${pageContext.request.contextPath}/views/pjcommon/js/<intf:getJsHelperName/>"></script></head>
<body>
<jsp:include page="${jspUrl}"/>
</body>
</html>
