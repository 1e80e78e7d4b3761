<%-- Written by the toolboxbutton tag: its component type. --%>
<span class="toolboxbutton">${component_type}</span>
