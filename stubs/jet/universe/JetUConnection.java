package jet.universe;

/** Stand-in for the host class jet.universe.JetUConnection (called from jet/api/CatalogAPI.java). */
public class JetUConnection {

    public jet.universe.JetUFileQuery GetFileQueryByResourceName(String a0) {
        return null;
    }

    public jet.universe.JetUTableView GetTableOrViewByRealName(String a0) {
        return null;
    }

    public jet.universe.JetUTableView GetTableOrViewByResourceName(String a0) {
        return null;
    }

    public boolean IsTableNameExist(String a0) {
        return false;
    }

    public jet.universe.JetUFileQuery addFileQuery(String a0, jet.universe.psql.FileQuery a1) {
        return null;
    }

    public jet.universe.JetUDatabase getDatabase() {
        return null;
    }

    public java.util.Vector getFileQueries() {
        return null;
    }

    public jet.universe.JetUProcedure getProcedureByResourceName(String a0) {
        return null;
    }

    public java.util.Vector getProcedures() {
        return null;
    }

    public String getQualifyName() {
        return null;
    }

    public String getResourceName() {
        return null;
    }

    public Object getSupportInfo() {
        return null;
    }

    public java.util.Vector getTableViews() {
        return null;
    }

    public jet.universe.JetUTableView getTableViewsByResourceName(String a0, int a1) {
        return null;
    }

    public boolean removeFileQuery(jet.universe.JetUFileQuery a0) {
        return false;
    }

    public boolean removeProcedure(jet.universe.JetUProcedure a0) {
        return false;
    }

    public boolean removeTableView(jet.universe.JetUTableView a0) {
        return false;
    }
}
