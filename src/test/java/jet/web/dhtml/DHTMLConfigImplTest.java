/*
 * Tests DHTMLConfigImpl, the settings API of the DHTML viewer, on a ViewerFixture report of 4
 * rows, 2 a page, holding the table Items. The static ServerEnv.homePath is pointed at
 * examples/viewer before each test so that settings files are read from there, and it is put back
 * afterwards. Some tests read the UI model a page is drawn from, such as menus, toolbar HTML, skin
 * paths, property values and sortable column names. Others set zoom, record number, skin, toolbar
 * and feature switches on the session or on a report set, and read them back per set.
 */
package jet.web.dhtml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.apache.jasper.runtime.BodyContentImpl;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.JDException;
import jet.server.ServerEnv;
import jet.web.dhtml.controls.ToolButtons;

/** The page's UI model (menus, toolbar buttons, properties, skin paths) and the per-session settings, with the settings files of examples/viewer/. */
public class DHTMLConfigImplTest {

    /** Folder of the resource tree. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The server home before the test. */
    private final String home = ServerEnv.homePath;

    /** The opened report, holding the table "Items". */
    private ViewerFixture viewer;

    /** The settings API. */
    private DHTMLConfigImpl config;

    /** Opens the report with the example's settings (the server home is examples/viewer/). */
    @Before
    public void open() throws Exception {
        // The path is resolved against the working directory, so the tests must run from the
        // folder that contains examples/.
        ServerEnv.homePath = ServerEnv.withSeparator(new File("examples", "viewer").getAbsolutePath());
        viewer = new ViewerFixture(tmp.getRoot(), 4, 2, null, "table Items\n");
        // The instance is built for this viewer's service and cast to the implementation to reach
        // all of its setters.
        config = (DHTMLConfigImpl) DHTMLConfigImpl.getInstance(viewer.service);
        // Page 1 of the report's data is fetched through the communicator for this set and report
        // before any test runs.
        viewer.sheet().getDSPage(viewer.service.ds.getCommunicator(viewer.rptSetId, viewer.rptName), 1);
    }

    /** Puts the server home back. */
    @After
    public void restore() {
        // homePath is a static field shared by all tests. Without this reset, later tests would
        // see examples/viewer or the temporary home set in perSessionSettings.
        ServerEnv.homePath = home;
    }

    /** Returns the ids of the items of a menu. */
    private static List ids(Menu menu) {
        // Every child of the menu is cast to Menu, so any other kind of child would throw
        // ClassCastException.
        List ids = new ArrayList();
        for (Object item : menu.getSubMenu())
            ids.add(((Menu) item).id);
        return ids;
    }

