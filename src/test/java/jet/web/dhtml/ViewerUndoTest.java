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

/** J22 undo and redo (ops 84, 85) and J23 refresh (ops 83, 163, 164), on 4 rows, 2 a page. */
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
        viewer.dispatch("op=12&uri_component=Items&uri_column=QTY&uri_order=false");
        viewer.dispatch("op=22");
        assertEquals(2, viewer.sheet().getCurPageNum());
        assertTrue(viewer.service.getCanUndo(viewer.channel, viewer.rptSetId, null));

        viewer.dispatch("op=84");
        assertEquals("R1", firstName());
        assertEquals(1, viewer.sheet().getCurPageNum());
        assertFalse(viewer.service.getCanUndo(viewer.channel, viewer.rptSetId, null));
        assertTrue(viewer.service.getCanRedo(viewer.channel, viewer.rptSetId, null));

        viewer.dispatch("op=85");
        assertEquals("R4", firstName());
        assertTrue(viewer.service.getCanUndo(viewer.channel, viewer.rptSetId, null));
        assertFalse(viewer.service.getCanRedo(viewer.channel, viewer.rptSetId, null));
    }

    /** Undo with nothing recorded fails as the code says (no entry to pop). */
    @Test
    public void undoWithNothingToUndoFails() throws Exception {
        try {
            viewer.dispatch("op=84");
            fail();
        } catch (jet.JDException expected) {
            assertTrue(expected.getCause() instanceof NullPointerException);
            assertFalse(viewer.service.getCanRedo(viewer.channel, viewer.rptSetId, null));
        }
    }

    /** 83 runs the report again, 163 refreshes the panes only, 164 sets the auto-refresh mode. */
    @Test
    public void refresh() throws Exception {
        Communicator before = communicator();
        assertEquals("actionjsp/refresh.jsp", viewer.dispatch("op=83").get("targeturi"));
        assertNotSame(before, communicator());
        assertEquals("|report||mainmenu||toctree||commontoolbar|", viewer.dispatch("op=163").get("refreshDIVs"));
        assertEquals("actionjsp/change_auto_refresh_report_data.jsp",
                viewer.dispatch("op=164&setAutoRefreshReportDataMode=true").get("targeturi"));
        assertTrue(viewer.sheet().isAutoRefreshReportDataMode());
    }
}
