package jet.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import jet.jetc.ReadFailureException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Creating, saving, opening and closing a catalog through CatalogAPI. */
public class CatalogFileTest {

    /** The catalog folder. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Returns the handles of the catalog, sorted. */
    private static String[] sortedHandles(CatalogAPI api) {
        // The order of getHandles is not relied on, so both sides are sorted before comparing.
        String[] handles = api.getHandles();
        Arrays.sort(handles);
        return handles;
    }

    /** A saved catalog opens again with its data sources, objects, default data source and properties. */
    @Test
    public void savedCatalogOpensAgainWithWhatWasPutInIt() throws Exception {
        String path = folder.getRoot().getPath();
        DesignerFactory factory = new DesignerFactory();
        CatalogAPI api = factory.createCatalog(path, "sales").getCatalogAPI();
        assertArrayEquals(new String[] { "Data Source 1" }, api.getDataSources());
        // A new catalog counts as modified until its first save.
        assertTrue(api.isModified());
        String parameter = api.insert("Data Source 1", "pYear", "pYear", CatalogAPI.INTEGER, "2024", "");
        // A parameter handle is catalog name, data source name and parameter name joined by dots.
        assertEquals("sales.Data Source 1.pYear", parameter);
        assertNotNull(api.insert("Data Source 1", "qAll", CatalogAPI.QUERY));
        // A data source handle has only two parts: "sales.Second".
        assertEquals("sales.Second", api.insert("Second", "Second", CatalogAPI.DATABASE));
        assertTrue(api.setDefaultDataSource("Second"));
        assertTrue(api.set(parameter, "Description", "year of the sales"));

        assertTrue(api.save());
        assertFalse(api.isModified());
        // Saving writes the catalog name plus ".cat" into the folder.
        assertTrue(new File(path, "sales.cat").isFile());

        // The catalog is opened by name without ".cat".
        CatalogAPI again = factory.openCatalog(path, "sales", null).getCatalogAPI();
        assertArrayEquals(sortedHandles(api), sortedHandles(again));
        assertArrayEquals(new String[] { "Data Source 1", "Second" }, again.getDataSources());
        assertEquals("Second", again.getDefaultDataSourceName());
        assertEquals("year of the sales", again.getString(parameter, "Description"));
        // A freshly opened catalog is unmodified; the insert below is enough to mark it modified.
        assertFalse(again.isModified());
        assertNotNull(again.insert("Second", "qNew", CatalogAPI.QUERY));
        assertTrue(again.isModified());
    }

    /** Save as writes a copy under the new name; a designer that exits drops its catalog. */
    @Test
    public void saveAsWritesACopyAndExitClosesTheCatalog() throws Exception {
        String path = folder.getRoot().getPath();
        DesignerFactory factory = new DesignerFactory();
        Designer designer = factory.createCatalog(path, "first");
        CatalogAPI api = designer.getCatalogAPI();
        assertNotNull(api.insert("Data Source 1", "pCity", "pCity", CatalogAPI.STRING, "Oslo", ""));
        assertTrue(api.saveAs(path, "copy.cat"));
        // first.cat was never saved, and saveAs writes only the copy.
        assertFalse(new File(path, "first.cat").exists());
        CatalogAPI copy = factory.openCatalog(path, "copy", null).getCatalogAPI();
        // Handles inside the copy still begin with "first", not "copy".
        assertEquals("first.Data Source 1", copy.getParent("first.Data Source 1.pCity"));

        assertTrue(designer.exit());
        assertNull(designer.getCatalogAPI());
        // After exit, the old CatalogAPI reference finds none of its objects.
        assertNull(api.getObj("first.Data Source 1.pCity"));
    }

    /** Failures: a missing catalog file cannot be opened; saving into a missing folder answers false with the reason; an unknown data source cannot be the default. */
    @Test
    public void failuresAreReported() throws Exception {
        String path = folder.getRoot().getPath();
        DesignerFactory factory = new DesignerFactory();
        try {
            factory.openCatalog(path, "none", null);
            // Reached only if opening a missing file succeeds.
            throw new AssertionError("a missing catalog opened");
        } catch (ReadFailureException expected) {
            // reported as the constructor declares
        }
        CatalogAPI api = factory.createCatalog(path, "c").getCatalogAPI();
        // The target folder does not exist; saveAs answers false instead of throwing.
        assertFalse(api.saveAs(new File(path, "missing").getPath(), "c.cat"));
        assertNotNull(api.getError());
        assertFalse(api.setDefaultDataSource("No Such Source"));
        // A refused default leaves the previous default in place.
        assertEquals("Data Source 1", api.getDefaultDataSourceName());
    }
}
