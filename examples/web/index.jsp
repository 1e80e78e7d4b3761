<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="d" uri="/WEB-INF/tld/dhtml.tld" %>
<html><body>
<d:dhtml report="${empty param.report ? '/Sales.cls' : param.report}" catalog="/Sales.cat" report_params="${param.report_params}" user="${param.user}" password="${param.password}">
<d:toolbar/> <d:button buttonid="12"/> <d:toc/> <d:toolbox/> <d:mainpage controls="toolbar|Toc"/>
<d:report id="report"/>
<d:sort id="sortform" applyto="Lines" forward="index.jsp"><d:column id="amount" parent_id="sortform" bind_column="AMOUNT"/></d:sort>
<d:filter id="filterform" applyto="Lines" forward="index.jsp"><d:column id="region" parent_id="filterform" bind_column="REGION"/></d:filter>
</d:dhtml>
<p>${errorMsg}</p>
<% if (request.getAttribute("checkCode") != null) new jet.web.dhtml.taglib.TagLibBase().doCheckCode(out, (String) request.getAttribute("checkCode"), null); %>
</body></html>
