package jet.web.dhtml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Search and find next (ops 128, 37, 34) on a report of 5 rows, 2 a page. */
public class ViewerSearchTest {

    /** Folder of the resource tree. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The opened report. */
    private ViewerFixture viewer;

    /** Opens the report. */
    @Before
    public void open() throws Exception {
        // Five rows, two a page: R1 and R2 on page 1, R3 and R4 on page 2, R5 on page 3.
        viewer = new ViewerFixture(tmp.getRoot(), 5, 2, null);
    }

    /** Found text moves the page to it and is marked there; no further match answers searchFinished and stays; absent text answers searchFail. */
    @Test
    public void oneStepSearchMovesToTextThenFinishesOrFails() throws Exception {
        // ismatch_case is not given, so the lowercase r3 finds R3 on page 2.
        Hashtable found = viewer.dispatch("op=128&iscontent=true&content=r3");
        assertEquals("actionjsp/refresh.jsp", found.get("targeturi"));
        assertEquals(2, viewer.sheet().getCurPageNum());
        assertTrue(viewer.page().matches("(?s).*class=\"field [^\"]* highlight\" dsid=\"Name\"[^>]*>R3<.*"));

        // Op 34 finds the next match; there is none, so the page stays 2.
        Hashtable finished = viewer.dispatch("op=34");
        assertEquals("|searchFinished|", finished.get("alertItem"));
        assertEquals(2, viewer.sheet().getCurPageNum());

        assertEquals("|searchFail|", viewer.dispatch("op=128&iscontent=true&ismatch_case=true&iswhole_word=true&isup=true&content=zz").get("alertItem"));
        assertEquals(2, viewer.sheet().getCurPageNum());
    }

    /** Search options set by op 37 (a column by index and its value) drive find next; an empty text answers invalidValue. */
    @Test
    public void optionsThenFindNextByColumnValue() throws Exception {
        // column_name is an index: 1 is QTY, and the value 5 is in the row of R5, on page 3.
        Hashtable options = viewer.dispatch("op=37&iscontent=false&column_name=1&value_name=5");
        assertEquals("|search|", options.get("refreshDIVs"));
        viewer.dispatch("op=34");
        assertEquals(3, viewer.sheet().getCurPageNum());

        viewer.dispatch("op=37&iscontent=true&content=");
        // Back to page 1, so the check below shows that the refused find does not move.
        viewer.dispatch("op=20");
        assertEquals("|invalidValue|", viewer.dispatch("op=34").get("alertItem"));
        assertEquals(1, viewer.sheet().getCurPageNum());
    }
}
