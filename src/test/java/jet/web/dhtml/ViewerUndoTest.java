package jet.web.dhtml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.datastream.Communicator;
import jet.datastream.DSDBField;

/** Undo and redo (ops 84, 85) and refresh (ops 83, 163, 164), on 4 rows, 2 a page. */
public class ViewerUndoTest {

    /** Folder of the resource tree. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The opened report, holding the table "Items". */
    private ViewerFixture viewer;

    /** Opens the report. */
    @Before
    public void open() throws Exception {
        viewer = new ViewerFixture(tmp.getRoot(), 4, 2, null, "table Items\n");
    }

    /** Returns the first name shown on the first page. */
    private String firstName() {
        for (Object child : ((jet.datastream.DSBody) communicator().getPage(1).getChildren().get(0)).getChildren())
            if (child instanceof DSDBField)
                return (String) ((DSDBField) child).getValue().getValue();
        return null;
    }

    /** Returns the communicator of the report. */
    private Communicator communicator() {
        return viewer.service.ds.getCommunicator(viewer.rptSetId, viewer.rptName);
    }

    /** A sort undone goes back to file order and the page it recorded; redone, it sorts again. */
    @Test
    public void undoAndRedoSort() throws Exception {
        // The sort is recorded, then op 22 moves to page 2.
        viewer.dispatch("op=12&uri_component=Items&uri_column=QTY&uri_order=false");
        viewer.dispatch("op=22");
        assertEquals(2, viewer.sheet().getCurPageNum());
        assertTrue(viewer.service.getCanUndo(viewer.channel, viewer.rptSetId, null));

        viewer.dispatch("op=84");
        assertEquals("R1", firstName());
        // Undo restores the page recorded with the sort as well as the order.
        assertEquals(1, viewer.sheet().getCurPageNum());
        assertFalse(viewer.service.getCanUndo(viewer.channel, viewer.rptSetId, null));
        assertTrue(viewer.service.getCanRedo(viewer.channel, viewer.rptSetId, null));

        viewer.dispatch("op=85");
        assertEquals("R4", firstName());
        assertTrue(viewer.service.getCanUndo(viewer.channel, viewer.rptSetId, null));
        assertFalse(viewer.service.getCanRedo(viewer.channel, viewer.rptSetId, null));
    }

    /** A column added and a drill, undone, leave the table, rows and drill path as before; redone, as after. */
    @Test
    public void undoAndRedoColumnAndDrill() throws Exception {
        // A fresh folder; the group on NAME makes the drill possible.
        viewer = new ViewerFixture(tmp.newFolder(), 4, 2, null, "table Items\ngroup ByName NAME\n");
        String before = columns();
        viewer.dispatch("op=74&fieldname=QTY&offsetx=0&offsety=0&com_inst_name=Items&dsid=Items&dhtmlviewinstname=v");
        viewer.dispatch("op=44&dsid=Name&col=NAME");
        String after = columns();
        // The first undo pops the drill, the last step, and the rows span two pages again.
        viewer.dispatch("op=84");
        assertFalse(viewer.sheet().hasDrillPath("Items"));
        assertEquals(2, communicator().getPhysicalTotalPageNum());
        // The second undo removes the inserted column.
        viewer.dispatch("op=84");
        assertEquals(before, columns());
        // The redos replay in the same order, column and then drill; the drill fits on one page.
        viewer.dispatch("op=85");
        viewer.dispatch("op=85");
        assertTrue(viewer.sheet().hasDrillPath("Items"));
        assertEquals(1, communicator().getPhysicalTotalPageNum());
        assertEquals(after, columns());
    }

    /** Returns the instance names of the children of the table "Items". */
    private String columns() {
        // Compares the children by their string form.
        return String.valueOf(viewer.service.ds.getObjectByInstName(viewer.rptSetId, viewer.rptName, "Items", null).getChildren());
    }

    /** Undo with nothing recorded fails as the code says (no entry to pop). */
    @Test
    public void undoWithNothingToUndoFails() throws Exception {
        try {
            viewer.dispatch("op=84");
            fail();
        } catch (jet.JDException expected) {
            // An empty undo list surfaces as a NullPointerException wrapped in JDException.
            assertTrue(expected.getCause() instanceof NullPointerException);
            assertFalse(viewer.service.getCanRedo(viewer.channel, viewer.rptSetId, null));
        }
    }

    /** 83 runs the report again, 163 refreshes the panes only, 164 sets the auto-refresh mode. */
    @Test
    public void refresh() throws Exception {
        Communicator before = communicator();
        assertEquals("actionjsp/refresh.jsp", viewer.dispatch("op=83").get("targeturi"));
        // Op 83 runs the report again, so a new communicator replaces the old one.
        assertNotSame(before, communicator());
        // Op 163 redraws these panes, each enclosed in bars.
        assertEquals("|report||mainmenu||toctree||commontoolbar|", viewer.dispatch("op=163").get("refreshDIVs"));
        assertEquals("actionjsp/change_auto_refresh_report_data.jsp",
                viewer.dispatch("op=164&setAutoRefreshReportDataMode=true").get("targeturi"));
        assertTrue(viewer.sheet().isAutoRefreshReportDataMode());
    }
}
