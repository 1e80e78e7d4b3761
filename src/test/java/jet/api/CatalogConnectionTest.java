package jet.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.namespace.QName;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** JDBC and web-service (WSDL) connections of a catalog. */
public class CatalogConnectionTest {

    /** The in-memory database the connections go to. */
    private static final String URL = "jdbc:h2:mem:connections;DB_CLOSE_DELAY=-1";

    /** The catalog folder. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The catalog under test. */
    private CatalogAPI api;

    /** Creates an empty catalog. */
    @Before
    public void setUp() {
        api = new DesignerFactory().createCatalog(folder.getRoot().getPath(), "conn").getCatalogAPI();
    }

    /** Settings for a connection whose quoting is user defined. */
    private static ConnectionInfo userDefinedQuoting() {
        return new ConnectionInfo("", "", CatalogAPI.PATTERN_2PART_NAME, CatalogAPI.EXTRA_NAME_USERDEFINED, "$", "`",
                CatalogAPI.ENCODINGNO, "yyyy-MM-dd", "HH:mm", "yyyy-MM-dd HH:mm", false,
                CatalogAPI.TRANSACTION_READ_COMMITTED, CatalogAPI.READ_ONLY_TRUE);
    }

    /** A JDBC connection is added to the default data source and reads back its settings. */
    @Test
    public void jdbcConnectionKeepsItsSettings() {
        // With no data source named, the connection goes to "Data Source 1". Handles read
        // catalog.dataSource.connection.
        assertEquals("conn.Data Source 1.H2", api.insert(false, "H2", "sa", URL, "org.h2.Driver", userDefinedQuoting()));
        assertNull(api.getError());
        // The quote character is the one passed in the connection settings.
        assertEquals("`", api.getQuoteChar());
        ConnectionInfo info = api.getConnectionInfo();
        assertEquals("sa", info.getUserId());
        assertEquals(CatalogAPI.PATTERN_2PART_NAME, info.getQualifiedNamePattern());
        assertEquals("$", info.getExtraNameChar());
        assertEquals("yyyy-MM-dd HH:mm", info.getTimestampFormat());
        assertEquals(CatalogAPI.TRANSACTION_READ_COMMITTED, info.getTransactionIsolation());
        assertEquals(CatalogAPI.READ_ONLY_TRUE, info.getReadOnly());
    }

    /** A second connection to the same data source replaces the first; a taken name or a bad URL gives null and the reason. */
    @Test
    public void secondConnectionReplacesTheFirstAndFailuresAreReported() {
        String first = api.insert(false, "First", "sa", URL, "");
        // Names the data source explicitly, so it goes to the same data source as the first.
        String second = api.insert("Data Source 1", false, "Second", "other", URL, "");
        assertEquals("conn.Data Source 1.Second", second);
        // Only the second handle is listed, so the first connection was replaced rather than
        // joined.
        assertArrayEquals(new String[] { second }, api.getHandles("conn.Data Source 1", CatalogAPI.CONNECTION));
        assertEquals("other", api.getConnectionInfo("Data Source 1").getUserId());
        assertTrue(first != null && !first.equals(second));

        // "Second" is now taken in the default data source, so this insert fails.
        assertNull(api.insert(false, "Second", "sa", URL, ""));
        assertTrue(api.getError(), api.getError().endsWith("Second already exists."));
        // An unknown driver in the URL fails the insert.
        assertNull(api.insert("Other", false, "Bad", "sa", "jdbc:nosuchdriver:x", ""));
        assertTrue(api.getError(), api.getError().endsWith("invalid URL jdbc:nosuchdriver:x."));
        // The failed insert leaves the "Other" data source without connection settings.
        assertNull(api.getConnectionInfo("Other"));
    }

