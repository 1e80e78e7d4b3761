package jet.web.dhtml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Hashtable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.JDException;

/** Expanding and collapsing groups and crosstabs (ops 28, 53, 172). */
public class ViewerExpandTest {

    /** Folder of the resource tree. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The opened report. */
    private ViewerFixture viewer;

    /** Opens the report. */
    @Before
    public void open() throws Exception {
        viewer = new ViewerFixture(tmp.getRoot(), 2, 2, null, "table Items\n");
    }

    /** A group collapses with a refresh; crosstabs keep their expand states; a control keeps the values chosen. */
    @Test
    public void expandAndCollapse() throws Exception {
        // With isReflash=true the answer is a refresh, and the state is kept as the string "false"
        // under the dsid.
        Hashtable result = viewer.dispatch("op=28&dsid=g1&expand=false&isReflash=true");
        assertEquals("actionjsp/refresh.jsp", result.get("targeturi"));
        assertEquals("false", viewer.sheet().expandItem.get("g1"));
        // Without a refresh the result is empty, but the state is still kept.
        assertTrue(viewer.dispatch("op=28&dsid=g2&expand=true&isReflash=false").isEmpty());
        assertEquals("true", viewer.sheet().expandItem.get("g2"));

        Hashtable request = viewer.request("op=53");
        // The dsid and expand arrays pair up by position: c1 is expanded, c2 "collapsed".
        request.put("dsid", new String[] {"c1", "c2"});
        request.put(DHTMLConstant.CROSSTAB_EXPAND_PROPERTY, new String[] {DHTMLConstant.CROSSTAB_EXPANDED, "collapsed"});
        viewer.service.actLogic.dispatch(request);
        assertEquals(Boolean.TRUE, viewer.sheet().getExpandCrosstabState().get("c1"));
        assertEquals(Boolean.FALSE, viewer.sheet().getExpandCrosstabState().get("c2"));

        // Op 172 stores the values chosen in the table's filter control.
        viewer.dispatch("op=172&uri_component=Items&selected_values=R1");
        assertArrayEquals(new String[] {"R1"}, viewer.service.ds.getFilterCtrlCurrValues(viewer.rptSetId, viewer.rptName, null, "Items"));
    }

    /** Collapsing a group's cell hides the other cells of the group's rows on the page; expanding it shows them again. */
    @Test
    public void collapsedGroupHidesItsRows() throws Exception {
        // Rows R1 to R3 plus an extra "R2,5", four a page; the page lists R2 first.
        viewer = new ViewerFixture(tmp.newFolder(), 3, 4, null, "table Items\ngroup ByName NAME\nrow R2,5\n");
        viewer.dispatch("op=20");
        assertEquals("R2,R1,R2,R3", viewer.cells("Name"));
        // Name.3 is the group's R2 cell; collapsing it hides the other R2 rows' cells, QTY 5 and
        // 2.
        viewer.dispatch("op=28&dsid=Name.3&expand=false&isReflash=true");
        assertEquals("R1,R2,R3", viewer.cells("Name"));
        assertEquals("1,3", viewer.cells("Qty"));
        viewer.dispatch("op=28&dsid=Name.3&expand=true&isReflash=true");
        assertEquals("5,1,2,3", viewer.cells("Qty"));
    }

    /** A group request without isReflash fails before any state is kept. */
    @Test
    public void groupWithoutRefreshFlagFails() throws Exception {
        try {
            // A missing isReflash throws before any expand state is stored.
            viewer.dispatch("op=28&dsid=g1&expand=false");
            fail();
        } catch (JDException expected) {
            assertTrue(viewer.sheet().expandItem.isEmpty());
        }
    }
}
