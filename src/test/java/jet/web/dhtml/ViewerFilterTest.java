package jet.web.dhtml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Hashtable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.JDException;

/** J12: the column-header filter popup (op 95) and the value picker (op 67) on a table of 3 rows. */
public class ViewerFilterTest {

    /** Folder of the resource tree. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The opened report, its fields in the table "Items", its first page shown. */
    private ViewerFixture viewer;

    /** Opens the report and shows its first page. */
    @Before
    public void open() throws Exception {
        viewer = new ViewerFixture(tmp.getRoot(), 3, 2, null, "table Items\n");
        viewer.sheet().getDSPage(viewer.service.ds.getCommunicator(viewer.rptSetId, viewer.rptName), 1);
    }

    /** The popup forwards to filterable.jsp with the clicked column; the picker names the field's column and table. */
    @Test
    public void popupAndValuePickerNameTheColumnAndTable() throws Exception {
        Hashtable popup = viewer.dispatch("op=95&inst_name=Items&col=QTY&dsid=Qty&x=10&y=20&width=30&height=40");
        assertEquals("actionjsp/filterable.jsp", popup.get("targeturi"));
        assertEquals("QTY", popup.get("col"));
        assertEquals("20", popup.get("y"));

        Hashtable picker = viewer.dispatch("op=67&dsid=Qty");
        assertEquals("selectvalues.jsp?sessionid=" + viewer.channel + "&rptsetid=" + viewer.rptSetId + "&rptname="
                + viewer.rptName + "&menu=ture&dsid=Qty&comp=Items&idx=0&col=QTY", picker.get("targeturi"));
    }

    /** A value picker on an object bound to no column fails as the code says. */
    @Test
    public void valuePickerOnLabelFails() throws Exception {
        try {
            viewer.dispatch("op=67&dsid=Title");
            fail("picker on a label");
        } catch (JDException expected) {
            Throwable cause = expected;
            while (cause.getCause() != null)
                cause = cause.getCause();
            assertEquals(NullPointerException.class, cause.getClass());
        }
    }
}
