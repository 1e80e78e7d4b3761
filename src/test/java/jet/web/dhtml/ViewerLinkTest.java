package jet.web.dhtml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.JDException;
import jet.server.schedule.jrtasks.JRTUtil;
import jet.datastream.DSBody;
import jet.datastream.DSDBField;
import jet.datastream.DSSection;

/** Links from a section of the report to its detail report "Lines.cls" (ops 101, 103, 104, 105, 110). */
public class ViewerLinkTest {

    /** Folder of the resource tree. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The opened report: 4 rows, 2 a page, its fields in the section "Links" linking to Lines.cls. */
    private ViewerFixture viewer;

    /** Writes the detail report (its parameter Pick picks a name), opens the report and loads its first page. */
    @Before
    public void open() throws Exception {
        // The detail report picks one name through its parameter Pick out of its three rows.
        Files.write(new File(tmp.getRoot(), "Lines.cls").toPath(),
                "param Pick NAME\nsection S\nfield Name NAME\ncolumns NAME\nrow R1\nrow R2\nrow R3\n".getBytes(StandardCharsets.UTF_8));
        // The section's fields link to Lines.cls, which is written into the same folder above.
        viewer = new ViewerFixture(tmp.getRoot(), 4, 2, null, "section Links\nlink Lines.cls\n");
        viewer.dispatch("op=20");
    }

    /** Returns the names shown on the first page of the sheet. */
    private String names(String rptSetId, String rptName) {
        StringBuilder names = new StringBuilder();
        DSBody body = (DSBody) viewer.service.ds.getCommunicator(rptSetId, rptName).getPage(1).getChildren().get(0);
        // A copy is filled because adding to the list being iterated would fail. Fields one
        // section level down are included too.
        java.util.List children = new java.util.ArrayList(body.getChildren());
        for (Object child : body.getChildren())
            if (child instanceof DSSection)
                children.addAll(((DSSection) child).getChildren());
        for (Object child : children)
            if (child instanceof DSDBField && "NAME".equals(((DSDBField) child).getValue().getColDesc().getColName()))
                names.append(((DSDBField) child).getValue().getValue());
        return names.toString();
    }

    /** Dispatches a query on the given set and sheet of the session. */
    private Hashtable dispatch(String query, String rptSetId, String rptName) throws Exception {
        Hashtable request = viewer.request(query);
        request.put("rptsetid", rptSetId);
        request.put("rptname", rptName);
        request.put("rptset", viewer.service.getDHTMLRptSet(viewer.channel, rptSetId));
        request.put("rptsheet", viewer.service.getDHTMLRptSheet(viewer.channel, rptSetId, rptName));
        return viewer.service.actLogic.dispatch(request);
    }

    /**
     * Each row's cell offers its detail; go to detail opens the clicked row's detail as a new set, chained to its
     * master (op 130 selects it, op 82 saves it too); back returns to the main report; in place shows it on the sheet,
     * the rows after it (none before).
     */
    @Test
    public void goToDetailBackAndInPlace() throws Exception {
        // Every row's Name cell carries a link that opens the detail; Name.2 is the cell of row 2.
        assertTrue(viewer.page().matches("(?s).*<a noWrap onclick=\"openDetailReport\\(event,false,'_blank'\\);\" href=\"#\" class=\"field [^\"]*\" dsid=\"Name.2\".*"));
        Hashtable detail = viewer.dispatch("op=104&dsid=Name.2&target=_self");
        assertEquals("Lines", detail.get("rptname"));
        String detailSet = (String) detail.get("rptsetid");
        // The detail shows only the clicked row's name.
        assertEquals("R2", names(detailSet, "Lines"));
        assertTrue(viewer.service.getDHTMLRptSheet(viewer.channel, detailSet, "Lines").isGoToDetailMode());
        assertTrue(viewer.service.hasMaster(viewer.channel, detailSet, "Lines"));
        Hashtable select = viewer.request("op=130&index=1");
        viewer.service.dispatch(select);
        // Selecting index 1 writes the detail set's id into the request.
        assertEquals(detailSet, select.get("rptsetid"));
        String detailPath = new File(tmp.getRoot(), "Lines.cls").getPath();
        int saves = JRTUtil.getHistory(detailPath).size();
        // save_no_close saves the detail and keeps its set open, so the history grows by one.
        dispatch("op=82&save_no_close=true", detailSet, "Lines");
        assertEquals(saves + 1, JRTUtil.getHistory(detailPath).size());

        Hashtable back = dispatch("op=105", detailSet, "Lines");
        assertEquals(viewer.rptSetId, back.get("rptsetid"));

        // Op 101 answers with the detail report's name, and op 103 with this report's own.
        assertEquals("Lines", viewer.dispatch("op=101&dsid=Name").get("rptname"));
        assertEquals(viewer.rptName, viewer.dispatch("op=103&dsid=Name").get("rptname"));

        viewer.dispatch("op=110&dsid=Name");
        // In place, the sheet shows R1 first, with no detail before it and more after it.
        assertEquals("R1", names(viewer.rptSetId, viewer.rptName));
        assertFalse(viewer.service.hasPrevDetail(viewer.channel, viewer.rptSetId, viewer.rptName));
        assertTrue(viewer.service.hasNextDetail(viewer.channel, viewer.rptSetId, viewer.rptName));
    }

    /** The page offers the custom web action of an element (op 91), which sorts the table it names; an action the element lacks fails. */
    @Test
    public void webActionSortsTheTable() throws Exception {
        viewer = new ViewerFixture(tmp.newFolder(), 4, 2, null, "action Title onclick Items\ntable Items\n");
        viewer.dispatch("op=20");
        // The page carries the op 91 query HTML-escaped in the element's onclick.
        assertTrue(viewer.page().contains("dsid=\"Title\" style=\"position:absolute;left:0px;top:0px;width:720px;height:24px\" onclick=\"webAction(&#39;op=91&amp;dsid=Title&amp;eventType=onclick&amp;idx=0&#39;);\">"));
        assertEquals("actionjsp/refresh.jsp", viewer.dispatch("op=91&dsid=Title&eventType=onclick&idx=0&actParams=col=QTY,ord=descending").get("targeturi"));
        // A descending sort puts R4 and R3 on the first page of two rows.
        assertEquals("R4R3", names(viewer.rptSetId, viewer.rptName));
        try {
            viewer.dispatch("op=91&dsid=Title&eventType=onclick&idx=1&actParams=col=QTY,ord=ascending");
            fail();
        } catch (JDException expected) {
            // The failed action leaves the sort as it was.
            assertEquals("R4R3", names(viewer.rptSetId, viewer.rptName));
        }
    }

    /** Going to detail from a report without a link fails; back from a report not opened by a link goes blank. */
    @Test
    public void withoutLinkFailsAndBackGoesBlank() throws Exception {
        String detailSet = (String) viewer.dispatch("op=104&dsid=Name&target=_self").get("rptsetid");
        // The detail's first page is loaded before going to detail from it.
        dispatch("op=20", detailSet, "Lines");
        try {
            dispatch("op=104&dsid=Name&target=_self", detailSet, "Lines");
            fail();
        } catch (JDException expected) {
            // The failure leaves the detail set open.
            assertEquals(detailSet, viewer.service.getDHTMLRptSet(viewer.channel, detailSet).getRptSetId());
        }
        // The main report was not opened by a link, so back goes to the blank page.
        assertEquals("actionjsp/blank.jsp", viewer.dispatch("op=105").get("targeturi"));
    }
}
