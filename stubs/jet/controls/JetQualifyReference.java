package jet.controls;

/** Stand-in for the host class jet.controls.JetQualifyReference: a property referring to another object by its qualified name. */
public class JetQualifyReference extends JetProperty {

    private static final long serialVersionUID = 1L;

    /** The qualified name of the referred object. */
    private String instanceName;

    /** Sets the referred object. */
    public void setObject(JetObject object) {
        value = object;
    }

    /** Sets the qualified name of the referred object. */
    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    /** Sets the qualified name of the referred object. */
    public void set(String instanceName) {
        setInstanceName(instanceName);
    }

    /** Returns the qualified name of the referred object, or "". */
    public String toString() {
        return instanceName == null ? "" : instanceName;
    }
}
