import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;

import jet.api.CatalogAPI;
import jet.api.DesignerFactory;

/** Start 1: creates a catalog in the folder given as argument, fills it, saves it, opens it again and prints what it holds. */
public class CatalogExample {

    /** Runs the example; args[0] is the folder for the catalog (default: the current folder). */
    public static void main(String[] args) throws Exception {
        String folder = args.length > 0 ? args[0] : ".";
        new File(folder).mkdirs();

        // An in-memory database with one table of customers and one of orders.
        String url = "jdbc:h2:mem:catalogexample;DB_CLOSE_DELAY=-1";
        Connection db = DriverManager.getConnection(url, "sa", "");
        Statement st = db.createStatement();
        st.execute("CREATE TABLE CUSTOMERS (ID INT PRIMARY KEY, NAME VARCHAR(40), CITY VARCHAR(40))");
        st.execute("CREATE TABLE ORDERS (ID INT PRIMARY KEY, CUSTOMER_ID INT, AMOUNT DECIMAL(10,2),"
                + " CONSTRAINT FK_ORDER_CUSTOMER FOREIGN KEY (CUSTOMER_ID) REFERENCES CUSTOMERS(ID))");
        st.execute("INSERT INTO CUSTOMERS VALUES (1, 'Ann', 'Oslo'), (2, 'Bob', 'Lima')");
        st.execute("INSERT INTO ORDERS VALUES (10, 1, 25.50), (11, 1, 4.25), (12, 2, 99.00)");
        st.close();

        DesignerFactory factory = new DesignerFactory();
        CatalogAPI api = factory.createCatalog(folder, "example").getCatalogAPI();
        String ds = api.getDefaultDataSourceName();
        System.out.println("data sources: " + Arrays.toString(api.getDataSources()));

        String conn = api.insert(false, "H2", "sa", url, "");
        System.out.println("connection: " + conn + " error: " + api.getError());
        System.out.println("quote char: " + api.getQuoteChar());
        System.out.println("tables in database: " + Arrays.toString(api.getTables(false)));

        String customers = api.insert(ds, "Customers", null, "PUBLIC", "CUSTOMERS", CatalogAPI.TABLE, null);
        String orders = api.insert(ds, "Orders", null, "PUBLIC", "ORDERS", CatalogAPI.TABLE, null);
        System.out.println("tables: " + customers + ", " + orders + " error: " + api.getError());
        System.out.println("tables in catalog: " + Arrays.toString(api.getTables()));
        System.out.println("columns of Orders: " + Arrays.toString(api.getTableColumns("Orders")));
        System.out.println("primary keys of Orders: " + Arrays.toString(api.getPrimaryKeys("Orders")));
        System.out.println("foreign keys of Orders: " + Arrays.toString(api.getForeignKeys("Orders")));

        String query = api.insert(ds, "qOrders", CatalogAPI.QUERY);
        String formula = api.insert(ds, "Twice", "Number", "@AMOUNT * 2");
        String summary = api.insert(ds, "Total", "Total", CatalogAPI.SUM, "Twice", null);
        String parameter = api.insert(ds, "pCity", "pCity", "String", "Oslo", "");
        System.out.println("query: " + query + ", formula: " + formula + ", summary: " + summary + ", parameter: " + parameter);
        System.out.println("error: " + api.getError());

        api.save();
        factory.openCatalog(folder, "example", null);
        CatalogAPI again = factory.openCatalog(folder, "example", null).getCatalogAPI();
        System.out.println("reopened handles:");
        String[] handles = again.getHandles();
        Arrays.sort(handles);
        for (int i = 0; i < handles.length; i++) {
            System.out.println("  " + handles[i]);
        }
        System.out.println("error: " + again.getError());
        db.close();
    }
}
