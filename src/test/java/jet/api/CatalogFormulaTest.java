package jet.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Formulas through CatalogAPI. */
public class CatalogFormulaTest {

    /** The catalog folder. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The catalog under test. */
    private CatalogAPI api;

    /** Creates the catalog and its tables. */
    @Before
    public void setUp() throws Exception {
        api = new CatalogFixture(folder.getRoot(), "formula").api;
    }

    /** A formula on a table column is inserted, read back, changed and named in the lists. */
    @Test
    public void insertsReadsAndSetsFormula() {
        // Inserting "Doubled" below does not take "Formula1", so the next free name stays the
        // same.
        assertEquals("Formula1", api.getNewFormulaName());
        String handle = api.insert("Doubled", "Number", "@AMOUNT * 2");
        // The error text is the assertion message, so a failure shows why.
        assertNotNull(api.getError(), handle);
        assertNull(api.getError());
        assertEquals("Formula1", api.getNewFormulaName());
        FormulaInfo info = api.getFormulaInfo(handle);
        assertEquals("@AMOUNT * 2", info.getExpression());
        assertTrue(api.set(handle, new FormulaInfo("Doubled", null, "(@AMOUNT + 1) * 2")));
        assertEquals("(@AMOUNT + 1) * 2", api.getFormulaInfo(handle).getExpression());
        // A formula may refer to another formula by @name.
        assertNotNull(api.insert("Tripled", "Number", "@Doubled * 3 / 2"));
        assertArrayEquals(new String[] {"Doubled", "Tripled"}, api.getFormulae());
        // null means every formula in the catalog parses.
        assertNull(api.parseFormulae());
        // parseFormula checks a formula without adding it; the list below is unchanged.
        assertNull(api.parseFormula(new FormulaInfo("Check", null, "@Tripled - 1")));
        assertArrayEquals(new String[] {"Doubled", "Tripled"}, api.getFormulae());
    }

    /** A formula that does not parse is kept but reported through getError(); parseFormula names the fault; with the flag off nothing is parsed. */
    @Test
    public void reportsFormulaThatDoesNotParse() {
        // A formula that does not parse still gets a handle; the fault only goes to getError.
        assertNotNull(api.insert("Broken", "Number", "(@AMOUNT * 2"));
        assertTrue(api.getError(), api.getError().contains("Broken: unbalanced ("));
        String parsed = api.parseFormulae();
        assertTrue(parsed, parsed.contains("Broken"));
        assertTrue(api.parseFormula(new FormulaInfo("Check", null, "@NOSUCH + 1")).contains("unknown name @NOSUCH"));
        api.insert("Doubled2", "Number", "@AMOUNT");
        // A second formula with a taken name answers null.
        assertNull(api.insert("Doubled2", "Number", "@AMOUNT"));
        assertTrue(api.getError(), api.getError().contains("already exists"));
        // With parse checks off, even a trailing "+" is accepted and getError stays null.
        api.setParseFmlFlag(false);
        assertNotNull(api.insert("Later", "Number", "@AMOUNT +"));
        assertNull(api.getError());
    }
}
