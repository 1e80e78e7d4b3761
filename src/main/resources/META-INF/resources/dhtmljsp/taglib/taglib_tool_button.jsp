<%-- Written by the button tag: the toolbar button {id, disabled, selected}. --%>
<button class="toolbutton" value="${buttonItem[0]}" data-selected="${buttonItem[2]}"${buttonItem[1] ? ' disabled' : ''}>${buttonItem[0]}</button>
