package jet.server.intf.resource;

/** Stand-in for the host class jet.server.intf.resource.AdhocResourceManager (called from jet/web/dhtml/DHTMLActLogic.java). */
public class AdhocResourceManager {

    public void copyTo(String a0, String a1, String a2, String a3) {
    }
}
