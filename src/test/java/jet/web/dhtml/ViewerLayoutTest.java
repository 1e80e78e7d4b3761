package jet.web.dhtml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.JDException;
import jet.ReportEnv;
import jet.report.JetRptDBField;
import jet.report.JetRptObject;
import jet.report.chart.JetRptChartPlatform;

/** Ad hoc layout editing of the report's components (insert, move, resize, properties, style, remove). */
public class ViewerLayoutTest {

    /** Folder of the resource tree and the style sheets. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The opened report, holding the label "Title" and the table "Items", its first page shown. */
    private ViewerFixture viewer;

    /** Opens the report with the web ad hoc setting on. */
    @Before
    public void open() throws Exception {
        // The setting is read on every request. Clearing it later on this same viewer refuses
        // edits, as insertOrRemoveWithoutAdHocIsRefused shows.
        System.setProperty("jet.report.webadhoc", "true");
        viewer = new ViewerFixture(tmp.getRoot(), 4, 2, null, "table Items\n");
        viewer.dispatch("op=20");
    }

    /** Turns the setting off again. */
    @After
    public void close() {
        // A system property is shared by the whole JVM, so it is cleared to keep it out of other
        // test classes.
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

    /** Each edit changes the engine's component tree, and the next request sees it; an image is sized at the screen resolution before any zoom. */
    @Test
    public void insertMoveResizeSetStyleAndRemove() throws Exception {
        viewer.dispatch("op=116&comp=label&dsid=Title&instName=Body&x=10&y=20");
        // A newly inserted component is appended as the last child of Body.
        JetRptObject label = (JetRptObject) comp("Body").getChildren().lastElement();
        // A label keeps the request's x as given.
        assertEquals("10", prop(label.getInstName(), "X"));
        viewer.dispatch("op=116&comp=image&dsid=Title&instName=Body&x=10&y=20&w=96&h=48&imageName=logo.gif&displayName=Logo");
        String image = ((JetRptObject) comp("Body").getChildren().lastElement()).getInstName();
        // An image is scaled at 15 units per pixel: width 96 becomes 1440, height 48 becomes 720
        // and x 10 becomes 150.
        assertEquals("1440 720 150", prop(image, "Width") + " " + prop(image, "Height") + " " + prop(image, "X"));

        // The move adds the offsets to the position: 10 + 5 = 15.
        viewer.dispatch("op=32&com_inst_name=" + label.getInstName() + "&offsetX=5&offsetY=5");
        assertEquals("15", prop(label.getInstName(), "X"));
        // The new width is stored as sent. The original sizes do not rescale it.
        viewer.dispatch("op=33&dsid=Title&width=300&oriWidth=720&height=30&oriHeight=24");
        assertEquals("300", prop("Title", "Width"));

        Hashtable request = viewer.request("op=52&dsid=Title");
        // A property edit carries an array of values per property, which a query string cannot
        // express, so the request is filled in by hand.
        request.put("Text", new String[] {"Totals", "false"});
        viewer.service.actLogic.dispatch(request);
        assertEquals("Totals", prop("Title", "Text"));
        viewer.dispatch("op=190&inst_name=Title&hidden=true");
        assertEquals("true", prop("Title", "Invisible"));

        File styles = tmp.newFolder("style");
        Files.write(new File(styles, "Plain.css").toPath(), ".field{color:#000}".getBytes());
        // The style path is static and is joined directly to the style name, so it must end with a
        // separator.
        ReportEnv.stylePath = styles.getPath() + File.separator;
        viewer.dispatch("op=60&selectedStyle=Plain&componentName=Items");
        // The component stores the full path of the style sheet, while the service reports the
        // style by its bare name.
        assertEquals(new File(styles, "Plain.css").getPath(), prop("Items", "StyleName"));
        assertEquals("Plain", viewer.service.getCurrentStyle(viewer.channel, viewer.rptSetId, viewer.rptName));

        viewer.dispatch("op=122&com_inst_name=Title");
        assertNull(comp("Title"));
    }

    /** Op 150 opens a condition editor on the field's columns, whose condition then formats the field; op 118 turns a component on the view into a business cube once. */
    @Test
    public void conditionalFormatAndBusinessCube() throws Exception {
        String editor = (String) viewer.dispatch("op=150&propObjLength=1&dsid=Qty").get("sceneid");
        // The condition is added to the editor's scene, not yet to the field.
        viewer.dispatch("op=137&sceneid=" + editor + "&type=addCondition&column=QTY&operate=isnull");
        // The suffix 0 addresses the single property object that propObjLength=1 announces.
        // Sending the scene id applies the scene's condition with these formats.
        viewer.dispatch("op=150&propObjLength=1&dsid=Qty&sceneid0=" + editor + "&fontFace0=Arial&border0=none&fontSize0=10&bold0=true"
                + "&underline0=false&italic0=false&foreground0=0&background0=0");
        Object[] formats = (Object[]) comp("Qty").nameToProperty("ConditionalFormats").getValue();
        assertEquals(1, formats.length);

        // A separate report with a business view, because op 118 converts a component on the view.
        viewer = new ViewerFixture(tmp.newFolder(), 4, 2, null, "view Orders\ncrosstab Pivot\n");
        // Only actions recorded after this count are checked, so earlier setup does not count.
        int before = viewer.service.ds.getRecordedActions().size();
        viewer.dispatch("op=118&com_inst_name=Pivot");
        viewer.dispatch("op=118&com_inst_name=Pivot");
        java.util.List actions = viewer.service.ds.getRecordedActions().subList(before, viewer.service.ds.getRecordedActions().size());
        // The second op 118 records no further conversion.
        assertEquals(1, actions.stream().filter(a -> "toBusinessCubeComp".equals(((Object[]) a)[0])).count());
        assertTrue(viewer.page().contains("convert=\"['','false','false','false','false','true']\""));
    }

    /** With the web ad hoc setting off an insert or remove is refused (code 910076) and the tree stays as it was. */
    @Test
    public void insertOrRemoveWithoutAdHocIsRefused() throws Exception {
        // Cleared after the report is open, so only the per-request check can refuse the edits.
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
        // Body still holds its two original children, so the refused insert left nothing behind.
        assertEquals(2, comp("Body").getChildren().size());
    }

    /** A tabular is inserted with 2 by 2 cells; merging takes cells away, splitting adds them, an unknown cell is an alert. */
    @Test
    public void mergeAndSplitTabularCells() throws Exception {
        viewer.dispatch("op=116&comp=tabular&dsid=Title&instName=Body&x=10&y=20&w=210");
        JetRptObject tabular = (JetRptObject) comp("Body").getChildren().lastElement();
        String first = ((JetRptObject) tabular.getChildren().get(0)).getInstName(), second = ((JetRptObject) tabular.getChildren().get(1)).getInstName();
        Hashtable merge = viewer.request("op=35&com_inst_name=" + tabular.getInstName());
        merge.put("cellid", new String[] {first, second});
        viewer.service.actLogic.dispatch(merge);
        // Merging two of the four cells leaves three, and the second cell is gone.
        assertEquals(3, tabular.getChildren().size());
        assertNull(tabular.getChild(second));
        viewer.dispatch("op=46&com_inst_name=" + tabular.getInstName() + "&cellid=" + first + "&rownum=2&colnum=2");
        // Splitting the merged cell into 2 by 2 gives 3 - 1 + 4 = 6 cells.
        assertEquals(6, tabular.getChildren().size());
        merge = viewer.request("op=35&com_inst_name=" + tabular.getInstName());
        merge.put("cellid", new String[] {first, "Nowhere"});
        assertEquals("No cell Nowhere", viewer.service.actLogic.dispatch(merge).get("alertMsgId"));
        // The alert leaves the cells untouched.
        assertEquals(6, tabular.getChildren().size());
    }

    /** A crosstab's menu offers to turn it into a chart, which the page then shows (its category values and sums); the chart's menu offers the other chart types and to turn back, which its items do; a chart, table or section is inserted on the report's business view, not on another. */
    @Test
    public void convertCrosstabAndChartAndInsertOnTheView() throws Exception {
        viewer = new ViewerFixture(tmp.newFolder(), 4, 2, null, "view Orders\ncrosstab Pivot\n");
        viewer.dispatch("op=20");
        String menu = DHTMLConfigImpl.getInstance(viewer.service).getShortcutMenu(viewer.request("dsid=Pivot&BC=true")).toJSONObject().toString();
        assertTrue(menu, menu.contains("\"action\":\"openConvertDlg(this, \\\"chart\\\",\\\"crosstab\\\",false);\",\"tip\":\"\",\"disabled\":false"));
        viewer.dispatch("op=113&com_inst_name=Pivot&from=crosstab&X=NAME&pa=Bar&pa_Bar={\"AdditionalName\":\"Total\",\"AdditionalType\":\"sum\",\"AdditionalBaseOn\":\"QTY\"}");
        // The chart's categories come from NAME and its values are the sums of QTY.
        assertEquals("R1,1,R2,2,R3,3,R4,4", viewer.cells("Pivot"));
        assertTrue(viewer.page().contains("height:96px\" convert=\"['','false','true','false','false','true']\""));
        assertEquals("[Bar]", ((JetRptChartPlatform) comp("Pivot")).getChartDefinition().getChartDatasetSequence().toString());
        menu = DHTMLConfigImpl.getInstance(viewer.service).getShortcutMenu(viewer.request("dsid=Pivot&BC=true")).toJSONObject().toString();
        // The menu item for the chart's current type, Bar, is disabled.
        assertTrue(menu, menu.contains("[\\\"type\\\",\\\"Bar\\\"],[\\\"combo\\\",\\\"false\\\"],[\\\"dsid\\\",\\\"Pivot\\\"],[\\\"axis\\\",\\\"0\\\"],[\\\"actionType\\\",\\\"type\\\"]]);\",\"checked\":\"\",\"tip\":\"\",\"disabled\":true"));
        assertTrue(menu, menu.contains("\"action\":\"openConvertDlg(this, \\\"crosstab\\\",\\\"chart\\\",false);\",\"tip\":\"\",\"disabled\":false"));
        viewer.dispatch("op=119&type=Line&combo=false&dsid=Pivot&axis=0&actionType=type");
        assertEquals("[Line]", ((JetRptChartPlatform) comp("Pivot")).getChartDefinition().getChartDatasetSequence().toString());
        Hashtable back = viewer.request("op=114&com_inst_name=Pivot&from=chart&cs=1&rs=0&as=1");
        // The column and measure entries are arrays, so the request is built by hand.
        back.put("C0", new String[] {"NAME", "", "1"});
        back.put("A0", new String[] {"QTY", ""});
        viewer.service.actLogic.dispatch(back);
        assertEquals("[NAME] [QTY]", prop("Pivot", "ColumnDimensions") + " " + prop("Pivot", "Measures"));

        viewer.dispatch("op=116&comp=chart&dsid=Title&instName=Body&x=10&y=20&query=Orders");
        assertTrue(comp("Body").getChildren().lastElement() instanceof JetRptChartPlatform);
        Properties indent = new Properties();
        indent.setProperty("dhtml.customize_indent_size", "0.25");
        viewer.service.dhtmlupm.saveUserPreference("guest", indent);
        for (String kind : new String[] {"table", "section"}) {
            Hashtable insert = viewer.request("op=146&comp=" + kind + "&dsid=Title&instName=Body&x=10&y=20&w=400&query=Orders&fts=0&fs=2");
            insert.put("F0", new String[] {"Detail", "DR", "0"});
            insert.put("F1", new String[] {"QTY", "D", "1", "Qty"});
            viewer.service.actLogic.dispatch(insert);
        }
        // The table was inserted before the section, so it is the second-to-last child and the
        // section the last.
        JetRptObject section = (JetRptObject) comp("Body").getChildren().lastElement(), table = (JetRptObject) comp("Body").getChildren().get(comp("Body").getChildren().size() - 2);
        // Both inserts bind their first field to QTY, the section through its first child.
        assertEquals("QTY QTY", ((JetRptDBField) table.getChildren().get(0)).columnName.get() + " "
                + ((JetRptDBField) ((JetRptObject) section.getChildren().get(0)).getChildren().get(0)).columnName.get());
        // An unknown business view is answered with an alert.
        assertEquals("No business view Nope", viewer.dispatch("op=116&comp=chart&dsid=Title&instName=Body&x=10&y=20&query=Nope").get("alertMsgId"));
    }
}
