<%-- Saves the posted multipart file as ?name= under the folder of the setting "upload.folder". --%><%@ page import="java.io.File" %><%
File folder = new File(application.getInitParameter("upload.folder"));
folder.mkdirs();
out.print(new jet.web.dhtml.Upload().startUpload(request, response, folder.getPath() + File.separator, request.getParameter("name")) ? "saved" : "failed");
%>
