package jet.server.util.nls;

/** Stand-in for the host class jet.server.util.nls.PropertyMessageResourcesFactory (called from jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/PropertyInfoImpl.java, jet/web/dhtml/controls/ToolButtons.java). */
public class PropertyMessageResourcesFactory {

    public Object getMessage(Object a0) {
        return null;
    }

    public String getMessage(String a0) {
        return null;
    }

    public Object getMessage(String a0, String[] a1) {
        return null;
    }
}
