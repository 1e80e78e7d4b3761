package jet.web.dhtml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.JDException;
import jet.server.ServerEnv;

/** Print (op 29), download (op 19), the PDF digital-ID check (op 92) and the dialog (op 111), on a report of 3 rows, 2 a page. */
public class ViewerPrintTest {

    /** Folder of the resource tree and the server home. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The opened report. */
    private ViewerFixture viewer;

    /** The server home before the test. */
    private String home;

    /** Makes the temporary folder the server home and opens the report. */
    @Before
    public void open() throws Exception {
        home = ServerEnv.homePath;
        ServerEnv.homePath = ServerEnv.withSeparator(tmp.getRoot().getPath());
        viewer = new ViewerFixture(tmp.getRoot(), 3, 2, null);
    }

    /** Puts the server home back. */
    @After
    public void restore() {
        ServerEnv.homePath = home;
    }

    /** Sends a /dhtml request as the server does, through the service. */
    private Hashtable send(String query) throws Exception {
        return viewer.service.dispatch(viewer.request(query));
    }

    /** Returns the downloaded text of a result file of the sheet (op 19). */
    private String download(String fileName) throws Exception {
        Hashtable result = send("op=19&isDynamic=true&download_filename=" + fileName);
        return new String((byte[]) result.get("downloadEntity"), StandardCharsets.UTF_8);
    }

    /** J25: a print to PDF answers the bytes, one to HTML a file that downloads, as does a saved version. */
    @Test
    public void printsAndDownloads() throws Exception {
        Hashtable pdf = send("op=29&printType=pdf&pageRange=all");
        assertEquals("pdf", pdf.get("downloadExportType"));
        String text = new String((byte[]) pdf.get("downloadEntity"), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("R1 1\nR2 2\n") && text.contains("R3 3\n"));

        Hashtable html = send("op=29&printType=html&pageRange=pages&pages=2");
        String name = (String) html.get("open_filename");
        assertEquals(viewer.channel + "/" + viewer.rptSetId + "/Orders/" + name, html.get("redirect_url"));
        String page = download(name);
        assertTrue(page, page.contains("<td>R3</td>") && !page.contains("<td>R1</td>"));

        send("op=51&option_format=2&Save_to_Version=true&usersavefilename=v1");
        try {
            assertTrue(download("v1.pdf").contains("R2 2\n"));
        } finally {
            new java.io.File(DHTMLUtil.getVersionFile("guest", "v1.pdf")).delete();
        }
    }

    /** A download names a file of the sheet: one leaving its folder or missing is refused. */
    @Test
    public void downloadRefusesOtherFiles() throws Exception {
        tmp.newFile("secret.txt");
        for (String name : new String[] {"../../../../secret.txt", "missing.pdf"}) {
            try {
                download(name);
                fail("downloaded " + name);
            } catch (JDException expected) {
                // refused
            }
        }
    }

    /** Op 92 answers the digital-ID check ("true" only for true) and requires it; op 111 echoes its parameters to the dialog page. */
    @Test
    public void digitalIdCheckAndDialog() throws Exception {
        assertEquals("true", send("op=92&is_digitalid_checkok=true").get("is_digitalid_checkok"));
        Hashtable refused = send("op=92&is_digitalid_checkok=yes");
        assertEquals("false", refused.get("is_digitalid_checkok"));
        assertEquals("actionjsp/pdf_sign_digitalID_check.jsp", refused.get("targeturi"));
        try {
            send("op=92");
            fail("checked without a result");
        } catch (JDException expected) {
            // no result sent
        }
        Hashtable dialog = send("op=111&dlg=export");
        assertEquals("export", dialog.get("dlg"));
        assertEquals("actionjsp/opendlg.jsp", dialog.get("targeturi"));
        assertFalse(dialog.containsKey("downloadEntity"));
    }
}
