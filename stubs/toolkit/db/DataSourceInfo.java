package toolkit.db;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Hashtable;
import java.util.Vector;

import jet.datasource.JRUserDataSource;
import jet.datasource.LoadUserDataSourceException;

/** Stand-in for the host class toolkit.db.DataSourceInfo: a user data source class, its parameter string and the columns it delivers. */
public class DataSourceInfo {

    private String name;
    private String className;
    private String parameter;
    private Object hostVariables;
    private Hashtable paramNameFormatPair = new Hashtable();
    /** The columns (ColumnInfo) of the data source. */
    protected Vector columns = new Vector();

    /** Creates the description of a user data source: its name, class name, parameter string and host variables. */
    public DataSourceInfo(String name, String className, String parameter, jet.api.JRUDSHostVariableContainerAPI hostVariables) {
        this.name = name;
        this.className = className;
        this.parameter = parameter;
        this.hostVariables = hostVariables;
    }

    /** Returns the data source name. */
    public String getName() {
        return name;
    }

    /** Returns the user class name. */
    public String getClassName() {
        return className;
    }

    /** Returns the parameter string. */
    public String getParameter() {
        return parameter;
    }

    /** Returns the columns (ColumnInfo). */
    public Vector getColumns() {
        return columns;
    }

    /** Sets the formats of the parameters, by parameter name. */
    public void setParamNameFormatPair(Hashtable pairs) {
        this.paramNameFormatPair = pairs;
    }

    /** Loads the user class, asks it for its rows with the parameter string and reads the columns from the result set metadata. */
    public void initialize() throws LoadUserDataSourceException {
        try {
            Object instance = Class.forName(className).newInstance();
            if (!(instance instanceof JRUserDataSource)) {
                throw new LoadUserDataSourceException(className + " is not a user data source");
            }
            JRUserDataSource source = (JRUserDataSource) instance;
            ResultSet rs = source.getResultSet(parameter);
            columns = new Vector();
            if (rs != null) {
                ResultSetMetaData md = rs.getMetaData();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    columns.add(new ColumnInfo(md.getColumnLabel(i), md.getColumnType(i), md.getColumnTypeName(i),
                            md.getPrecision(i), md.getScale(i)));
                }
            }
            source.releaseResultSet();
        } catch (LoadUserDataSourceException e) {
            throw e;
        } catch (Exception e) {
            throw new LoadUserDataSourceException(String.valueOf(e.getMessage()));
        }
    }
}
