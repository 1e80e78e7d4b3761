package jet.datastream;

/** Stand-in for the host class jet.datastream.DSDBField (called from jet/web/dhtml/DHTMLAssembler.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DisplayNames.java). */
public class DSDBField {

    public jet.dataengine.api.group.GroupInfo[] getGroupInfoChain() {
        return null;
    }

    public Object getTemplate() {
        return null;
    }

    public jet.connect.DbValue getValue() {
        return null;
    }
}
