/*
 * Holds a user id, password and URL set through setters, with no checks. Every other
 * IDynamicQueryInfo accessor returns a fixed value: null, false, or query type 4.
 */
package jet.web.dhtml.noise;

import java.sql.Connection;
import java.sql.ResultSet;

import jet.dataengine.api.query.MappingNameBindInfo;
import jet.datasource.JRExternalQueryRunner;
import jet.rptservice.api.IDynamicQueryInfo;
import jet.rptservice.api.ResultSetProvidor;
import jet.server.intf.engine.ConnectionInfoProvider;

public class DynamicQueryInfo implements IDynamicQueryInfo {
	/**
	 * All three fields stay null until their setters are called. The getters return them
	 * unchanged.
	 */
	private String userId=null;
	private String password=null;
	private String url=null;
	/**
	 * Returns null rather than an empty array.
	 */
	public MappingNameBindInfo[] getBindInfo() {
		return null;
	}

	public Connection getConnection() {
		return null;
	}

	public ConnectionInfoProvider getConnectionInfoProvider() {
		return null;
	}

	public JRExternalQueryRunner getExternalQueryRunner() {
		return null;
	}

	public String getJdbcDriver() {
		return null;
	}

	public String getPassword() {
		return password;
	}

	public int getQueryType() {
		// Fixed at 4 whatever fields have been set.
		return 4;
	}

	public ResultSet getResultSet() {
		return null;
	}

	public ResultSetProvidor getResultSetProvider() {
		return null;
	}

	public String getUrl() {
		return url;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Always false, independent of the stored connection details.
	 */
	public boolean isFetchSupportInfo() {
		return false;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public void setPassword(String password)
	{
		this.password = password;
	}
	
	public void setUrl(String url)
	{
		this.url = url;
	}

}
