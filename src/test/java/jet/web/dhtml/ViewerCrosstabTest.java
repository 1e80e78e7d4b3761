package jet.web.dhtml;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.report.JetRptObject;

/** Crosstab dimensions and measures (ops 40, 49, 64, 65, 38) and rotation (42). */
public class ViewerCrosstabTest {

    /** Folder of the resource tree. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The opened report, with the crosstab Pivot. */
    private ViewerFixture viewer;

    /** Opens the report. */
    @Before
    public void open() throws Exception {
        // Two rows, two a page; the "crosstab Pivot" line goes into the report before its fields.
        viewer = new ViewerFixture(tmp.getRoot(), 2, 2, null, "crosstab Pivot\n");
    }

    /** Returns the crosstab's row dimensions, column dimensions and measures. */
    private String axes() {
        JetRptObject pivot = viewer.service.ds.getObjectByInstName(viewer.rptSetId, viewer.rptName, "Pivot", null);
        String text = "";
        for (String axis : new String[] {"RowDimensions", "ColumnDimensions", "Measures"})
            text += (pivot.nameToProperty(axis) == null ? "[]" : pivot.nameToProperty(axis).getValue()) + " ";
        return text.trim();
    }

    /** Dimensions and measures are added, pivoted, rotated and removed; the next request sees each, the page the crosstab's values and sums; an unknown column is refused. */
    @Test
    public void editCrosstab() throws Exception {
        String pivot = "com_inst_name=Pivot&dhtmlviewinstname=v&";
        viewer.dispatch("op=40&dimname=NAME&ifrow=true&depth=0&" + pivot);
        viewer.dispatch("op=64&meaname=QTY&index=0&" + pivot);
        assertEquals("[NAME] [] [QTY]", axes());
        // The crosstab shows each row name beside its summed QTY: R1 with 1, R2 with 2.
        assertEquals("R1,1,R2,2", viewer.cells("Pivot"));
        viewer.dispatch("op=38&dimname=NAME&ifrow=false&depth=0&" + pivot);
        assertEquals("[] [NAME] [QTY]", axes());
        viewer.dispatch("op=42&" + pivot);
        assertEquals("[NAME] [] [QTY]", axes());
        // The second rotation puts NAME back on the columns, so op 49 with ifrow=false finds it
        // there.
        viewer.dispatch("op=42&" + pivot);
        viewer.dispatch("op=49&dimname=NAME&ifrow=false&" + pivot);
        viewer.dispatch("op=65&meaname=QTY&" + pivot);
        assertEquals("[] [] []", axes());
        // An unknown column is answered with an alert message rather than an exception.
        assertEquals("Unknown column NOPE", viewer.dispatch("op=40&dimname=NOPE&ifrow=true&depth=0&" + pivot).get("alertMsgId"));
    }
}
