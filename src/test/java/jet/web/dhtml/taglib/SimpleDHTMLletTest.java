package jet.web.dhtml.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import jet.server.api.UserSession;
import jet.server.api.http.HttpUserSessionManager;
import jet.server.api.http.HttpUtil;
import jet.web.dhtml.SimpleDHTMLlet;

/** The example application's SimpleDHTMLlet listens to each logged-in session and leaves it when it expires. */
public class SimpleDHTMLletTest extends WebFixture {

    /** A session logged in through the page has the DHTMLlet as listener until it expires. */
    @Test
    public void leavesExpiredSession() throws Exception {
        // Sessions handed to the expiry listener are collected here so the expired one can be
        // inspected after the purge.
        HttpUserSessionManager manager = HttpUtil.getHttpRptServer().getHttpUserSessionManager();
        final List expired = new ArrayList();
        manager.addExpiryListener(session -> expired.add(session));
        // The cookie is static and shared by the test class, so it is cleared to make the login
        // start a new session.
        cookie = null;
        assertTrue(send("/index.jsp?user=guest&password=guest", null, null).startsWith("200\n"));
        // With a negative timeout the session just logged in counts as expired, and the assertion
        // below expects exactly that one session.
        manager.setTimeout(-1);
        manager.removeExpiredUserSessions(null);
        assertEquals(1, expired.size());
        // The listener list is private and is read by reflection; the check passes only once the
        // DHTMLlet has left the list.
        Field field = UserSession.class.getDeclaredField("listeners");
        field.setAccessible(true);
        List listeners = (List) field.get(expired.get(0));
        assertEquals(1, listeners.size());
        assertTrue(!(listeners.get(0) instanceof SimpleDHTMLlet));
    }
}