    /** The menu bar, the context menu of a table, a toolbar button, a property and the skin paths a page is drawn from. */
    @Test
    public void pageUiModel() throws Exception {
        Hashtable request = viewer.request("dsid=Items");
        // The first item of the main menu holds the top-level menus. Help is found by its id
        // rather than its position, while the first three are checked in order.
        Menu top = (Menu) config.getMainMenu(request).getSubMenu().get(0);
        List menus = ids(top);
        assertEquals(Arrays.asList("menu_file", "menu_edit", "menu_view"), menus.subList(0, 3));
        Menu help = (Menu) top.getSubMenu().get(menus.indexOf("menu_help"));
        Menu home = (Menu) help.getSubMenu().get(ids(help).indexOf("menu_help_jinfonetHomepage"));
        // The homepage action opens the viewer's own address, built from host localhost, port 8080
        // and context /viewer, the same values perSessionSettings reads.
        assertEquals("window.open('http://localhost:8080/viewer/').focus()", home.action);

        String images = config.getDHTMLSkinImagePath(viewer.channel, viewer.rptSetId);
        // Skin paths are relative to the JSP folder /viewer/dhtmljsp/ and reach its sibling
        // folders through "..". The skin name standard is the last segment.
        assertEquals("/viewer/dhtmljsp/../images/dhtml/standard/", images);
        assertEquals("/viewer/dhtmljsp/../javascript/dhtml/", config.getDHTMLJsPath(viewer.channel));
        assertTrue(config.getDHTMLSkinCssPath(viewer.channel, viewer.rptSetId).startsWith("/viewer/dhtmljsp/../style/dhtml/standard/dhtml_"));
        String css = config.getDHTMLCssPath(viewer.channel, viewer.rptSetId);
        // Stripping the JSP URL prefix and resolving the rest under public_html/dhtmljsp/ of the
        // home must land on a folder that holds user.css. This ties the URL to a real file in
        // examples/viewer.
        assertTrue(new File(ServerEnv.homePath + "public_html/dhtmljsp/" + css.substring("/viewer/dhtmljsp/".length()) + "user.css").isFile());

        String menu = config.getShortcutMenu(request).toJSONObject().toString();
        // The table's context menu refreshes the report Items; the escaped quotes come from the
        // JSON encoding of the action string. Its icon comes from the skin image folder returned
        // above.
        assertTrue(menu, menu.contains("\"action\":\"refreshReport(\\\"Items\\\")\"") && menu.contains(images + "refresh.gif"));

        BodyContentImpl out = new BodyContentImpl(null);
        // Both calls write into the same buffer and differ only in the second element of the
        // string array. The joined HTML must hold both an active zoom button and a disabled
        // button.
        ToolButtons.Write(null, out, viewer.service, config, viewer.channel, viewer.rptSetId, 1, new String[] {"1", "false", "false"},
                images, DHTMLToolkitImpl.getMessageFactory("EN"), true, 1, 2, false, false, "guest");
        ToolButtons.Write(null, out, viewer.service, config, viewer.channel, viewer.rptSetId, 1, new String[] {"1", "true", "false"},
                images, DHTMLToolkitImpl.getMessageFactory("EN"), true, 1, 2, false, false, "guest");
        String html = out.getString();
        assertTrue(html, html.contains("class=\"toolbarIconOut\" onclick=\"onZoomMenu(event);\"") && html.contains("class=\"toolbarIconDisabled\">"));

        assertEquals("Orders", viewer.service.getPropertyInfo(viewer.channel, viewer.rptSetId, viewer.rptName, "Title", "Text").getValue());
        // By default, sortable columns come in the report's order, QTY then NAME. After
        // setDisplayNameSort(true) on the session, they come sorted by display name, NAME before
        // QTY.
        assertArrayEquals(new String[][] {{"QTY", "QTY"}, {"NAME", "NAME"}},
                DisplayNames.getCanSortMappingNamesAndDisplayNames(viewer.channel, viewer.rptSetId, viewer.rptName, null, "Items", false));
        viewer.service.getDHTMLSession(viewer.channel).setDisplayNameSort(true);
        assertArrayEquals(new String[][] {{"NAME", "NAME"}, {"QTY", "QTY"}},
                DisplayNames.getCanSortMappingNamesAndDisplayNames(viewer.channel, viewer.rptSetId, viewer.rptName, null, "Items", false));
    }

    /** A toolbar button needs its 16 arguments; a context menu on no object, or turned off, is empty. */
    @Test
    public void uiModelErrorPaths() throws Exception {
        try {
            // With only two arguments instead of sixteen, Write throws JDException.
            ToolButtons.Write(null, new BodyContentImpl(null));
            fail();
        } catch (JDException expected) {
            // refused before writing
        }
        // No context menu is built when the request names no known object, or when the session has
        // showPopupMenu turned off.
        assertNull(config.getShortcutMenu(viewer.request("dsid=None")));
        viewer.service.getDHTMLSession(viewer.channel).showPopupMenu = false;
        assertNull(config.getShortcutMenu(viewer.request("dsid=Items")));
    }

    /** Settings given to the session while no set is open reach the next set opened in it; a fresh set's zoom is its sheet's. */
    @Test
    public void sessionSettingsReachANewSet() throws Exception {
        String channel = viewer.channel;
        assertEquals(viewer.sheet().getZoom(), config.getZoomValue(channel, viewer.rptSetId));
        // A null set id stores each setting on the session, so it applies to sets opened later in
        // that session.
        config.setFeatureEnabled(channel, null, "feature_Search", false);
        config.setZoomValue(channel, null, 150);
        config.setRecordNumber(channel, null, 20);
        config.setLockScreenTimeOut(channel, null, 5);
        Hashtable open = new Hashtable();
        open.put("sessionid", channel);
        open.put("user", "guest");
        open.put("rpt_set_name", new File(tmp.getRoot(), "Orders.cls").getPath());
        open.put("catalog_path", new File(tmp.getRoot(), "Orders.cat").getPath());
        // The new report set is opened in the same session, and its id comes back under rptsetid.
        String set = (String) viewer.service.openReport(open).get("rptsetid");
        assertFalse(config.isFeatureEnabled(channel, set, "feature_Search"));
        // The int results are boxed by Arrays.asList, so they compare equal to the Integer list
        // 150, 20, 5.
        assertEquals(Arrays.asList(150, 20, 5), Arrays.asList(config.getZoomValue(channel, set), config.getRecordNumber(channel, set),
                config.getLockScreenTimeOut(channel, set)));
        // The set that was already open keeps search enabled, so session settings reach only sets
        // opened after them.
        assertTrue(config.isFeatureEnabled(channel, viewer.rptSetId, "feature_Search"));
    }

