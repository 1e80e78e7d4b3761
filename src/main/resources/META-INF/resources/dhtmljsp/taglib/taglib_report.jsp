<%-- Written by the report tag: the current page of the report. --%><%@ page import="jet.web.dhtml.DHTMLService" %><%
DHTMLService s = DHTMLService.getInstance();
String set = (String) request.getAttribute("rptsetid"), name = (String) request.getAttribute("rptname");
out.write(new String(s.getDHTMLRptSheet((String) request.getAttribute("sessionid"), set, name).exportReport(s.ds.getCommunicator(set, name), null), "UTF-8"));
%>
