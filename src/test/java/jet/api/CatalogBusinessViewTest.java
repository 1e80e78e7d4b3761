/*
 * Builds business logic and business views on a catalog through CatalogAPI and checks what comes
 * back. Each test starts from a fresh catalog in its own temporary folder, made by CatalogFixture,
 * with a query "sales" over CUSTOMERS and ORDERS. The tests then add categories, details,
 * measures, dimensions, aggregations and groups, read them back by handle or qualified name, and
 * check per-user visibility through SecurityService grants and the value lists of
 * APITools.getValues. Refusals are checked through null results and getError(), and once through
 * DesignerErrorException.
 */
package jet.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import com.jinfonet.security.api.Permissions;
import com.jinfonet.security.api.SecurityService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Business logics and business views through CatalogAPI. */
public class CatalogBusinessViewTest {

    /** The catalog folder. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The catalog under test. */
    private CatalogAPI api;

    /** Creates the catalog and a query "sales" on both tables. */
    @Before
    public void setUp() throws Exception {
        // TemporaryFolder gives a new root for each test and @Before runs before each one, so no
        // test sees another's views.
        api = new CatalogFixture(folder.getRoot(), "bv").api;
        QueryFieldInfo fields = new QueryFieldInfo();
        fields.addTable("CUSTOMERS");
        fields.addField("ORDERS", "AMOUNT");
        // CUST_ID is listed as it is the ORDERS side of the join below; the tests later read NAME
        // and CITY from CUSTOMERS and AMOUNT from ORDERS through this query.
        fields.addField("ORDERS", "CUST_ID");
        QueryJoinInfo joins = new QueryJoinInfo();
        joins.add(new QueryJoinInfo("CUSTOMERS", "ID", "=", "ORDERS", "CUST_ID", false, 0));
        // insert returns null on failure, so the catalog's own error text becomes the assertion
        // message.
        assertNotNull(api.getError(), api.insert("sales", fields, joins, null, null));
    }

    /** A business logic gets a category with a detail, a measure and a dimension, a hierarchy, and reads them back. */
    @Test
    public void buildsBusinessLogic() throws Exception {
        // The three-argument form is the one used for business logic; buildsBusinessView passes a
        // fourth argument, false.
        String bl = api.insertBusinessView(null, "sales", "salesBL");
        assertNotNull(api.getError(), bl);
        String category = api.insertBLCategory(bl, new BLCategoryInfo("Customer", "Customer", null));
        assertNotNull(api.getError(), category);
        String detail = api.insertBLDetail(category, new BLDetailInfo("custName", "Name", null, null, "NAME"));
        assertNotNull(api.getError(), detail);
        String measure = api.insertBLMeasure(bl, new BLMeasureInfo("total", "Total", null, null, null, "AMOUNT", 2, null));
        assertNotNull(api.getError(), measure);
        String dimension = api.insertBLDimension(category, new BLDimensionInfo("city", "City", null, null, "CITY", null));
        assertNotNull(api.getError(), dimension);
        // The hierarchy takes qualified names rather than handles, so the dimension's handle goes
        // through getBLNodeQualifyName first.
        assertNotNull(api.getError(), api.insertBLHierarchy(bl, new BLHierarchyInfo("geo", null, new String[] {api.getBLNodeQualifyName(dimension)})));
        assertArrayEquals(new String[] {category}, api.getBLCategoryHandles(bl));
        assertArrayEquals(new String[] {detail}, api.getBLDetailHandles(category));
        assertArrayEquals(new String[] {measure}, api.getBLMeasureHandles(bl));
        assertArrayEquals(new String[] {dimension}, api.getBLDimensionHandles(category));
        assertEquals(1, api.getBLHierarchyHandles(bl).length);
        assertArrayEquals(new String[] {"salesBL"}, api.getBLViewNames(api.getDefaultDataSourceName()));
        // Node names are qualified by business logic and category, giving
        // "salesBL.Customer.custName".
        assertEquals("salesBL.Customer.custName", api.getBLNodeInformation(detail).getName());
        // The detail is expected to report VARCHAR, the SQL type of the NAME column it maps.
        assertEquals(java.sql.Types.VARCHAR, api.getBLNodeInformation(detail).getSqlType());
        // No filter was added, and the expected result is null rather than an empty array.
        assertNull(api.getBLFilterInfos(bl));
    }

