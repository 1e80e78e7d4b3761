package jet.web.dhtml;

/** Find of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/ExportRuntimeInfo.java). */
public class Find {

    public int C;

    public Object I;

    public Object Z;

    public int find(jet.datastream.Communicator a0, jet.web.dhtml.Search a1, int a2) {
        return 0;
    }

    public jet.web.dhtml.SInfo getSInfo() {
        return null;
    }

    public jet.datastream.JRObjectResult getTargetObj() {
        return null;
    }

    public java.util.Vector getTargets() {
        return null;
    }

    public void reset() {
    }

    public boolean resetCursor(jet.datastream.Communicator a0, int a1) {
        return false;
    }

}
