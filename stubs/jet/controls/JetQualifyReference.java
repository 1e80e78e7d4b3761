package jet.controls;

/** Stand-in for the host class jet.controls.JetQualifyReference (called from jet/api/API.java). */
public class JetQualifyReference {

    public void setInstanceName(String a0) {
    }

    public void setObject(jet.controls.JetObject a0) {
    }
}
