package jet.web.dhtml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Hashtable;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.JDException;

/** Dispatch of /dhtml requests and page navigation, zoom and record limit, on a report of 5 rows, 2 a page. */
public class DHTMLActLogicTest {

    /** Folder of the resource tree. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The opened report. */
    private ViewerFixture viewer;

    /** Opens the report. */
    @Before
    public void open() throws Exception {
        // 5 rows at 2 a page give 3 pages.
        viewer = new ViewerFixture(tmp.getRoot(), 5, 2, null);
    }

    /** A request answers the page to forward to and the parts to refresh; an unknown op answers nothing and moves nothing. */
    @Test
    public void dispatchAnswersTargetAndRefresh() throws Exception {
        // Op 22 moves from page 1 to 2; refreshDIVs lists the parts to redraw, each between bars.
        Hashtable result = viewer.dispatch("op=22");
        assertEquals("actionjsp/refresh.jsp", result.get("targeturi"));
        assertEquals("|report||mainmenu||commontoolbar|", result.get("refreshDIVs"));
        assertEquals(2, viewer.sheet().getCurPageNum());

        // An unknown op answers an empty table and leaves the page as it was.
        assertTrue(viewer.dispatch("op=999").isEmpty());
        assertEquals(2, viewer.sheet().getCurPageNum());
    }

    /** A request for a report set that is not open has no sheet, and dispatch fails on it as the code says. */
    @Test
    public void requestForSetNotOpenFails() throws Exception {
        Hashtable request = viewer.request("op=22");
        request.remove("rptset");
        // Without rptset and rptsheet, the set is looked up by rptsetid, and "not-open" names no
        // open set.
        request.remove("rptsheet");
        request.put("rptsetid", "not-open");
        try {
            viewer.service.dispatch(request);
            fail("dispatched without a sheet");
        } catch (NullPointerException expected) {
            // The failure leaves the open sheet on page 1.
            assertEquals(1, viewer.sheet().getCurPageNum());
        }
    }

    /** First, previous, next, last and go-to move within the 3 pages. */
    @Test
    public void navigationStaysWithinPages() throws Exception {
        DHTMLRptSheet sheet = viewer.sheet();
        viewer.dispatch("op=23");
        assertEquals(3, sheet.getCurPageNum());
        // Next on the last page stays there, and "|report|" drops out of the refresh list because
        // the page is unchanged.
        Hashtable atEnd = viewer.dispatch("op=22");
        assertEquals(3, sheet.getCurPageNum());
        assertEquals("|mainmenu||commontoolbar|", atEnd.get("refreshDIVs"));
        viewer.dispatch("op=21");
        assertEquals(2, sheet.getCurPageNum());
        viewer.dispatch("op=20");
        assertEquals(1, sheet.getCurPageNum());
        // Previous on page 1 answers an empty table.
        assertTrue(viewer.dispatch("op=21").isEmpty());
        assertEquals(1, sheet.getCurPageNum());

        // Go-to past the end lands on the last page, 3.
        viewer.dispatch("op=24&pn=9");
        assertEquals(3, sheet.getCurPageNum());
        // Op 63 also answers x as TOCX; a y not given comes back as "0".
        Hashtable moved = viewer.dispatch("op=63&pn=2&x=5");
        assertEquals(2, sheet.getCurPageNum());
        assertEquals("5", moved.get("TOCX"));
        assertEquals("0", moved.get("TOCY"));
        try {
            // Unlike op 24, op 63 throws JDException past the last page and the page stays 2.
            viewer.dispatch("op=63&pn=4");
            fail("went past the last page");
        } catch (JDException expected) {
            assertEquals(2, sheet.getCurPageNum());
        }
    }

    /** Zoom scales the resolution pages are drawn at; a record limit rebuilds the pages and keeps the current one within them. */
    @Test
    public void zoomAndRecordLimit() throws Exception {
        DHTMLRptSheet sheet = viewer.sheet();
        viewer.dispatch("op=50&val=150");
        assertEquals(150, sheet.getZoom());
        // 150% zoom gives 144, that is 96 times 1.5.
        assertEquals(144, sheet.getCurResolution());

        viewer.dispatch("op=23");
        // From page 3, a limit of 3 records leaves 2 pages (3 rows at 2 a page), so the current
        // page falls back to 2.
        viewer.dispatch("op=131&recordnumberval=3");
        assertEquals(3, viewer.service.ds.getLimitedRecords(viewer.rptSetId));
        assertEquals(2, sheet.getTotalPageNum(viewer.service.ds.getCommunicator(viewer.rptSetId, viewer.rptName)));
        assertEquals(2, sheet.getCurPageNum());
        // -1 lifts the limit, and the last page is 3 again.
        viewer.dispatch("op=131&recordnumberval=-1");
        viewer.dispatch("op=23");
        assertEquals(3, sheet.getCurPageNum());
    }

    /** The navigation control's part (op 58) and type (op 179) go to the engine as ops 68 and 132; part -1 is the last. */
    @Test
    public void navigationControlGoesToEngine() throws Exception {
        viewer.dispatch("op=58&partnumber=-1&com_inst_name=Nav");
        viewer.dispatch("op=179&navigator_type=1");
        List actions = viewer.service.ds.getRecordedActions();
        // Each recorded action is {op, arguments}, and the two newest come from the two dispatches
        // above.
        Object[] part = (Object[]) actions.get(actions.size() - 2);
        Object[] type = (Object[]) actions.get(actions.size() - 1);
        assertEquals(Integer.valueOf(68), part[0]);
        Hashtable partParams = (Hashtable) ((Object[]) part[1])[0];
        // Part -1 reaches the engine as Integer.MAX_VALUE, meaning the last part.
        assertEquals(String.valueOf(Integer.MAX_VALUE), partParams.get("value"));
        assertEquals("Nav", partParams.get("comp_name"));
        assertEquals(Integer.valueOf(132), type[0]);
        assertEquals("1", ((Hashtable) ((Object[]) type[1])[0]).get("navigate_type"));
        // Type 0 also answers a non-empty result.
        assertFalse(viewer.dispatch("op=179&navigator_type=0").isEmpty());
    }
}
