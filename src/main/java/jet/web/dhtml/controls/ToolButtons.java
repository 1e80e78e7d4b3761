/*
 * Renders one control of a DHTML report toolbar as HTML, chosen by a numeric toolbar id. The
 * single static Write method unpacks sixteen positional arguments and reads the tool-tip feature
 * flag once. A switch then writes the markup for the chosen control straight to the JSP writer.
 * Most buttons share one shape: a div with a jro_-prefixed id, a localized title, attribute text
 * from DHTMLUtil.writeToolBarBtnHTML built from the toolbar state and a click script, and an icon
 * under the image path. A few cases also read configuration or user preferences, and two cases
 * write into the caller's toolbarState array before using it.
 */
package jet.web.dhtml.controls;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

import jet.JDException;
import jet.server.util.nls.PropertyMessageResourcesFactory;
import jet.web.dhtml.DHTMLClientService;
import jet.web.dhtml.DHTMLConfig;
import jet.web.dhtml.DHTMLHttpUtil;
import jet.web.dhtml.DHTMLUtil;
import jet.web.dhtml.WebActLogic;

/**
 * javax.servlet.http.HttpServletRequest request	0
 *				  ,javax.servlet.jsp.JspWriter out	1
 *				  ,jet.web.dhtml.DHTMLClientService dhtmlService	2
 *				  ,jet.web.dhtml.DHTMLConfig dhtmlConfig	3
 *				  ,String verKey				4
 *				  ,String sesKey				5
 *				  ,java.lang.Integer toolbarID	6
 *				  ,String[] toolbarState		7
 *				  ,String DHTMLImgPath			8
 *				  ,jet.server.util.nls.PropertyMessageResourcesFactory pro	9
 *				  ,Boolean pageKeyHandlers				10
 *				  ,java.lang.Integer gotoPageNumber	11
 *				  ,java.lang.Integer totalPageNumber	12
 *				  ,Boolean buttonDisabled		13
 *				  ,Boolean enableStyleChange	14
 *				  ,String sProfileKey			15
 *
 */
