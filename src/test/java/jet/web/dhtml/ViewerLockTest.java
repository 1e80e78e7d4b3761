package jet.web.dhtml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.server.ServerEnv;
import jet.server.api.http.Authenticator;

/** Locking and unlocking the screen (ops 48, 47) against the active realm, and the delayed close of a report set (ops 142, 141). */
public class ViewerLockTest {

    /** Folder of the resource tree. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The opened report. */
    private ViewerFixture viewer;

    /** Opens the report; the realm knows a user and an administrator. */
    @Before
    public void open() throws Exception {
        viewer = new ViewerFixture(tmp.getRoot(), 4, 2, null);
        // The realm is made active before its users are added and checked.
        ServerEnv.setActiveRealm("lockRealm");
        Authenticator realm = DHTMLHttpUtil.getHttpRptServer(null).getHttpUserSessionManager().getAuthenticator();
        realm.addUser("lockRealm", "ann", "secret", false);
        // The last argument is true only for the administrator.
        realm.addUser("lockRealm", "root", "admin", true);
    }

    /** Returns whether the sheet is locked, as the pages ask. */
    private boolean locked() {
        return ((DHTMLConfigImpl) DHTMLConfigImpl.getInstance(viewer.service)).isLocked(viewer.channel, viewer.rptSetId, viewer.rptName);
    }

    /** A locked screen stays locked for a wrong password or an unknown user, and opens for a user or administrator of the realm. */
    @Test
    public void lockAndUnlock() throws Exception {
        for (String[] account : new String[][] {{"ann", "secret"}, {"root", "admin"}}) {
            // Each account locks the screen anew, because a successful unlock opens it.
            viewer.dispatch("op=48");
            assertTrue(locked());
            // A wrong password and an unknown user both answer "false" and leave the screen
            // locked.
            for (String wrong : new String[] {"username=ann&password=guess", "username=bob&password=secret"})
                assertEquals("false", viewer.dispatch("op=47&" + wrong).get("isPassed"));
            assertTrue(locked());
            assertEquals("actionjsp/unlockscreen.jsp", viewer.dispatch("op=47&username=" + account[0] + "&password=" + account[1]).get("targeturi"));
            assertFalse(locked());
        }
    }

    /** Op 142 schedules the close of the set (due after its delay) and op 141 cancels it. */
    @Test
    public void delayedCloseStartsAndCancels() throws Exception {
        DHTMLRptSet set = viewer.service.getDHTMLRptSet(viewer.channel, viewer.rptSetId);
        // An hour ahead is taken to be past the close's delay.
        long later = System.currentTimeMillis() + 3600000L;
        viewer.dispatch("op=142");
        assertTrue(set.isTimeout(later, Long.MAX_VALUE));
        viewer.dispatch("op=141");
        // Once cancelled, the set no longer times out at that same moment.
        assertFalse(set.isTimeout(later, Long.MAX_VALUE));
    }
}