    /** The node readers list only what the security service was told to let the user see. */
    @Test
    public void readsOnlyPermittedNodes() throws Exception {
        String bl = api.insertBusinessView(null, "sales", "salesBL");
        String category = api.insertBLCategory(bl, new BLCategoryInfo("Customer", "Customer", null));
        api.insertBLDetail(category, new BLDetailInfo("custName", "Name", null, null, "NAME"));
        // Before any grant, ann sees no node of the business logic.
        assertEquals(0, api.getBLNodeInformations(bl, "ann").length);
        // The grant goes to the authorize manager of the catalog file's path and names the
        // category by its qualified name.
        SecurityService.getInstance().getCubeAuthorizeManager(new File(folder.getRoot(), "test.cat").getPath())
                .grant("ann", api.getBLNodeQualifyName(category), Permissions.P_VISIBLE);
        BLNodeInformation[] nodes = api.getBLNodeInformations(bl, "ann");
        assertEquals(1, nodes.length);
        assertEquals("salesBL.Customer", nodes[0].getName());
        // Grants are per user: bob, never granted, still sees nothing.
        assertEquals(0, api.getBLNodeInformations(bl, "bob").length);
        // Visibility of the category does not carry to its details: ann still gets no detail
        // handles.
        assertEquals(0, api.getBLDetailHandles(category, "ann").length);
    }

    /** The filter wizard's value list of a business view element is the distinct values of its column in the catalog's data. */
    @Test
    public void elementValuesComeFromTheData() throws Exception {
        String bl = api.insertBusinessView(null, "sales", "salesBL");
        String category = api.insertBLCategory(bl, new BLCategoryInfo("Customer", "Customer", null));
        String detail = api.insertBLDetail(category, new BLDetailInfo("custName", "Name", null, null, "NAME"));
        String measure = api.insertBLMeasure(bl, new BLMeasureInfo("total", "Total", null, null, null, "AMOUNT", 2, null));
        // The first element of the result holds the values of the detail's NAME column.
        assertEquals("[Ann, Bob]", APITools.getValues(api, "salesBL", detail, null)[0].toString());
        // The extra "0.00" argument formats the measure's AMOUNT values with two decimals.
        assertEquals("[5.50, 7.25]", APITools.getValues(api, "salesBL", measure, "0.00", null)[0].toString());
        // A category maps no column, so it has no value list and null comes back.
        assertNull(APITools.getValues(api, "salesBL", category, null));
    }

    /** A business view gets a category with a detail, an aggregation and a group, and reads them back. */
    @Test
    public void buildsBusinessView() throws Exception {
        // The false fourth argument gives a business view, whose members are details, aggregations
        // and groups rather than measures and dimensions.
        String bv = api.insertBusinessView(null, "sales", "salesBV", false);
        assertNotNull(api.getError(), bv);
        String category = api.insertBusinessViewCategory(bv, new BusinessViewCategoryInfo("Customer", "Customer", null));
        assertNotNull(api.getError(), category);
        assertNotNull(api.getError(), api.insertBusinessViewDetail(category, new BVDetailInfo("custName", "Name", null, null, "NAME")));
        assertNotNull(api.getError(), api.insertBusinessViewAggregation(bv, new BVAggregationInfo("total", "Total", null, null, null, "AMOUNT", 2, null)));
        assertNotNull(api.getError(), api.insertBusinessViewGroup(category, new BVGroupInfo("city", "City", null, null, "CITY", null)));
        assertEquals(1, api.getBusinessViewDetailHandles(category).length);
        assertEquals(1, api.getBusinessViewAggregationHandles(bv).length);
        assertEquals(1, api.getBusinessViewGroupHandles(category).length);
        assertArrayEquals(new String[] {"salesBV"}, api.getBusinessViewNames(api.getDefaultDataSourceName()));
        // Handles are listed per data source too; the only one is the handle returned on creation.
        assertArrayEquals(new String[] {bv}, api.getBusinessViewHandles(api.getDefaultDataSourceName()));
    }

    /** A taken name, an unknown query and an unknown field are refused through getError(). */
    @Test
    public void refusesBadBusinessViews() throws Exception {
        String bl = api.insertBusinessView(null, "sales", "salesBL");
        // A second view under a taken name gives null and an "already exists" reason.
        assertNull(api.insertBusinessView(null, "sales", "salesBL"));
        assertTrue(api.getError(), api.getError().contains("already exists"));
        // An unknown query name gives null and names the query in the reason.
        assertNull(api.insertBusinessView(null, "nosuch", "v", false));
        assertTrue(api.getError(), api.getError().contains("void queriableName name nosuch"));
        String category = api.insertBLCategory(bl, new BLCategoryInfo("Customer", "Customer", null));
        api.insertBLDetail(category, new BLDetailInfo("custName", "Name", null, null, "NAME"));
        // A repeated detail name is refused by throwing DesignerErrorException rather than
        // returning null, yet getError() is still set.
        try {
            api.insertBLDetail(category, new BLDetailInfo("custName", "Name", null, null, "NAME"));
            fail("a taken detail name is refused");
        } catch (DesignerErrorException e) {
            assertTrue(api.getError(), api.getError().contains("name already exists"));
        }
        // A handle that names no node gives null and an "Invalid handle" reason.
        assertNull(api.insertBLDetail("no.such.handle", new BLDetailInfo("d", "D", null, null, "NAME")));
        assertTrue(api.getError(), api.getError().contains("Invalid handle"));
    }
}
