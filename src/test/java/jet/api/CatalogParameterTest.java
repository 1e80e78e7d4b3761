/*
 * Tests catalog parameters and where-portions in CatalogAPI, on a fresh fixture catalog for each
 * test. The first test inserts a NUMBER parameter, replaces its info with an INTEGER one carrying
 * a prompt and limits, then builds a where-portion on it. The second feeds checkParam, set and
 * insert bad input and expects false or null, with the reason in getError().
 */
package jet.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Catalog parameters and where-portions through CatalogAPI. */
public class CatalogParameterTest {

    /** The catalog folder. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The catalog under test. */
    private CatalogAPI api;

    /** Creates the catalog and its tables. */
    @Before
    public void setUp() throws Exception {
        api = new CatalogFixture(folder.getRoot(), "param").api;
    }

    /** A parameter is inserted, read back and changed; a where-portion using it is inserted. */
    @Test
    public void insertsReadsAndSetsParameter() {
        // The cast selects the overload ending in a String; the returned handle is what
        // getParameterInfo and set need.
        String handle = api.insert("minAmount", "lowest amount", CatalogAPI.NUMBER, "5", (String) null);
        assertNotNull(api.getError(), handle);
        assertArrayEquals(new String[] {"minAmount"}, api.getParameter());
        ParameterInfo info = api.getParameterInfo(handle);
        assertEquals(CatalogAPI.NUMBER, info.getType());
        ParameterInfo changed = new ParameterInfo("minAmount", "lowest amount", CatalogAPI.INTEGER, "Lowest?", null, 1, 0);
        changed.setDefaultValue("7");
        // Index 0 is the lower limit and 1 the upper, as the message checked in
        // refusesBadParameters shows; here the range is 1 to 100.
        changed.setLimit("1", 0);
        changed.setLimit("100", 1);
        assertTrue(api.getError(), api.set(handle, changed));
        info = api.getParameterInfo(handle);
        assertEquals(CatalogAPI.INTEGER, info.getType());
        assertEquals("Lowest?", info.getPrompt());
        assertEquals(1, info.getOperator());
        // The condition refers to the parameter inserted above by its @ name.
        assertNotNull(api.getError(), api.insert("bigOnly", "big orders", new WherePortionInfo("AMOUNT > @minAmount")));
    }

    /** Values not of the type, crossed limits, a taken name and an unknown handle are refused through getError(). */
    @Test
    public void refusesBadParameters() {
        ParameterInfo bad = new ParameterInfo("count", null, CatalogAPI.INTEGER, null, null, 0, 0);
        bad.setDefaultValue("seven");
        // The default value is checked against the type, and "seven" cannot be read as an Integer.
        assertFalse(api.checkParam(bad));
        assertTrue(api.getError(), api.getError().contains("\"seven\" is not a Integer value"));
        ParameterInfo crossed = new ParameterInfo("count", null, CatalogAPI.NUMBER, null, null, 1, 0);
        crossed.setLimit("9", 0);
        crossed.setLimit("2", 1);
        // A lower limit of 9 above an upper limit of 2 is refused.
        assertFalse(api.checkParam(crossed));
        assertTrue(api.getError(), api.getError().contains("lower limit 9 is above upper limit 2"));
        String handle = api.insert("count", null, CatalogAPI.INTEGER, "1", (String) null);
        assertFalse(api.set(handle, bad));
        // A refused set leaves the stored parameter unchanged, still INTEGER.
        assertEquals(CatalogAPI.INTEGER, api.getParameterInfo(handle).getType());
        assertNull(api.insert("count", null, CatalogAPI.INTEGER, "1", (String) null));
        assertTrue(api.getError(), api.getError().contains("already exists"));
        // A where-portion cannot take the name already held by the parameter count.
        assertNull(api.insert("count", "again", new WherePortionInfo("AMOUNT > 1")));
        assertTrue(api.getError(), api.getError().contains("insert wherepotion failed"));
        // An unknown handle answers null instead of throwing.
        assertNull(api.getParameterInfo("no.such.handle"));
        assertTrue(api.getError(), api.getError().contains("illegal handle"));
    }
}
