package jet.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Stored procedures through CatalogAPI; H2 aliases stand for the procedures. */
public class CatalogProcedureTest {

    /** The catalog folder. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The catalog under test. */
    private CatalogAPI api;

    /** The procedure behind alias ORDERS_OF: the orders of one customer. */
    public static ResultSet ordersOf(Connection con, Integer custId) throws SQLException {
        // H2 passes the connection itself for a leading Connection argument. So custId is the only
        // IN parameter, and it becomes the one catalog parameter checked in insertsProcedure.
        PreparedStatement st = con.prepareStatement("SELECT ORDER_ID, AMOUNT FROM ORDERS WHERE CUST_ID = ?");
        st.setObject(1, custId);
        return st.executeQuery();
    }

    /** The procedure behind alias SIZE_OF: takes a binary parameter. */
    public static int sizeOf(byte[] data) {
        // A null array counts as size 0.
        return data == null ? 0 : data.length;
    }

    /** Creates the catalog and the two aliases. */
    @Before
    public void setUp() throws Exception {
        CatalogFixture fixture = new CatalogFixture(folder.getRoot(), "proc");
        api = fixture.api;
        Connection con = DriverManager.getConnection(fixture.url, "sa", "");
        Statement st = con.createStatement();
        // The alias names the static method by class name and method, which H2 calls when the
        // alias runs.
        st.execute("CREATE ALIAS ORDERS_OF FOR \"" + getClass().getName() + ".ordersOf\"");
        st.execute("CREATE ALIAS SIZE_OF FOR \"" + getClass().getName() + ".sizeOf\"");
        con.close();
    }

    /** A procedure becomes a queriable with its result columns; its IN parameter becomes a catalog parameter. */
    @Test
    public void insertsProcedure() {
        String handle = api.insert("ordersOf", null, "PUBLIC", "ORDERS_OF", null, 0, false);
        assertNotNull(api.getError(), handle);
        assertArrayEquals(new String[] {"ordersOf"}, api.getProcedureNames());
        assertArrayEquals(new String[] {"ORDER_ID", "AMOUNT"}, api.getProcColumns("ordersOf"));
        // getSPFields looks the procedure up by its database name, getProcColumns by its catalog
        // name.
        assertArrayEquals(new String[] {"ORDER_ID", "AMOUNT"}, api.getSPFields(api.getDefaultDataSourceName(), "ORDERS_OF", false));
        assertTrue(Arrays.toString(api.getParameter()), api.getParameter().length == 1);
    }

    /** A procedure with a BINARY parameter and a taken name are refused through getError(). */
    @Test
    public void refusesBinaryParameterAndTakenName() {
        // The byte[] argument makes a BINARY parameter, which is refused.
        assertNull(api.insert("sizeOf", null, "PUBLIC", "SIZE_OF", null, 0, false));
        assertTrue(api.getError(), api.getError().contains("BINARY"));
        // "ORDERS" is already taken by the table.
        assertNull(api.insert("ORDERS", null, "PUBLIC", "ORDERS_OF", null, 0, false));
        assertTrue(api.getError(), api.getError().contains("already exists"));
    }
}
