package jet.web.dhtml.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;

import org.junit.Test;

import jet.server.ServerEnv;

/** The example page embeds the report through the tags. */
public class TaglibPageTest extends WebFixture {

    /** The page logs in, opens the report and shows the tags' fragments with its first page. */
    @Test
    public void pageShowsReportThroughTags() throws Exception {
        // The cookie is shared by the class, so it is cleared to make this login open a new
        // session.
        cookie = null;
        String page = send("/index.jsp?user=guest&password=guest", null, null);
        assertTrue(page, page.startsWith("200\n"));
        assertTrue(page, page.contains("<div id=\"dhtml\" data-sessionid=\"") && page.contains("data-rptname=\"Sales\""));
        assertTrue(page, page.contains("<div id=\"commontoolbar\">Page 1 of 3</div>"));
        assertTrue(page, page.contains("<div id=\"toctree\">Sales</div>") && page.contains("<div id=\"toolbox\"></div>"));
        assertTrue(page, page.contains("<button class=\"toolbutton\" value=\"12\""));
        assertTrue(page, page.contains("var strSrc =\"/dhtmljsp/index.jsp?\";"));
        // The first page shows 120 but not 150, which only the descending sort brings onto the
        // first page.
        assertTrue(page, page.contains(">Sales by region</div>") && page.contains(">120</div>") && !page.contains(">150</div>"));
        assertTrue(page, page.contains("<form id=\"sortform\" name=\"sortform\" method=\"get\" action=\"/dhtml\">"));
    }

    /** A wrong password is answered 401 without the report; a report that cannot open shows none. */
    @Test
    public void wrongLoginAndFailedOpen() throws Exception {
        // Each request starts without a cookie, so the failed login cannot reuse a session left by
        // an earlier test.
        cookie = null;
        String denied = send("/index.jsp?user=guest&password=bad", null, null);
        assertTrue(denied, denied.startsWith("401\n") && !denied.contains("Sales by region"));
        cookie = null;
        // The login itself succeeds and gives 200, but the report that does not exist leaves out
        // both the report and its forms.
        String missing = send("/index.jsp?user=guest&password=guest&report=/None.cls", null, null);
        assertTrue(missing, missing.startsWith("200\n"));
        assertFalse(missing, missing.contains("Sales by region") || missing.contains("<form"));
    }

    /** A Basic login opens the report the tag names with the report_params values; a wrong one is challenged in the server's realm. */
    @Test
    public void basicLoginOpensReportWithItsParameters() throws Exception {
        cookie = null;
        authorization = "Basic " + Base64.getEncoder().encodeToString("guest:guest".getBytes("UTF-8"));
        // The encoded report_params read Region=East&jrs.param$Product=Widget, so both a bare name
        // and a jrs.param$ name are passed.
        String page = send("/index.jsp?report=/Products.cls&report_params=Region%3DEast%26jrs.param%24Product%3DWidget", null, null);
        // The header is static and would be sent with every later request, so it is cleared at
        // once.
        authorization = null;
        assertTrue(page, page.startsWith("200\n") && page.contains("<div id=\"commontoolbar\">Page 1 of 1</div>"));
        // With both filters only the 120 row is left, on a single page.
        assertTrue(page, page.contains(">120</div>") && !page.contains(">80</div>") && !page.contains(">95</div>"));
        // A separate connection, sent without the session cookie, so the 401 comes from the bad
        // credentials alone.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/index.jsp").openConnection();
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("guest:bad".getBytes("UTF-8")));
        assertEquals(401, c.getResponseCode());
        assertNotNull(ServerEnv.getActiveRealm());
        assertEquals("Basic realm=\"" + ServerEnv.getActiveRealm() + "\"", c.getHeaderField("WWW-Authenticate"));
    }
}
