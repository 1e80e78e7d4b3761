<%-- Written by the toolbar tag: the page the report is on. --%><%@ page import="jet.web.dhtml.*" %><%
DHTMLRptSheet sheet = DHTMLService.getInstance().getDHTMLRptSheet((String) request.getAttribute("sessionid"), (String) request.getAttribute("rptsetid"), (String) request.getAttribute("rptname"));
%>
<div id="commontoolbar">Page <%= sheet.getCurPageNum() %> of <%= DHTMLService.getInstance().getTotalPageNumnber((String) request.getAttribute("sessionid"), (String) request.getAttribute("rptsetid"), (String) request.getAttribute("rptname")) %></div>
