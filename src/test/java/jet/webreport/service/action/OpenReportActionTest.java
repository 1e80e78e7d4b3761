package jet.webreport.service.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.web.dhtml.ViewerFixture;
import jet.webreport.ActionParameter;
import jet.webreport.ActionResult;

/** Opening a report and exporting its sheet through the web report action API. */
public class OpenReportActionTest {

    /** Folder of the resource tree. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Exports the current sheet of the channel and returns the result. */
    private static ActionResult export(String channel) throws Exception {
        ActionParameter parameter = new ActionParameter("ExportSheetAction");
        // env binds the action to the channel; a channel that was never opened gives the -1
        // failure tested below.
        return ActionFactory.createAction(parameter, ViewerFixture.env(channel)).doAction(parameter);
    }

    /** The open answers a channel; the export answers the current page's HTML after its style block. */
    @Test
    public void opensAndExportsCurrentPage() throws Exception {
        Properties properties = new Properties();
        // One name has the jrs.param$ prefix and one has none; both arrive under the bare name.
        properties.setProperty("jrs.param$Region", "East");
        properties.setProperty("Year", "2024");
        ViewerFixture viewer = new ViewerFixture(tmp.getRoot(), 5, 2, properties);
        assertNotNull(viewer.channel);
        assertEquals("East", viewer.service.getDHTMLRptSet(viewer.channel, viewer.rptSetId).parameters.get("Region"));
        assertEquals("2024", viewer.service.getDHTMLRptSet(viewer.channel, viewer.rptSetId).parameters.get("Year"));

        ActionResult first = export(viewer.channel);
        assertEquals(0, first.getErrorCode());
        String html = new String((byte[]) first.getResultByKey("data"), "UTF-8");
        // The export is UTF-8 HTML: a style block followed directly by the page div.
        assertTrue(html, html.startsWith("<style>") && html.indexOf("</style><div class=\"page\"") > 0);
        // The first page holds R1 and R2 only; R3 must not appear.
        assertTrue(html, html.contains(">Orders</div>") && html.contains(">R2</div>") && !html.contains(">R3</div>"));

        // After op 23 the exported page shows R5 and no longer R1.
        viewer.dispatch("op=23");
        html = new String((byte[]) export(viewer.channel).getResultByKey("data"), "UTF-8");
        assertTrue(html, html.contains(">R5</div>") && !html.contains(">R1</div>"));
    }

    /** A report or catalog that does not exist answers the engine's check code and an empty message, and no channel. */
    @Test
    public void missingReportOrCatalogAnswersCheckCode() throws Exception {
        ViewerFixture viewer = new ViewerFixture(tmp.getRoot(), 1, 1, null);
        // The fixture opened a report first, so the failed opens below are checked against a
        // channel that already exists.
        ActionResult noReport = ViewerFixture.open("/None.cls", "/Orders.cat", null);
        ActionResult noCatalog = ViewerFixture.open("/Orders.cls", "/None.cat", null);
        for (ActionResult result : new ActionResult[] {noReport, noCatalog}) {
            assertNotEquals(0, result.getErrorCode());
            assertEquals("", result.getErrorMessage());
            assertNull(result.getChannelID());
        }
        // The codes differ, so a missing report can be told apart from a missing catalog.
        assertNotEquals(noReport.getErrorCode(), noCatalog.getErrorCode());
        assertNotNull(viewer.channel);
    }

    /** Exporting on a channel that was never opened fails with -1 and no data. */
    @Test
    public void exportOnUnknownChannelFails() throws Exception {
        ActionResult result = export("no-such-channel");
        // The failure is -1 with no data key, not an exception.
        assertEquals(-1, result.getErrorCode());
        assertNull(result.getResultByKey("data"));
    }
}
