package jet.reportLogic.objectInfo;

/** Stand-in for the host class jet.reportLogic.objectInfo.FilterControlInfo (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLAssembler.java). */
public class FilterControlInfo {

    public java.util.Hashtable getProperties() {
        return null;
    }

    public void setFormat(Object a0) {
    }

    public void setPropMarks(java.util.Hashtable a0) {
    }

    public void setProperties(java.util.Hashtable a0) {
    }
}
