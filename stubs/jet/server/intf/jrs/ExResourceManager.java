package jet.server.intf.jrs;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import com.jinfonet.web.beans.PathInfo;

import jet.server.ServerEnv;

/**
 * Stand-in for the host class jet.server.intf.jrs.ExResourceManager: the server's resource tree,
 * a local folder (system property "jet.server.resources", else "resources" under the server
 * home) in which a node path such as "/folder/report.cls" is a file path.
 */
public class ExResourceManager {

    private final String root = ServerEnv.withSeparator(System.getProperty("jet.server.resources", ServerEnv.homePath + "resources"));

    private final Set dynamicFolders = new HashSet();

    private String realm = ServerEnv.getActiveRealm();

    /** Returns the real file path of a node of the tree. */
    public String getRealPathOfNode(String user, String nodePath) {
        String relative = nodePath == null ? "" : nodePath.replace('/', File.separatorChar);
        while (relative.startsWith(File.separator)) {
            relative = relative.substring(1);
        }
        return root + relative;
    }

    /** Returns the user's archive folder, "archive/&lt;user&gt;/" under the tree's root. */
    public String getArchivePath(String user) {
        return root + "archive" + File.separator + user + File.separator;
    }

    /** Returns the path information of a node: its path and whether it was marked dynamic. */
    public synchronized PathInfo getPathInfo(String user, String nodePath) {
        return new PathInfo(nodePath, dynamicFolders.contains(nodePath));
    }

    /** Returns the security realm of the tree. */
    public String getRealm() {
        return realm;
    }
}
