/*
 * Fills a provider with two query infos under their names, then reads them back through the
 * engine's interface type, opens a real H2 connection with the first info's URL, user and
 * password, and checks that the second name keeps its own URL while an unregistered name gives
 * null.
 */
package jet.web.dhtml.noise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

import jet.rptservice.api.IDynamicQueryInfo;
import jet.rptservice.api.IDynamicQueryInfoProvider;

/** The provider hands the engine the run-time JDBC data of each named query. */
public class DynamicQueryInfoProviderTest {

    /** The engine, given the provider, finds each query's connection data by name and can connect with it. */
    @Test
    public void engineConnectsWithTheDataOfTheNamedQuery() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps this H2 in-memory database alive after the connection closes.
        DynamicQueryInfo sales = new DynamicQueryInfo();
        sales.setUrl("jdbc:h2:mem:dynquery;DB_CLOSE_DELAY=-1");
        sales.setUserId("sa");
        sales.setPassword("");
        DynamicQueryInfo staff = new DynamicQueryInfo();
        // Only a URL is set here, and only the URL is read back below.
        staff.setUrl("jdbc:h2:mem:other");
        DynamicQueryInfoProvider provider = new DynamicQueryInfoProvider();
        provider.setDynamicQueryInfo("qSales", sales);
        provider.setDynamicQueryInfo("qStaff", staff);

        // Reading through the interface type checks the provider as the engine sees it.
        IDynamicQueryInfoProvider handed = provider;
        IDynamicQueryInfo info = handed.getDynamicQueryInfo("qSales");
        assertEquals(4, info.getQueryType());
        try (Connection con = DriverManager.getConnection(info.getUrl(), info.getUserId(), info.getPassword());
             Statement st = con.createStatement()) {
            // IF NOT EXISTS lets this statement succeed even when the table already exists.
            st.execute("CREATE TABLE IF NOT EXISTS SALES(AMOUNT INT)");
            st.execute("INSERT INTO SALES VALUES (7)");
            ResultSet rs = st.executeQuery("SELECT SUM(AMOUNT) FROM SALES");
            assertTrue(rs.next());
            assertEquals(7, rs.getInt(1));
        }
        // Each name keeps its own data.
        assertEquals("jdbc:h2:mem:other", handed.getDynamicQueryInfo("qStaff").getUrl());
        // A name never registered gives null, not an exception.
        assertNull(handed.getDynamicQueryInfo("qUnknown"));
    }
}