    /** A WSDL connection gets one operation connection per operation and lists services and operations, also after reopening. */
    @Test
    public void wsdlConnectionListsServicesAndOperations() throws Exception {
        // The relative path is resolved against the working directory, so tests must run from the
        // project root.
        String wsdl = new File("examples/orders.wsdl").toURI().toString();
        ConnectionInfo info = userDefinedQuoting();
        String ws = api.insertWSDLConnection("Web", "Orders", "orders", wsdl, CatalogAPI.WSDLTYPE_LOCALEFILE, info);
        assertEquals("conn.Web.Orders", ws);
        QName service = new QName("http://example.org/orders", "OrdersService");
        assertArrayEquals(new QName[] { service }, api.getWSDLServices(ws));
        // Operations are listed in the order getOrder, listOrders.
        assertArrayEquals(new QName[] { new QName("http://example.org/orders", "getOrder"), new QName("http://example.org/orders", "listOrders") },
                api.getWSDLOperations(ws, service));
        // Each operation connection's handle is the web-service handle plus the operation's local
        // name.
        assertArrayEquals(new String[] { "conn.Web.Orders.getOrder", "conn.Web.Orders.listOrders" }, api.getChildren(ws));

        // Saved first so the reopened catalog reads the WSDL connection from disk.
        api.save();
        CatalogAPI again = new DesignerFactory().openCatalog(folder.getRoot().getPath(), "conn", null).getCatalogAPI();
        assertArrayEquals(new QName[] { service }, again.getWSDLServices(ws));
    }

    /** A WSDL 1.1 file (told by its namespace) gets one operation connection per operation of its service's port type. */
    @Test
    public void wsdl11ConnectionGetsItsPortTypeOperations() throws Exception {
        File wsdl = folder.newFile("shop.wsdl");
        // The operations are reached through service, port, binding and its type, which is the
        // portType.
        Files.write(wsdl.toPath(), ("<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:s=\"urn:shop\" targetNamespace=\"urn:shop\">"
                + "<portType name=\"Shop\"><operation name=\"findPart\"/><operation name=\"listParts\"/></portType>"
                + "<binding name=\"ShopBinding\" type=\"s:Shop\"/><service name=\"ShopService\"><port name=\"p\" binding=\"s:ShopBinding\"/></service>"
                + "</definitions>").getBytes(StandardCharsets.UTF_8));
        String ws = api.insertWSDLConnection("Web", "Shop", "shop", wsdl.toURI().toString(), CatalogAPI.WSDLTYPE_LOCALEFILE, userDefinedQuoting());
        // The error text is the assertion message, so a failure shows why no children were made.
        assertArrayEquals(api.getError(), new String[] { "conn.Web.Shop.findPart", "conn.Web.Shop.listParts" }, api.getChildren(ws));
    }

    /** Web-service connection failures: an unknown service, a handle that is no web service and an unreadable WSDL give null and the reason. */
    @Test
    public void wsdlFailuresAreReported() {
        String wsdl = new File("examples/orders.wsdl").toURI().toString();
        String ws = api.insertWSDLConnection("Web", "Orders", "orders", wsdl, CatalogAPI.WSDLTYPE_LOCALEFILE, userDefinedQuoting());
        // A service not in the WSDL gives null.
        assertNull(api.getWSDLOperations(ws, new QName("http://example.org/orders", "NoService")));
        assertTrue(api.getError(), api.getError().endsWith("invalid service name."));
        // "conn.Web" is a data source handle, not a web-service connection.
        assertNull(api.getWSDLServices("conn.Web"));
        assertTrue(api.getError(), api.getError().endsWith("invalid handle."));
        String missing = new File(folder.getRoot(), "missing.wsdl").toURI().toString();
        // A WSDL file that does not exist is reported as an invalid URL.
        assertNull(api.insertWSDLConnection("Web2", "Missing", "missing", missing, CatalogAPI.WSDLTYPE_LOCALEFILE, userDefinedQuoting()));
        assertTrue(api.getError(), api.getError().endsWith("invalid URL " + missing + "."));
    }
}
