package jet.universe;

/** Stand-in for the host class jet.universe.JetUJDBCConnection (called from jet/api/CatalogAPI.java). */
public class JetUJDBCConnection {

    public JetUJDBCConnection() {
    }

    public JetUJDBCConnection(String a0, String a1, String a2, Object a3, Object a4, Object a5, Object a6) {
    }

    public JetUJDBCConnection(String a0, String a1, String a2, Object a3, Object a4, Object a5, String a6) {
    }

    public jet.universe.JetUTableView GetTableOrViewByResourceName(String a0) {
        return null;
    }

    public Object IsTableNameExist(String a0) {
        return null;
    }

    public jet.universe.JetUProcedure addProcedure(String a0, toolkit.db.ProcInfo a1) {
        return null;
    }

    public jet.universe.JetUTableView addTableView(Object a0, toolkit.db.TableInfo a1, Character a2) {
        return null;
    }

    public void fetchSupportInfo() {
    }

    public Object getDateFormat() {
        return null;
    }

    public Object getEncodingPattern() {
        return null;
    }

    public Object getExtraNamePattern() {
        return null;
    }

    public Object getJdbcDriver() {
        return null;
    }

    public jet.universe.JetUJdbcSupportInfo getJdbcSupportInfo() {
        return null;
    }

    public Object getPSWD() {
        return null;
    }

    public int getQualifiedNamePattern() {
        return 0;
    }

    public String getQualifyName() {
        return null;
    }

    public Object getReadOnly() {
        return null;
    }

    public String getResourceName() {
        return null;
    }

    public jet.universe.SupportInfo getSupportInfo() {
        return null;
    }

    public jet.universe.JetUTableView getTableViewsByResourceName(String a0, int a1) {
        return null;
    }

    public Object getTimeFormat() {
        return null;
    }

    public Object getTimestampFormat() {
        return null;
    }

    public Object getTransactionIsolation() {
        return null;
    }

    public Object getUID() {
        return null;
    }

    public Object getURL() {
        return null;
    }

    public Object isUptoDateSupportInfo() {
        return null;
    }

    public void setDateFormat(Object a0) {
    }

    public void setEncodingPattern(Object a0) {
    }

    public void setExtraNamePattern(int a0) {
    }

    public void setQualifiedNamePattern(Object a0) {
    }

    public void setReadOnly(Object a0) {
    }

    public void setTimeFormat(Object a0) {
    }

    public void setTimestampFormat(Object a0) {
    }

    public void setTransactionIsolation(Object a0) {
    }

    public void setUptoDateSupportInfo(Object a0) {
    }
}
