package jet.universe;

import java.util.Vector;

import jet.universe.psql.FileQuery;

/** Stand-in for the host class jet.universe.JetUConnection: the connection of a database; its tables, views, file queries and procedures are its children. */
public class JetUConnection extends JetUDBTreeNode {

    private static final long serialVersionUID = 1L;

    /** The name quoting facts of the connection's database. */
    protected SupportInfo supportInfo = new SupportInfo();

    /** The qualified name and encoding patterns. */
    protected int qualifiedNamePattern, encodingPattern;

    /** The date, time and timestamp formats. */
    protected String dateFormat, timeFormat, timestampFormat;

    /** Creates an unnamed connection. */
    public JetUConnection() {
    }

    /** Creates a connection with the given resource name. */
    public JetUConnection(String resourceName) {
        super(resourceName);
    }

    /** Returns the name quoting facts. */
    public SupportInfo getSupportInfo() {
        return supportInfo;
    }

    /** Returns the qualified name pattern. */
    public int getQualifiedNamePattern() {
        return qualifiedNamePattern;
    }

    /** Sets the qualified name pattern. */
    public void setQualifiedNamePattern(int qualifiedNamePattern) {
        this.qualifiedNamePattern = qualifiedNamePattern;
    }

    /** Returns the encoding pattern. */
    public int getEncodingPattern() {
        return encodingPattern;
    }

    /** Sets the encoding pattern. */
    public void setEncodingPattern(int encodingPattern) {
        this.encodingPattern = encodingPattern;
    }

    /** Returns the date format. */
    public String getDateFormat() {
        return dateFormat;
    }

    /** Sets the date format. */
    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    /** Returns the time format. */
    public String getTimeFormat() {
        return timeFormat;
    }

    /** Sets the time format. */
    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    /** Returns the timestamp format. */
    public String getTimestampFormat() {
        return timestampFormat;
    }

    /** Sets the timestamp format. */
    public void setTimestampFormat(String timestampFormat) {
        this.timestampFormat = timestampFormat;
    }

    /** Returns the tables and views. */
    public Vector getTableViews() {
        return childrenOf(JetUTableView.class);
    }

    /** Returns the table or view with the given resource name, or null. */
    public JetUTableView GetTableOrViewByResourceName(String resourceName) {
        return (JetUTableView) childNamed(JetUTableView.class, resourceName);
    }

    /** Returns the table or view with the given resource name whose table type is at most the given one (1 tables, 2 tables and views, as the catalog API asks for either), or null. */
    public JetUTableView getTableViewsByResourceName(String resourceName, int tableType) {
        JetUTableView table = GetTableOrViewByResourceName(resourceName);
        return table != null && table.getTableType() <= tableType ? table : null;
    }

    /** Returns the table or view with the given real name (ignoring case), or null. */
    public JetUTableView GetTableOrViewByRealName(String tableName) {
        Vector tables = getTableViews();
        for (int i = 0; i < tables.size(); i++) {
            JetUTableView table = (JetUTableView) tables.elementAt(i);
            if (table.getTableName() != null && table.getTableName().equalsIgnoreCase(tableName)) {
                return table;
            }
        }
        return null;
    }

    /** Returns whether a table or view has the given resource name (ignoring case). */
    public boolean IsTableNameExist(String resourceName) {
        Vector tables = getTableViews();
        for (int i = 0; i < tables.size(); i++) {
            if (((JetUTableView) tables.elementAt(i)).getResourceName().equalsIgnoreCase(resourceName)) {
                return true;
            }
        }
        return false;
    }

    /** Removes a table or view; returns whether it was held here. */
    public boolean removeTableView(JetUTableView table) {
        return removeChild(table);
    }

    /** Returns the file queries. */
    public Vector getFileQueries() {
        return childrenOf(JetUFileQuery.class);
    }

    /** Adds a file query with the given resource name on the given definition; null when the name is taken. */
    public JetUFileQuery addFileQuery(String resourceName, FileQuery fileQuery) {
        if (getChild(resourceName) != null) {
            return null;
        }
        JetUFileQuery query = new JetUFileQuery(resourceName, fileQuery);
        add(query);
        return query;
    }

    /** Returns the file query with the given resource name, or null. */
    public JetUFileQuery GetFileQueryByResourceName(String resourceName) {
        return (JetUFileQuery) childNamed(JetUFileQuery.class, resourceName);
    }

    /** Removes a file query; returns whether it was held here. */
    public boolean removeFileQuery(JetUFileQuery query) {
        return removeChild(query);
    }

    /** Returns the stored procedures. */
    public Vector getProcedures() {
        return childrenOf(JetUProcedure.class);
    }

    /** Returns the stored procedure with the given resource name, or null. */
    public JetUProcedure getProcedureByResourceName(String resourceName) {
        return (JetUProcedure) childNamed(JetUProcedure.class, resourceName);
    }

    /** Removes a stored procedure; returns whether it was held here. */
    public boolean removeProcedure(JetUProcedure procedure) {
        return removeChild(procedure);
    }
}
