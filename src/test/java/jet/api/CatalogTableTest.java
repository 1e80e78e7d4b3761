package jet.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Types;
import java.util.Arrays;
import java.util.Vector;

import jet.universe.JetUJDBCConnection;
import toolkit.db.PsqlFKey;
import toolkit.db.PsqlTable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Data sources, tables, views and columns, and the database metadata behind them. */
public class CatalogTableTest {

    /** The catalog folder. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The catalog with tables CUSTOMERS and ORDERS. */
    private CatalogFixture fixture;

    /** The catalog under test. */
    private CatalogAPI api;

    /** Creates the catalog and its tables. */
    @Before
    public void setUp() throws Exception {
        fixture = new CatalogFixture(folder.getRoot(), "tables");
        api = fixture.api;
    }

    /** Returns the array sorted. */
    private static String[] sorted(String[] values) {
        // Sorts in place and returns the same array, so the comparison does not depend on the
        // order getTables returns.
        Arrays.sort(values);
        return values;
    }

    /** Tables come from the database with their columns, SQL types and keys. */
    @Test
    public void tablesComeWithColumnsAndKeys() {
        assertArrayEquals(new String[] { "CUSTOMERS", "ORDERS" }, sorted(api.getTables(false)));
        // The no-argument overload lists the same tables as getTables(false).
        assertArrayEquals(new String[] { "CUSTOMERS", "ORDERS" }, sorted(api.getTables()));
        assertArrayEquals(new String[] { "ORDER_ID", "CUST_ID", "AMOUNT" }, api.getTableColumns("ORDERS"));
        assertEquals(Types.DECIMAL, api.getSQLType("ORDERS", "AMOUNT"));
        assertArrayEquals(new String[] { "ORDER_ID" }, api.getPrimaryKeys("ORDERS"));
        // ORDERS has one foreign key to CUSTOMERS, and CUSTOMERS has none; an empty array, not
        // null.
        assertEquals(1, api.getForeignKeys("ORDERS").length);
        assertEquals(0, api.getForeignKeys("CUSTOMERS").length);

        // A table built by hand has no keys until updatePFKeys fills them; gotPFK records that it
        // ran.
        PsqlTable orders = new PsqlTable(null, "PUBLIC", "ORDERS", "TABLE");
        Vector tables = new Vector();
        tables.add(orders);
        // The JDBC connection is the parent of the ORDERS table handle, that is, its data source.
        CatalogAPI.updatePFKeys(tables, (JetUJDBCConnection) api.getObj(api.getParent(api.getHandle("ORDERS", CatalogAPI.TABLE))));
        assertTrue(orders.gotPFK);
        assertEquals("CUSTOMERS", ((PsqlFKey) orders.getFKeys().get(0)).pkname);
    }

    /** A view and a second data source are added; its tables need a connection of their own. */
    @Test
    public void viewsAndDataSources() throws Exception {
        Connection con = DriverManager.getConnection(fixture.url, "sa", "");
        // The view must exist in the database before the catalog can insert it, as a missing table
        // is refused.
        con.createStatement().execute("CREATE VIEW BIG_ORDERS AS SELECT * FROM ORDERS WHERE AMOUNT > 6");
        con.close();
        String view = api.insert("Data Source 1", "Big", null, "PUBLIC", "BIG_ORDERS", CatalogAPI.VIEW, null);
        assertEquals(CatalogAPI.VIEW, api.getClassType(view));
        // The view's columns are asked for by its catalog name "Big", not by BIG_ORDERS.
        assertArrayEquals(new String[] { "ORDER_ID", "CUST_ID", "AMOUNT" }, api.getTableColumns("Data Source 1", "Big", true));

        // A new data source answers the handle "test.Other".
        assertEquals("test.Other", api.insert("Other", "Other", CatalogAPI.DATABASE));
        assertArrayEquals(new String[] { "Data Source 1", "Other" }, api.getDataSources());
        // A data source without a connection takes no tables.
        assertNull(api.insert("Other", "CUSTOMERS", null, "PUBLIC", "CUSTOMERS", CatalogAPI.TABLE, null));
        assertTrue(api.getError(), api.getError().endsWith("Please insert a connection first."));
    }

    /** A duplicate name, a table the database lacks, a duplicate or missing data source give null and the reason. */
    @Test
    public void failuresAreReported() {
        assertNull(api.insert("Data Source 1", "ORDERS", null, "PUBLIC", "ORDERS", CatalogAPI.TABLE, null));
        assertTrue(api.getError(), api.getError().endsWith("ORDERS already exists."));
        assertNull(api.insert("Data Source 1", "Nope", null, "PUBLIC", "NO_SUCH_TABLE", CatalogAPI.TABLE, null));
        assertTrue(api.getError(), api.getError().endsWith("void tablename NO_SUCH_TABLE"));
        assertNull(api.insert("Data Source 1", "Data Source 1", CatalogAPI.DATABASE));
        assertTrue(api.getError(), api.getError().endsWith("Data Source 1 already exists."));
        assertNull(api.insert("Missing", "T", null, "PUBLIC", "ORDERS", CatalogAPI.TABLE, null));
        assertTrue(api.getError(), api.getError().endsWith("Please insert a connection first."));
        // An unknown table gives an empty array of keys, not null.
        assertEquals(0, api.getPrimaryKeys("NO_SUCH_TABLE").length);
    }
}
