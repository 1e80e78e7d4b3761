/*
 * Exercises the query calls of CatalogAPI on a catalog whose database holds the tables CUSTOMERS
 * and ORDERS, made afresh for each test by CatalogFixture in the rule's folder. Each test builds
 * queries from field, join, QBE and condition info, edits them, and checks the SQL text that
 * getSQLString generates. Some tests also run that SQL over a JDBC connection to the fixture's
 * URL, with user sa and an empty password, to prove it runs and yields the expected rows. A
 * refused call is checked by its null, false or empty result together with the message getError
 * then holds.
 */
package jet.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Building and editing queries through CatalogAPI. */
public class CatalogQueryTest {

    /** The catalog folder. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The catalog under test. */
    private CatalogAPI api;

    /** The URL of the catalog's database. */
    private String url;

    /** Creates the catalog and its tables. */
    @Before
    public void setUp() throws Exception {
        // A new fixture in the rule's fresh folder is made before every test, so queries inserted
        // by one test never exist in another.
        CatalogFixture fixture = new CatalogFixture(folder.getRoot(), "query");
        api = fixture.api;
        // The URL is kept so that tests can open their own JDBC connection and run the generated
        // SQL against the same data.
        url = fixture.url;
    }

    /** Inserts the query on both tables, joined, with a QBE condition and an and-condition. */
    private String insertQuery(String name) {
        // The query gets four fields, two from each table, and the join CUSTOMERS.ID =
        // ORDERS.CUST_ID. It also gets the QBE condition = 'Ann' on NAME and the condition AMOUNT
        // > 1, linked by AND. The returned handle is null when the insert is refused, as the
        // duplicate-name test relies on.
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
    public void buildsQueryAndItsSql() throws Exception {
        String handle = insertQuery("q1");
        // Passing getError as the message shows why the insert failed if the handle is null.
        assertNotNull(api.getError(), handle);
        assertTrue(Arrays.asList(api.getQueries()).contains("q1"));
        String[][] joins = api.getJoins("q1");
        assertEquals(1, joins.length);
        String[][] qbe = api.getQBEInfo("q1");
        // The QBE info comes back as one row per selected field, four here, and only the NAME row
        // carries the condition. In each row, index 1 holds the field and index 2 holds the
        // condition.
        assertEquals(4, qbe.length);
        int named = 0;
        for (int i = 0; i < qbe.length; i++) {
            named += "NAME".equals(qbe[i][1]) && "= 'Ann'".equals(qbe[i][2]) ? 1 : 0;
        }
        assertEquals(1, named);
        assertEquals(1, api.getAndConditions("q1").length);
        // Upper-casing makes the checks independent of keyword case, so the literal 'Ann' is
        // matched as 'ANN'.
        String sql = api.getSQLString("q1").toUpperCase();
        assertTrue(sql, sql.startsWith("SELECT "));
        assertTrue(sql, sql.contains("CUSTOMERS") && sql.contains("ORDERS") && sql.contains("AMOUNT"));
        assertTrue(sql, sql.contains(" WHERE ") && sql.contains("'ANN'"));
        Connection con = DriverManager.getConnection(url, "sa", "");
        // The unmodified SQL is run as generated. The fixture data must give exactly one joined
        // row, for Ann, with an order amount above 1.
        ResultSet rows = con.createStatement().executeQuery(api.getSQLString("q1"));
        assertTrue(rows.next());
        assertEquals("Ann", rows.getString("NAME"));
        assertFalse(rows.next());
        con.close();

        // The expression of the computed column DOUBLED appears verbatim in the SQL.
        assertNotNull(api.getError(), api.insertCompCol("q1", "DOUBLED", "AMOUNT * 2"));
        assertTrue(api.getSQLString("q1").toUpperCase().contains("AMOUNT * 2"));
        assertTrue(api.setDistinctQuery(null, "q1", true));
        assertTrue(api.getSQLString("q1").toUpperCase().startsWith("SELECT DISTINCT "));
        // A join is removed by the same six parts it was made from, which leaves the query with no
        // joins. The computed column is deleted before the query itself.
        assertTrue(api.delete("q1", "CUSTOMERS", "ID", "=", "ORDERS", "CUST_ID"));
        assertEquals(0, api.getJoins("q1").length);
        assertTrue(api.deleteCompCol("q1", "DOUBLED"));
        assertTrue(api.deleteQuery("q1"));
        assertFalse(Arrays.asList(api.getQueries()).contains("q1"));
    }

    /** A query made from its tables alone is then joined, filtered and trimmed through the set and delete calls. */
    @Test
    public void editsQuery() {
        String ds = api.getDefaultDataSourceName();
        // Query1 is the first free name; once it is taken, the suggestion moves on to Query2.
        assertEquals("Query1", api.getNewQueryName());
        QueryFieldInfo fields = new QueryFieldInfo();
        // Only the tables are given, with no fields, joins, QBE or conditions; those are added
        // afterwards through the set calls.
        fields.addTable("CUSTOMERS");
        fields.addTable("ORDERS");
        assertNotNull(api.getError(), api.insert("Query1", fields, null, null, null));
        assertEquals("Query2", api.getNewQueryName());
        assertTrue(api.getError(), api.setJoin(ds, "Query1", "CUSTOMERS", "ID", "=", "ORDERS", "CUST_ID"));
        assertTrue(api.getError(), api.setQBE(ds, "Query1", "CUSTOMERS", "CITY", "= 'Rome'"));
        assertTrue(api.getError(), api.setCondition(ds, "Query1", "AMOUNT", "<", "10", "AND"));
        assertTrue(api.getError(), api.deleteQueryField(ds, "Query1", "CUSTOMERS", "NAME"));
        QueryTableInfo columns = api.getColumns("Query1", false);
        assertEquals(2, columns.size());
        String sql = api.getSQLString("Query1");
        assertFalse(sql, sql.contains("NAME"));
        assertFalse(Arrays.asList(api.getMappingnames("Query1")).contains("NAME"));
        // The WHERE clause keeps this order: the QBE condition first, then the join written as an
        // equality, then the condition. The condition's field stays unqualified, exactly as it was
        // given.
        assertTrue(sql, sql.endsWith("WHERE CUSTOMERS.CITY = 'Rome' AND CUSTOMERS.ID = ORDERS.CUST_ID AND AMOUNT < 10"));
    }

    /** An SQL-92 left join is written as one and refused a second time; deleting a table drops its columns and joins. */
    @Test
    public void outerJoinsAndDeletesTable() throws Exception {
        QueryFieldInfo fields = new QueryFieldInfo();
        fields.addField("CUSTOMERS", "NAME");
        fields.addField("CUSTOMERS", "ID");
        fields.addField("ORDERS", "CUST_ID");
        api.insert("q", fields, null, null, null);
        // The JoinInfo arguments match the earlier join, except for the last two, which the test
        // describes as an SQL-92 left join.
        assertTrue(api.getError(), api.set("q", new JoinInfo("CUSTOMERS", "ID", "=", "ORDERS", "CUST_ID", true, 1)));
        // An identical second join is refused, and the error names the reason.
        assertFalse(api.set("q", new JoinInfo("CUSTOMERS", "ID", "=", "ORDERS", "CUST_ID", true, 1)));
        assertTrue(api.getError(), api.getError().endsWith("join already exists in this query."));
        Connection con = DriverManager.getConnection(url, "sa", "");
        // The new customer has no orders, so only a left join keeps that customer's row. The test
        // therefore expects 3 rows.
        con.createStatement().execute("INSERT INTO CUSTOMERS VALUES (3, 'Cy', 'Pisa')");
        assertEquals(3, count(con, api.getSQLString("q")));
        // Deleting ORDERS also removes its column and the join, so the SQL no longer names it and
        // still yields one row per customer.
        assertTrue(api.getError(), api.deleteQueryTable(api.getDefaultDataSourceName(), "q", "ORDERS"));
        assertFalse(api.getSQLString("q"), api.getSQLString("q").contains("ORDERS"));
        assertEquals(3, count(con, api.getSQLString("q")));
        con.close();
    }

    /** Returns the number of rows the SQL text yields. */
    private static int count(Connection con, String sql) throws Exception {
        ResultSet rows = con.createStatement().executeQuery(sql);
        int count = 0;
        while (rows.next()) {
            count++;
        }
        return count;
    }

    /** A query united with another yields the rows of both until the union is deleted. */
    @Test
    public void unitesQueries() throws Exception {
        QueryFieldInfo names = new QueryFieldInfo();
        names.addField("CUSTOMERS", "NAME");
        api.insert("Names", names, null, null, null);
        QueryFieldInfo cities = new QueryFieldInfo();
        cities.addField("CUSTOMERS", "CITY");
        api.insert("Cities", cities, null, null, null);
        // Cities is united into Names, and getUnionQueries lists it by name.
        assertTrue(api.getError(), api.set("Names", new UnionInfo("Cities", false)));
        assertArrayEquals(new String[] {"Cities"}, api.getUnionQueries("Names"));
        Connection con = DriverManager.getConnection(url, "sa", "");
        assertEquals(4, count(con, api.getSQLString("Names")));
        con.close();
        // Once the union is deleted, the SQL falls back to the plain select, with the column
        // qualified by its table and the table by the schema PUBLIC.
        assertTrue(api.getError(), api.delete("Names", "Cities", false));
        assertEquals("SELECT CUSTOMERS.NAME FROM PUBLIC.CUSTOMERS", api.getSQLString("Names"));
    }

    /** A sub-query condition names another query, which getSubQueries then lists; an unknown query lists none. */
    @Test
    public void nestsSubQuery() {
        QueryFieldInfo names = new QueryFieldInfo();
        names.addField("CUSTOMERS", "NAME");
        api.insert("Names", names, null, null, null);
        QueryFieldInfo cities = new QueryFieldInfo();
        cities.addField("CUSTOMERS", "CITY");
        api.insert("Cities", cities, null, null, null);
        // The value @Cities names the query Cities, whose SQL is inlined in parentheses after the
        // operator in, as the expected ending shows.
        assertTrue(api.getError(), api.set("Names", new SubQueryInfo("CUSTOMERS.CITY", "in", "@Cities", "and")));
        assertArrayEquals(new String[] {"Cities"}, api.getSubQueries("Names"));
        assertTrue(api.getSQLString("Names"), api.getSQLString("Names").endsWith(" WHERE CUSTOMERS.CITY in (SELECT CUSTOMERS.CITY FROM PUBLIC.CUSTOMERS)"));
        // An unknown query gives an empty array, not null, and leaves a message in getError.
        assertEquals(0, api.getSubQueries("NoSuch").length);
        assertTrue(api.getError(), api.getError().contains("void qryName"));
    }

    /** A duplicate query name, an unknown table and an unknown query are refused through getError(). */
    @Test
    public void refusesDuplicateAndUnknownNames() {
        insertQuery("q1");
        // The second insert under the same name is refused with null.
        assertNull(insertQuery("q1"));
        assertTrue(api.getError(), api.getError().contains("has exist"));
        QueryFieldInfo fields = new QueryFieldInfo();
        fields.addTable("NOSUCH");
        // The table NOSUCH is unknown to the database, so the insert sets the error that names it.
        api.insert("q2", fields, null, null, null);
        assertTrue(api.getError(), api.getError().contains("void table name [NOSUCH]"));
        assertFalse(api.setQueryTable("q1", "GHOST", true));
        assertTrue(api.getError(), api.getError().endsWith("void table Name."));
        // An unknown query yields an empty SQL string rather than null, with the reason in
        // getError.
        assertEquals("", api.getSQLString("nosuch"));
        assertTrue(api.getError(), api.getError().contains("void resource name"));
    }
}
