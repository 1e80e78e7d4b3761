package jet.rptengine;

/** Stand-in for the host class jet.rptengine.JCommunicator (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLAssembler.java). */
public class JCommunicator {

    public java.util.Properties getParameterInfoProperties(jet.datastream.JRObjectResult a0) {
        return null;
    }

    public int getPhysicalTotalPageNum() {
        return 0;
    }

    public Object isTouchGroupsBreak() {
        return null;
    }

    public boolean isValueListReady(jet.datastream.DSFilterControl a0) {
        return false;
    }
}
