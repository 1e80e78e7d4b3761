package jet.web.dhtml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.JDException;
import jet.datastream.DSDBField;
import jet.datastream.DSPage;
import jet.report.mode.common.argExpression.AtomicParamArgExp;
import jet.report.mode.common.cusAction.CusDoSortAction;

/** Sorting a table of the report (ops 12 and 96, SortWebAction), on 4 rows, 2 a page. */
public class ViewerSortTest {

    /** Folder of the resource tree. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The opened report, holding the table "Items". */
    private ViewerFixture viewer;

    /** Opens the report. */
    @Before
    public void open() throws Exception {
        // Four rows, two a page; row Rn holds QTY n.
        viewer = new ViewerFixture(tmp.getRoot(), 4, 2, null, "table Items\n");
    }

    /** Returns the sort the sheet shows on the table, as RptToolkit reads it. */
    private String[][] sorts() throws Exception {
        // Each entry is a column and its direction; null when there is no sort.
        return RptToolkit.getSortConditions(viewer.service.ds, viewer.channel, viewer.rptSetId, viewer.rptName, null, "Items");
    }

    /** Returns the first name shown on the first page. */
    private String firstName() {
        DSPage page = viewer.service.ds.getCommunicator(viewer.rptSetId, viewer.rptName).getPage(1);
        // The first child of the page is its body. The first DSDBField there is taken to be the
        // name.
        Vector body = ((jet.datastream.DSBody) page.getChildren().get(0)).getChildren();
        for (Object child : body)
            if (child instanceof DSDBField)
                return (String) ((DSDBField) child).getValue().getValue();
        return null;
    }

    /** The sort dialog sorts descending; the header icon sorts ascending and then clears, back to file order. */
    @Test
    public void sortDescendingAscendingAndClear() throws Exception {
        // uri_order=false is descending, so R4 (QTY 4) comes first.
        viewer.dispatch("op=12&uri_component=Items&uri_column=QTY&uri_order=false");
        assertArrayEquals(new String[][] {{"QTY", DHTMLConstant.DESCENDING}}, sorts());
        assertEquals("R4", firstName());

        // For op 96, uri_order 0 is ascending, 1 descending and 2 clears.
        viewer.dispatch("op=96&inst_name=Items&col=QTY&uri_order=0");
        assertArrayEquals(new String[][] {{"QTY", DHTMLConstant.ASCENDING}}, sorts());
        assertEquals("R1", firstName());

        viewer.dispatch("op=96&inst_name=Items&col=NAME&uri_order=1");
        // The newest sort goes first, ahead of the older QTY sort.
        assertArrayEquals(new String[][] {{"NAME", DHTMLConstant.DESCENDING}, {"QTY", DHTMLConstant.ASCENDING}}, sorts());
        assertEquals("R4", firstName());

        viewer.dispatch("op=96&inst_name=Items&col=NAME&uri_order=2");
        viewer.dispatch("op=96&inst_name=Items&col=QTY&uri_order=2");
        // With both cleared there are no conditions, and the file order comes back.
        assertNull(sorts());
        assertEquals("R1", firstName());
    }

    /** Sorting the report's data set (uri_isdataset, engine op 48) puts the rows in its order on the page. */
    @Test
    public void sortOfDataSetOrdersThePage() throws Exception {
        // A fresh folder for a report that declares the data set Orders.
        viewer = new ViewerFixture(tmp.newFolder(), 4, 2, null, "dataset Orders Data Source 1,Orders Query\ntable Items\n");
        viewer.dispatch("op=12&uri_component=Orders&uri_column=QTY&uri_order=false&uri_isdataset=true");
        // Descending on QTY, the first page holds 4 and 3.
        assertEquals("4,3", viewer.cells("Qty"));
    }

    /** The exported page shows the table's sort on the top cell of each column (with its filter icon): descending on QTY, none on NAME. */
    @Test
    public void exportedPageShowsSortIcons() throws Exception {
        viewer.dispatch("op=12&uri_component=Items&uri_column=QTY&uri_order=false");
        String html = new String(viewer.sheet().exportReport(viewer.service.ds.getCommunicator(viewer.rptSetId, viewer.rptName), null), "UTF-8");
        // In the top cell of a column the filter icon comes before the sort icon.
        assertTrue(html, html.matches(".*dsid=\"Qty\"[^>]*><img[^>]*filter\\.gif[^>]*><img[^>]*sort_desc\\.gif\" alt=\"Descending\"[^>]*>4</div>.*"));
        assertTrue(html, html.matches(".*dsid=\"Name\"[^>]*><img[^>]*><img[^>]*sort\\.gif\" alt=\"Click to Sort\".*"));
        // Two icons for each of the two columns; split gives one more piece than there are
        // matches.
        assertEquals(4, html.split("<img").length - 1);
    }

    /** A custom sort action of the report (SortWebAction) sorts the table it applies to in the orders it names. */
    @Test
    public void sortWebActionSortsTheTableItAppliesTo() throws Exception {
        // The action's parameters are keyed col and ord.
        Hashtable qty = new Hashtable();
        qty.put("col", new DHTMLWebAction.AtomicParamInfo("QTY"));
        qty.put("ord", new DHTMLWebAction.AtomicParamInfo("descending"));
        CusDoSortAction action = new CusDoSortAction("sort", "report", new AtomicParamArgExp("Items"));
        // Page 1 is built before the action runs.
        viewer.sheet().getDSPage(viewer.service.ds.getCommunicator(viewer.rptSetId, viewer.rptName), 1);
        Hashtable result = new SortWebAction().doAction(null, new DHTMLWebAction.WebActionInfo(action, new Object[] {qty}),
                viewer.channel, viewer.rptSetId, viewer.rptName);
        assertEquals("actionjsp/refresh.jsp", result.get("targeturi"));
        assertArrayEquals(new String[][] {{"QTY", DHTMLConstant.DESCENDING}}, sorts());
        assertEquals("R4", firstName());
    }

    /** Clearing a column no sort is on fails as the code says; sorting a component that is not a table fails too. */
    @Test
    public void clearingUnsortedOrSortingNonTableFails() throws Exception {
        // The first query clears QTY, on which no sort is set; the second sorts Title, which is
        // not a table.
        for (String query : new String[] {"op=96&inst_name=Items&col=QTY&uri_order=2",
                "op=12&uri_component=Title&uri_column=QTY&uri_order=true"}) {
            try {
                viewer.dispatch(query);
                fail(query);
            } catch (JDException expected) {
                // A refused call leaves no sort behind.
                assertNull(sorts());
            }
        }
    }

    /** Sorting a data set sends engine op 48 with the sort conditions in its browse expression. */
    @Test
    public void sortingADataSetSendsItsSortConditions() throws Exception {
        // uri_isdataset turns the sort of Items into a sort of the data set.
        viewer.dispatch("op=12&uri_component=Items&uri_column=QTY&uri_order=false&uri_isdataset=true");
        java.util.List actions = viewer.service.ds.getRecordedActions();
        // Each recorded action is the engine op followed by its arguments; the first argument is
        // the parameter table.
        Object[] last = (Object[]) actions.get(actions.size() - 1);
        assertEquals(Integer.valueOf(48), last[0]);
        Hashtable params = (Hashtable) ((Object[]) last[1])[0];
        assertArrayEquals(new String[][] {{"QTY", DHTMLConstant.DESCENDING}},
                DExpression.toSortConditions((jet.dataengine.api.expression.IExpression) params.get("filter_expression")));
    }
}
