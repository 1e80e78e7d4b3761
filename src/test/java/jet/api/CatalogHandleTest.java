package jet.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Handles, properties, renaming, deleting, name checks, units, log and messages. */
public class CatalogHandleTest {

    /** The catalog folder. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The catalog under test. */
    private CatalogAPI api;

    /** The URL of the catalog's database. */
    private String url;

    /** The handle of the default data source. */
    private String source;

    /** Creates the catalog and its tables. */
    @Before
    public void setUp() throws Exception {
        CatalogFixture fixture = new CatalogFixture(folder.getRoot(), "handles");
        api = fixture.api;
        url = fixture.url;
        // Two steps up from a table handle is its data source.
        source = api.getParent(api.getParent(api.getHandle("ORDERS", CatalogAPI.TABLE)));
    }

    /** A parameter is found among the handles, read and set through its properties, renamed and deleted. */
    @Test
    public void handlesAndPropertiesOfAParameter() {
        // A parameter inserted without a data source goes to the default one, as the next line
        // checks.
        String parameter = api.insert("pCity", "pCity", CatalogAPI.STRING, "Oslo", "");
        assertEquals(source, api.getParent(parameter));
        assertTrue(Arrays.asList(api.getHandles()).contains(parameter));
        assertTrue(Arrays.asList(api.getChildren(source)).contains(parameter));
        assertArrayEquals(new String[] { parameter }, api.getHandles(source, CatalogAPI.PARAMETER));
        assertTrue(Arrays.asList(api.getPropNames(parameter)).contains("Type"));
        // getPropType gives the property's value kind, API.STRING. getString gives the value
        // itself, CatalogAPI.STRING.
        assertEquals(API.STRING, api.getPropType(parameter, "Type"));
        assertEquals(CatalogAPI.STRING, api.getString(parameter, "Type"));
        assertTrue(api.set(parameter, "Description", "city of the customer"));
        // getProperties().get returns an object, so it is compared through toString.
        assertEquals("city of the customer", api.getObjectInfo(parameter).getProperties().get("Description").toString());

        // Renaming is by name and kind. The handle stays usable and reports the new name.
        api.rename("pCity", "pTown", CatalogAPI.PARAMETER);
        assertNull(api.getError());
        assertEquals("pTown", api.getInstanceName(parameter));
        // isNameExist also covers table names, not only parameters.
        assertTrue(api.isNameExist("ORDERS"));
        assertFalse(api.isNameExist("NOTHING"));

        assertTrue(api.delete(parameter));
        // After the delete the lookup answers an empty array, not null.
        assertEquals(0, api.getHandles(source, CatalogAPI.PARAMETER).length);
    }

    /** A table and a view are renamed; renaming a parameter through its data source renames it in the formula using it. */
    @Test
    public void renamesTableViewAndParameterReferences() throws Exception {
        String ds = api.getDefaultDataSourceName();
        Connection con = DriverManager.getConnection(url, "sa", "");
        // The view is created straight in H2; the catalog sees it only when it is inserted below.
        con.createStatement().execute("CREATE VIEW BIG AS SELECT * FROM ORDERS WHERE AMOUNT > 6");
        con.close();
        assertNotNull(api.getError(), api.insert(ds, "BIG", null, "PUBLIC", "BIG", CatalogAPI.VIEW, null));
        api.rename("ORDERS", "SALES", CatalogAPI.TABLE);
        api.rename(ds, "BIG", "LARGE", CatalogAPI.VIEW);
        assertNull(api.getError());
        assertNotNull(api.getHandle("SALES", CatalogAPI.TABLE));
        assertNotNull(api.getHandle("LARGE", CatalogAPI.VIEW));

        api.insert("pMin", "pMin", CatalogAPI.NUMBER, "5", "");
        String formula = api.insert(ds, "big", "Boolean", "@AMOUNT > @pMin");
        // Renaming a parameter rewrites its @ references inside formulas, so they still parse.
        api.rename(ds, "pMin", "pLow", CatalogAPI.PARAMETER);
        assertNull(api.getError());
        assertEquals("@AMOUNT > @pLow", api.getFormulaInfo(formula).getExpression());
        assertNull(api.parseFormulae());
    }

    /** Unknown handles and properties, a wrong value type and a bad unit answer null, false or UNKNOWN with the message by key. */
    @Test
    public void unknownHandlesAndWrongValuesAreReported() {
        assertNull(api.getPropNames("no.such.handle"));
        assertTrue(api.getError(), api.getError().contains("API_01"));
        assertEquals(API.UNKNOWN, api.getPropType(source, "NoSuchProperty"));
        // The message holds the key followed by its arguments in brackets.
        assertTrue(api.getError(), api.getError().contains("API_02 [NoSuchProperty, " + source + "]"));
        assertFalse(api.set(source, "Name", 3));
        assertTrue(api.getError(), api.getError().contains("API_06"));
        assertFalse(api.delete("no.such.handle"));
        assertEquals("Illegal handle: handle is null .", api.getError());
        assertNull(api.getObjectInfo("no.such.handle"));
        assertEquals("getObjectInfo(no.such.handle) void handle.", api.getError());
        api.rename("nothing", "x", CatalogAPI.PARAMETER);
        assertTrue(api.getError(), api.getError().endsWith("void resource name [nothing]"));
        // The data source's parent has no parent. This answers null with a warning, not an error.
        assertNull(api.getParent(api.getParent(source)));
        assertTrue(api.getWarning(), api.getWarning().contains("API_15"));

        // 9 is not an accepted unit; it is refused with a warning and the unit is left as it was.
        assertFalse(api.setUnit(9));
        assertTrue(api.getWarning(), api.getWarning().contains("API_14"));
        assertTrue(api.setUnit(API.PIXEL));
        assertEquals(API.PIXEL, api.getUnit());
    }

    /** With a log set, errors are written to the log file under the error prefix. */
    @Test
    public void errorsGoToTheLog() throws Exception {
        File log = folder.newFile("api.log");
        assertTrue(api.setLog(log.getPath()));
        api.getPropNames("no.such.handle");
        api.closeLog();
        // ISO-8859-1 decodes any byte, so reading the log never fails on its encoding.
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.ISO_8859_1);
        // The log line is "API_ERROR" directly followed by the message. getError still holds that
        // message after closeLog.
        assertTrue(text, text.contains("API_ERROR" + api.getError()));
    }
}
