package jet.webreport.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.JException;
import jet.api.CatalogAPI;
import jet.api.Designer;
import jet.api.DesignerFactory;
import jet.universe.JetUUniverse;

/** The object manager loads a catalog saved through the catalog API, keyed by CatalogKeyImpl. */
public class CatalogLoaderTest {

    /** Folder of the catalog file. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A catalog saved through the catalog API loads back as one shared universe holding what was added. */
    @Test
    public void loadsCatalogSavedThroughTheApi() throws Exception {
        File dir = folder.getRoot();
        Designer designer = new DesignerFactory().createCatalog(dir.getPath(), "sales.cat");
        CatalogAPI api = designer.getCatalogAPI();
        String param = api.insert("pRegion", CatalogAPI.PARAMETER);
        // insert gives null on failure, and getError is shown as the assertion message.
        assertNotNull(api.getError(), param);
        assertTrue(api.save());
        designer.exit();

        CatalogLoader loader = new CatalogLoader();
        String id = new File(dir, "sales.cat").getPath();
        // The id is the catalog file path; the loaded universe reports that same path as its full
        // file name.
        JetUUniverse universe = (JetUUniverse) loader.load(id, null);
        assertEquals(id, universe.getFullFileName());
        assertEquals(1, universe.getParameters().size());
        // clone gives back the same instance, so every user shares one universe.
        assertSame(universe, loader.clone(universe));

        try {
            loader.load(new File(dir, "missing.cat").getPath(), null);
            fail("a missing catalog must not load");
        } catch (JException expected) {
            // The load failure is wrapped in a JException that carries the underlying cause.
            assertNotNull(expected.getCause());
        }
    }

    /** Keys of equal path, version and time are equal and share one ID; any differing field gives another key. */
    @Test
    public void keysCompareByPathVersionAndTime() {
        CatalogKeyImpl key = new CatalogKeyImpl("/cat/sales.cat", 2, 100L);
        CatalogKeyImpl same = new CatalogKeyImpl("/cat/sales.cat", 2, 100L);
        assertEquals(key, same);
        assertEquals(key.hashCode(), same.hashCode());
        assertEquals(key.getID(), same.getID());

        // Each key differs from the first in exactly one field: path, version or time.
        CatalogKeyImpl[] others = {
            new CatalogKeyImpl("/cat/other.cat", 2, 100L),
            new CatalogKeyImpl("/cat/sales.cat", 3, 100L),
            new CatalogKeyImpl("/cat/sales.cat", 2, 101L),
        };
        for (int i = 0; i < others.length; i++) {
            assertNotEquals(key, others[i]);
            assertNotEquals(key.getID(), others[i].getID());
        }
        // A string made of the same parts is still not equal to the key.
        assertNotEquals(key, "/cat/sales.cat-2-100");
    }

    /** ResourceKit loads a catalog of the tree once while it is kept; a changed file, under a new key, and a released one load again. */
    @Test
    public void resourceKitCachesCatalogsByKey() throws Exception {
        File dir = folder.getRoot();
        new DesignerFactory().createCatalog(dir.getPath(), "sales.cat").getCatalogAPI().save();
        System.setProperty("jet.server.resources", dir.getPath());
        // Two gets under different ids (w1a and w1b) return one cached catalog.
        ResourceKit.LoadedCatalog first = ResourceKit.getCatalog("/sales.cat", -1, false, "guest", "w1a");
        assertSame(first.catalog, ResourceKit.getCatalog("/sales.cat", -1, false, "guest", "w1b").catalog);

        // Moving the time 5 seconds on stays clear of coarse file-time resolution and gives a new
        // key, because time is part of the key.
        assertTrue(new File(dir, "sales.cat").setLastModified(first.key.getLastModified() + 5000));
        ResourceKit.LoadedCatalog changed = ResourceKit.getCatalog("/sales.cat", -1, false, "guest", "w1c");
        assertNotSame(first.catalog, changed.catalog);
        assertNotEquals(first.key, changed.key);
        // After w1c is released, the next get loads a new catalog even though the file has not
        // changed.
        ResourceKit.unRegisterCatalog("w1c");
        assertNotSame(changed.catalog, ResourceKit.getCatalog("/sales.cat", -1, false, "guest", "w1d").catalog);
    }
}
