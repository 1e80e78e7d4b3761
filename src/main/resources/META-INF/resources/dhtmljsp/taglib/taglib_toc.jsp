<%-- Written by the toc tag: the report's entry. --%>
<div id="toctree">${rptname}</div>
