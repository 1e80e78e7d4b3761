import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

import javax.xml.namespace.QName;

import jet.api.CatalogAPI;
import jet.api.DesignerFactory;
import jet.api.QueryFieldInfo;
import jet.api.QueryJoinInfo;
import jet.api.UDSColumnInfo;
import jet.datasource.JRUserDataSource;

/** Start 1: creates a catalog in the folder given as argument, fills it, saves it, opens it again and prints what it holds. */
public class CatalogExample {

    /** The stored procedure behind the database alias ORDERS_OF: the orders of one customer. */
    public static ResultSet ordersOf(Connection con, Integer customerId) throws SQLException {
        // The statement stays open because the returned rows belong to it, and closing a JDBC
        // statement closes its result set. A null customerId matches no row, since "= NULL" is
        // never true in SQL.
        PreparedStatement st = con.prepareStatement("SELECT ID, AMOUNT FROM ORDERS WHERE CUSTOMER_ID = ?");
        st.setObject(1, customerId);
        return st.executeQuery();
    }

    /** A user data source: the numbers 1 to its parameter, in the column N. */
    public static class Numbers implements JRUserDataSource {
        /** Returns the rows for the count given as parameter. */
        public ResultSet getResultSet(String parameter) {
            try {
                // Each call opens a new connection to the same named in-memory database, which
                // stays alive because of DB_CLOSE_DELAY=-1. For example, "3" gives the rows 1, 2
                // and 3. A parameter that is not a number throws NumberFormatException, which is
                // not wrapped.
                PreparedStatement st = DriverManager.getConnection(URL, "sa", "").prepareStatement("SELECT X AS N FROM SYSTEM_RANGE(1, ?)");
                st.setInt(1, Integer.parseInt(parameter));
                return st.executeQuery();
            } catch (SQLException e) {
                // getResultSet declares no checked exception, so SQL failures leave as unchecked
                // ones.
                throw new IllegalStateException(e);
            }
        }

        /** Nothing to release: the rows close with their connection. */
        public void releaseResultSet() {
        }
    }

    /** The in-memory database of the example. */
    static final String URL = "jdbc:h2:mem:catalogexample;DB_CLOSE_DELAY=-1";

