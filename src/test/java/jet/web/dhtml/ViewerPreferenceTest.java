package jet.web.dhtml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Properties;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.JDException;

/** The viewer's layout ops (menus, panels, toolbars, grid, preview, simple view) and the skin and toolbar preferences of op 14. */
public class ViewerPreferenceTest {

    /** Folder of the resource tree. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The opened report. */
    private ViewerFixture viewer;

    /** Opens the report. */
    @Before
    public void open() throws Exception {
        // Four rows, two a page, no properties.
        viewer = new ViewerFixture(tmp.getRoot(), 4, 2, null);
    }

    /** The layout ops change the report set's layout and say which parts of the page to redraw. */
    @Test
    public void layoutOpsChangeTheSet() throws Exception {
        DHTMLRptSet set = viewer.service.getDHTMLRptSet(viewer.channel, viewer.rptSetId);
        // The width is kept so that the op 97 change can be checked against it.
        int width = set.getLeftPanelWidth();
        // checked=true hides the menu.
        viewer.dispatch("op=10&CurrentToolBarId=menu&checked=true");
        assertFalse(set.isVisibleMenu());
        // Each part of the page to redraw is enclosed in bars.
        assertEquals("|mainmenu||commontoolbar|", viewer.dispatch("op=10&CurrentToolBarId=nav&checked=false").get("refreshDIVs"));
        assertFalse(viewer.sheet().isUsedToolbar("nav"));
        // Ops 11, 121, 129 and 160 only answer the page of their menu.
        assertEquals(Arrays.asList("actionjsp/shortcutmenu.jsp", "actionjsp/charttypemenu.jsp", "actionjsp/componentcontrolmenu.jsp",
                "actionjsp/chart_type_menu_sub.jsp"), Arrays.asList(viewer.dispatch("op=11").get("targeturi"),
                viewer.dispatch("op=121").get("targeturi"), viewer.dispatch("op=129").get("targeturi"), viewer.dispatch("op=160").get("targeturi")));
        viewer.dispatch("op=15&userInfoBar_status=true");
        viewer.dispatch("op=16&leftPanel_status=true");
        viewer.dispatch("op=17&leftPanel_status=TRUE");
        viewer.dispatch("op=115&leftPanel_status=false");
        viewer.dispatch("op=123&show_toolbar=true");
        viewer.dispatch("op=125&isPreview=true");
        assertEquals(Arrays.asList(true, true, false, true, true), Arrays.asList(set.isComponentVisible("component_TOCTree"),
                set.isComponentVisible("component_DSOTree"), set.isComponentVisible("component_Toolbox"),
                set.isComponentVisible("component_ToolBar"), set.isComponentVisible("preview_mode")));
        // A negative INCREASE narrows the left panel, here by 20 pixels; only the resize panel is
        // redrawn.
        assertEquals("|resizepanel|", viewer.dispatch("op=97&DIRECTION=LEFT&INCREASE=-20").get("refreshDIVs"));
        assertEquals(width - 20, set.getLeftPanelWidth());
        // The flags are read first so the check holds whatever the defaults are. Each of ops 139,
        // 140 and 145 flips one of them.
        boolean grids = set.isShowGrids(), snap = set.isSnapGrids(), simple = set.isSimpleView();
        viewer.dispatch("op=139");
        viewer.dispatch("op=140");
        viewer.dispatch("op=145");
        assertEquals(Arrays.asList(!grids, !snap, !simple), Arrays.asList(set.isShowGrids(), set.isSnapGrids(), set.isSimpleView()));
    }

    /** A set opens with the server's default skin and toolbars; op 14 sets them for the set and session and keeps them as the user's preferences, which the user's next set opens with. */
    @Test
    public void skinAndToolbarsAreSavedAsPreferences() throws Exception {
        // These are the defaults before op 14: skin standard, first toolbar common, and a second
        // toolbar, navigation, with 6 items.
        DHTMLConfigImpl config = (DHTMLConfigImpl) DHTMLConfigImpl.getInstance(viewer.service);
        assertEquals("standard", config.getCurrentSkinName(viewer.channel, viewer.rptSetId));
        assertEquals("common", config.getCurrentToolbarInfo(viewer.channel, viewer.rptSetId, viewer.rptName).get("ToolbarDisplayName"));
        assertEquals("navigation", config.getToolbarInfo(viewer.channel, viewer.rptSetId, viewer.rptName)[1][0]);
        assertEquals(6, config.getToolbar(viewer.channel, viewer.rptSetId, viewer.rptName, 1).size());
        assertEquals("actionjsp/changelocation.jsp",
                viewer.dispatch("op=14&option_skin=blue&ToolBarNameSet=common|nav|&ToolBarItemSet=1|2,3&CurrentToolBarIndex=1").get("targeturi"));
        DHTMLSession session = viewer.service.getDHTMLSession(viewer.channel);
        Properties saved = session.getDHTMLPreferenceManager().getUserPreference(session.getUserName());
        assertEquals("blue", saved.getProperty("dhtml.currentskin"));
        assertEquals("common|nav|", saved.getProperty("dhtml.toolbar.info"));
        assertEquals("1|2,3", saved.getProperty("dhtml.toolbar.items"));
        assertEquals("blue", session.getSkinName());
        // CurrentToolBarIndex becomes the sheet's current toolbar.
        assertEquals(1, viewer.sheet().currentToolBarId);
        // A second set is opened without properties, so its skin and toolbars come from the saved
        // preferences.
        String channel = ViewerFixture.open("/Orders.cls", "/Orders.cat", null).getChannelID();
        String setId = jet.webreport.service.ReportChannelImpl.getChannel(channel).getReportSetID();
        assertEquals("blue", config.getCurrentSkinName(channel, setId));
        assertEquals(Arrays.asList("common", "nav"), viewer.service.getDHTMLRptSet(channel, setId).getToolbarsInfo());
        assertEquals("3", ((String[]) viewer.service.getDHTMLRptSet(channel, setId).getToolbarItems(1).get(0))[0]);
        // The same skin again only redraws the panels and keeps the toolbars when no names are given.
        assertEquals("actionjsp/refresh.jsp", viewer.dispatch("op=14&option_skin=blue&ToolBarNameSet=&ToolBarItemSet=1&CurrentToolBarIndex=0").get("targeturi"));
        // An empty ToolBarNameSet leaves the toolbars blue set before.
        assertEquals(Arrays.asList("common", "nav"), viewer.service.getDHTMLRptSet(viewer.channel, viewer.rptSetId).getToolbarsInfo());
    }

    /** Missing toolbar items, an index or a number of pixels that is not a number fail as the code says. */
    @Test
    public void badLayoutParametersFail() throws Exception {
        // The queries lack ToolBarItemSet, give the index x, lack checked, and give the pixels
        // wide.
        for (String query : new String[] {"op=14&option_skin=blue&CurrentToolBarIndex=0", "op=14&option_skin=blue&ToolBarItemSet=1&CurrentToolBarIndex=x",
                "op=10&CurrentToolBarId=nav", "op=97&DIRECTION=LEFT&INCREASE=wide"}) {
            // Only JDException and NumberFormatException are caught, so the AssertionError of fail
            // still ends the test.
            try {
                viewer.dispatch(query);
                fail(query);
            } catch (JDException | NumberFormatException expected) {
                // refused
            }
        }
    }
}
