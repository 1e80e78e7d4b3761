<%-- The viewer's main page (the mainpage tag's frame): the current page of the report given by the query. --%><%
request.setAttribute("sessionid", request.getParameter("sessionid"));
request.setAttribute("rptsetid", request.getParameter("rptsetid"));
request.setAttribute("rptname", request.getParameter("rptname"));
%><jsp:include page="taglib/taglib_report.jsp"/>