    /** Runs the example; args[0] is the folder for the catalog (default: the current folder). */
    public static void main(String[] args) throws Exception {
        String folder = args.length > 0 ? args[0] : ".";
        // Creating a folder that already exists is harmless; the catalog and the data files are
        // written here.
        new File(folder).mkdirs();

        // An in-memory database with a table of customers and one of their orders.
        String url = URL;
        Connection db = DriverManager.getConnection(url, "sa", "");
        Statement st = db.createStatement();
        st.execute("CREATE TABLE CUSTOMERS (ID INT PRIMARY KEY, NAME VARCHAR(40), CITY VARCHAR(40))");
        st.execute("CREATE TABLE ORDERS (ID INT PRIMARY KEY, CUSTOMER_ID INT, AMOUNT DECIMAL(10,2),"
                + " CONSTRAINT FK_ORDER_CUSTOMER FOREIGN KEY (CUSTOMER_ID) REFERENCES CUSTOMERS(ID))");
        st.execute("INSERT INTO CUSTOMERS VALUES (1, 'Ann', 'Oslo'), (2, 'Bob', 'Lima')");
        // Customer 1 has orders 10 and 11, and customer 2 has order 12. Only orders 10 and 12
        // exceed 10, which is what big.sql selects.
        st.execute("INSERT INTO ORDERS VALUES (10, 1, 25.50), (11, 1, 4.25), (12, 2, 99.00)");
        st.close();

        // A new catalog with its default data source, a JDBC connection and two tables.
        DesignerFactory factory = new DesignerFactory();
        CatalogAPI api = factory.createCatalog(folder, "example").getCatalogAPI();
        String ds = api.getDefaultDataSourceName();
        System.out.println("data sources: " + Arrays.toString(api.getDataSources()));
        System.out.println("connection: " + api.insert(false, "H2", "sa", url, ""));
        System.out.println("quote char: " + api.getQuoteChar());
        System.out.println("tables in the database: " + Arrays.toString(api.getTables(false)));
        // H2 folds unquoted names to upper case, so the schema and table are given as PUBLIC and
        // CUSTOMERS.
        System.out.println("table: " + api.insert(ds, "Customers", null, "PUBLIC", "CUSTOMERS", CatalogAPI.TABLE, null));
        System.out.println("table: " + api.insert(ds, "Orders", null, "PUBLIC", "ORDERS", CatalogAPI.TABLE, null));
        System.out.println("columns of Orders: " + Arrays.toString(api.getTableColumns(ds, "Orders", true)));
        System.out.println("primary keys of Orders: " + Arrays.toString(api.getPrimaryKeys("Orders")));
        System.out.println("foreign keys of Orders: " + Arrays.toString(api.getForeignKeys("Orders")));

        // A query, a formula, a summary and a parameter.
        System.out.println("query: " + api.insert(ds, "qOrders", CatalogAPI.QUERY));
        System.out.println("formula: " + api.insert(ds, "Twice", "Number", "@AMOUNT * 2"));
        // The summary refers to the formula Twice by name, so the formula must be inserted first.
        System.out.println("summary: " + api.insert(ds, "Total", "Total", CatalogAPI.SUM, "Twice", null));
        String parameter = api.insert(ds, "pCity", "pCity", "String", "Oslo", "");
        System.out.println("parameter: " + parameter + " " + Arrays.toString(api.getPropNames(parameter)));

        // A web service connection, in a data source of its own, on the WSDL file beside this example.
        String wsdl = new File("examples/orders.wsdl").toURI().toString();
        // The WSDL path is relative to the working folder, so the example must run from the
        // project root.
        String ws = api.insertWSDLConnection("Web Services", "Orders WS", "orders", wsdl, CatalogAPI.WSDLTYPE_LOCALEFILE, api.getConnectionInfo());
        QName[] services = api.getWSDLServices(ws);
        // services[0] requires the WSDL to declare at least one service.
        System.out.println("web service: " + ws + " " + Arrays.toString(services) + " " + Arrays.toString(api.getWSDLOperations(ws, services[0])));

        // A query joining both tables and its SQL text, the formula and summary read back, a business view on the query.
        QueryFieldInfo fields = new QueryFieldInfo();
        fields.addField("Customers", "ID");
        fields.addField("Customers", "NAME");
        fields.addField("Orders", "CUSTOMER_ID");
        fields.addField("Orders", "AMOUNT");
        QueryJoinInfo join = new QueryJoinInfo();
        join.add(new QueryJoinInfo("Customers", "ID", "=", "Orders", "CUSTOMER_ID", false, 0));
        System.out.println("query: " + api.insert(ds, "qSales", fields, join, null, null) + " SQL: " + api.getSQLString(ds, "qSales"));
        System.out.println("formula Twice: " + api.getFormulaInfo(api.getHandle("Twice", CatalogAPI.FORMULA)).getExpression()
                + ", summary Total: " + api.getSummaryInfo(api.getHandle("Total", CatalogAPI.SUMMARY)).getFunction() + " of Twice");
        // The view is built on qSales, so it must follow that query's insert.
        System.out.println("business view: " + api.insertBusinessView(ds, "qSales", "Sales", false));

        // An SQL file (and a malformed one), a stored procedure, a user data source, an XML file with its schema.
        File sql = new File(folder, "big.sql");
        Files.write(sql.toPath(), "SELECT ID, AMOUNT FROM ORDERS WHERE AMOUNT > 10".getBytes(StandardCharsets.UTF_8));
        System.out.println("SQL file: " + api.insert("bigOrders", sql.getPath()) + " " + Arrays.toString(api.getSQLColumns("bigOrders")));
        // This rewrites the same file with text the SQL parser rejects, so the insert below
        // answers null.
        Files.write(sql.toPath(), "SELEC ID FRM ORDERS".getBytes(StandardCharsets.UTF_8));
        System.out.println("malformed SQL file: " + api.insert("bad", sql.getPath()) + " error: " + api.getError());
        // The alias names the class without a package, so renaming this class or moving it into a
        // package breaks ORDERS_OF. The alias must exist before the procedure insert on the next
        // line.
        db.createStatement().execute("CREATE ALIAS ORDERS_OF FOR \"CatalogExample.ordersOf\"");
        System.out.println("procedure: " + api.insert("ordersOf", null, "PUBLIC", "ORDERS_OF", null, 0, false) + " " + Arrays.toString(api.getProcColumns("ordersOf")));
        // The count "3" gives N = 1, 2, 3. The cast picks the overload that takes a UDSColumnInfo.
        System.out.println("user data source: " + api.insert("numbers", Numbers.class.getName(), "3", (UDSColumnInfo) null) + " " + Arrays.toString(api.getUDSColumns("numbers")));
        File xml = new File(folder, "cities.xml");
        Files.write(xml.toPath(), "<cities><city name=\"Oslo\"/></cities>".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(folder, "cities.xsd").toPath(), ("<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"><xs:element name=\"cities\"><xs:complexType><xs:sequence>"
                + "<xs:element name=\"city\"><xs:complexType><xs:attribute name=\"name\"/></xs:complexType></xs:element>"
                + "</xs:sequence></xs:complexType></xs:element></xs:schema>").getBytes(StandardCharsets.UTF_8));
        // The schema is named relative to the XML file, so both are written into the same folder.
        System.out.println("XML data source: " + api.insertXMLHDS(null, "cities", xml.getPath(), "cities.xsd") + " " + Arrays.toString(api.getHDSs()));

        // A failure answers null and says why in getError().
        System.out.println("duplicate table: " + api.insert(ds, "Orders", null, "PUBLIC", "ORDERS", CatalogAPI.TABLE, null) + " error: " + api.getError());

        // Save, open the catalog again and print what it holds.
        api.save();
        CatalogAPI again = factory.openCatalog(folder, "example", null).getCatalogAPI();
        String[] handles = again.getHandles();
        // Sorting keeps the listing independent of the catalog's storage order.
        Arrays.sort(handles);
        System.out.println("reopened " + new File(folder, "example.cat") + ", handles:");
        for (int i = 0; i < handles.length; i++) {
            System.out.println("  " + handles[i]);
        }
        // This reads the parameter through the handle from the first API, which relies on handles
        // surviving save and reopen.
        System.out.println("type of pCity after reopening: " + again.getString(parameter, "Type"));
        System.out.println("getError(): " + again.getError());
        // The connection is closed last because the procedure and the user data source query the
        // database until the end.
        db.close();
    }
}
