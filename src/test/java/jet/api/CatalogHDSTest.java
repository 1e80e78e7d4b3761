package jet.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import jet.datasource.HierarchicalDataset;
import jet.datasource.JRHierarchicalDataSource;
import jet.datasource.JRHierarchicalDatasetMetaData;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Hierarchical data sources (XML with its XSD, a parameter naming the file, a class) through CatalogAPI. */
public class CatalogHDSTest {

    /** A hierarchical data source class: root "shop" with a branch "item" holding leaves "sku" and "price". */
    public static class ShopHDS implements JRHierarchicalDataSource, HierarchicalDataset, JRHierarchicalDatasetMetaData {
        /** Returns itself as the data set. */
        public HierarchicalDataset getHierarchicalDataset(String connection) {
            return this;
        }
        /** Returns itself as the metadata. */
        public JRHierarchicalDatasetMetaData getMetaData() {
            return this;
        }
        /** Returns the branch "item" under the root. */
        public String[] getBranchNames(String path) {
            return "/shop".equals(path) ? new String[] {"item"} : new String[0];
        }
        /** Returns the leaves of "item". */
        public String[] getLeafNames(String path) {
            return "/shop/item".equals(path) ? new String[] {"sku", "price"} : new String[0];
        }
        /** Returns VARCHAR for every leaf. */
        public int getLeafType(String path, String leaf) {
            // Every leaf gets the same type, whatever the path.
            return java.sql.Types.VARCHAR;
        }
        /** Returns 20. */
        public int getPrecision(String path, String leaf) {
            return 20;
        }
        /** Returns the root name. */
        public String getRoot() {
            return "shop";
        }
        /** Returns 0. */
        public int getScale(String path, String leaf) {
            return 0;
        }
        /** Returns false. */
        public boolean isArray(String path, String leaf) {
            return false;
        }
        /** Returns false. */
        public boolean isCurrency(String path, String leaf) {
            return false;
        }
        /** Returns nullable. */
        public int isNullable(String path, String leaf) {
            return java.sql.ResultSetMetaData.columnNullable;
        }
    }

    /** The catalog folder. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The catalog under test. */
    private CatalogAPI api;

    /** Creates the catalog, with orders.xml and orders.xsd beside it. */
    @Before
    public void setUp() throws Exception {
        api = new CatalogFixture(folder.getRoot(), "hds").api;
        write("orders.xml", "<orders><order id=\"1\"><amount>5.5</amount></order></orders>");
        // The schema describes orders.xml: orders holding order elements with an id attribute and
        // a decimal amount.
        write("orders.xsd", "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"><xs:element name=\"orders\"><xs:complexType>"
                + "<xs:sequence><xs:element name=\"order\"><xs:complexType><xs:sequence><xs:element name=\"amount\" type=\"xs:decimal\"/>"
                + "</xs:sequence><xs:attribute name=\"id\"/></xs:complexType></xs:element></xs:sequence></xs:complexType></xs:element></xs:schema>");
    }

    /** Writes a file into the catalog folder. */
    private void write(String name, String text) throws Exception {
        FileOutputStream out = new FileOutputStream(new File(folder.getRoot(), name));
        // The encoding is fixed so the file bytes do not depend on the platform default.
        out.write(text.getBytes("UTF-8"));
        out.close();
    }

    /** An XML file with its schema, an XML file named by a catalog parameter, and a class each become a hierarchical data source. */
    @Test
    public void insertsHierarchicalDataSources() {
        String xml = new File(folder.getRoot(), "orders.xml").getPath();
        assertNotNull(api.getError(), api.insertXMLHDS(null, "ordersXsd", xml, "orders.xsd"));
        // getURI turns a path inside the catalog folder into a name relative to it, here
        // "orders.xml".
        assertEquals("orders.xml", api.getURI(xml, null));
        // The parameter holds the relative name that the next data source reads through
        // "@xmlFile".
        assertNotNull(api.insert("xmlFile", "the XML file", "String", "orders.xml", (String) null));
        // "@xmlFile" names the catalog parameter; no schema is given.
        assertNotNull(api.getError(), api.insertXMLHDS(null, "ordersParam", "@xmlFile", null));
        // getName gives the binary name, with '$' before ShopHDS as a nested class.
        assertNotNull(api.getError(), api.insertClassHDS(null, "shop", ShopHDS.class.getName(), "any"));
        // The data sources come back in the order they were inserted.
        assertArrayEquals(new String[] {"ordersXsd", "ordersParam", "shop"}, api.getHDSs());
    }

    /** An unknown parameter, an unreadable file and a class that is no data source are refused through getError(). */
    @Test
    public void refusesBadSources() {
        // An unknown parameter, a missing file and an unknown class each answer null under the
        // same error prefix.
        assertNull(api.insertXMLHDS(null, "p", "@nosuch", null));
        assertTrue(api.getError(), api.getError().contains("insert HDS failed"));
        assertNull(api.insertXMLHDS(null, "x", new File(folder.getRoot(), "none.xml").getPath(), null));
        assertTrue(api.getError(), api.getError().contains("insert HDS failed"));
        assertNull(api.insertClassHDS(null, "s", "no.such.Source", "any"));
        assertTrue(api.getError(), api.getError().contains("insert HDS failed"));
    }
}
