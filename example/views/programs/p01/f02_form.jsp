<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="com.belnonex.intarfrm.helpers.commons.beans.FormDataSet" %>
<% FormDataSet form = (FormDataSet) request.getAttribute("quiqForm"); %>
<h1 id="form"><%= form.INFO.getProgramId() %>/<%= form.INFO.getFormId() %></h1>
<p id="memo"><%= form.USER_DATA.get("memo") %></p>
