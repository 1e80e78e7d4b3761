package jet.web.dhtml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Hashtable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.JDException;

/** Filters (ops 25, 62, 124, 173, 174), the column-header popup (95) and value picker (67), on a table of 3 rows, 1 a page. */
public class ViewerFilterTest {

    /** Folder of the resource tree. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The opened report, its fields in the table "Items", its first page shown. */
    private ViewerFixture viewer;

    /** Opens the report and shows its first page. */
    @Before
    public void open() throws Exception {
        // One row a page, so the page count equals the number of rows shown.
        viewer = new ViewerFixture(tmp.getRoot(), 3, 1, null, "view Orders\ntable Items\n");
        // The first page is built on the sheet directly rather than through op 20.
        viewer.sheet().getDSPage(viewer.service.ds.getCommunicator(viewer.rptSetId, viewer.rptName), 1);
    }

    /** The popup forwards to filterable.jsp with the clicked column; the picker names the field's column and table. */
    @Test
    public void popupAndValuePickerNameTheColumnAndTable() throws Exception {
        Hashtable popup = viewer.dispatch("op=95&inst_name=Items&col=QTY&dsid=Qty&x=10&y=20&width=30&height=40");
        assertEquals("actionjsp/filterable.jsp", popup.get("targeturi"));
        assertEquals("QTY", popup.get("col"));
        // The popup echoes the request's coordinates back.
        assertEquals("20", popup.get("y"));

        Hashtable picker = viewer.dispatch("op=67&dsid=Qty");
        // The picker's address carries the report ids, the field's table (Items) and its column
        // (QTY).
        assertEquals("selectvalues.jsp?sessionid=" + viewer.channel + "&rptsetid=" + viewer.rptSetId + "&rptname="
                + viewer.rptName + "&menu=ture&dsid=Qty&comp=Items&idx=0&col=QTY", picker.get("targeturi"));
    }

    /** Returns the rows the report shows now (one a page). */
    private int rows() {
        return viewer.service.ds.getCommunicator(viewer.rptSetId, viewer.rptName).getPhysicalTotalPageNum();
    }

    /** Returns the filter the engine holds on the table, as text. */
    private Object filter() throws Exception {
        return RptToolkit.getExpression(viewer.service.ds, viewer.rptSetId, viewer.rptName, null, "Items").toExpString();
    }

    /** A filter keeps the matching rows; a bottom N and a taglib filter narrow it; the filter dialog shows it. */
    @Test
    public void filterTopNAndTaglibFilterKeepMatchingRows() throws Exception {
        // "gt 1" keeps QTY 2 and 3.
        viewer.dispatch("op=25&uri_component=Items&uri_column=QTY&uri_operate=gt&uri_value=1&uri_logic=end");
        assertEquals(2, rows());
        assertEquals("QTY gt '1'", filter());
        // A bottom 1 (uri_is_topn=false) of those keeps QTY 2 and is ANDed on as an "in"
        // condition.
        viewer.dispatch("op=62&uri_component=Items&uri_column=QTY&uri_is_topn=false&uri_topn_value=1");
        assertEquals(1, rows());
        assertEquals("(QTY gt '1') AND (QTY in ('2'))", filter());
        Hashtable dialog = viewer.dispatch("op=137&event_type=activate_bsfilter&comp=Items");
        assertEquals(2, ((java.util.List) dialog.get("conditions")).size());

        // Clearing drops both conditions, so all three rows show again.
        viewer.dispatch("op=25&uri_component=Items&uri_column=QTY&uri_filterclear=true");
        assertEquals(3, rows());
        // The taglib filter binds the input f.a to NAME; its value, R3, comes from the parameter
        // "a".
        viewer.dispatch("op=124&taglib_op=1&uri_component=Items&uri_isdataset=false&id=f&f.a.idx=0&f.a.bind_column=NAME"
                + "&f.a.logic=and&a=R3&forward=report.jsp");
        assertEquals(1, rows());
    }

