<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>example ${quiqContext.pgId}/${quiqContext.formId}</title></head>
<body>
<jsp:include page="${jspUrl}"/>
</body>
</html>
