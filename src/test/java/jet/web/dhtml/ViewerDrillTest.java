package jet.web.dhtml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.JDException;

/** Drilling on the group of a table or section (ops 44, 13, 39, 45, 135, 41, 130), on 4 rows, 2 a page. */
public class ViewerDrillTest {

    /** Folder of the resource tree. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The opened report, holding the table "Items" grouped on NAME. */
    private ViewerFixture viewer;

    /** Opens the report and shows its first page. */
    @Before
    public void open() throws Exception {
        viewer = new ViewerFixture(tmp.getRoot(), 4, 2, null, "table Items\ngroup ByName NAME\n");
        viewer.dispatch("op=20");
    }

    /** Returns the rows of the report now: its page count (2 rows a page). */
    private int pages() {
        return viewer.service.ds.getCommunicator(viewer.rptSetId, viewer.rptName).getPhysicalTotalPageNum();
    }

    /** Drilling down on a clicked value (the second row's cell) keeps its rows and the drill path; up and a path step go back. */
    @Test
    public void drillDownUpAndAlongThePath() throws Exception {
        viewer.dispatch("op=44&dsid=Name.2&col=NAME");
        assertEquals(1, pages());
        assertEquals("R2", viewer.sheet().getComponentDrillPath().getDrillPath(0).getNode(1).getValue());
        assertEquals("actionjsp/refresh.jsp", viewer.dispatch("op=45&inst_name=ByName&col=NAME").get("targeturi"));
        assertEquals(2, pages());

        viewer.dispatch("op=39&dsid=Name&col=NAME");
        viewer.dispatch("op=13&dsid=Name&col=NAME");
        assertEquals(1, pages());
        assertTrue(viewer.sheet().hasDrillPath("Items"));
        viewer.dispatch("op=135&groupIndex=0&actionIndex=0");
        assertEquals(2, pages());

        viewer.dispatch("op=130&index=0");
        assertTrue(viewer.sheet().getHeightLight());
    }

    /** A drill groups the rows kept on its destination column, so the next drill picks by it; a sort stays applied after each drill. */
    @Test
    public void drillOnDestinationColumnKeepsSort() throws Exception {
        viewer = new ViewerFixture(tmp.newFolder(), 4, 5, null, "table Items\ngroup ByName NAME\nrow R1,5\n");
        viewer.dispatch("op=20");
        viewer.dispatch("op=12&uri_component=Items&uri_column=QTY&uri_order=true");
        assertEquals("1,2,3,4,5", viewer.cells("Qty"));
        viewer.dispatch("op=44&dsid=Name.5&col=QTY");
        assertEquals("R1,R1", viewer.cells("Name"));
        assertEquals("1,5", viewer.cells("Qty"));
        viewer.dispatch("op=44&dsid=Name.2&col=QTY");
        assertEquals("5", viewer.cells("Qty"));
        viewer.dispatch("op=45&inst_name=ByName&col=NAME");
        assertEquals("1,5", viewer.cells("Qty"));
    }

    /** On a report on a business view, a field in a section's groups offers its drill (the page's op 44), which goes the groups' hierarchy down (NAME, then QTY). */
    @Test
    public void sectionGroupFieldDrillsDownItsHierarchy() throws Exception {
        viewer = new ViewerFixture(tmp.newFolder(), 4, 5, null, "view Orders\nsection Items\ngroup ByName NAME\ngroup ByQty QTY\nrow R1,5\n");
        viewer.dispatch("op=20");
        String page = viewer.page();
        assertEquals(5, page.split("openDrilldown\\(event,44\\);\"  class=\"field [^\"]*\" dsid=\"Name", -1).length - 1);
        assertEquals(5, page.split("openDrilldown", -1).length - 1);
        viewer.dispatch("op=44&dsid=Name");
        assertEquals("R1,R1", viewer.cells("Name"));
        assertEquals("5,1", viewer.cells("Qty"));
        viewer.dispatch("op=44&dsid=Name.2");
        assertEquals("1", viewer.cells("Qty"));
    }

    /** The menu of a cell of a section's outer group offers to go down to the values of the group inside it; of the inner group, to go up to the node holding it, unless go-up is hidden for its set. */
    @Test
    public void sectionGroupCellMenuGoesUpAndDown() throws Exception {
        String lines = "view Orders\nsection Items\ngroup ByName NAME\nfield Cell NAME\ngroup ByQty QTY\nrow R1,5\n";
        viewer = new ViewerFixture(tmp.newFolder(), 4, 5, null, lines);
        viewer.dispatch("op=20");
        DHTMLConfig config = DHTMLConfigImpl.getInstance(viewer.service);
        String outer = config.getShortcutMenu(viewer.request("dsid=Cell")).toJSONObject().toString();
        assertTrue(outer, outer.contains("{\"action\":\"goDown(103,this);\",\"checked\":\"\",\"tip\":\"\",\"disabled\":false,\"id\":\"0,1\",\"text\":\"1\""));
        assertEquals(-1, outer.indexOf("goUp("));
        String inner = config.getShortcutMenu(viewer.request("dsid=Name.5")).toJSONObject().toString();
        assertTrue(inner, inner.contains("\"action\":\"goUp(102,this);\",\"checked\":\"\",\"tip\":\"\",\"disabled\":false,\"id\":\"3\",\"text\":\"R4\""));
        assertTrue(inner, inner.contains("\"disabled\":true,\"id\":\"godown\""));
        ((DHTMLConfigImpl) config).setShortcutMenu(viewer.channel, viewer.rptSetId, 0x400, false);
        assertEquals(-1, config.getShortcutMenu(viewer.request("dsid=Name.5")).toJSONObject().toString().indexOf("goUp("));
        ViewerFixture other = new ViewerFixture(tmp.newFolder(), 4, 5, null, lines);
        other.dispatch("op=20");
        assertTrue(config.getShortcutMenu(other.request("dsid=Name.5")).toJSONObject().toString().contains("goUp("));
    }

    /** A crosstab drill off a crosstab sends nothing; a path step with no numeric index fails. */
    @Test
    public void crosstabDrillOffCrosstabAndBadPathIndex() throws Exception {
        assertTrue(viewer.dispatch("op=41&dsid=Name").isEmpty());
        assertEquals(2, pages());
        try {
            viewer.dispatch("op=135&groupIndex=first&actionIndex=0");
            fail();
        } catch (JDException expected) {
            assertEquals(2, pages());
        }
    }
}
