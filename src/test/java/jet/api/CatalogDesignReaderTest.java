/*
 * Tests the design-time readers of CatalogAPI on a catalog rebuilt before each test from
 * CatalogFixture: a query over ORDERS, two formulas, three summaries and two parameters. The
 * readers are expected to keep only what the query's columns can feed, so items resting on NAME of
 * CUSTOMERS drop out. The second test saves, reopens the file and compares the lists with the live
 * catalog.
 */
package jet.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The design-time readers over a query, formulas, summaries and parameters, and their survival of a save and reopen. */
public class CatalogDesignReaderTest {

    /** The catalog folder. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The catalog under test. */
    private CatalogAPI api;

    /** Creates the catalog, a query on ORDERS, formulas and summaries on and off it, and two parameters. */
    @Before
    public void setUp() throws Exception {
        api = new CatalogFixture(folder.getRoot(), "reader").api;
        QueryFieldInfo fields = new QueryFieldInfo();
        fields.addTable("ORDERS");
        // Only ORDERS is added, so the query's columns are the fixture's ORDER_ID, CUST_ID and
        // AMOUNT.
        api.insert("orderList", fields, null, null, null);
        api.insert("Doubled", "Number", "@AMOUNT * 2");
        // Shout reads NAME, a CUSTOMERS column outside the query, which is why the readers below
        // leave it out.
        api.insert("Shout", "String", "@NAME + '!'");
        String ds = api.getDefaultDataSourceName();
        api.insert(ds, "Total", "total", 2, "AMOUNT", null);
        // TotalByCust differs from Total only by its last argument CUST_ID; it is expected among
        // the group-by formulas but not among chart functions or sortable summaries.
        api.insert(ds, "TotalByCust", "total per customer", 2, "AMOUNT", "CUST_ID");
        api.insert(ds, "Names", "names", 1, "NAME", null);
        // The cast picks the overload whose last argument is a String.
        api.insert("town", null, CatalogAPI.STRING, "Oslo", (String) null);
        api.insert("limit", null, CatalogAPI.INTEGER, "3", (String) null);
    }

    /** The readers keep to what the query can use. */
    @Test
    public void readsWhatQueryCanUse() {
        QueryTableInfo groupable = api.getColumnsCanBeGroupedBy("orderList");
        assertEquals(1, groupable.size());
        assertEquals(3, groupable.getTableInfo(0).getColumns().length);
        assertArrayEquals(new String[] {"Doubled"}, api.getFormulaeForQuery("orderList"));
        assertArrayEquals(new String[] {"Total", "TotalByCust"}, api.getSummariesForQuery("orderList"));
        assertArrayEquals(new String[] {"Doubled", "Total", "TotalByCust"}, api.getFormulaeCanBeGroupedBy("orderList"));
        assertArrayEquals(new String[] {"Doubled", "Total"}, api.getChartFunctions("orderList", null));
        assertArrayEquals(new String[] {"Total"}, api.getSummaryCanBeSortedBy("orderList", null));
        // Only the STRING parameter town is expected; the INTEGER limit is not.
        assertArrayEquals(new String[] {"town"}, api.getParameterCanBeGroupedBy());
        assertArrayEquals(new String[] {"ORDER_ID", "CUST_ID", "AMOUNT"}, api.getMappingnames("orderList"));
        // An unknown query name answers null, not an empty array.
        assertNull(api.getMappingnames("nosuch"));
        assertEquals("Doubled", api.getMappingname(api.getHandle("Doubled", CatalogAPI.FORMULA)));
    }

    /** A saved catalog opens again with its query, formulas, summaries, parameters and business view. */
    @Test
    public void reopensWithEverything() throws Exception {
        api.insertBusinessView(null, "orderList", "ordersBV", false);
        api.save();
        // Reads back through a new DesignerFactory from the file that save wrote under the
        // fixture's name test.cat.
        CatalogAPI reopened = new DesignerFactory().openCatalog(folder.getRoot().getPath(), "test.cat", null).getCatalogAPI();
        assertArrayEquals(api.getQueries(), reopened.getQueries());
        assertArrayEquals(new String[] {"Doubled", "Shout"}, reopened.getFormulae());
        // Insertion order is expected to survive: Names comes after TotalByCust, not in sorted
        // order.
        assertArrayEquals(new String[] {"Total", "TotalByCust", "Names"}, reopened.getSummaries());
        assertArrayEquals(new String[] {"town", "limit"}, reopened.getParameter());
        assertArrayEquals(new String[] {"ordersBV"}, reopened.getBusinessViewNames(reopened.getDefaultDataSourceName()));
        assertEquals(api.getSQLString("orderList"), reopened.getSQLString("orderList"));
        assertNotNull(reopened.getFormulaInfo(reopened.getHandle("Doubled", CatalogAPI.FORMULA)));
    }
}
