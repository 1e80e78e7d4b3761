package jet.webreport.service.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.rptservice.api.RSDBurstingProvidor;
import jet.rptservice.api.ReportSetEnv;
import jet.rptservice.api.ResultSetProvidor;
import jet.rptservice.util.ReportTools;
import jet.server.ServerEnv;
import jet.universe.JetUUniverse;
import jet.web.dhtml.ViewerFixture;
import jet.webreport.ActionParameter;
import jet.webreport.ActionResult;
import jet.webreport.Resource;
import jet.webreport.UserInfo;
import jet.webreport.service.action.ActionFactory;

/** The .rsd file the viewer's export format 999 writes (op 51) is served per user. */
public class RSDBurstingProviderImplTest {

    /** Folder of the report, its catalog and the server home. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The server home before the test. */
    private String home;

    /** The .rsd file guest saved of the report Orders (table Items, rows R1 to R3, parameter pRegion East). */
    private String path;

    /** Opens the report as guest with a parameter value and exports it as a gzipped .rsd. */
    @Before
    public void saveRsd() throws Exception {
        // homePath is static, so it is saved here and put back in @After. It is set with a
        // trailing separator.
        home = ServerEnv.homePath;
        ServerEnv.homePath = ServerEnv.withSeparator(folder.getRoot().getPath());
        Properties properties = new Properties();
        properties.setProperty("jrs.param$pRegion", "East");
        ViewerFixture viewer = new ViewerFixture(folder.getRoot(), 3, 2, properties, "table Items\n");
        // Export format 999 with isZipRsd writes a gzipped .rsd. download_filename is relative to
        // the sheet's folder.
        Hashtable result = viewer.dispatch("op=51&option_format=999&isZipRsd=true");
        path = new File(viewer.sheet().getPath(), (String) result.get("download_filename")).getPath();
    }

    /** Puts the server home back. */
    @After
    public void restore() {
        ServerEnv.homePath = home;
    }

    /** Reads the NAME values of the rows a user gets of a data set of the first report set. */
    private List<String> names(String user, String dataSet) throws Exception {
        // Report set 0 is the first. The user decides which rows the provider gives.
        ResultSetProvidor rows = RSDBurstingProviderImpl.createRSDBurstingProvidor(path, 1, user).getReportSetEnv(0).getResultSetProvidor(dataSet);
        List<String> names = new ArrayList<String>();
        ResultSet rs = rows.getResultSet();
        while (rs.next())
            names.add(rs.getString("NAME"));
        rows.close();
        return names;
    }

    /** The provider serves what the export wrote: report set, catalog, parameters, report, data set and its bindings. */
    @Test
    public void servesTheExportedFile() throws Exception {
        RSDBurstingProvidor provider = RSDBurstingProviderImpl.createRSDBurstingProvidor(path, 1, "guest");
        assertEquals("guest", provider.getUserId());
        assertArrayEquals(new String[] {"Orders.cls"}, provider.getReportSetNames());
        // The expected catalog name is taken from loadUniverse so both paths are compared in the
        // same form.
        String catalog = ReportTools.loadUniverse(new File(folder.getRoot(), "Orders.cat").getPath()).getFullFileName();
        assertEquals(catalog, ((JetUUniverse) provider.getCatalogProvidor().getCatalog()).getFullFileName());
        assertEquals("East", provider.getParamerValues().get("pRegion"));
        assertEquals(-1, provider.getIndex(0, "NAME", "Items", "R1"));

        ReportSetEnv env = provider.getReportSetEnv(0);
        assertArrayEquals(new String[] {"Orders"}, env.getReportNames());
        assertArrayEquals(new String[] {"Items"}, env.getDataSetNames());
        assertArrayEquals(new String[][] {{"Name", "NAME"}, {"Qty", "QTY"}}, env.getResultSetProvidor("Items").getBindInfo());

        // After removeCatalog the provider still serves the same catalog file when it is asked for
        // it again.
        provider.removeCatalog();
        assertEquals(catalog, ((JetUUniverse) provider.getCatalogProvidor().getCatalog()).getFullFileName());
    }

    /** The rows are the owner's records: the owner gets every row, a user without rights none. */
    @Test
    public void appliesEachUsersRowRights() throws Exception {
        assertEquals(Arrays.asList("R1", "R2", "R3"), names("guest", "Items"));
        // A user without rights gets an empty list, not an exception.
        assertEquals(Collections.emptyList(), names("bob", "Items"));
    }

    /** The engine opens the .rsd for a user through the provider: the owner's page shows its rows, a user without rights gets none. */
    @Test
    public void engineOpensRsdWithTheUsersRows() throws Exception {
        // The report path is relative to the resource root, starts with '/' and uses '/' on every
        // platform.
        String report = "/" + folder.getRoot().toPath().relativize(new File(path).toPath()).toString().replace(File.separatorChar, '/');
        String owner = page(report, "guest");
        assertTrue(owner, owner.contains(">R1</div>") && owner.contains(">R3</div>"));
        String other = page(report, "bob");
        // The page is still drawn for bob, only without rows.
        assertTrue(other, other.contains("class=\"page\"") && !other.contains(">R1</div>"));
    }

    /** Opens the report for the user through OpenReportAction and returns its page through ExportSheetAction. */
    private static String page(String report, String user) throws Exception {
        ActionParameter open = new ActionParameter("OpenReportAction");
        open.setParameter("UserInfo", new UserInfo(user, 1, "en", "US"));
        open.setParameter("Resource", new Resource(report, -1, "/Orders.cat", -1));
        // env(null): no channel exists before the open, and the open answers the channel the
        // export then uses.
        ActionResult opened = ActionFactory.createAction(open, ViewerFixture.env(null)).doAction(open);
        assertEquals(0, opened.getErrorCode());
        ActionParameter export = new ActionParameter("ExportSheetAction");
        return new String((byte[]) ActionFactory.createAction(export, ViewerFixture.env(opened.getChannelID())).doAction(export).getResultByKey("data"), "UTF-8");
    }
}
