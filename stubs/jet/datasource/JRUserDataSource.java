package jet.datasource;

/** Stand-in for the host interface jet.datasource.JRUserDataSource: implemented by user classes that deliver rows as a JDBC result set. */
public interface JRUserDataSource {

    /** Returns the rows for the given parameter string. */
    java.sql.ResultSet getResultSet(String parameter) throws JRUserDataSourceException;

    /** Releases the result set returned last. */
    void releaseResultSet() throws JRUserDataSourceException;
}
