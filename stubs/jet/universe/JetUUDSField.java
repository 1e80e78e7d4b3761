package jet.universe;

/** Stand-in for the host class jet.universe.JetUUDSField (called from jet/api/CatalogAPI.java). */
public class JetUUDSField {

    public JetUUDSField() {
    }

    public JetUUDSField(String a0, String a1, Object a2, toolkit.db.ColumnInfo a3) {
    }

    public String getFldName() {
        return null;
    }

    public String getResourceName() {
        return null;
    }
}
