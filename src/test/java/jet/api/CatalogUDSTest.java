package jet.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import jet.datasource.JRUserDataSource;
import jet.datasource.JRUserDataSourceException;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import toolkit.db.ColumnInfo;

/** User data sources through CatalogAPI. */
public class CatalogUDSTest {

    /** Whether the data source class below also delivers its LABEL column. */
    static boolean withLabel = true;

    /** A user data source: as many numbered rows as its parameter says, with an ID and (when withLabel) a LABEL. */
    public static class NumbersUDS implements JRUserDataSource {

        /** The connection of the rows delivered last. */
        private Connection con;

        /** Returns the rows for the count given as parameter. */
        public ResultSet getResultSet(String parameter) throws JRUserDataSourceException {
            try {
                // In-memory H2; DB_CLOSE_DELAY=-1 keeps the database after its connections close.
                con = DriverManager.getConnection("jdbc:h2:mem:uds;DB_CLOSE_DELAY=-1", "sa", "");
                // SYSTEM_RANGE(1, n) yields rows 1 to n in column X; parameter "3" gives IDs 1, 2,
                // 3 and labels row1 to row3.
                PreparedStatement st = con.prepareStatement(withLabel ? "SELECT X AS ID, 'row' || X AS LABEL FROM SYSTEM_RANGE(1, ?)"
                        : "SELECT X AS ID FROM SYSTEM_RANGE(1, ?)");
                st.setInt(1, Integer.parseInt(parameter));
                return st.executeQuery();
            } catch (SQLException e) {
                // Only the message of the SQL failure is carried into the data source exception.
                throw new JRUserDataSourceException(e.getMessage());
            }
        }

        /** Closes the connection of the rows delivered last. */
        public void releaseResultSet() throws JRUserDataSourceException {
            try {
                // Only the last connection is held, so this must follow getResultSet and closes
                // only that one.
                con.close();
            } catch (SQLException e) {
                throw new JRUserDataSourceException(e.getMessage());
            }
        }
    }

    /** The catalog folder. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The catalog under test. */
    private CatalogAPI api;

    /** Creates the catalog. */
    @Before
    public void setUp() throws Exception {
        // A test sets withLabel to false, and the static value would otherwise carry into the next
        // test.
        withLabel = true;
        api = new CatalogFixture(folder.getRoot(), "uds").api;
    }

    /** A data source class becomes a queriable with the class's columns; updateUDS follows a change of the class's columns. */
    @Test
    public void insertsAndUpdatesUDS() {
        // The cast selects the overload; null columns mean the columns are read from the class's
        // result set.
        String handle = api.insert("numbers", NumbersUDS.class.getName(), "3", (UDSColumnInfo) null);
        assertNotNull(api.getError(), handle);
        assertArrayEquals(new String[] {"numbers"}, api.getUDSs());
        assertArrayEquals(new String[] {"ID", "LABEL"}, api.getUDSColumns("numbers"));
        withLabel = false;
        // updateUDS runs the class again and takes the columns it now delivers.
        assertTrue(api.getError(), api.updateUDS("numbers"));
        assertArrayEquals(new String[] {"ID"}, api.getUDSColumns("numbers"));
        Vector given = new Vector();
        given.add(new ColumnInfo("CODE", java.sql.Types.VARCHAR, "VARCHAR", 10, 0));
        // Columns given here replace those of the class: CODE instead of ID and LABEL.
        assertNotNull(api.insert(api.getDefaultDataSourceName(), "given", NumbersUDS.class.getName(), "1", new UDSColumnInfo(given)));
        assertArrayEquals(new String[] {"CODE"}, api.getUDSColumns("given"));
    }

    /** A class that is no data source, a taken name and an unknown data source are refused through getError(). */
    @Test
    public void refusesBadClassAndNames() {
        // A class that is no JRUserDataSource is refused as not loadable.
        assertNull(api.insert("str", String.class.getName(), "", (UDSColumnInfo) null));
        assertTrue(api.getError(), api.getError().contains("can not load class java.lang.String"));
        // Data source names share one namespace with tables, so the table name ORDERS is taken.
        assertNull(api.insert("ORDERS", NumbersUDS.class.getName(), "1", (UDSColumnInfo) null));
        assertTrue(api.getError(), api.getError().contains("already exists"));
        assertFalse(api.updateUDS("nosuch"));
        assertTrue(api.getError(), api.getError().contains("is not exist"));
    }
}
