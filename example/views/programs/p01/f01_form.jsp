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
