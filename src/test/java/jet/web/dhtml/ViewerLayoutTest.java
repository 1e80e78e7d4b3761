package jet.web.dhtml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.JDException;
import jet.ReportEnv;
import jet.report.JetRptObject;

/** J18: ad hoc layout editing of the report's components (insert, move, resize, properties, style, remove). */
public class ViewerLayoutTest {

    /** Folder of the resource tree and the style sheets. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The opened report, holding the label "Title" and the table "Items", its first page shown. */
    private ViewerFixture viewer;

    /** Opens the report with ad hoc editing licensed. */
    @Before
    public void open() throws Exception {
        System.setProperty("jet.report.webadhoc", "true");
        viewer = new ViewerFixture(tmp.getRoot(), 4, 2, null, "table Items\n");
        viewer.dispatch("op=20");
    }

    /** Takes the licence back. */
    @After
    public void close() {
        System.clearProperty("jet.report.webadhoc");
    }

    /** Returns the named component of the report as the engine holds it. */
    private JetRptObject comp(String name) {
        return viewer.service.ds.getObjectByInstName(viewer.rptSetId, viewer.rptName, name, null);
    }

    /** Returns a property of the named component as text. */
    private String prop(String comp, String name) {
        return String.valueOf(comp(comp).nameToProperty(name));
    }

    /** Each edit changes the engine's component tree, and the next request sees it. */
    @Test
    public void insertMoveResizeSetStyleAndRemove() throws Exception {
        viewer.dispatch("op=116&comp=label&dsid=Title&instName=Body&x=10&y=20");
        JetRptObject label = (JetRptObject) comp("Body").getChildren().lastElement();
        assertEquals("10", prop(label.getInstName(), "X"));

        viewer.dispatch("op=32&com_inst_name=" + label.getInstName() + "&offsetX=5&offsetY=5");
        assertEquals("15", prop(label.getInstName(), "X"));
        viewer.dispatch("op=33&dsid=Title&width=300&oriWidth=720&height=30&oriHeight=24");
        assertEquals("300", prop("Title", "Width"));

        Hashtable request = viewer.request("op=52&dsid=Title");
        request.put("Text", new String[] {"Totals", "false"});
        viewer.service.actLogic.dispatch(request);
        assertEquals("Totals", prop("Title", "Text"));
        viewer.dispatch("op=190&inst_name=Title&hidden=true");
        assertEquals("true", prop("Title", "Invisible"));

        File styles = tmp.newFolder("style");
        Files.write(new File(styles, "Plain.css").toPath(), ".field{color:#000}".getBytes());
        ReportEnv.stylePath = styles.getPath() + File.separator;
        viewer.dispatch("op=60&selectedStyle=Plain&componentName=Items");
        assertEquals(new File(styles, "Plain.css").getPath(), prop("Items", "StyleName"));

        viewer.dispatch("op=122&com_inst_name=Title");
        assertNull(comp("Title"));
    }

    /** Without the ad hoc licence an insert or remove is refused (code 910076) and the tree stays as it was. */
    @Test
    public void unlicensedInsertOrRemoveIsRefused() throws Exception {
        System.clearProperty("jet.report.webadhoc");
        for (String query : new String[] {"op=116&comp=label&dsid=Title&instName=Body&x=10&y=20", "op=122&com_inst_name=Title"}) {
            try {
                viewer.dispatch(query);
                fail(query);
            } catch (JDException expected) {
                assertEquals("jet.JDException: 910076", expected.getMessage());
            }
        }
        assertNotNull(comp("Title"));
        assertEquals(2, comp("Body").getChildren().size());
    }
}
