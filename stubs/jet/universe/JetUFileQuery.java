package jet.universe;

import jet.universe.psql.FileQuery;

/** Stand-in for the host class jet.universe.JetUFileQuery: a query read from an SQL file, kept in a connection. */
public class JetUFileQuery extends JetUQueriable {

    private static final long serialVersionUID = 1L;

    /** The file query definition. */
    protected FileQuery fileQuery;

    /** Creates a file query with the given resource name on the given definition. */
    public JetUFileQuery(String resourceName, FileQuery fileQuery) {
        super(resourceName);
        this.fileQuery = fileQuery;
    }

    /** Returns the children, the fields first brought in line with the result columns of the SQL file. */
    public java.util.Vector getChildren() {
        syncFields();
        return super.getChildren();
    }

    /** Returns the children of a type, the fields first brought in line with the SQL file. */
    protected java.util.Vector childrenOf(Class type) {
        syncFields();
        return super.childrenOf(type);
    }

    /** Makes the fields those of the result columns of the SQL file. */
    private void syncFields() {
        java.util.Vector names = fileQuery == null ? new java.util.Vector() : fileQuery.getColumnNames();
        java.util.Vector fields = super.childrenOf(JetUFileQueryField.class);
        for (int i = 0; i < fields.size(); i++) {
            JetUFileQueryField field = (JetUFileQueryField) fields.get(i);
            if (!names.contains(field.getFldName())) {
                remove(field);
            }
        }
        for (int i = 0; i < names.size(); i++) {
            if (getChild((String) names.get(i)) == null) {
                add(new JetUFileQueryField((String) names.get(i), (String) names.get(i)));
            }
        }
    }

    /** Returns the SQL text of the file. */
    public String getSQLString() {
        return fileQuery == null ? "" : fileQuery.getSQL();
    }

    /** Returns the file query definition. */
    public FileQuery getFileQuery() {
        return fileQuery;
    }
}
