package jet.server.intf.jrs;

/** Stand-in for the host class jet.server.intf.jrs.ExResourceManager (called from jet/web/dhtml/DHTMLActLogic.java). */
public class ExResourceManager {

    public String getArchivePath(String a0) {
        return null;
    }

    public String getRealPathOfNode(String a0, String a1) {
        return null;
    }
}
