package jet.universe;

/** Stand-in for the host class jet.universe.JetUTableView (called from jet/api/CatalogAPI.java). */
public class JetUTableView {

    public java.util.Vector getChildren() {
        return null;
    }

    public jet.universe.JetUField getFieldByFieldName(String a0) {
        return null;
    }

    public jet.universe.JetUField getFieldByResourceName(String a0) {
        return null;
    }

    public java.util.Vector getFields() {
        return null;
    }

    public String getQualifyName() {
        return null;
    }

    public String getResourceName() {
        return null;
    }

    public String getTableName() {
        return null;
    }

    public boolean isAlias() {
        return false;
    }

    public boolean isSynonym() {
        return false;
    }

    public boolean isTable() {
        return false;
    }

    public boolean isView() {
        return false;
    }

    public void setResourceName(String a0) {
    }
}
