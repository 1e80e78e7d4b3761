/*
 * Dispatches on-the-fly formula and measure operations through ViewerFixture on a four-row report,
 * two rows a page, then reads each outcome back through DHTMLService, keyed by the report set id
 * and a scope. A lookup only sees what an earlier dispatch stored, so every assertion depends on
 * the requests before it in the same test. Ops 161 and 162 answer with "true"/"false" strings in
 * the result table, while the service checks answer with booleans or null.
 */
package jet.web.dhtml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.webreport.beans.DHTMLFlyResourceScope;

/** On-the-fly formulas and measures (ops 152-162) and their DHTMLService lookups and checks. */
public class ViewerFormulaTest {

    /** Folder of the resource tree. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The opened report. */
    private ViewerFixture viewer;

    /** The scope the lookups use. */
    private DHTMLFlyResourceScope scope;

    /** Opens the report. */
    @Before
    public void open() throws Exception {
        viewer = new ViewerFixture(tmp.getRoot(), 4, 2, null);
        // The scope pairs the sheet name with "Orders", the same value every request sends as
        // rcName, so the lookups search where the ops stored their resources.
        scope = new DHTMLFlyResourceScope(viewer.rptName, "Orders", null);
    }

    /** Formulas and measures are added (a taken name gets a suffix), modified, looked up and removed; 159 toggles the mode. */
    @Test
    public void addModifyAndRemove() throws Exception {
        viewer.dispatch("op=152&displayName=Total&expression=@QTY*2&rcName=Orders");
        // "Total" is already taken by the previous add, so this formula is stored as "Total_1",
        // which is where the next line finds the @QTY*3 expression.
        Hashtable result = viewer.dispatch("op=152&displayName=Total&expression=@QTY*3&rcName=Orders");
        assertEquals("actionjsp/refresh.jsp", result.get("targeturi"));
        assertEquals("@QTY*3", viewer.service.getFlyFormula(viewer.rptSetId, scope, "Total_1").getExpression());
        // Op 153 finds the resource by oriQName and replaces it, so the old name "Total_1" no
        // longer resolves and "Triple" holds the new expression.
        viewer.dispatch("op=153&oriQName=Total_1&displayName=Triple&expression=@QTY*4&rcName=Orders");
        assertNull(viewer.service.getFlyFormula(viewer.rptSetId, scope, "Total_1"));
        assertEquals("@QTY*4", viewer.service.getFlyFormula(viewer.rptSetId, scope, "Triple").getExpression());

        viewer.dispatch("op=156&displayName=Sum&function=sum&mappingName=Qty&rcName=Orders");
        viewer.dispatch("op=157&oriQName=Sum&displayName=Max&function=max&mappingName=Qty&rcName=Orders");
        assertEquals("max", viewer.service.getFlyMeasure(viewer.rptSetId, scope, "Max").getFunction());
        viewer.dispatch("op=158&qName=Max&rcName=Orders");
        assertNull(viewer.service.getFlyMeasure(viewer.rptSetId, scope, "Max"));

        // The flag is read before the toggle, so the assertion holds whichever mode the report set
        // starts in.
        boolean mode = viewer.service.getDHTMLRptSet(viewer.channel, viewer.rptSetId).isUseDyFormula;
        viewer.dispatch("op=159");
        assertEquals(!mode, viewer.service.getDHTMLRptSet(viewer.channel, viewer.rptSetId).isUseDyFormula);
    }

    /** A taken name and a formula with a syntax error are answered as false flags (161, 162) and by the service checks. */
    @Test
    public void takenNameAndSyntaxError() throws Exception {
        viewer.dispatch("op=152&displayName=Total&expression=@QTY*2&rcName=Orders");
        // Name and syntax are judged separately: an empty oriQName plus the taken name "Total"
        // gives name "false", while the valid expression still gives correct "true".
        Hashtable taken = viewer.dispatch("op=161&oriQName=&displayName=Total&expression=@QTY*2&rcName=Orders");
        assertEquals("false", taken.get("name"));
        assertEquals("true", taken.get("correct"));
        // With oriQName equal to the display name, the name counts as free (name "true"), but the
        // unbalanced parenthesis makes correct and success "false".
        Hashtable broken = viewer.dispatch("op=161&oriQName=Total&displayName=Total&expression=(@QTY*2&rcName=Orders");
        assertEquals("true", broken.get("name"));
        assertEquals("false", broken.get("correct"));
        assertEquals("false", broken.get("success"));
        assertEquals("true", viewer.dispatch("op=161&oriQName=&displayName=Net&expression=max(@QTY,1)*2&rcName=Orders").get("success"));
        // Op 162 sends no expression, and the taken name alone makes success "false".
        assertEquals("false", viewer.dispatch("op=162&oriQName=&displayName=Total&rcName=Orders").get("success"));

        assertFalse(viewer.service.checkFlyResourceName(viewer.rptSetId, scope, "Total"));
        assertTrue(viewer.service.checkFlyResourceName(viewer.rptSetId, scope, "Net"));
        // A syntax error comes back as a non-null result and a valid expression as null.
        assertNotNull(viewer.service.checkFlyFormulaSyntax(viewer.rptSetId, scope, "Net", "@QTY*"));
        assertNull(viewer.service.checkFlyFormulaSyntax(viewer.rptSetId, scope, "Net", "@QTY*2"));
    }
}
