package jet.web.dhtml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Hashtable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The on-screen filter control "Pick" on NAME (ops 180, 181, 182, 183, 187), on 4 rows, 2 a page. */
public class ViewerControlTest {

    /** Folder of the resource tree. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The opened report. */
    private ViewerFixture viewer;

    /** Opens the report and shows its first page. */
    @Before
    public void open() throws Exception {
        // The extra definition adds the control Pick on NAME and the table Items. 4 rows at 2 a
        // page give 2 pages.
        viewer = new ViewerFixture(tmp.getRoot(), 4, 2, null, "filtercontrol Pick NAME\ntable Items\n");
        viewer.dispatch("op=20");
    }

    /** Returns the page count of the report now. */
    private int pages() {
        return viewer.service.ds.getCommunicator(viewer.rptSetId, viewer.rptName).getPhysicalTotalPageNum();
    }

    /** Returns the query setting the control's values from the expression. */
    private static String select(String exp) {
        // exp carries the Base64 of the expression's UTF-8 bytes.
        return "op=181&inst_name=Pick&exp=" + Base64.getEncoder().encodeToString(exp.getBytes(StandardCharsets.UTF_8));
    }

    /** Values selected in the control keep their rows and show selected in its list on the page until cleared; its properties change and show in its definition. */
    @Test
    public void selectClearAndChangeControl() throws Exception {
        // Op 180 names the division to refresh, between bars.
        assertEquals("|report|", viewer.dispatch("op=180&dsid=Pick&inst_name=Pick").get("refreshDIVs"));
        viewer.dispatch(select("{\"value\":[\"R3\"]}"));
        // Selecting R3 leaves one row, so one page.
        assertEquals(1, pages());
        assertTrue(viewer.page().contains("<select multiple><option>R1</option><option>R2</option><option selected>R3</option><option>R4</option></select>"));
        // Op 182 clears the selection, giving back 4 rows on 2 pages.
        viewer.dispatch("op=182&inst_name=Pick");
        assertEquals(2, pages());
        assertTrue(viewer.page().contains("<select multiple><option>R1</option><option>R2</option><option>R3</option><option>R4</option></select>"));

        Hashtable request = viewer.request("op=183&dsid=Pick&inst_name=Pick");
        // ColumnName is put as a two-value array, the column then "false", so the request is built
        // and sent to actLogic directly.
        request.put("ColumnName", new String[] {"QTY", "false"});
        viewer.service.actLogic.dispatch(request);
        assertEquals("{\"name\":\"QTY\",\"ds\":\"Orders\"}", viewer.dispatch("op=187&inst_name=Pick").get("fc"));
    }

    /** An expression that is not JSON, or not a single atom, is refused and keeps the rows. */
    @Test
    public void badExpressionsAreRefused() throws Exception {
        // "R3" is not JSON; {"and":[]} is JSON but not a single atom. Both must throw and leave 2
        // pages.
        for (String exp : new String[] {"R3", "{\"and\":[]}"}) {
            try {
                viewer.dispatch(select(exp));
                fail(exp);
            } catch (Exception expected) {
                assertEquals(2, pages());
            }
        }
    }
}
