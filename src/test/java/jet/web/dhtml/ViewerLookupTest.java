package jet.web.dhtml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.JDException;
import jet.webreport.ChartTypeInfo;
import jet.webreport.util.JNode;

/** The look-ups of the viewer's dialogs (ops 177, 178, 186, 188 and the catalog, cube, chart type and new report look-ups). */
public class ViewerLookupTest {

    /** Folder of the resource tree. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The opened report: a data set, a map and the table "Items". */
    private ViewerFixture viewer;

    /** Opens the report, beside another report and a report script, and shows its first page. */
    @Before
    public void open() throws Exception {
        Files.write(tmp.newFile("Other.cls").toPath(), "label L Other\n".getBytes());
        // An empty script file lies beside the reports, and op 177 must not list it.
        tmp.newFile("Script.wls");
        viewer = new ViewerFixture(tmp.getRoot(), 4, 2, null,
                "dataset Orders Data Source 1,Query1,Sales View\ngmap Map ROADMAP QTY,QTY,NAME\ntable Items\n");
        // Only page 1 is built, so the map shows just its two rows, R1 and R2.
        viewer.sheet().getDSPage(viewer.service.ds.getCommunicator(viewer.rptSetId, viewer.rptName), 1);
    }

    /** The dialogs' look-ups list the report's neighbours, its data containers, its map markers and its catalog. */
    @Test
    public void dialogLookups() throws Exception {
        String reports = (String) viewer.dispatch("op=177").get("treeResult");
        assertTrue(reports, reports.contains("Other.cls") && !reports.contains("Script.wls") && !reports.contains("Orders.cls"));
        // Only Items reads from this data source and query.
        assertEquals("[\"Items\"]", viewer.dispatch("op=178&datasource=Data Source 1&query=Query1").get("names"));
        String cubes = viewer.dispatch("op=186").get("names").toString();
        // The list holds the table, the business view and the query, but not the map.
        assertTrue(cubes, cubes.contains("Items") && cubes.contains("Sales View") && cubes.contains("Query1") && !cubes.contains("Map"));
        Hashtable map = viewer.dispatch("op=188&dsid=Map&uid=u1");
        assertEquals("actionjsp/get_google_map_data.jsp", map.get("targeturi"));
        assertEquals("u1", map.get("uid"));
        // The marker's location comes from QTY twice and its title from NAME, as the gmap line
        // lists them; row R1 gives [1.0,1.0].
        assertEquals("{children:[{type:\"Marker\",location:[1.0,1.0],title:\"R1\",invisible:false},"
                + "{type:\"Marker\",location:[2.0,2.0],title:\"R2\",invisible:false}],MapType:ROADMAP}", map.get("data"));

        DHTMLService service = viewer.service;
        JNode catalog = service.getCatalogInfo(viewer.channel, "/Orders.cat").getDataSourcesTree();
        assertEquals("Data Source 1", ((JNode) catalog.getChildren().get(0)).getName());
        // The display name given for Items replaces its name in the tree.
        HashMap names = new HashMap(Collections.singletonMap("Items", "Order lines"));
        JNode cube = service.getCubeTreeNode(viewer.channel, viewer.rptSetId, viewer.rptName, names);
        assertEquals("Order lines", ((JNode) cube.getChildren().get(0)).getAttribute("displayName"));
        ChartTypeInfo charts = service.getChartTypeInfo();
        assertEquals(Arrays.asList("Pie", "Doughnut"), Arrays.asList(charts.getSubTypeNames("Pie")));
        assertArrayEquals(new String[] {"Data Source 1"}, service.getNewReportInfo(viewer.channel, null)[0][0]);
    }

    /** Markers of what is not a map, a data source without containers, and the retired business view tree fail or come back empty. */
    @Test
    public void lookupErrorPaths() throws Exception {
        try {
            viewer.dispatch("op=188&dsid=Items&uid=u1");
            fail();
        } catch (JDException expected) {
            // a table has no markers
        }
        // A data source with no containers answers an empty list, not an error.
        assertEquals("[]", viewer.dispatch("op=178&datasource=Other&query=Query1").get("names"));
        try {
            viewer.service.getBVTree(viewer.channel, null, null, null, true, null);
            fail();
        } catch (RuntimeException expected) {
            // deprecated
        }
    }
}
