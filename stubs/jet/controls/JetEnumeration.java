package jet.controls;

/** Stand-in for the host class jet.controls.JetEnumeration (called from jet/api/API.java, jet/web/dhtml/PropertyInfoImpl.java, jet/web/dhtml/RptToolkit.java). */
public class JetEnumeration {

    public String getCurKey() {
        return null;
    }

    public java.util.Hashtable getEnumerationSet() {
        return null;
    }

    public java.util.List getPropertyChoice() {
        return null;
    }

    public int intValue() {
        return 0;
    }

    public void set(Integer a0) {
    }

    public void set(String a0) {
    }
}
