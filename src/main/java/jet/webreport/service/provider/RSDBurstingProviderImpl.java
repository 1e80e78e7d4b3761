/*
 * Supplies the contents of one RSD file by asking a shared ObjectManager for resource objects:
 * report set names, catalog, parameters, index info, report sets, data sets and their result sets.
 * Each request is keyed by a hash of the RSD key plus a type name and, where needed, a report set
 * index and a data set name. The constructor loads the controller first. Every later request
 * carries that controller and its category key, so the controller load must succeed before any
 * other method can work. ReportSetEnvImpl serves the data of one report set, and its result-set
 * provider narrows rows according to the data set's status and the user.
 */
package jet.webreport.service.provider;

import com.jinfonet.util.JDLog;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import jet.dataengine.api.DSException;
import jet.dataengine.api.group.pls.PLSObj;
import jet.ie.CLSInfo;
import jet.ie.IndexInfos;
import jet.ie.PRSDLoadControler;
import jet.ie.RSBasedResultSet;
import jet.ie.VersionException;
import jet.objectman.LoadParameters;
import jet.objectman.Loader;
import jet.objectman.ObjectManager;
import jet.objectman.ResourceObject;
import jet.objectman.ResourceType;
import jet.reportset.JetRptReportSet;
import jet.rptservice.api.CatalogProvidor;
import jet.rptservice.api.RSDBurstingProvidor;
import jet.rptservice.api.ReportSetEnv;
import jet.rptservice.api.ReportSetProvidor;
import jet.rptservice.api.ResultSetProvidor;
import jet.server.intf.security.ExSecurityData;
import jet.server.jrc.security.UserDataToolkit;
import jet.universe.JetUUniverse;
import jet.util.IntVector;

/**
 *该类是rsd的提供者，提供操作rsd所需要的数据。
 * 
 */
public final class RSDBurstingProviderImpl implements RSDBurstingProvidor{	
	/**
	 * Shared by every instance and filled once in the static block with a loader for each resource
	 * type that has one.
	 */
	private static ObjectManager objectManager = null;
	private String userName;
	/**
	 * Taken from the controller after it loads, then compared with userName to decide record
	 * access for some data-set statuses.
	 */
	private String userId;
	//ResourceKey的值根据rsdFileName和lastModified生成的
	private  String resourceKey;
	//确定容器的标识
	private  String categoryKey;
	
	static{
		objectManager = UserDataToolkit.getObjectManager();
		for(Iterator it = ResourceType.getResouceTypes(); it.hasNext();){
			String resouceType = (String)it.next();
			Loader resourceLoader = ResourceType.getResourceLoader(resouceType);
			if(resourceLoader != null){
				objectManager.registerLoader(resouceType, resourceLoader);
			}
		}
	}

	/**
	 * Locking on the class serialises construction, so only one controller load through this
	 * factory runs at a time. The third argument is stored as userName, not userId.
	 */
	public static RSDBurstingProvidor createRSDBurstingProvidor(String rsdPath, int lastModified, String userId){
		synchronized(RSDBurstingProviderImpl.class){
			return new RSDBurstingProviderImpl(rsdPath, lastModified, userId);
		}
	}
		
	private PRSDLoadControler controler = null;
	private RSDBurstingProviderImpl(String rsdPath, int lastModified,String userName){
		this.userName = userName;
		//rsd文件名
		ResourceObject ctrlObject = new ResourceObjectImpl("Controler", rsdPath);
		String vers = String.valueOf(lastModified);
		// The resource key is the hex hash of rsdPath followed by the version. For example, /a.rsd
		// with lastModified 12 hashes the string /a.rsd12, so a new lastModified gives a different
		// string to hash.
		resourceKey = buildResourceKey(new String[]{rsdPath, vers});
		ctrlObject.putDependant("res.vers", vers);
		ctrlObject.putDependant("res.rkey", resourceKey);
		ctrlObject.putDependant("res.user", userName);
		
		//get控制文件
		ctrlObject = objectManager.get(ctrlObject);
		// The object returned by get, not the one built above, supplies the category key and the
		// controller that all later requests attach.
		categoryKey = (String)ctrlObject.getDependant("res.categorykey");
		controler = (PRSDLoadControler)ctrlObject.getObject();
		userId = controler.getUserID();
	}
	