public class ToolButtons
{
	/**
	 * Writes the HTML for exactly one toolbar control per call, using the positional argument
	 * order given in the class comment. Nothing is returned; all output goes to the JspWriter
	 * passed at index 1. Callers render a whole toolbar by calling this once per control id, so
	 * any change to the argument layout must be made at every call site.
	 */
	public static void Write(Object ...args) throws IOException ,jet.JDException
	{
		// The count is checked before any cast, so a call with fifteen or seventeen arguments
		// fails here with a bare JDException carrying no message, and nothing has been written
		// yet.
		if (args.length != 16) {
			throw new jet.JDException();
		}
		//==============Get  parameters===============================
		HttpServletRequest request = (HttpServletRequest)args[0];
		// Each cast below throws ClassCastException if a caller puts an argument at the wrong
		// index, for example an Integer where the String verKey is expected. The layout in the
		// class comment is the only contract for these positions.
		JspWriter out = (JspWriter)args[1];
		DHTMLClientService dhtmlService = (DHTMLClientService)args[2];
		DHTMLConfig dhtmlConfig = (DHTMLConfig)args[3];
		String verKey = (String)args[4];
		String sesKey = (String)args[5];
		// intValue on a null Integer throws NullPointerException, so the toolbar id, goto page and
		// total page arguments must never be null.
		int toolbarID = ((java.lang.Integer)args[6]).intValue();
		String[] toolbarState = (String[])args[7];
		String DHTMLImgPath = (String)args[8];
		jet.server.util.nls.PropertyMessageResourcesFactory pro = (jet.server.util.nls.PropertyMessageResourcesFactory)args[9];
		// Auto-unboxing a null Boolean also throws NullPointerException, so indexes 10, 13 and 14
		// need non-null values even in cases that never read them.
		boolean pageKeyHandlers = (Boolean)args[10];
		int gotoPageNumber = ((java.lang.Integer)args[11]).intValue();
		int totalPageNumber = ((java.lang.Integer)args[12]).intValue();
		boolean buttonDisabled = (Boolean)args[13];
		boolean enableStyleChange = (Boolean)args[14];
		String sProfileKey = (String)args[15];
		dhtmlService.getDHTMLDataInfo();
		//deal with feature_show_tool_tips
		boolean bShowToolTips = (dhtmlConfig.isFeatureEnabled(verKey,sesKey,"feature_show_tool_tips")) ? true : false;
		// Style names are padded with &nbsp; up to this many characters. For example, a
		// 9-character name gets 6 pads, and a name of 15 or more characters gets none, because the
		// loop bound drops to zero or below.
		int typeStyleMaxLength = 15;// maxlength of type and style

		// Only the listed ids produce output. Any other value, such as 41 or 100, matches no case,
		// so the method writes nothing and returns normally without an error.
		switch (toolbarID)
		{//toolBar_RptSetViewTool
			// The first DIV is wrapped in an HTML comment and is never shown. The live separator
			// uses a one-cell table with valign middle, so the 2-by-18 pixel line image stays
			// centred vertically at the full height of the bar.
			case 0://ToolButtonType.S_SEPARATE:
			{
				out.write("\r\n\t<!--<DIV class=\"toolbarIconOut\" style=\"padding:2px;width:5px;background: url(");
				out.print(DHTMLImgPath);
				out.write("toolbar_line.gif) no-repeat center;\"></DIV>-->\r\n\t<DIV class=\"toolbarIconOut\" style=\"width:5px;\"><table border=0 cellpadding=0 cellspacing=0 height=\"100%\"><tr><td valign=\"middle\"><img src=\"");
				out.print(DHTMLImgPath);
				out.write("toolbar_line.gif\" style=\"width:2px;height:18px;\" /></td></tr></table></DIV>\r\n");
				break;
			}
			// The zoom icon is 22 pixels wide where the other buttons use 16, and it opens the
			// zoom menu with the browser event rather than the element.
			case 1://ToolButtonType.S_ZOOM:
			{
				out.write("\r\n\t<div id=\"");
				out.print("jro_");
				out.write("zoom\" width=\"20\" title=\"");
				// When the tool-tip feature is off, an empty string is printed, so the title
				// attribute is still written but left blank. The same pattern controls every title
				// and alt text below; it does not affect visible labels.
				out.print(!bShowToolTips ? "" : pro.getMessage("31011382"));
				out.write("\"\r\n\t");
				// The helper's result is printed inside the opening div tag, just before the '>'
				// written next. It receives the whole toolbarState array together with the click
				// handler text for this button.
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onclick=\"onZoomMenu(event);\"") );
				out.write(">\r\n\t\t<img src=\"");
				out.print(DHTMLImgPath);
				out.write("zoom.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011382"));
				out.write("\" width=\"22\" height=\"16\" hspace=\"2\" vspace=\"2\" /></div>\r\n");
				break;
			}
			// The four page-navigation buttons share one layout and differ only in id, handler,
			// icon and message keys. Each passes the div itself to its script through 'this'.
			case 2://ToolButtonType.S_FIRST_PAGE:
			{
				out.write("\r\n\t<div id=\"");
				out.print("jro_");
				out.write("first\" width=\"20\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011384"));
				out.write("\"  ");
				out.print(DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"firstPage(this);\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("first.gif\" alt=\"");
				// The alt text uses a different message key from the title above, so the icon and
				// its container can show different texts.
				out.print(!bShowToolTips ? "" : pro.getMessage("31012022"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\" /></div>\r\n");
				break;
			}
			case 3://ToolButtonType.S_PREV_PAGE:
			{
				out.write("\r\n\t<div id=\"");
				out.print("jro_");
				out.write("prev\" width=\"20\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011385"));
				out.write("\"\r\n\t ");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"prevPage(this);\"") );
				out.write(">\r\n\t\t<img src=\"");
				out.print(DHTMLImgPath);
				out.write("prev.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("91000019"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\" /></div>\r\n");
				break;
			}
			case 4://ToolButtonType.S_NEXT_PAGE:
			{
				out.write("\r\n\t<div id=\"");
				out.print("jro_");
				out.write("next\" width=\"20\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011386"));
				out.write("\"\r\n\t");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"nextPage(this);\"") );
				out.write(">\r\n\t\t<img src=\"");
				out.print(DHTMLImgPath);
				out.write("next.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("91000010"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\" /></div>\r\n");
				break;
			}
			case 5://ToolButtonType.S_LAST_PAGE:
			{
				out.write("\r\n\t<div id=\"");
				out.print("jro_");
				out.write("last\" width=\"20\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011387"));
				out.write("\"\r\n\t");
				out.print(DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"lastPage(this);\"") );
				out.write(">\r\n\t\t<img src=\"");
				out.print(DHTMLImgPath);
				out.write("end.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012025"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\" /></div>\r\n");
			    break;
			}
			// The goto control is an input box, not a button, so writeToolBarBtnHTML is not used
			// here. Its leading label is printed even when tool tips are off.
			case 6://ToolButtonType.S_GOTO_PAGE:
			{
				out.write("\r\n\t<div id=\"");
				out.print("jro_");
				out.write("goto\" style=\"text-align: left;float: left;\" class=\"toolbarIconOut\">\r\n\t\t<label class=\"select\">");
				out.print(pro.getMessage("31011379"));
				out.write("</label> <input onclick=\"this.focus();\" class=\"select\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011388"));
				out.write("\" style=\"height:18px;cursor:text;\" id=\"");
				out.print("jro_");
				out.write("gotopageinput\" name=\"");
				out.print("jro_");
				out.write("gotopageinput\" type=\"text\" value=\"");
				// The current page number is printed as the input's starting value, for example 3
				// gives value="3".
				out.print(gotoPageNumber);
				out.write("\" size=\"5\" ");
				// Index 1 of toolbarState holds the disabled flag as a string. Only the exact text
				// "true" disables the input, and the array must have at least two entries with a
				// non-null second entry or this throws.
				out.print(toolbarState[1].equals("true")? "disabled" : "");
				out.write(" ");
				// pageKeyHandlers picks between two sets of key handlers. The true branch filters
				// keypresses and pastes separately, while the false branch checks and navigates
				// from a single keydown handler.
				if(pageKeyHandlers)
				{
					out.print("onkeypress='checkPageNum(event);' onpaste='filterPaste(event);' onkeydown='goToPage(this.value, event);' onkeyup='goToPage(this.value, event);' ");
				}
				else
				{
					out.print("onkeydown=\"checkPageNumOther(this, event);goToPage(this.value, event);\" onkeyup=\"goToPage(this.value, event);\"");
				}
				out.write("> <label class=\"select\">");
				// A total of -1 is shown as "+", which marks the total as not yet known. Otherwise
				// the number is passed as the single message argument; for example 12 gives "12".
				out.print(pro.getMessage("31011380",new String[]{"" + (totalPageNumber==-1?"+":String.valueOf(totalPageNumber))}));
				out.write("&nbsp;</label>\r\n\t</div>\r\n");
				break;
			}
			case 7://ToolButtonType.S_UNDO:
			{
				out.write("\r\n\t<div id=\"");
				out.print("jro_");
				out.write("undo_button\" width=\"20\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011389"));
				out.write("\" ");
				out.print(DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onclick=\"undoAction(this);\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("undo.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012026"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			case 8://ToolButtonType.S_REDO:
			{
				out.write("\r\n\t<div id=\"");
				out.print("jro_");
				out.write("redo_button\" width=\"20\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011390"));
				out.write("\" ");
				out.print(DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"redoAction(this);\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("redo.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012027"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			// This div and the ones that follow put width before id, unlike the page buttons. The
			// attribute order makes no difference to the result.
			case 9://ToolButtonType.S_SEARCH_SERVER:
			{
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("search_button\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011391"));
				out.write("\" ");
				out.print(DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"openSearch(false,null);\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("finddbfield.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("91000013"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			case 10://ToolButtonType.S_REFRESH:
			{
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("refresh_button\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011392"));
				out.write("\" ");
				// The refresh handler checks _Disabled itself, so a click on a disabled button
				// does not call refreshAllDataSet.
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"if(!_Disabled(this))refreshAllDataSet();\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("refresh.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012029"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			case 11://ToolButtonType.S_HIDE_SHOW_TOOLBOX:
			{
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("icon_toolbox\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011394"));
				out.write("\" ");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"controlLeftPanel('toolbox');\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("toolbox.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012031"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			case 12://ToolButtonType.S_HIDE_SHOW_TOC:
			{
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("icon_toc\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011395"));
				out.write("\" ");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"controlLeftPanel('toc');\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("toc.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012032"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			case 13://ToolButtonType.S_HIDE_SHOW_DSO:
			{
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("icon_dso\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011396"));
				out.write("\" ");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"controlLeftPanel('dso');\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("dso.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012033"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			case 14://ToolButtonType.S_HIDE_SHOW_USER_INFO:
			{
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("icon_userInfoBar\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011397"));
				out.write("\" ");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"showUserInfoBar();\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("userinformation.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012034"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			case 15://ToolButtonType.S_HELP:
			{
				out.write("\r\n\t<div width=\"20\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011398"));
				out.write("\" ");
				// The help button has no id, so scripts cannot find it by a jro_ name the way they
				// find the other buttons.
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"help('40035');\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("help.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("91000003"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			case 16://ToolButtonType.S_REPORT_NEW:
			{
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("icon_new\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011399"));
				out.write("\" ");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"createRptSet(this,false);\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("new.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011399"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			case 17://ToolButtonType.S_REPORT_OPEN:
			{
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("icon_open\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011400"));
				out.write("\" ");
				// The open button goes through the shared dialogManager object instead of a plain
				// function call. The JSP path and the true flag are written literally into the
				// script.
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"dialogManager.openrptdlg.open('openrptdlg.jsp',true);\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("open.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012037"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			case 18://ToolButtonType.S_REPORT_SAVE:
			{
				// The default save handler is used unless the state marks this report as needing
				// Save As.
				String onClickEvent = "onClick=\"save(this);\"";
				// The value "false-saveAs" in index 1 marks an enabled Save button that must open
				// the Save As dialog instead of saving in place.
				if( "false-saveAs".equals( toolbarState[1] ) ) {
					boolean enableLinkCatalogMode = dhtmlConfig.enableLinkCatalogMode(verKey);
					// The marker is replaced with plain "false" before the array reaches
					// writeToolBarBtnHTML, so the helper sees the usual enabled value. The change
					// is made in the caller's array and is still there after this method returns.
					toolbarState[1] = "false";
					// The Java boolean is joined into the script as the literal true or false; for
					// example an enabled link-catalog mode gives saveAsDlg('isNew', 'notClose',
					// true).
					onClickEvent = "onClick=\"if(!_Disabled(this))saveAsDlg('isNew', 'notClose', " + enableLinkCatalogMode + ");\"";
				}
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("save_button\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011401"));
				out.write("\" ");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, onClickEvent) );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("save.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("91000022"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			case 19://ToolButtonType.S_REPORT_SAVE_AS:
			{
				// This flag is read again here because it is declared only inside the save case's
				// block. It fills the third saveAsDlg argument in the same way, but with 'unknown'
				// as the first argument.
				boolean enableLinkCatalogMode = dhtmlConfig.enableLinkCatalogMode(verKey);
				out.write("\r\n<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("saveAs_button\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011402"));
				out.write("\" ");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"if(!_Disabled(this))saveAsDlg('unknown', 'notClose', " + enableLinkCatalogMode + ");\"" ));
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("saveas.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012039"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			case 20://ToolButtonType.S_REPORT_SAVE_RESULT:
			{
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("saveResult_button\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011403"));
				out.write("\" ");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"saveResultDlg();\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("export.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012040"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			case 21://ToolButtonType.S_REPORT_SETUP_PAGE:
			{
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("page_setup\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011404"));
				out.write("\" ");
				// The dialog height is written as the expression 360-8, so the browser evaluates
				// it to 352 when the handler runs. The &dsid query fragment is passed through as
				// text.
				out.print(DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"openDlg('dialogjsp/pageproperty.jsp',false,'', 540,360-8,'&dsid=REPORT_PAGE_PANEL&');\""));
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("pagesetup.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012041"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			case 22://ToolButtonType.S_REPORT_PRINT:
			{
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("print\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011405"));
				out.write("\" ");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"printDlg();\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("print.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012042"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			case 23://ToolButtonType.S_CSS_STYLE:
			{
				// The style selector is blocked only when the button is disabled and style changes
				// are not allowed. For example, buttonDisabled true with enableStyleChange true
				// gives styleDisabled false, so the list stays usable.
				boolean styleDisabled = buttonDisabled && !enableStyleChange;
				// Get user current preference
				String onlyCssStyle = DHTMLHttpUtil.getHttpRptServer(null).getUserPreferenceManager().getUserPreference(sProfileKey).getProperty("only_css_style");

				// The preference lookup above runs before any markup for this case is written. If
				// it throws, no part of the style control reaches the page.
				out.write("\r\n\t<div style=\"float: left; padding-top:1px;\" id=\"");
				out.print("jro_");
				out.write("style\"><label>&nbsp;");
				out.print(pro.getMessage("31011381"));
				out.write("</label>\r\n\t\t<!-- change the style of 'select' : vertical-align from baseline  to middle. dev.user@dhtml -->\r\n\t\t<select name=\"select\" style=\"height:17px;\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011406"));
				// The onchange handler records the visible option text before calling
				// changeRptStyle with the option value. The two can differ, because "(Default)" is
				// removed only from the text.
				out.write("\" id=\"selRptStyle\" onchange=\"currentStyleName_js=this.options[this.selectedIndex].innerHTML; changeRptStyle(this.options[this.selectedIndex].value);\" ");
				// The select is disabled if styleDisabled is set or toolbarState[1] is "true". It
				// is enabled only when neither holds.
				out.print(styleDisabled == false && !toolbarState[1].equals("true")? "" : "disabled");
				out.write(">\r\n\t\t\t<!--<option value=\"");
				// This option sits inside an HTML comment, so it is sent to the browser but never
				// shown. The real first entry is the inherit option below.
				out.print("None*.css");
				out.write("\" >");
				out.print("");
				out.write("</option>-->\r\n\t\t\t<option value=\"");
				// Inherit_Style is always the first option, and it appears before any group,
				// whatever the preference or the style list contains.
				out.print("Inherit_Style");
				out.write("\">");
				out.print(DHTMLUtil.toHtmlString(pro.getMessage("31013120")));
				out.write("</option>\r\n\t\t\t");
				 // onlyCssStyle comes from the user preference lookup and is null when the profile
				 // has no "only_css_style", in which case the group headers are written.
				 // Only the exact value "true" suppresses the group headers.
				 if( !"true".equals(onlyCssStyle)){// check user preference
					// With the preference unset or set to anything but "true", the CSS entries are
					// grouped under a header. With "true", they are written straight into the
					// select.
					out.write("\r\n\t\t\t<optgroup style=\"\" label=\"------CSS Files-----\">\r\n\t\t\t");
				 }
				// Each row's first element is used both as the option value and as the base for
				// the shown text. A null list skips both passes, so only the inherit option and
				// the group markup are written.
				String[][] styleList = WebActLogic.getStyleListWithUserSetting(request);
				if(styleList != null)
				{
					String styles;
					for(int k=0;k< styleList.length;k++)
					{
						styles=styleList[k][0];
						// A name ending in "*" ends the first pass, so this pass lists only the
						// leading run of names without a star. Star names are written by the
						// second pass below.
						if(styles.endsWith("*")) {
							break;
						}
						// The suffix is removed only from the displayed text. For example,
						// "Blue(Default)" is shown as "Blue" but keeps the value "Blue(Default)",
						// which changeRptStyle receives.
						if(styles.indexOf("(Default)") != -1) {
							styles=styles.substring(0,styles.indexOf("(Default)"));
						}
						out.write("<option value=\"");
						out.print(styleList[k][0]);
						out.write("\"  > ");
						out.print(styles);
						out.write("  ");
						for(int i=0;i< typeStyleMaxLength - styles.length();i++){out.write("&nbsp;");}
						out.write(" </option>");

					}
				}
				// When the header is suppressed, the closing tag for the CSS group and the opening
				// XSD header are skipped together.
				if( !"true".equals(onlyCssStyle)){// check user preference
					out.write("\r\n\t\t\t</optgroup>\r\n\t\t\t<optgroup label=\"------XSD Files-----\">\r\n            ");
				 }
				if(styleList != null)
				{
					String styles;
					// The second pass scans the whole list and writes only names ending in "*", in
					// list order, with the same "(Default)" trimming and padding as the first
					// pass.
					for(int k=0;k<styleList.length;k++)
					{
						styles=styleList[k][0];
						if(styles.endsWith("*"))
						{
							if(styles.indexOf("(Default)") != -1) {
								styles=styles.substring(0,styles.indexOf("(Default)"));
							}
							out.write("<option value=\"");
							out.print(styleList[k][0]);
							out.write("\"  > ");
							out.print(styles);
							out.write("  ");
							// The star stays in the name here, so it counts toward the padding.
							// For example, "Report*" has 7 characters and gets 8 pads.
							for(int i=0;i< typeStyleMaxLength - styles.length();i++){out.write("&nbsp;");}
							out.write(" </option>");
						}
					}
				}
				// The blank image has zero width and a height of 16, so the style control takes
				// the same line height as the icon buttons.
				out.write("\r\n\t\t\t</optgroup>\r\n\t\t</select><img src=\"");
				out.print(DHTMLImgPath);
				out.write("blank.gif\" width=\"0\" height=\"16\" hspace=\"0\" vspace=\"0\"/>\t\r\n\t</div>\r\n");
				break;
			}
			case 24://ToolButtonType.S_SORT:
			{
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("sort_button\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011408"));
				out.write("\" ");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"sortDlg(this);\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("sort.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012044"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			case 25://ToolButtonType.S_FILTER:
			{
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("filter_button\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011409"));
				out.write("\" ");
				out.print(DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"filterDlg(this);\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("filter.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012045"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			case 26://ToolButtonType.ToCHART:
			{
				out.write("\r\n\t<div width=\"20\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011410"));
				out.write("\" id=\"");
				out.print("jro_");
				out.write("icon_tochart\" ");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"toChartDlg(this);\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("tochart.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012047"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			case 27://ToolButtonType.ToCROSSTAB:
			{
				out.write("\r\n\t<div width=\"20\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011411"));
				out.write("\" id=\"");
				out.print("jro_");
				out.write("icon_tocrosstab\" ");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"toCrosstabDlg(this);\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("tocrosstab.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012048"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			case 28://ToolButtonType.S_ROTATE:
			{
				out.write("\r\n\t<div width=\"20\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011412"));
				out.write("\" id=\"");
				out.print("jro_");
				out.write("icon_rotate\" ");
				// The rotate, split, merge and trailing 99999 buttons get an empty onClick.
				// Clicking them runs no script from this markup.
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("rotatetable.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012049"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");

				break;
			}
			// The chart-type button has no fixed width. It shows the chart icon plus a small down
			// arrow in a one-row table, and its handler opens a context menu for the element.
			case 29://ToolButtonType.CHARTTYPE:
			{
				out.write("\r\n\t<div title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012050"));
				out.write("\" id=\"");
				out.print("jro_");
				out.write("icon_charttype\" ");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onclick=\"chartType_contextmenu(this);\"") );
				out.write(">\r\n\t  <table  border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n\t\t<tr>\r\n\t\t  <td><img src=\"");
				out.print(DHTMLImgPath);
				out.write("chart.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012050"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></td>\r\n\t\t  <td><img src=\"");
				out.print(DHTMLImgPath);
				out.write("1arrow_down.gif\" width=\"9\" height=\"9\" hspace=\"2\" vspace=\"2\" alt=\"\"/></td>\r\n\t\t</tr>\r\n\t  </table>\r\n\t</div>\r\n");
				break;
			}
			case 30://ToolButtonType.S_SPLIT:
			{
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("icon_split\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011413"));
				out.write("\"\r\n\t");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"\"") );
				out.write("><img src=\"");
				out.print( DHTMLImgPath);
				out.write("split.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012051"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			case 31://ToolButtonType.S_MERGE:
			{
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("icon_merge\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011414"));
				out.write("\"\r\n\t");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("merge.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012052"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			case 32://ToolButtonType.S_PREVIEW:
			{
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("icon_preview\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011415"));
				out.write("\"\r\n\t");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"controlPriview();\"") );
				out.write("><img src=\"");
				out.print( DHTMLImgPath);
				out.write("editing-marks.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012053"));
				// This case ends with an extra line break; this does not change the layout.
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n\r\n");
				break;
			}
			case 33://ToolButtonType.S_RECORD_NUMBER:
			{
				// The record-per-page setting is read from configuration, and -1 stands for the
				// choice shown with the text of message 31012533. Every other value is printed as
				// its number.
				int num = dhtmlConfig.getRecordNumber(verKey,sesKey);
				String numStr = num == -1 ? pro.getMessage("31012533") : String.valueOf(num);
				// One disabled flag is shared by the text input and the select, so both are
				// enabled or disabled together.
				String strReadOnly = toolbarState[1].equals("true")? "disabled" : "";//true:to disable combobox
				out.write("\r\n\t<DIV  style=\"width:135px;\" class=\"toolbarIconOut\">\r\n\t  <div id=\"");
				out.print("jro_");
				out.write("combo_recordnumber\" style=\"position:relative\" >\r\n\t\t<label class=\"select\"  style=\"position:absolute; margin-top:4px;\">&nbsp;");
				out.print(pro.getMessage("31011378"));
				out.write("</label>\r\n\t\t<input onclick=\"this.focus();\" class=\"input\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011383"));
				out.write("\" style=\"position:absolute;top:");
				// The text input is placed 2 pixels lower in Chrome and at 0 in other browsers.
				// Both the input and the select sit at left 85px, so they overlap.
				out.print(DHTMLUtil.isChrome(request) ? "2" : "0");
				out.write("px;left:85px;width:28px;");
				// The explicit 18px height is added only when pageKeyHandlers is false. When it is
				// true, the height is left to the input's class.
				out.print(!pageKeyHandlers? "height:18px;": "");
				out.write("\" type=\"text\" id=\"");
				out.print("jro_");
				out.write("recordnumber\" value='");
				out.print(numStr);
				out.write("' ");
				out.print(strReadOnly);
				out.write("  onkeydown=\"setrecordnumber(this.value,event);\">\r\n\t\t<select class=\"select\" id=\"");
				out.print("jro_");
				out.write("recordnumber_select\" ");
				out.print(strReadOnly);
				// The select is clipped so only its arrow shows beside the input. After a change
				// it focuses the input by the id jro_recordnumber, so the two ids must stay in
				// step.
				out.write(" style=\"position:absolute;top:0px;left:85px;clip:rect(0px 85px 30px 26px);width:45px\" onchange=\"dAPI.getObj('");
				out.print("jro_");
				out.write("recordnumber').focus();setrecordnumber(this.value);\">\r\n\t\t  <option value=\"-1\" ");
				out.print(num == -1 ? "selected" : "");
				out.write(">");
				out.print(pro.getMessage("31012533"));
				out.write("</option>\r\n\t\t  <option value=\"10\" ");
				out.print(num == 10 ? "selected" : "");
				out.write(">10</option>\r\n\t\t  <option value=\"20\" ");
				out.print(num == 20 ? "selected" : "");
				out.write(">20</option>\r\n\t\t  <option value=\"50\" ");
				out.print(num == 50 ? "selected" : "");
				out.write(">50</option>\r\n\t\t  <option value=\"100\" ");
				out.print(num == 100 ? "selected" : "");
				out.write(">100</option>\r\n\t\t  <option value=\"\" ");
				// The last, empty-valued option is selected when the configured number is not one
				// of the presets. For example, 25 selects it while the input above still shows 25.
				out.print((num != -1 && num != 10 && num != 20 && num != 50 && num != 100 )? "selected" : "");
				out.write(">");
				out.print(pro.getMessage("31011436"));
				out.write("</option>\r\n\t\t</select>\r\n\t  </div>\r\n\t  <div id=\"27917_do_not_remove\"></div>\r\n\t</div>\r\n");

				break;
			}
			// The export buttons differ only in id, icon, message keys and the numeric code passed
			// first to user_oneStepExport. The second argument is null in every case.
			case 34://ToolButtonType.S_EXPORT_HTML:
			{
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("export_html\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011416"));
				out.write("\" ");
				out.print(DHTMLUtil.writeToolBarBtnHTML(toolbarState,  "onClick=\"user_oneStepExport(0,null);\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("exptohtml.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012054"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			case 35://ToolButtonType.S_EXPORT_PDF:
			{
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("export_pdf\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011417"));
				out.write("\" ");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState,  "onClick=\"user_oneStepExport(2,null);\"" ));
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("exptopdf.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012055"));
				// The PDF, XML, RTF, Excel and text cases end with a trailing tab after the line
				// break. This only affects whitespace in the page.
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n\t");
				break;
			}
			case 36://ToolButtonType.S_EXPORT_XML:
			{
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("export_xml\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011418"));
				out.write("\" ");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState,  "onClick=\"user_oneStepExport(7,null);\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("exptoxml.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012056"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n\t");
				break;
			}
			case 37://ToolButtonType.S_EXPORT_RTF:
			{
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("export_rtf\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011419"));
				out.write("\" ");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState,  "onClick=\"user_oneStepExport(4,null);\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("exptortf.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012057"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n\t");
				break;
			}
			case 38://ToolButtonType.S_EXPORT_XLS:
			{
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("export_xls\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011420"));
				out.write("\" ");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState,  "onClick=\"user_oneStepExport(6,null);\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("exptoexcel.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012058"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n\t");
				break;
			}
			case 39://ToolButtonType.S_EXPORT_TEXT:
			{
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("export_text\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011421"));
				out.write("\" ");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState,  "onClick=\"user_oneStepExport(5,null);\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("exptotext.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012059"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n\t");
				break;
			}
			case 40://ToolButtonType.S_EXPORT_PS:
			{
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("export_ps\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011422"));
				out.write("\" ");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState,  "onClick=\"user_oneStepExport(3,null);\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("exptops.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012060"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			// Case 41 is absent, so passing 41 writes nothing and the call returns normally.
			case 42://ToolButtonType.BCFilter:
			{
				out.write("\r\n\t<div width=\"20\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011423"));
				out.write("\" id=\"");
				out.print("jro_");
				out.write("icon_bcFilter\" ");
				out.print(DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"toShowBcFilter();\"") );
				out.write("><img src=\"");
				out.print( DHTMLImgPath);
				out.write("bcfilter.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012046"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			case 43:// ToolButtonType.S_DELETECOMPONENT:
			{
				// The delete button is always rendered with index 1 set to "true", whatever the
				// caller passed. This overwrites the caller's array, so any later reads of
				// toolbarState see "true".
				toolbarState[1]="true";
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("delete\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012348"));
				out.write("\" ");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"removeSelectedComponent()\"") );
				out.write("><img src=\"");
				out.print( DHTMLImgPath);
				out.write("delete.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012348"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			case 44: // Auto refresh
			{
				// Index 1 is read as the loading flag. Index 2 is read only when index 1 is not
				// "true", so it must exist in that case.
				boolean isLoading = toolbarState[1].equals("true");
				// The icon name is chosen from the state. For example, "false" and "true" in
				// indexes 1 and 2 give refresh_mode_started.gif, "true" at index 1 gives
				// refresh_mode.gif, and "false" and "false" give refresh_mode_stoped.gif.
				String refresh_mode_name = isLoading ? "refresh_mode" : (toolbarState[2].equals("true") ? "refresh_mode_started" : "refresh_mode_stoped");

				out.write("\r\n\t");
				out.write("\r\n\t<div width=\"20\" id=\"");
				out.print("jro_");
				out.write("btn_autorefreshreport_mode\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31013201"));
				out.write("\" ");
				out.print( DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"on_autorefresh_btn_click(this);\"") );
				out.write("><img src=\"");
				out.print( DHTMLImgPath);
				// The icon name is printed between the image path and the ".gif" suffix, so it
				// must match a file name exactly, with no extension.
				out.print(refresh_mode_name);
				out.write(".gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31013201"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
			// This id is far outside the range used by the other cases. Its button has no id
			// attribute and an empty click handler, so it shows only the group icon and its tool
			// tip.
			case 99999:
			{
				out.write("\r\n\t<div width=\"20\" title=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31011407"));
				out.write("\" ");
				out.print(DHTMLUtil.writeToolBarBtnHTML(toolbarState, "onClick=\"\"") );
				out.write("><img src=\"");
				out.print(DHTMLImgPath);
				out.write("group.gif\" alt=\"");
				out.print(!bShowToolTips ? "" : pro.getMessage("31012043"));
				out.write("\" width=\"16\" height=\"16\" hspace=\"2\" vspace=\"2\"/></div>\r\n");
				break;
			}
		}//end switch
	}
}
