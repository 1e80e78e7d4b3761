package jet.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** SQL-file queries through CatalogAPI. */
public class CatalogSqlFileTest {

    /** The catalog folder. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The catalog under test. */
    private CatalogAPI api;

    /** Creates the catalog and its tables. */
    @Before
    public void setUp() throws Exception {
        api = new CatalogFixture(folder.getRoot(), "sqlfile").api;
    }

    /** Writes the SQL text to a new file and returns its path. */
    private String sqlFile(String name, String sql) throws Exception {
        File file = folder.newFile(name);
        FileOutputStream out = new FileOutputStream(file);
        // The SQL is stored as UTF-8 bytes, and the stream is closed before the path is handed to
        // the catalog.
        out.write(sql.getBytes("UTF-8"));
        out.close();
        return file.getPath();
    }

    /** An SQL file becomes a query whose columns are the file's result columns; an update reads the new file. */
    @Test
    public void insertsAndUpdatesSqlFile() throws Exception {
        String handle = api.insert("bigOrders", sqlFile("big.sql", "SELECT ORDER_ID, AMOUNT FROM ORDERS WHERE AMOUNT > 6"));
        // getError() is the failure message, so a null handle shows the catalog's reason.
        assertNotNull(api.getError(), handle);
        assertArrayEquals(new String[] {"bigOrders"}, api.getSQLs());
        assertArrayEquals(new String[] {"ORDER_ID", "AMOUNT"}, api.getSQLColumns("bigOrders"));
        // An update answers the same handle: the query keeps its name and handle while its columns
        // follow the new file.
        assertEquals(handle, api.updateSQLFile("bigOrders", sqlFile("names.sql", "SELECT NAME FROM CUSTOMERS")));
        assertArrayEquals(new String[] {"NAME"}, api.getSQLColumns("bigOrders"));
        assertNotNull(api.insertSql(api.getDefaultDataSourceName(), "cities", sqlFile("cities.sql", "SELECT CITY FROM CUSTOMERS")));
        // Two queries under the default data source: bigOrders and cities.
        assertEquals(2, api.getSQLs(api.getDefaultDataSourceName()).length);
    }

    /** A malformed SQL file, a missing file, a taken name and an unknown query are refused through getError(). */
    @Test
    public void refusesBadFilesAndNames() throws Exception {
        assertNull(api.insert("bad", sqlFile("bad.sql", "SELEC NAME FRM CUSTOMERS")));
        // The expected text has two spaces before "SQL", and it is matched literally.
        assertTrue(api.getError(), api.getError().contains("is not a valid  SQL file"));
        assertNull(api.insert("none", new File(folder.getRoot(), "none.sql").getPath()));
        assertTrue(api.getError(), api.getError().contains("cannot be found"));
        String ok = sqlFile("ok.sql", "SELECT NAME FROM CUSTOMERS");
        api.insert("names", ok);
        // A taken name is refused even when the file is the same valid one.
        assertNull(api.insert("names", ok));
        assertTrue(api.getError(), api.getError().contains("already exists"));
        assertNull(api.updateSQLFile("nosuch", ok));
        assertTrue(api.getError(), api.getError().contains("Cannot find SQL nosuch"));
    }
}
