<%-- Written by the dhtml tag before its body: the report's ids. --%>
<div id="dhtml" data-sessionid="${sessionid}" data-rptsetid="${rptsetid}" data-rptname="${rptname}"></div>
