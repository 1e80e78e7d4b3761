package jet.datastream;

/** Stand-in for the host class jet.datastream.DSContainer (called from jet/web/dhtml/ExportRuntimeInfo.java). */
public class DSContainer {

    public java.util.Vector getChildren() {
        return null;
    }
}
