/*
 * A name-keyed registry of IDynamicQueryInfo objects kept in a synchronized Hashtable.
 */
package jet.web.dhtml.noise;

import java.util.Hashtable;

import jet.rptservice.api.IDynamicQueryInfo;
import jet.rptservice.api.IDynamicQueryInfoProvider;

public class DynamicQueryInfoProvider implements IDynamicQueryInfoProvider {
	private Hashtable queryInfos = new Hashtable();
	public DynamicQueryInfoProvider()
	{
		
	}
	public IDynamicQueryInfo getDynamicQueryInfo(String name) {
		// Returns null for a name never stored. A null name throws NullPointerException.
		return (IDynamicQueryInfo)queryInfos.get(name);
	}
	
	public void setDynamicQueryInfo(String name,IDynamicQueryInfo queryInfo)
	{
		// Storing under an existing name replaces the earlier entry. A null name or value throws
		// NullPointerException.
		queryInfos.put(name,queryInfo);
	}
	

}
