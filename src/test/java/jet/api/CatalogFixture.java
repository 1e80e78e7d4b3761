package jet.api;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/** A new catalog in a folder, connected to a filled in-memory H2 database with tables CUSTOMERS and ORDERS. */
final class CatalogFixture {

    /** The catalog API of the new catalog. */
    final CatalogAPI api;

    /** The connection URL of the in-memory database. */
    final String url;

    /** Creates the database named dbName and a catalog cat in folder, with a connection and both tables. */
    CatalogFixture(File folder, String dbName) throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes.
        // The catalog and the tests can then reconnect by URL once con is closed.
        url = "jdbc:h2:mem:" + dbName + ";DB_CLOSE_DELAY=-1";
        Connection con = DriverManager.getConnection(url, "sa", "");
        Statement st = con.createStatement();
        // A dbName reused in the same JVM reaches the same database, so leftovers are dropped
        // first.
        st.execute("DROP ALL OBJECTS");
        st.execute("CREATE TABLE CUSTOMERS (ID INT PRIMARY KEY, NAME VARCHAR(40), CITY VARCHAR(40))");
        st.execute("CREATE TABLE ORDERS (ORDER_ID INT PRIMARY KEY, CUST_ID INT REFERENCES CUSTOMERS(ID), AMOUNT DECIMAL(10,2))");
        // Two customers with one order each: Ann 5.50 in Oslo, Bob 7.25 in Rome.
        st.execute("INSERT INTO CUSTOMERS VALUES (1, 'Ann', 'Oslo'), (2, 'Bob', 'Rome')");
        st.execute("INSERT INTO ORDERS VALUES (10, 1, 5.50), (11, 2, 7.25)");
        st.close();
        con.close();
        api = new DesignerFactory().createCatalog(folder.getPath(), "test.cat").getCatalogAPI();
        // Each insert answers null on failure. The reason is then read from getError.
        if (api.insert(false, "conn", "sa", url, "org.h2.Driver") == null
                || api.insert(api.getDefaultDataSourceName(), "CUSTOMERS", null, "PUBLIC", "CUSTOMERS", 2, null) == null
                || api.insert(api.getDefaultDataSourceName(), "ORDERS", null, "PUBLIC", "ORDERS", 2, null) == null) {
            throw new IllegalStateException("fixture: " + api.getError());
        }
    }
}
