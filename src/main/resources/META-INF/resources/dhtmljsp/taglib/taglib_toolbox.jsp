<%-- Written by the toolbox tag. --%>
<div id="toolbox"></div>
