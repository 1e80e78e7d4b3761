package jet.controls;

/** Stand-in for the host class jet.controls.JetVector (called from jet/api/API.java). */
public class JetVector {

    public void set(String a0) {
    }

    public String[] toStringArray() {
        return null;
    }
}