	public void removeCatalog(){
		ResourceObject universeObject = new ResourceObjectImpl("Universe", null);
		// Uses the same key, controller and category key as getCatalog, so it names the same
		// universe entry.
		universeObject.putDependant("res.rkey", buildResourceKey(new String[]{resourceKey, "Universe"}));
		universeObject.putDependant(LoadParameters.PRSDLOADER, controler);
		universeObject.putDependant("res.categorykey", categoryKey);
		objectManager.remove(universeObject);
	}
	
	public String[] getReportSetNames() {
		ResourceObject reportSetNamesObject = new ResourceObjectImpl("ReportNames", null);
		reportSetNamesObject.putDependant("res.rkey", buildResourceKey(new String[]{resourceKey, "ReportNames"}));
		reportSetNamesObject.putDependant(LoadParameters.PRSDLOADER, controler);
		reportSetNamesObject.putDependant("res.categorykey", categoryKey);
		//reportSetNames
		String[] reportSetNames = (String[])objectManager.get(reportSetNamesObject).getObject();
		return reportSetNames;
	}

	public CatalogProvidor getCatalogProvidor() {
		return new CatalogProvidor(){
			public JetUUniverse getCatalog() {
				ResourceObject universeObject = new ResourceObjectImpl("Universe", null);
				universeObject.putDependant("res.rkey", buildResourceKey(new String[]{resourceKey, "Universe"}));
				universeObject.putDependant(LoadParameters.PRSDLOADER, controler);
				universeObject.putDependant("res.categorykey", categoryKey);
				return (JetUUniverse)objectManager.get(universeObject).getObject();
			}
		};
	}

	public Map getParamerValues() {
		ResourceObject paramerValuesObject = new ResourceObjectImpl("Parameters", null);
		paramerValuesObject.putDependant("res.rkey", buildResourceKey(new String[]{resourceKey, "Parameters"}));
		paramerValuesObject.putDependant(LoadParameters.PRSDLOADER, controler);
		paramerValuesObject.putDependant("res.categorykey", categoryKey);
		return (Map)objectManager.get(paramerValuesObject).getObject();
	}

	public int getIndex(int dataSetIndex, String dimName, String hierName,
			String menberName) {
		ResourceObject indexInfo = new ResourceObjectImpl("IndexInfo", null);
		indexInfo.putDependant("res.rkey", buildResourceKey(new String[]{resourceKey, "IndexInfo"}));
		indexInfo.putDependant(LoadParameters.PRSDLOADER, controler);
		indexInfo.putDependant("res.categorykey", categoryKey);
		IndexInfos infos = (IndexInfos)objectManager.get(indexInfo).getObject();
		int index = -1;
		try {
			// hierName is passed before dimName, the reverse of this method's parameter order. A
			// VersionException leaves the result at -1.
			index = infos.getIndex(dataSetIndex, hierName, dimName, menberName);
		} catch (VersionException ex) {
			if (JDLog.isError(2)) 
				JDLog.error(2, ex);
		}
		return index;
	}

	public String getUserId() {
		return userId;
	}

	public boolean isHighPrecision(String dataSetName, String fieldName) {
		boolean isHighPrecision = false;
		try {
			isHighPrecision = controler.getPrecision(dataSetName, fieldName);
		} catch (VersionException ex) {
			if (JDLog.isError(2)) 
				JDLog.error(2, ex);
		}
		return isHighPrecision;
	}

	public ReportSetEnv getReportSetEnv(int reportSetIndex) {
		// The names are requested again on every call. An index outside the array throws
		// ArrayIndexOutOfBoundsException.
		String reportSetName = getReportSetNames()[reportSetIndex];
		return new ReportSetEnvImpl(reportSetName, reportSetIndex);
	}
	
	private final class ReportSetEnvImpl implements ReportSetEnv {
		private int reportSetIndex;
		private String reportSetName;
		
		public ReportSetEnvImpl(String reportSetName, int reportSetIndex) {
			this.reportSetName = reportSetName;
			this.reportSetIndex = reportSetIndex;
		}

