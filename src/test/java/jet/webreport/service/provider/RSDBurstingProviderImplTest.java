package jet.webreport.service.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.api.DesignerFactory;
import jet.dataengine.api.group.pls.PLSObj;
import jet.ie.CLSInfo;
import jet.ie.PRSDLoadControler;
import jet.reportset.JetRptReportSet;
import jet.rptservice.api.RSDBurstingProvidor;
import jet.rptservice.api.ReportSetEnv;
import jet.rptservice.api.ResultSetProvidor;
import jet.rptservice.util.ReportTools;
import jet.universe.JetUUniverse;
import jet.util.IntVector;

/**
 * W2: a saved .rsd file is served per user. The file is written as the viewer's export format 999
 * writes it, through the engine's .rsd writer (PRSDLoadControler.write), because the export does
 * not call that writer yet.
 */
public class RSDBurstingProviderImplTest {

    /** Folder of the catalog and the .rsd files. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static final String[][] BIND = {{"Region", "REGION"}, {"Amount", "AMOUNT"}};

    /** The catalog the .rsd file embeds. */
    private JetUUniverse catalog;

    /** Writes an .rsd file owned by alice: one report set with data sets of status 0 (all), 2 (permissions) and 3 (owner's records). */
    private String writeRsd(String name) throws Exception {
        File dir = folder.getRoot();
        new DesignerFactory().createCatalog(dir.getPath(), "sales.cat").getCatalogAPI().save();
        catalog = ReportTools.loadUniverse(new File(dir, "sales.cat").getPath());
        PRSDLoadControler rsd = new PRSDLoadControler("alice");
        rsd.setCatalog(catalog);
        rsd.setParameterValues(Collections.singletonMap("pRegion", "East"));
        rsd.getIndexInfos().putIndex(0, "Geo", "Region", "North", 1);
        int set = rsd.addReportSet("sales.cls", new JetRptReportSet("sales.cls", "sales.cat"));
        rsd.addReport(set, "Sales", new String[] {"Sales", "Sales by region"});
        try (Connection con = DriverManager.getConnection("jdbc:h2:mem:rsd;DB_CLOSE_DELAY=-1");
             Statement st = con.createStatement()) {
            st.execute("CREATE TABLE IF NOT EXISTS ORDERS(REGION VARCHAR(10), AMOUNT INT)");
            st.execute("DELETE FROM ORDERS");
            st.execute("INSERT INTO ORDERS VALUES ('East', 120), ('North', 95), ('South', 150), ('West', 70)");
            String[] dataSets = {"dsAll", "dsShared", "dsOwned"};
            int[] statuses = {0, 2, 3};
            for (int i = 0; i < dataSets.length; i++) {
                try (ResultSet rows = st.executeQuery("SELECT REGION, AMOUNT FROM ORDERS ORDER BY REGION")) {
                    rsd.addDataSet(set, dataSets[i], rows, BIND, statuses[i]);
                }
            }
        }
        rsd.setDataPermissions(set, "dsShared", rule("bob", 1, 3));
        rsd.setRecordIndexs(set, "dsOwned", rule("alice", 0, 2));
        rsd.setCLSInfo(set, "dsAll", new CLSInfo("dsAll", "layout of dsAll"));
        String path = new File(dir, name).getPath();
        rsd.write(path, true);
        return path;
    }

    /** A row rule giving one user the rows at the given positions. */
    private static PLSObj rule(String user, int... rows) {
        IntVector indexes = new IntVector();
        for (int row : rows) {
            indexes.addElement(row);
        }
        PLSObj rule = new PLSObj();
        rule.setRecordIndexs(user, indexes);
        return rule;
    }

    /** Reads the regions of the rows a user gets of a data set of the first report set. */
    private static List<String> regions(String path, String user, String dataSet) throws Exception {
        RSDBurstingProvidor provider = RSDBurstingProviderImpl.createRSDBurstingProvidor(path, 1, user);
        ResultSetProvidor rows = provider.getReportSetEnv(0).getResultSetProvidor(dataSet);
        List<String> regions = new ArrayList<String>();
        ResultSet rs = rows.getResultSet();
        while (rs.next()) {
            regions.add(rs.getString("REGION"));
        }
        rows.close();
        return regions;
    }

    /** The provider serves what the file holds: report sets, catalog, parameters, reports, data sets, rows, indexes, layout. */
    @Test
    public void servesTheSavedFile() throws Exception {
        String path = writeRsd("sales.rsd");
        RSDBurstingProvidor provider = RSDBurstingProviderImpl.createRSDBurstingProvidor(path, 1, "alice");
        assertEquals("alice", provider.getUserId());
        assertArrayEquals(new String[] {"sales.cls"}, provider.getReportSetNames());
        JetUUniverse served = (JetUUniverse) provider.getCatalogProvidor().getCatalog();
        assertEquals(catalog.getFullFileName(), served.getFullFileName());
        assertEquals("East", provider.getParamerValues().get("pRegion"));
        assertEquals(1, provider.getIndex(0, "Region", "Geo", "North"));
        assertEquals(-1, provider.getIndex(0, "Region", "Geo", "Nowhere"));

        ReportSetEnv env = provider.getReportSetEnv(0);
        assertEquals("sales.cls", env.getReportSetName());
        assertArrayEquals(new String[] {"Sales"}, env.getReportNames());
        assertArrayEquals(new String[] {"Sales", "Sales by region"}, env.getReportViewNames("Sales"));
        assertArrayEquals(new String[] {"dsAll", "dsShared", "dsOwned"}, env.getDataSetNames());
        JetRptReportSet set = env.getRptSetProvidor().getReportSet();
        assertEquals("sales.cat", set.getCatalogName());
        assertSame(served, set.getUniverse());
        assertArrayEquals(BIND, env.getResultSetProvidor("dsAll").getBindInfo());
        assertEquals("layout of dsAll", env.getCLSInfo("dsAll").getContent());
        assertEquals(Arrays.asList("East", "North", "South", "West"), regions(path, "alice", "dsAll"));

        provider.removeCatalog();
        assertEquals(catalog.getFullFileName(), ((JetUUniverse) provider.getCatalogProvidor().getCatalog()).getFullFileName());
    }

    /** Status 2 gives each user the rows its permission names; 3 gives the owner its records and others none; a user without rights gets no rows. */
    @Test
    public void appliesEachUsersRowRights() throws Exception {
        String path = writeRsd("secure.rsd");
        assertEquals(Arrays.asList("North", "West"), regions(path, "bob", "dsShared"));
        assertEquals(Collections.emptyList(), regions(path, "carol", "dsShared"));
        assertEquals(Arrays.asList("East", "South"), regions(path, "alice", "dsOwned"));
        assertEquals(Collections.emptyList(), regions(path, "bob", "dsOwned"));
        assertEquals(Arrays.asList("East", "North", "South", "West"), regions(path, "carol", "dsAll"));
    }
}
