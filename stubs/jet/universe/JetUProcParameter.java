package jet.universe;

/** Stand-in for the host class jet.universe.JetUProcParameter (called from jet/api/CatalogAPI.java). */
public class JetUProcParameter {

    public Object getIndex() {
        return null;
    }

    public String getProcedureName() {
        return null;
    }

    public String getResourceName() {
        return null;
    }

    public Object getSQLType() {
        return null;
    }

    public String getSQLTypeName() {
        return null;
    }

    public Object getValue() {
        return null;
    }
}