		public String getReportSetName() {
			return reportSetName;
		}

		public String[] getReportNames() {
			ResourceObject reportNames = new ResourceObjectImpl("ReportInfo", null);
			// getReportNames and getReportViewNames share this ReportInfo key, so both read one
			// map from report name to a Vector of view names.
			reportNames.putDependant("res.rkey", buildResourceKey(new String[]{resourceKey, "ReportInfo", String.valueOf(reportSetIndex)}));
			reportNames.putDependant(LoadParameters.PRSDLOADER, controler);
			reportNames.putDependant(LoadParameters.INDEX, new Integer(reportSetIndex));
			reportNames.putDependant("res.categorykey", categoryKey);
			Map reportNamesMap = (Map)objectManager.get(reportNames).getObject();
			String[] nameStringArray = new String[reportNamesMap.size()];
			return (String[])reportNamesMap.keySet().toArray(nameStringArray);
		}

		public String[] getReportViewNames(String reportName) {
			ResourceObject reportViewNames = new ResourceObjectImpl("ReportInfo", null);
			reportViewNames.putDependant("res.rkey", buildResourceKey(new String[]{resourceKey, "ReportInfo", String.valueOf(reportSetIndex)}));
			reportViewNames.putDependant(LoadParameters.PRSDLOADER, controler);
			reportViewNames.putDependant(LoadParameters.INDEX, new Integer(reportSetIndex));
			reportViewNames.putDependant("res.categorykey", categoryKey);
			Map reportViewNamesMap = (Map)objectManager.get(reportViewNames).getObject();
			// A report name that is not in the map yields a null Vector, and the next line then
			// throws NullPointerException.
			Vector vector = (Vector)reportViewNamesMap.get(reportName);
			return (String[])vector.toArray(new String[vector.size()]);
		}

		public String[] getDataSetNames() {
			ResourceObject dataSetInfo = new ResourceObjectImpl("DatasetInfo", null);
			// The "DatasetInfo" key part keeps this entry distinct from the report set itself.
			dataSetInfo.putDependant("res.rkey", buildResourceKey(new String[]{resourceKey, "DatasetInfo", String.valueOf(reportSetIndex)}));
			dataSetInfo.putDependant(LoadParameters.PRSDLOADER, controler);
			dataSetInfo.putDependant(LoadParameters.INDEX, new Integer(reportSetIndex));
			dataSetInfo.putDependant("res.categorykey", categoryKey);
			Vector vector = (Vector)objectManager.get(dataSetInfo).getObject();
			return (String[])vector.toArray(new String[vector.size()]);
		}

		public ReportSetProvidor getRptSetProvidor() {
			return new ReportSetProvidor(){
				public JetRptReportSet getReportSet() {
					ResourceObject reportSetObject = new ResourceObjectImpl("ReportSets", null);
					reportSetObject.putDependant("res.rkey", buildResourceKey(new String[]{resourceKey, "ReportSets", String.valueOf(reportSetIndex)}));
					reportSetObject.putDependant(LoadParameters.PRSDLOADER, controler);
					reportSetObject.putDependant(LoadParameters.INDEX, new Integer(reportSetIndex));
					reportSetObject.putDependant("res.categorykey", categoryKey);
					JetRptReportSet set = (JetRptReportSet)objectManager.get(reportSetObject).getObject();
					// Each call attaches the catalog obtained through getCatalogProvidor to the
					// report set before returning it.
					set.setUniverse(getCatalogProvidor().getCatalog());
					return set;
				}
			};
		}
		
