package jet.web.dhtml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Hashtable;
import java.util.Properties;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.server.schedule.jrtasks.JRTUtil;

/** Save (82), save as into a server folder (61) and the save preferences (109). */
public class ViewerSaveTest {

    /** Folder of the resource tree. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The opened report. */
    private ViewerFixture viewer;

    /** Opens the report. */
    @Before
    public void open() throws Exception {
        // Four rows, two a page, no properties.
        viewer = new ViewerFixture(tmp.getRoot(), 4, 2, null);
    }

    /** Save writes the report set and adds to its file's history; save as writes a copy that opens again. */
    @Test
    public void saveAndSaveAs() throws Exception {
        String path = new File(tmp.getRoot(), "Orders.cls").getPath();
        // The count is read first so the check holds whatever history earlier saves left.
        int saves = JRTUtil.getHistory(path).size();
        // save_no_close keeps the report open after the save.
        Hashtable saved = viewer.dispatch("op=82&save_no_close=true");
        assertEquals("saveas", saved.get("save_result_type"));
        assertEquals(saves + 1, JRTUtil.getHistory(path).size());
        assertTrue(viewer.service.getDHTMLRptSet(viewer.channel, viewer.rptSetId).getSaved());

        // The directory is taken from the root of the resource tree: /saved is the folder saved
        // inside it.
        Hashtable copied = viewer.dispatch("op=61&select_directory_name=/saved&report_name=Copy.cls&description_name=copy");
        assertEquals("actionjsp/saveresult.jsp", copied.get("targeturi"));
        assertTrue(new File(tmp.getRoot(), "saved/Copy.cls").isFile());
        // Error code 0 means the copy opened, with the catalog from beside it.
        assertEquals(0, ViewerFixture.open("/saved/Copy.cls", "/saved/Orders.cat", null).getErrorCode());
    }

    /** Save as writes the report as edited: the inserted column, the rows in the sort kept, only the rows the filter keeps when it is kept too. */
    @Test
    public void saveAsWritesTheEdits() throws Exception {
        // A fresh folder keeps this report apart from the one opened by open.
        File folder = tmp.newFolder();
        viewer = new ViewerFixture(folder, 4, 2, null, "table Items\n");
        // The column is inserted a second time as QTYField1.
        viewer.dispatch("op=74&fieldname=QTY&offsetx=0&offsety=0&com_inst_name=Items&dsid=Items&dhtmlviewinstname=v");
        viewer.dispatch("op=12&uri_component=Items&uri_column=QTY&uri_order=false");
        viewer.dispatch("op=25&uri_component=Items&uri_column=QTY&uri_operate=gt&uri_value=2&uri_logic=end");
        viewer.dispatch("op=61&select_directory_name=/saved&report_name=Copy.cls&check_savesort=true&check_savefilter=false");
        java.util.List lines = java.nio.file.Files.readAllLines(new File(folder, "saved/Copy.cls").toPath());
        assertEquals("[table Items, field Name NAME, field Qty QTY, field QTYField1 QTY]", lines.subList(1, 5).toString());
        assertEquals("[row R4,4, row R3,3, row R2,2, row R1,1]", lines.subList(7, lines.size()).toString());
        assertEquals(0, ViewerFixture.open("/saved/Copy.cls", "/saved/Orders.cat", null).getErrorCode());
        // overwritereport is needed because Copy.cls now exists.
        viewer.dispatch("op=61&select_directory_name=/saved&report_name=Copy.cls&check_savesort=true&check_savefilter=true&overwritereport=true");
        lines = java.nio.file.Files.readAllLines(new File(folder, "saved/Copy.cls").toPath());
        // The filter QTY > 2 keeps R4 and R3.
        assertEquals("[row R4,4, row R3,3]", lines.subList(7, lines.size()).toString());
    }

    /** Save as refuses a path with "..", whatever separator or spaces are around it. */
    @Test
    public void saveAsRefusesParentPath() throws Exception {
        // The refusal holds for both separators, and with spaces around the two dots.
        for (String dir : new String[] {"/saved/..", "/a\\ .. \\b"}) {
            Hashtable result = viewer.dispatch("op=61&select_directory_name=" + dir + "&report_name=Copy.cls");
            assertEquals("|save_real_path_folder_Error|", result.get("alertItem"));
        }
        // No copy is written anywhere, not even above saved.
        assertFalse(new File(tmp.getRoot(), "Copy.cls").exists());
    }

    /** The keep-sort/filter choice (109) is kept as the user's preferences. */
    @Test
    public void savePreferences() throws Exception {
        // The answer no is stored as false.
        viewer.dispatch("op=109&sort_criteria=true&filter_criteria=no");
        DHTMLSession session = viewer.service.getDHTMLSession(viewer.channel);
        Properties stored = session.getDHTMLPreferenceManager().getUserPreference(session.getUserName());
        assertEquals("true", stored.getProperty("dhtml.save.sort.criteria"));
        assertEquals("false", stored.getProperty("dhtml.save.filter.criteria"));
    }
}
