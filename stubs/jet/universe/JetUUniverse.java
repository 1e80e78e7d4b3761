package jet.universe;

/** Stand-in for the host class jet.universe.JetUUniverse (called from jet/api/CatalogAPI.java, jet/web/dhtml/DHTMLActLogic.java). */
public class JetUUniverse {

    public static Object BuildDefaultUniverse(String a0, String a1) {
        return null;
    }

    public jet.universe.JetUQuery GetQueryByResourceName(String a0) {
        return null;
    }

    public boolean IsModified() {
        return false;
    }

    public static jet.universe.JetUUniverse LoadNoCache(String a0, String a1) {
        return null;
    }

    public boolean Save() {
        return false;
    }

    public boolean Save(String a0, String a1) {
        return false;
    }

    public jet.universe.JetUDatabase addDatabase(String a0) {
        return null;
    }

    public void clearMem() {
    }

    public static void closeCurrentUniverse() {
    }

    public void free() {
    }

    public Object getAllDatabaseNames() {
        return null;
    }

    public java.util.Vector getAllDatabases() {
        return null;
    }

    public java.util.Vector getChildren() {
        return null;
    }

    public Object getConnectionByResourceName(String a0) {
        return null;
    }

    public jet.universe.JetUDatabase getDatabase() {
        return null;
    }

    public jet.universe.JetUDatabase getDatabase(String a0) {
        return null;
    }

    public String getFilePath() {
        return null;
    }

    public java.util.Vector getFormulasInDatabase(String a0) {
        return null;
    }

    public String getFullFileName() {
        return null;
    }

    public String getInstName() {
        return null;
    }

    public java.util.Vector getParameters() {
        return null;
    }

    public String getQualifyName() {
        return null;
    }

    public jet.universe.JetUDBTreeNode getQueriableByResourceName(String a0) {
        return null;
    }

    public Object getQueriableByResourceName(String a0, String a1) {
        return null;
    }

    public java.util.Vector getQueriables() {
        return null;
    }

    public Object getResourceByName(String a0) {
        return null;
    }

    public jet.connect.DbValue getSQLType(String a0, String a1, String a2) {
        return null;
    }

    public boolean setDefaultDatasource(String a0) {
        return false;
    }

    public void setFullFileName(java.io.File a0) {
    }

    public void setModified(boolean a0) {
    }

    public void setName(String a0) {
    }

    public static void setUniverse(Object a0) {
    }

    public static void setUniverse(jet.universe.JetUUniverse a0) {
    }
}
