package jet.dataengine.api.group;

/** Stand-in for the host class jet.dataengine.api.group.GroupInfo (called from jet/web/dhtml/DHTMLAssembler.java). */
public class GroupInfo {

    public Object getGroupValue() {
        return null;
    }

    public Object getMappingName() {
        return null;
    }

    public Object getQualifiedName() {
        return null;
    }
}