    /** Where the viewer is served comes from dhtml.properties; skins (from the skin file), toolbars and feature switches are kept per session and set. */
    @Test
    public void perSessionSettings() throws Exception {
        String channel = viewer.channel, set = viewer.rptSetId;
        // Host, port, context path and the JSP and servlet URLs come from the example's
        // dhtml.properties. The JSP URL is the context plus /dhtmljsp/.
        assertEquals(Arrays.asList("localhost", "8080", "/viewer", "/viewer/dhtmljsp/", "/viewer/dhtml"),
                Arrays.asList(config.getHostName(channel), config.getHostPort(channel), config.getDHTMLContextPath(channel),
                        config.getDHTMLJspUrl(channel), config.getDHTMLServletUrl(channel, set)));
        // A fresh home is used so that the skin file is written in the test's own folder rather
        // than in examples/viewer.
        ServerEnv.homePath = ServerEnv.withSeparator(tmp.newFolder("home").getPath());
        File skins = new File(ServerEnv.homePath, "public_html/pages/dhtml/skin.txt");
        skins.getParentFile().mkdirs();
        Files.write(skins.toPath(), "{standard=Standard, blue=Blue}\n".getBytes(StandardCharsets.UTF_8));
        config.setSkinFilePath("1", "8080");
        // Skins keep the file's order, so entry 1 is blue with display name Blue. The current skin
        // stays standard until one is chosen.
        assertArrayEquals(new String[] {"blue", "Blue"}, (String[]) config.getDHTMLSkins(channel, set).get(1));
        assertEquals("standard", config.getCurrentSkinName(channel, set));

        // Op 14 applies the chosen skin and sets two toolbars, common and nav. CurrentToolBarIndex
        // 1 makes nav the current toolbar, as the checks below confirm.
        viewer.dispatch("op=14&option_skin=blue&ToolBarNameSet=common|nav&ToolBarItemSet=1|2,3&CurrentToolBarIndex=1");
        assertEquals("blue", config.getCurrentSkinName(channel, set));
        config.customizeToolbar(channel, set, "nav", new int[] {5, 6});
        // The test expects nav to end with the single item 6. The call with false removes 5 from
        // the items 5 and 6 given just before, and the items 2 and 3 from the request no longer
        // show.
        config.customizeToolbar(channel, set, "nav", new int[] {5}, false);
        // A toolbar name not yet known is appended as a third toolbar.
        config.customizeToolbar(channel, set, "extra", new int[] {7});
        DHTMLRptSet rptSet = viewer.service.getDHTMLRptSet(channel, set);
        assertEquals(Arrays.asList("common", "nav", "extra"), rptSet.getToolbarsInfo());
        assertEquals("6", ((String[]) rptSet.getToolbarItems(1).get(0))[0]);
        assertEquals(1, rptSet.getToolbarItems(1).size());
        Hashtable current = config.getCurrentToolbarInfo(channel, set, viewer.rptName);
        assertEquals("nav", current.get("ToolbarDisplayName"));
        assertEquals("1", current.get("CurrentToolbarId"));

        assertTrue(config.isFeatureEnabled(channel, set, "feature_Search"));
        config.setFeatureEnabled(channel, set, "feature_Search", false);
        assertFalse(config.isFeatureEnabled(channel, set, "feature_Search"));
        // With search turned off for this set, the test expects the edit menu to list only undo
        // and redo.
        Menu top = (Menu) config.getMainMenu(viewer.request("dsid=Items")).getSubMenu().get(0);
        assertEquals(Arrays.asList("menu_edit_undo", "menu_edit_redo"), ids((Menu) top.getSubMenu().get(1)));
    }
}
