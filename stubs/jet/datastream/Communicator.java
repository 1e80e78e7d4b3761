package jet.datastream;

/** Stand-in for the host class jet.datastream.Communicator (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/ExportRuntimeInfo.java). */
public class Communicator {

    public String getLinkedInfo(int a0) {
        return null;
    }

    public int getPhysicalTotalPageNum() {
        return 0;
    }

    public Object isEngineFinished() {
        return null;
    }

    public void setResolution(int a0) {
    }
}
