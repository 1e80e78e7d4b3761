package jet.datastream;

/** Stand-in for the host class jet.datastream.DSTableRow (called from jet/web/dhtml/DHTMLAssembler.java). */
public class DSTableRow {

    public jet.dataengine.api.group.GroupInfo[] getGroupInfoChain() {
        return null;
    }
}