    /** The filter dialog's condition, its value picked from the column's values, filters the table through op 25. */
    @Test
    public void filterDialogWithPickedValue() throws Exception {
        // The dialog is a scene; each later step names it by sceneid.
        String scene = (String) viewer.dispatch("op=137&event_type=activate_bsfilter&comp=Items").get("sceneid");
        Object[] condition = (Object[]) ((java.util.List) viewer.dispatch("op=137&sceneid=" + scene
                + "&type=addCondition&column=NAME&operate=in").get("conditions")).get(0);
        // Picking a value opens a nested scene; its values are added and confirmed there.
        Hashtable values = viewer.dispatch("op=137&sceneid=" + scene + "&type=selectValue&id=" + condition[0]);
        assertEquals(3, ((java.util.List) values.get("value_list")).size());
        String dialog = (String) values.get("sceneid");
        viewer.dispatch("op=137&sceneid=" + dialog + "&type=addValueItem&idx=0&realValue=R2&displayValue=R2&value_type=value");
        viewer.dispatch("op=137&sceneid=" + dialog + "&type=onOk");
        // Op 25 with cut_scene applies the dialog's filter to the table.
        viewer.dispatch("op=25&sceneid=" + scene + "&cut_scene=true");
        assertEquals(1, rows());
        assertEquals("NAME in 'R2'", filter());
    }

    /** The filter dialog keeps the logic of each condition of the filter: (R1 OR R3) AND QTY >= 2 keeps R3. */
    @Test
    public void filterDialogKeepsEachConditionsLogic() throws Exception {
        // Parallel arrays give one entry per condition; the last logic, "end", closes the list.
        Hashtable or = viewer.request("op=25&uri_component=Items");
        or.put("uri_column", new String[] {"NAME", "NAME"});
        or.put("uri_operate", new String[] {"eq", "eq"});
        or.put("uri_value", new String[] {"R1", "R3"});
        or.put("uri_logic", new String[] {"or", "end"});
        viewer.service.actLogic.dispatch(or);
        assertEquals(2, rows());
        String scene = (String) viewer.dispatch("op=137&event_type=activate_bsfilter&comp=Items").get("sceneid");
        // Index 2 is the new condition, after the two that op 25 set.
        java.util.List conditions = (java.util.List) viewer.dispatch("op=137&sceneid=" + scene + "&type=addCondition&column=QTY&operate=geq").get("conditions");
        String dialog = (String) viewer.dispatch("op=137&sceneid=" + scene + "&type=selectValue&id=" + ((Object[]) conditions.get(2))[0]).get("sceneid");
        viewer.dispatch("op=137&sceneid=" + dialog + "&type=addValueItem&idx=0&realValue=2&displayValue=2&value_type=value");
        viewer.dispatch("op=137&sceneid=" + dialog + "&type=onOk");
        viewer.dispatch("op=25&sceneid=" + scene + "&cut_scene=true");
        // R1 has QTY 1, so only R3 (QTY 3) passes (R1 or R3) AND QTY >= 2.
        assertEquals("NAME eq 'R1' or NAME eq 'R3' AND QTY geq '2'", filter());
        assertEquals(1, rows());
    }

    /** The business-cube filter wizard's condition, its value picked, filters the table (op 138) and shows when reopened. */
    @Test
    public void businessCubeFilterWizard() throws Exception {
        String open = "op=137&event_type=activate_bcfilter&frome_ui=dhtml_edit&component=Items&query=Orders";
        Hashtable wizard = viewer.dispatch(open);
        String editor = (String) ((Hashtable) wizard.get("editor")).get("sceneid");
        Object[] condition = (Object[]) ((java.util.List) viewer.dispatch("op=137&sceneid=" + editor
                + "&type=addCondition&column=NAME&operate=eq").get("conditions")).get(0);
        Hashtable picker = viewer.dispatch("op=137&sceneid=" + editor + "&type=selectValue&id=" + condition[0]);
        // Each picked value is a pair of real and display value.
        assertEquals("[[R1, R1], [R2, R2], [R3, R3]]", java.util.Arrays.deepToString(((java.util.List) picker.get("value_list")).toArray()));
        String dialog = (String) picker.get("sceneid");
        viewer.dispatch("op=137&sceneid=" + dialog + "&type=addValueItem&idx=0&realValue=R3&displayValue=R3&value_type=value");
        viewer.dispatch("op=137&sceneid=" + dialog + "&type=onOk");
        // Op 138 applies the wizard named by its eventid.
        viewer.dispatch("op=138&sceneid=" + wizard.get("eventid") + "&comp=Items");
        assertEquals(1, rows());
        // Reopening the wizard shows the one condition it applied.
        assertEquals(1, ((java.util.List) ((Hashtable) viewer.dispatch(open).get("editor")).get("conditions")).size());
    }

