package jet.controls;

/** Stand-in for the host class jet.controls.JetStringList (called from jet/web/dhtml/PropertyInfoImpl.java, jet/web/dhtml/RptToolkit.java). */
public class JetStringList {

    public String get() {
        return null;
    }

    public java.util.Vector getList() {
        return null;
    }
}
