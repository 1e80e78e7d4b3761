package jet.universe;

import java.util.Vector;

import toolkit.db.ColumnInfo;
import toolkit.db.DataSourceInfo;

/** Stand-in for the host class jet.universe.JetUUserDataSource: a user data source (a class giving rows) of a database; its columns and business logics are its children. */
public class JetUUserDataSource extends JetUQueriable {

    private static final long serialVersionUID = 1L;

    /** The data source name given when it was made. */
    protected String udsName;

    /** The class giving the rows. */
    protected String udsClassName;

    /** The parameter text handed to the class. */
    protected String parameter;

    /** The columns (the live list: a column removed from it is no longer a child). */
    protected Vector columns = new Vector();

    /** Creates a user data source from the description, with a field per described column. */
    public JetUUserDataSource(DataSourceInfo info) {
        super(info.getName());
        udsName = info.getName();
        udsClassName = info.getClassName();
        parameter = info.getParameter();
        Vector columns = info.getColumns();
        for (int i = 0; columns != null && i < columns.size(); i++) {
            ColumnInfo column = (ColumnInfo) columns.elementAt(i);
            addColumn(new JetUUDSField(getMappingName(column.getName()), "", null, column));
        }
    }

    /** Returns the data source name. */
    public String getUDSName() {
        return udsName;
    }

    /** Returns the class giving the rows. */
    public String getUDSClassName() {
        return udsClassName;
    }

    /** Returns the parameter text. */
    public String getParameter() {
        return parameter;
    }

    /** Adds a column. */
    public void addColumn(JetUUDSField column) {
        columns.add(column);
        add(column);
    }

    /** Returns the columns (the live list). */
    public Vector getColumns() {
        return columns;
    }

    /** Returns the children, after dropping the columns removed from the column list. */
    public Vector getChildren() {
        Vector fields = super.childrenOf(JetUUDSField.class);
        for (int i = 0; i < fields.size(); i++) {
            if (!columns.contains(fields.get(i))) {
                remove((JetUUDSField) fields.get(i));
            }
        }
        return super.getChildren();
    }

    /** Returns a resource name for a new column: the column name, with a number appended while a child has it. */
    public String getMappingName(String columnName) {
        String candidate = columnName;
        for (int i = 1; getChild(candidate) != null; i++) {
            candidate = columnName + i;
        }
        return candidate;
    }
}
