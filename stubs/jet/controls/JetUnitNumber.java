package jet.controls;

/** Stand-in for the host class jet.controls.JetUnitNumber (called from jet/api/API.java, jet/web/dhtml/PropertyInfoImpl.java). */
public class JetUnitNumber {

    public String getInspValue(int a0, int a1) {
        return null;
    }

    public Object getUnit() {
        return null;
    }

    public void setUnitValue(Object a0) {
    }

    public Object toUnitString() {
        return null;
    }
}
