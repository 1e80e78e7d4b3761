package jet.web.dhtml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.JDException;
import jet.ie.PRSDLoadControler;
import jet.server.ServerEnv;

/**
 * Export of results: op 51 to each format, to a server file, a version or a local zip; print (op 29),
 * download (op 19), the PDF digital-ID check (op 92) and the dialog (op 111); on a report of 3 rows, 2 a page.
 */
public class DHTMLSaveResultTest {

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
        // homePath is static, so the previous value is kept here and put back in restore;
        // otherwise it would carry into later tests.
        home = ServerEnv.homePath;
        // The home must end in a separator, as badTargetFails also builds it by hand.
        ServerEnv.homePath = ServerEnv.withSeparator(tmp.getRoot().getPath());
        // 3 rows at 2 a page give 2 pages: R1 and R2 on the first, R3 alone on the second.
        viewer = new ViewerFixture(tmp.getRoot(), 3, 2, null);
    }

    /** Puts the server home back. */
    @After
    public void restore() {
        ServerEnv.homePath = home;
    }

    /** Returns the text of the exported file the result names, in the sheet's folder. */
    private String exported(Hashtable result) throws Exception {
        // Exported files are written to the sheet's folder under the name the result gives as
        // download_filename.
        File file = new File(viewer.sheet().getPath(), (String) result.get("download_filename"));
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Op 51 saves the whole report to a server file as HTML and as PDF and answers how to open it. */
    @Test
    public void exportsToServerFile() throws Exception {
        Hashtable html = viewer.dispatch("op=51&option_format=0&Save_to_File=true");
        String name = (String) html.get("download_filename");
        // The name is the report name followed by digits, e.g. Orders17.html.
        assertTrue(name, name.matches("Orders\\d+\\.html"));
        assertEquals("actionjsp/saveresult.jsp", html.get("targeturi"));
        assertEquals("saveresult", html.get("save_result_type"));
        // The open path is channel, set id, report name and file name, joined by slashes.
        assertEquals(viewer.channel + "/" + viewer.rptSetId + "/Orders/" + name, html.get("open_multiple_file_path"));
        assertTrue(((String) html.get("open_filename")).startsWith(name + "?op=19&isDynamic=true&sessionid=" + viewer.channel));
        String page = exported(html);
        // R1 and R3 are on different pages, so finding both shows that the whole report was
        // exported, not only the current page.
        assertTrue(page, page.startsWith("<html>") && page.contains("<td>R1</td><td>1</td>") && page.contains("<td>R3</td><td>3</td>"));

        Hashtable pdf = viewer.dispatch("op=51&option_format=2&Save_to_File=true");
        assertTrue(((String) pdf.get("download_filename")).endsWith(".pdf"));
        assertTrue(pdf.get("open_multiple_file_path").toString().endsWith(".pdf?opentype=2"));
        String text = exported(pdf);
        // The PDF text reads as lines: the report name, then one row per line. R3 is checked on
        // its own because it follows a page break.
        assertTrue(text, text.contains("Orders\nR1 1\nR2 2\n") && text.contains("R3 3\n"));
    }

    /** The format picks the extension and writer, also when given as an ExportDef (RSD: the set's data file, gzipped when asked): text is .txt unless comma-separated and not normal text (.csv); Excel is .xls or .xlsx by version. */
    @Test
    public void formatChoosesFileName() throws Exception {
        Hashtable txt = viewer.dispatch("op=51&option_format=5&delimiter=tab");
        assertTrue(((String) txt.get("download_filename")).endsWith(".txt"));
        assertTrue(exported(txt).contains("R2\t2\n"));
        // Only a csv delimiter together with b_normal_text=false gives .csv; a tab delimiter gives
        // .txt.
        Hashtable csv = viewer.dispatch("op=51&option_format=5&delimiter=csv&b_normal_text=false");
        assertTrue(((String) csv.get("download_filename")).endsWith(".csv"));
        assertTrue(exported(csv).contains("R2,2\n"));
        // i_ver=1 gives .xlsx; with no version the file is .xls.
        assertTrue(((String) viewer.dispatch("op=51&option_format=6&i_ver=1").get("download_filename")).endsWith(".xlsx"));
        assertTrue(((String) viewer.dispatch("op=51&option_format=6").get("download_filename")).endsWith(".xls"));
        // Each entry is a one-digit format number followed by its extension, e.g. "3.ps" is format
        // 3 and ".ps". charAt(0) reads one character only, so this works only for one-digit
        // formats.
        for (String ext : new String[] {"3.ps", "4.rtf", "7.xml"}) {
            Hashtable result = viewer.dispatch("op=51&option_format=" + ext.charAt(0));
            assertTrue(((String) result.get("download_filename")).endsWith(ext.substring(1)));
            assertTrue(exported(result).contains("R1 1\n"));
        }
        // The ExportDef has its own format numbers: here format 3 with a tab delimiter gives text,
        // while option_format 3 gives .ps. fileName May.txt becomes May, then digits, then .txt.
        Hashtable def = viewer.dispatch("op=51&jrd_objdef={\"format\":3,\"target\":0,\"fileName\":\"May.txt\",\"attrs\":{\"delimiter\":\"tab\"}}");
        assertTrue(((String) def.get("download_filename")).matches("May\\d+\\.txt"));
        assertTrue(exported(def).contains("R2\t2\n") && def.get("jrd_result") != null);
        Hashtable rsd = viewer.dispatch("op=51&option_format=999&isZipRsd=true");
        File rsdFile = new File(viewer.sheet().getPath(), (String) rsd.get("download_filename"));
        // A gzip stream always starts with the byte 0x1f, so this shows isZipRsd compressed the
        // data file.
        assertEquals(0x1f, Files.readAllBytes(rsdFile.toPath())[0]);
        // Read back as a report set, the file must list only the report file.
        assertArrayEquals(new String[] {"Orders.cls"}, PRSDLoadControler.read(rsdFile.getPath()).getReportSetNames());
    }

    /** A version is saved under the name the user gave (unescaped) in the user's version folder, not the sheet's. */
    @Test
    public void savesVersionUnderUserName() throws Exception {
        // %20 in usersavefilename is unescaped to a space.
        Hashtable result = viewer.dispatch("op=51&option_format=2&Save_to_Version=true&usersavefilename=May%20sales");
        assertEquals("May sales.pdf", result.get("download_filename"));
        assertEquals("true", result.get("Save_to_Version"));
        assertEquals("false", result.get("Save_to_File"));
        // "guest" is the fixture session's user. The version file is removed in finally even when
        // an assertion fails.
        File version = new File(DHTMLUtil.getVersionFile("guest", "May sales.pdf"));
        try {
            assertTrue(new String(Files.readAllBytes(version.toPath()), StandardCharsets.UTF_8).contains("R3 3\n"));
            // The version must not also be written to the sheet's folder.
            assertFalse(new File(viewer.sheet().getPath(), "May sales.pdf").exists());
        } finally {
            version.delete();
        }
    }

    /** A local HTML save is zipped: the zip holds the page, the temporary folder is gone; a local PDF without drill-down is not zipped. */
    @Test
    public void localHtmlSaveIsZipped() throws Exception {
        Hashtable result = viewer.dispatch("op=51&option_format=0&check_saveinlocal=true");
        String name = (String) result.get("download_filename");
        assertTrue(name, name.matches("Orders\\d+\\.zip"));
        assertEquals("true", result.get("is_save_in_local"));
        List entries = new ArrayList();
        try (ZipInputStream zip = new ZipInputStream(new java.io.FileInputStream(new File(viewer.sheet().getPath(), name)))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null;)
                entries.add(entry.getName());
        }
        // The zip holds exactly one entry: the page, named like the zip but ending in .html.
        assertEquals(1, entries.size());
        assertEquals(name.replace(".zip", ".html"), entries.get(0));
        assertFalse(new File(viewer.sheet().getPath(), "zipTempFolder").exists());

        Hashtable pdf = viewer.dispatch("op=51&option_format=2&check_saveinlocal=true");
        // Without drill-down, a local PDF comes back as the .pdf itself.
        assertTrue(((String) pdf.get("download_filename")).endsWith(".pdf"));
    }

    /** A file name leaving the sheet's folder is refused, and a folder that cannot be made fails the export. */
    @Test
    public void badTargetFails() throws Exception {
        try {
            // ..%2F unescapes to ../, which would leave the version folder, so JDException is
            // expected.
            viewer.dispatch("op=51&option_format=2&Save_to_Version=true&usersavefilename=..%2F..%2Fout");
            fail("saved outside the version folder");
        } catch (JDException expected) {
            // refused
        }
        // A plain file is made the server home, so no folder can be created under it. The export
        // must throw and leave the file as it is.
        File notFolder = tmp.newFile("home");
        ServerEnv.homePath = notFolder.getPath() + File.separator;
        try {
            viewer.dispatch("op=51&option_format=0");
            fail("saved under a file");
        } catch (JDException expected) {
            assertTrue(notFolder.isFile());
        }
    }

    /** Sends a /dhtml request as the server does, through the service. */
    private Hashtable send(String query) throws Exception {
        // Unlike viewer.dispatch, this goes through the service's own dispatch with a request the
        // fixture builds.
        return viewer.service.dispatch(viewer.request(query));
    }

    /** Returns the downloaded text of a result file of the sheet (op 19). */
    private String download(String fileName) throws Exception {
        Hashtable result = send("op=19&isDynamic=true&download_filename=" + fileName);
        return new String((byte[]) result.get("downloadEntity"), StandardCharsets.UTF_8);
    }

    /** A print to PDF answers the bytes, one to HTML a file that downloads, as does a saved version. */
    @Test
    public void printsAndDownloads() throws Exception {
        // pageRange=all prints all three rows, and the PDF bytes come back in downloadEntity.
        Hashtable pdf = send("op=29&printType=pdf&pageRange=all");
        assertEquals("pdf", pdf.get("downloadExportType"));
        String text = new String((byte[]) pdf.get("downloadEntity"), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("R1 1\nR2 2\n") && text.contains("R3 3\n"));

        // pages=2 prints only the second page, which holds R3 alone.
        Hashtable html = send("op=29&printType=html&pageRange=pages&pages=2");
        String name = (String) html.get("open_filename");
        assertEquals(viewer.channel + "/" + viewer.rptSetId + "/Orders/" + name, html.get("redirect_url"));
        String page = download(name);
        assertTrue(page, page.contains("<td>R3</td>") && !page.contains("<td>R1</td>"));

        // A saved version downloads through op 19 like a sheet file. It is removed in finally.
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
        // secret.txt lies at the root of the temporary folder, outside the sheet's folder. A ../
        // path reaching it must be refused, and so must a name that does not exist.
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
        // Only the exact string "true" passes. "yes" is answered false and sent to the check page.
        assertEquals("true", send("op=92&is_digitalid_checkok=true").get("is_digitalid_checkok"));
        Hashtable refused = send("op=92&is_digitalid_checkok=yes");
        assertEquals("false", refused.get("is_digitalid_checkok"));
        assertEquals("actionjsp/pdf_sign_digitalID_check.jsp", refused.get("targeturi"));
        try {
            // Op 92 throws when the check result is missing.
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