		public ResultSetProvidor getResultSetProvidor(String dataSetName) {
			// One input object is reused for up to four loads. Each helper overwrites res.type and
			// res.rkey, while the controller, index, data set name and category key set here
			// remain.
			ResourceObject inputObject = new ResourceObjectImpl();
			inputObject.putDependant(LoadParameters.PRSDLOADER, controler);
			inputObject.putDependant(LoadParameters.INDEX, new Integer(reportSetIndex));
			inputObject.putDependant(LoadParameters.DATASETNAME, dataSetName);
			inputObject.putDependant("res.categorykey", categoryKey);
			ResultSet resultSet = loadResultSet(inputObject, dataSetName);
			String[][] bindInfo = loadBindInfo(inputObject, dataSetName);
			int dataSetStatus;
			try {
				// A VersionException from the status lookup returns null without building a result
				// set.
				dataSetStatus = controler.getDataSetStatus(reportSetIndex, dataSetName);
			} catch (VersionException ex) {
				if (JDLog.isError(2)) 
					JDLog.error(2, ex);
				return null;
			}
			// null means all records of the data set are used
			int[] indexArray = null;
			// Status 2 selects rows by data permissions for userName. Statuses 3, 6 and 7 use
			// record indexes only when userName equals the controller's user id, and otherwise
			// give an empty index array. Statuses 0, 1, 4 and 5, and any unlisted value, leave
			// indexArray null.
			switch(dataSetStatus){
			case 2:{
				indexArray = loadDataPermissions(inputObject, dataSetName, userName);
				break;
			}
			case 3:
			case 6:
			case 7:{
				if(userName.equals(userId)){
					indexArray = loadRecordIndexes(inputObject, dataSetName, userName);
				}else{
					indexArray = new int[0];
				}
				break;
			}
			case 0:
			case 1:
			case 4:
			case 5:{
				indexArray = null;
				break;
			}
			}
			RSBasedResultSet rsBasedResultSet = null;
			if(indexArray != null){
				try {
					rsBasedResultSet = new RSBasedResultSet(resultSet, indexArray);
				} catch (DSException ex) {
					if (JDLog.isError(2)) 
						JDLog.error(2, ex);
				}
			}else{
				try {
					rsBasedResultSet = new RSBasedResultSet(resultSet);
				} catch (DSException ex) {
					if (JDLog.isError(2)) 
						JDLog.error(2, ex);
				}
			}
			// A DSException from either constructor leaves rsBasedResultSet null, and null is then
			// returned instead of a provider.
			return rsBasedResultSet!=null?(ResultSetProvidor)new ResultSetProviderImpl(rsBasedResultSet,bindInfo):(ResultSetProvidor)null;
		}
		
		/**
		 * 取ResultSet
		 */
		private ResultSet loadResultSet(ResourceObject inputObject, String dataSetName) {
			inputObject.putDependant("res.type", "ResultSet");
			// The key pieces are concatenated and hashed. For example, resourceKey, ResultSet, 0
			// and Orders give a distinct entry for data set Orders of report set 0.
			inputObject.putDependant("res.rkey", buildResourceKey(new String[]{resourceKey, "ResultSet", String.valueOf(reportSetIndex), dataSetName}));
			return (ResultSet)objectManager.get(inputObject).getObject();
		}
		
		/**
		 * 取绑定信息
		 */
		private String[][] loadBindInfo(ResourceObject inputObject, String dataSetName) {
			inputObject.putDependant("res.type", "BindInfo");
			inputObject.putDependant("res.rkey", buildResourceKey(new String[]{resourceKey, "BindInfo", String.valueOf(reportSetIndex), dataSetName}));
			return (String[][])objectManager.get(inputObject).getObject();
		}
		
		/**
		 * 取记录索引
		 */
		private int[] loadRecordIndexes(ResourceObject inputObject, String dataSetName, String userName) {
			inputObject.putDependant("res.type", "RecordIndexs");
			inputObject.putDependant("res.rkey", buildResourceKey(new String[]{resourceKey, "RecordIndexs", String.valueOf(reportSetIndex), dataSetName}));
			PLSObj plsObj = (PLSObj)objectManager.get(inputObject).getObject();
			ExSecurityData securityData = UserDataToolkit.getSecurityData();
			// The PLSObj turns the security data and user name into record indexes, which are
			// copied into a plain int array.
			IntVector intVector = plsObj.getRecordIndexs(securityData, userName);
			int[] intArray = new int[intVector.size()];
			intVector.copyInto(intArray);
			return intArray;
		}
		
