package jet.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job C5: building and editing queries through CatalogAPI. */
public class CatalogQueryTest {

    /** The catalog folder. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The catalog under test. */
    private CatalogAPI api;

    /** Creates the catalog and its tables. */
    @Before
    public void setUp() throws Exception {
        api = new CatalogFixture(folder.getRoot(), "query").api;
    }

    /** Inserts the query on both tables, joined, with a QBE condition and an and-condition. */
    private String insertQuery(String name) {
        QueryFieldInfo fields = new QueryFieldInfo();
        fields.addField("CUSTOMERS", "ID");
        fields.addField("CUSTOMERS", "NAME");
        fields.addField("ORDERS", "CUST_ID");
        fields.addField("ORDERS", "AMOUNT");
        QueryJoinInfo joins = new QueryJoinInfo();
        joins.add(new QueryJoinInfo("CUSTOMERS", "ID", "=", "ORDERS", "CUST_ID", false, 0));
        QueryQBEInfo qbe = new QueryQBEInfo();
        qbe.add(new QueryQBEInfo("NAME", "= 'Ann'"));
        QueryAndInfo and = new QueryAndInfo();
        and.add("AMOUNT", ">", "1", "AND");
        return api.insert(name, fields, joins, qbe, and);
    }

    /** A query built from fields, a join, a QBE and a condition reads back and yields its SQL text. */
    @Test
    public void buildsQueryAndItsSql() {
        String handle = insertQuery("q1");
        assertNotNull(api.getError(), handle);
        assertTrue(Arrays.asList(api.getQueries()).contains("q1"));
        String[][] joins = api.getJoins("q1");
        assertEquals(1, joins.length);
        String[][] qbe = api.getQBEInfo("q1");
        assertEquals(4, qbe.length);
        int named = 0;
        for (int i = 0; i < qbe.length; i++) {
            named += "NAME".equals(qbe[i][1]) && "= 'Ann'".equals(qbe[i][2]) ? 1 : 0;
        }
        assertEquals(1, named);
        assertEquals(1, api.getAndConditions("q1").length);
        String sql = api.getSQLString("q1").toUpperCase();
        assertTrue(sql, sql.startsWith("SELECT "));
        assertTrue(sql, sql.contains("CUSTOMERS") && sql.contains("ORDERS") && sql.contains("AMOUNT"));
        assertTrue(sql, sql.contains(" WHERE ") && sql.contains("'ANN'"));

        assertNotNull(api.getError(), api.insertCompCol("q1", "DOUBLED", "AMOUNT * 2"));
        assertTrue(api.getSQLString("q1").toUpperCase().contains("AMOUNT * 2"));
        assertTrue(api.setDistinctQuery(null, "q1", true));
        assertTrue(api.getSQLString("q1").toUpperCase().startsWith("SELECT DISTINCT "));
        assertTrue(api.delete("q1", "CUSTOMERS", "ID", "=", "ORDERS", "CUST_ID"));
        assertEquals(0, api.getJoins("q1").length);
        assertTrue(api.deleteCompCol("q1", "DOUBLED"));
        assertTrue(api.deleteQuery("q1"));
        assertFalse(Arrays.asList(api.getQueries()).contains("q1"));
    }

    /** A duplicate query name, an unknown table and an unknown query are refused through getError(). */
    @Test
    public void refusesDuplicateAndUnknownNames() {
        insertQuery("q1");
        assertNull(insertQuery("q1"));
        assertTrue(api.getError(), api.getError().contains("has exist"));
        QueryFieldInfo fields = new QueryFieldInfo();
        fields.addTable("NOSUCH");
        api.insert("q2", fields, null, null, null);
        assertTrue(api.getError(), api.getError().contains("void table name [NOSUCH]"));
        assertEquals("", api.getSQLString("nosuch"));
        assertTrue(api.getError(), api.getError().contains("void resource name"));
    }
}
