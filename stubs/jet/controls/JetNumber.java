package jet.controls;

/** Stand-in for the host class jet.controls.JetNumber (called from jet/api/API.java). */
public class JetNumber {

    public double doubleValue() {
        return 0;
    }

    public float floatValue() {
        return 0;
    }

    public long longValue() {
        return 0;
    }
}