		/**
		 * 取数据权限记录索引
		 */
		private int[] loadDataPermissions(ResourceObject inputObject, String dataSetName, String userName) {
			inputObject.putDependant("res.type", "DataPermissions");
			inputObject.putDependant("res.rkey", buildResourceKey(new String[]{resourceKey, "DataPermissions", String.valueOf(reportSetIndex), dataSetName}));
			// Follows the same steps as loadRecordIndexes, but under the DataPermissions type and
			// key.
			PLSObj plsObj = (PLSObj)objectManager.get(inputObject).getObject();
			ExSecurityData securityData = UserDataToolkit.getSecurityData();
			IntVector intVector = plsObj.getRecordIndexs(securityData, userName);
			int[] intArray = new int[intVector.size()];
			intVector.copyInto(intArray);
			return intArray;
		}

		public CLSInfo getCLSInfo(String dataSetName) {
			ResourceObject clsInfo = new ResourceObjectImpl("ClsInfo", null);
			clsInfo.putDependant("res.rkey", buildResourceKey(new String[]{resourceKey, "ClsInfo", String.valueOf(reportSetIndex), dataSetName}));
			clsInfo.putDependant(LoadParameters.PRSDLOADER, controler);
			clsInfo.putDependant(LoadParameters.INDEX, new Integer(reportSetIndex));
			clsInfo.putDependant(LoadParameters.DATASETNAME, dataSetName);
			clsInfo.putDependant("res.categorykey", categoryKey);
			return (CLSInfo)objectManager.get(clsInfo).getObject();
		}

		public String[] getParameterFormNames(String dataSetName) {
			return controler.getParameterFormNames(reportSetIndex,dataSetName);
		}

		public String[] getParameterFormValue(String formName,
				String sourceName, String promptName) {
			return controler.getParameterFormValue(reportSetIndex, formName,sourceName,promptName);
		}
		
	}
	
	/**
	 * Pairs the filtered result set with the bind info of the same data set.
	 */
	private final class ResultSetProviderImpl implements ResultSetProvidor{
		ResultSet resultSet;
		String[][] bindInfo;
		public ResultSetProviderImpl(RSBasedResultSet resultSetBased,String[][] bindInfo){
			this.resultSet = resultSetBased;
			this.bindInfo = bindInfo;
		}
		
		public String[][] getBindInfo() {
			return bindInfo;
		}
		
		public ResultSet getResultSet() {
			return resultSet;
		}

		public void close() {
			try {
				resultSet.close();
			} catch (SQLException ex) {
				// close has no throws clause, so the SQLException is wrapped in a
				// RuntimeException.
				throw new RuntimeException(ex);
			}
		}
		
	}

	/**
	 * A map-backed resource object. Name, type and loaded object are stored under res.name,
	 * res.type and res.robj alongside the dependants, so getDependants returns the whole map
	 * including those three entries.
	 */
	private final class ResourceObjectImpl extends HashMap implements ResourceObject{
		
		private static final long serialVersionUID = 1L;

		/**
		 * The no-argument form starts with no name, type or object entries, so callers must set
		 * res.type themselves, as the load helpers do.
		 */
		public ResourceObjectImpl(){}
		
		public ResourceObjectImpl(String resourceType, String resourceName){
			put("res.name", resourceName);
			put("res.type", resourceType);
			put("res.robj", null);
		}

		public void setObject(Object obj) {
			put("res.robj", obj);
		}
		
		public Object getObject(){
			return get("res.robj");
		}
		
		public String getResourceName(){
			return (String)get("res.name");
		}
		
		public String getResourceType(){
			return (String)get("res.type");
		}
		
		public Map getDependants() {
			return this;
		}
		
		public void putDependant(String key, Object value){
			put(key, value);
		}
		
		public Object getDependant(String key){
			return get(key);
		}
		
	}

	/**
	 * Concatenates the parts with no separator and returns the hex form of String.hashCode. For
	 * example, {ab, c} and {a, bc} both hash abc, and a negative hash such as -1 prints as
	 * ffffffff.
	 */
	private static String buildResourceKey(String[] result_name_array){
		StringBuffer resurl_strbuf = new StringBuffer();
		for(int i = 0; i < result_name_array.length; i++){
			resurl_strbuf.append(result_name_array[i]);
		}
		String resurl = resurl_strbuf.toString();
		return Integer.toHexString(resurl.hashCode());
	}
	
}