    /** A filtered section's field offers reset in its context menu; its column's format, the filter columns and the Top-N component come from the section. */
    @Test
    public void sectionFilterMenuAnswersFromTheComponent() throws Exception {
        // A section named Rows, three rows, one a page.
        viewer = new ViewerFixture(tmp.newFolder(), 3, 1, null, "section Rows\n");
        viewer.dispatch("op=20");
        Hashtable format = viewer.request("op=52&dsid=Qty");
        format.put("Format", new String[] {"#,##0", "false"});
        viewer.service.actLogic.dispatch(format);
        DHTMLConfig config = DHTMLConfigImpl.getInstance(viewer.service);
        // Before any filter the field's menu has no reset entry.
        assertEquals(-1, config.getShortcutMenu(viewer.request("dsid=Qty")).toJSONObject().toString().indexOf("resetReport"));
        viewer.dispatch("op=25&uri_component=Rows&uri_column=QTY&uri_operate=gt&uri_value=1&uri_logic=end");
        // The page is rebuilt so the menu reflects the new filter.
        viewer.dispatch("op=20");
        assertTrue(config.getShortcutMenu(viewer.request("dsid=Qty")).toJSONObject().toString().contains("resetReport(\\\"Qty\\\")"));
        DHTMLDataInfo info = viewer.service.getDHTMLDataInfo();
        // The pattern set through op 52 comes back as the column's input pattern.
        assertEquals("#,##0", info.getInputPattern(viewer.channel, viewer.rptSetId, viewer.rptName, null, "Rows", "QTY", true, null));
        assertEquals("[[NAME, NAME, NAME], [QTY, QTY, QTY]]",
                java.util.Arrays.deepToString(info.getFilterColumns(viewer.channel, viewer.rptSetId, viewer.rptName, null, "Rows", false)));
        assertEquals("Rows", info.getTopNCompName("Qty", viewer.channel, viewer.rptSetId, viewer.rptName));
    }

    /** A condition with an empty value or an unknown operator answers the engine's message and leaves the rows. */
    @Test
    public void emptyValueAndBadOperatorAnswerAlerts() throws Exception {
        // An empty value is answered with the engine's message, not an exception.
        assertEquals("Filter condition QTY eq needs a value",
                viewer.dispatch("op=25&uri_component=Items&uri_column=QTY&uri_operate=eq&uri_value=&uri_logic=end").get("alertMsgId"));
        assertEquals("Unknown filter operator like",
                viewer.dispatch("op=25&uri_component=Items&uri_column=QTY&uri_operate=like&uri_value=1&uri_logic=end").get("alertMsgId"));
        // Both refused conditions leave all three rows.
        assertEquals(3, rows());
    }

    /** The drill filters of a grouped table list the value drilled to; removing it shows every row again. */
    @Test
    public void drillFilterListedAndRemoved() throws Exception {
        viewer = new ViewerFixture(tmp.newFolder(), 3, 1, null, "table Items\ngroup ByName NAME\n");
        viewer.dispatch("op=20");
        // The first Name cell is R1; drilling keeps its one row.
        viewer.dispatch("op=44&dsid=Name&col=NAME");
        assertEquals(1, rows());
        assertEquals("[{\"colName\":\"NAME\",\"index\":0,\"disName\":\"NAME\",\"type\":0,\"value\":\"R1\"}]",
                viewer.dispatch("op=174&inst_name=Items").get("drillFilter"));
        // col=0 removes the first drill filter in the list.
        viewer.dispatch("op=173&inst_name=Items&col=0");
        assertEquals(3, rows());
        assertEquals("[]", viewer.dispatch("op=174&inst_name=Items").get("drillFilter"));
    }

    /** A value picker on an object bound to no column fails as the code says. */
    @Test
    public void valuePickerOnLabelFails() throws Exception {
        try {
            viewer.dispatch("op=67&dsid=Title");
            fail("picker on a label");
        } catch (JDException expected) {
            Throwable cause = expected;
            // The JDException wraps its cause; walk down to the innermost one.
            while (cause.getCause() != null)
                cause = cause.getCause();
            assertEquals(NullPointerException.class, cause.getClass());
        }
    }
}
