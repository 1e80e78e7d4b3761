/*
 * Tests summary calls of CatalogAPI on a fresh catalog from CatalogFixture, working on the ORDERS
 * columns AMOUNT and CUST_ID. A summary is inserted, read back as SummaryInfo and changed through
 * set. Refusals show up as null or false results, or only as a message in getError.
 */
package jet.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Summaries through CatalogAPI. */
public class CatalogSummaryTest {

    /** The catalog folder. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The catalog under test. */
    private CatalogAPI api;

    /** Creates the catalog and its tables. */
    @Before
    public void setUp() throws Exception {
        api = new CatalogFixture(folder.getRoot(), "summary").api;
    }

    /** A summary on a column is inserted, read back and changed; the short overloads make unique names. */
    @Test
    public void insertsReadsAndSetsSummary() {
        // Function code 2 reads back as the function name Sum, and the null last argument leaves
        // the summary without a group-by column.
        String handle = api.insert(api.getDefaultDataSourceName(), "Total", "total amount", 2, "AMOUNT", null);
        assertNotNull(api.getError(), handle);
        SummaryInfo info = api.getSummaryInfo(handle);
        assertEquals("Sum", info.getFunction());
        assertEquals("AMOUNT", info.getField());
        // The function is given as mapFunction(4), which reads back as Maximum, and CUST_ID
        // becomes the group-by column.
        assertTrue(api.getError(), api.set(handle, new SummaryInfo("Total", "max amount", api.mapFunction(4), "AMOUNT", "CUST_ID")));
        info = api.getSummaryInfo(handle);
        assertEquals("Maximum", info.getFunction());
        assertEquals("CUST_ID", info.getGroupBy());
        assertNotNull(api.getError(), api.insert("AMOUNT", "count", "Counted", 1));
        // With the trailing true, the taken name Counted is made unique as Counted_1. With false,
        // as in the refusal test, a taken name yields null instead.
        assertNotNull(api.getError(), api.insert("AMOUNT", "count", "Counted", 1, true));
        assertArrayEquals(new String[] {"Total", "Counted", "Counted_1"}, api.getSummaries());
    }

    /** A taken name, an unknown field and an unknown handle are refused through getError(). */
    @Test
    public void refusesBadSummaries() {
        api.insert(api.getDefaultDataSourceName(), "Total", "t", 2, "AMOUNT", null);
        assertNull(api.insert(api.getDefaultDataSourceName(), "Total", "t", 2, "AMOUNT", null));
        assertTrue(api.getError(), api.getError().contains("already exists"));
        assertNull(api.insert("AMOUNT", "count", "Total", 1, false));
        // An unknown field does not stop the insert: a handle comes back, and only getError
        // reports the problem.
        assertNotNull(api.insert(api.getDefaultDataSourceName(), "Odd", "t", 2, "NOSUCH", null));
        assertTrue(api.getError(), api.getError().contains("Odd: function or field missing or unknown"));
        // Unlike insert, set refuses an unknown Sum On field and returns false.
        assertFalse(api.set(api.getHandle("Total", CatalogAPI.SUMMARY), new SummaryInfo("Total", null, "Sum", "NOSUCH", null)));
        assertTrue(api.getError(), api.getError().contains("illegal \"Sum On\" field name NOSUCH"));
        assertNull(api.getSummaryInfo("no.such.handle"));
        assertTrue(api.getError(), api.getError().contains("illegal handle"));
    }
}
