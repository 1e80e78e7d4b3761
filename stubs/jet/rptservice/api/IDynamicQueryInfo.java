package jet.rptservice.api;

import java.sql.Connection;
import java.sql.ResultSet;

import jet.dataengine.api.query.MappingNameBindInfo;
import jet.datasource.JRExternalQueryRunner;
import jet.server.intf.engine.ConnectionInfoProvider;

/** Stand-in for the host interface jet.rptservice.api.IDynamicQueryInfo: where the engine takes a query's rows from at run time (a connection, a result set, a provider or a runner). */
public interface IDynamicQueryInfo {

    /** Returns how the columns bind to mapping names. */
    MappingNameBindInfo[] getBindInfo();

    /** Returns the connection to query, or null. */
    Connection getConnection();

    /** Returns the provider of connection information, or null. */
    ConnectionInfoProvider getConnectionInfoProvider();

    /** Returns the runner of an external query, or null. */
    JRExternalQueryRunner getExternalQueryRunner();

    /** Returns the JDBC driver class name. */
    String getJdbcDriver();

    /** Returns the database password. */
    String getPassword();

    /** Returns which of the sources is used. */
    int getQueryType();

    /** Returns the rows given directly, or null. */
    ResultSet getResultSet();

    /** Returns the provider of the rows, or null. */
    ResultSetProvidor getResultSetProvider();

    /** Returns the JDBC URL. */
    String getUrl();

    /** Returns the database user. */
    String getUserId();

    /** Tells whether database support information is fetched. */
    boolean isFetchSupportInfo();
}
