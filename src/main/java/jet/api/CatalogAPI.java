package jet.api;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;
import jet.JRStopEngineException;
import jet.controls.JetObject;
import jet.datasource.LoadUserDataSourceException;
import jet.exception.ParseFormulaFailedException;
import jet.jetc.ReadFailureException;
import jet.jetc.WriteFailureException;
import jet.universe.JetUDBTreeNode;
import jet.universe.JetUDatabase;
import jet.universe.JetUFormula;
import jet.universe.JetUJDBCConnection;
import jet.universe.JetUParameter;
import jet.universe.JetUProcField;
import jet.universe.JetUProcedure;
import jet.universe.JetUSummary;
import jet.universe.JetUUniverse;
import jet.universe.JetUUserDataSource;
import jet.universe.JetUWherePortion;
import jet.universe.RefResourceException;
import jet.universe.ReferenceResource;
import jet.universe.exception.FMLFileException;
import jet.universe.exception.UniverseFileException;
import jet.universe.psql.RptPsqlQuery;
import toolkit.db.ConnectionToolkit;
import toolkit.db.DataSourceInfo;
import toolkit.db.EnhancedDataSourceInfo;
import toolkit.db.ParameterFormatInvalid;
import toolkit.db.ProcInfo;
import toolkit.db.gui.JdbcDatabase;
import com.jinfonet.dataservice.api.wsdl20.Description;
import com.jinfonet.dataservice.api.wsdl20.InterfaceOperation;
import com.jinfonet.dataservice.api.wsdl20.Service;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import javax.xml.namespace.QName;
import jet.JRException;
import jet.universe.JetUConnection;
import jet.universe.JetUFileQuery;
import jet.universe.JetUWSOperationConnection;
import jet.universe.JetUWebServiceConnection;
import jet.universe.psql.BadFileQueryException;
import jet.universe.psql.FileQuery;
import jet.universe.webservice.wsdl_1.JetUOperation;
import jet.universe.webservice.wsdl_1.JetUPortType;
import jet.universe.webservice.wsdl_1.JetUService11;
import toolkit.db.DbTools;
import jet.universe.JetUCompColQueryField;
import jet.universe.JetUQuery;
import jet.universe.JetUQueryField;
import jet.universe.JetUResourceEntity;
import jet.universe.JetUTableView;
import jet.universe.psql.RptPsqlTools;
import toolkit.db.PsqlColumn;
import toolkit.db.PsqlFKey;
import toolkit.db.PsqlFKeyCol;
import toolkit.db.PsqlJdbcDSInfo;
import toolkit.db.PsqlJoin;
import toolkit.db.PsqlKeyCol;
import toolkit.db.PsqlSelColumn;
import toolkit.db.PsqlTable;
import java.sql.ResultSetMetaData;
import java.sql.Types;
import java.util.Enumeration;
import javax.swing.tree.DefaultMutableTreeNode;
import jet.datasource.JRHierarchicalDataSource;
import jet.datasource.JRHierarchicalDatasetMetaData;
import jet.datasource.JRUserDataSourceException;
import jet.datasource.hds.AnalyXSD;
import jet.datasource.hds.HDSElementNode;
import jet.universe.JetUField;
import jet.universe.JetUHDSField;
import jet.universe.JetUHierDataSource;
import jet.xml.model.AttValuesNode;
import jet.xml.model.ElementNode;
import jet.xml.model.FetchXMLStruct;
import toolkit.db.PsqlUnion;
import jet.formula.ParamDesc;
import jet.util.IntKeyHashtable;
import jet.util.UnionVerifier;
import java.util.Locale;
import jet.controls.JetContainable;
import jet.exception.FormulaSyntaxErrorException;
import jet.exception.InvalidParameterException;
import jet.universe.businesslogic.HierarchyInfo;
import jet.universe.businesslogic.JBusinessLogic;
import jet.universe.businesslogic.JBusinessView;
import jet.universe.businesslogic.impl.Category;
import jet.universe.businesslogic.impl.DetailInfo;
import jet.universe.businesslogic.impl.Dimension;
import jet.universe.businesslogic.impl.Measure;
import jet.universe.summary.JetUSpecFuncDateTime;
import jet.universe.summary.JetUSpecFuncInfo;
import jet.universe.summary.JetUSpecFuncNum;
import jet.universe.summary.JetUSpecFuncString;
import jet.universe.summary.JetUSpecFuncValChan;
import jet.dataengine.xml.MetadataContainerImpl;
import jet.universe.JetUDemandQuery;
import jet.universe.JetUFileQueryField;
import jet.universe.JetUFldQueryField;
import jet.universe.JetUUDSField;
import jet.universe.JetUXMLConnection;
import jet.universe.businesslogic.impl.BusinessLogic;
import jet.universe.businesslogic.impl.Hierarchy;
import jet.universe.businesslogic.impl.HierarchyContainerImpl;
import java.lang.reflect.Method;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import jet.connect.DbColDesc;
import jet.universe.JetUQueriable;
import jet.universe.JetUQueriableField;
import jet.universe.exception.CannotFindEntity;
import jet.universe.exception.CannotFindFrmlRefFld;
import jet.universe.exception.FormulaHasGrammarError;
import java.io.FilenameFilter;
import jet.JResource;
import jet.connect.DbProcedure;
import jet.datasource.JRResultSet;
import jet.datasource.JRUserDataSource;
import jet.formula.SumaryFuncs;
import jet.universe.JetUProcParameter;
import jet.universe.JetUResourceContainer;
import toolkit.db.DateTimeFormat;
import toolkit.db.gui.MappingSQLType;
import guitools.toolkit.JDebug;
import java.security.acl.Permission;
import jet.universe.JetUJdbcSupportInfo;
import jet.universe.JetUTable;
import jet.universe.JetUView;
import jet.universe.businesslogic.BLContainer;
import jet.universe.businesslogic.BLNode;
import jet.universe.businesslogic.CategoryInfo;
import jet.universe.businesslogic.DimensionInfo;
import jet.universe.businesslogic.impl.Group;
import jet.universe.businesslogic.BLDupleNameException;
import jet.universe.businesslogic.BLIlegalNameException;
import jet.universe.businesslogic.MeasureInfo;
import jet.universe.businesslogic.impl.BusinessView;
import com.jinfonet.security.api.AuthorizeManager;
import com.jinfonet.security.api.Permissions;
import com.jinfonet.security.api.SecurityService;
import com.jinfonet.security.api.exception.InvalidResource;
import jet.universe.businesslogic.DTInformation;
import jet.universe.businesslogic.impl.Aggregation;
import jet.universe.businesslogic.impl.DataElement;
import jet.universe.businesslogic.impl.Detail;
import toolkit.db.ColumnInfo;
import toolkit.db.ColumnInfoTree;
import jet.controls.JetProperty;
import jet.controls.JetString;
import jet.dataengine.api.expression.ConditionException;
import jet.universe.businesslogic.DetailInformation;

public class CatalogAPI extends API {

	/**
	 * File extension of this catalog, always kept with its leading dot (".cat" unless a
	 * constructor sets another).
	 */
	String catalogExtension = ".cat";

	final public static int CATALOG = 0;
	final public static int CONNECTION = 1;
	final public static int TABLE = 2;
	final public static int VIEW = 3;
	final public static int COLUMN = 4;
	final public static int QUERY = 5;
	final public static int PROCEDURE = 6;
	final public static int FILESQL = 7;
	final public static int UDS = 8;
	final public static int FORMULA = 9;
	final public static int SUMMARY = 10;
	final public static int PARAMETER = 11;
	final public static int WHEREPORTION = 12;
	final public static int SYNONYM = 13;
	final public static int ALIAS = 14;
	final public static int DATABASE = 15;
	final public static int HDS = 16;
	final public static int BUSINESSLOGIC = 17;
	final public static int BUSINESSLOGIC_CATEGORY = 18;
	final public static int BUSINESSLOGIC_DIMENSION = 19;
	final public static int BUSINESSLOGIC_MEASURE = 20;
	/**
	 * No constant takes the value 21.
	 */
	final public static int BUSINESSLOGIC_DETAILINFO = 22;
	final public static int BUSINESSLOGIC_HIERARCHY = 23;
	final public static int BUSINESSLOGIC_HIERARCHYCONTAINER = 24;
	final public static int ONDEMAND_QUERY = 25;
	final public static int XML_CONNECTION = 26;
	final public static int XML_MDCONTAINER = 27;
	final public static int BUSINESSVIEW_GROUP = 28;
	final public static int BUSINESSVIEW_AGGREGATION = 29;
	final public static int BUSINESSVIEW_DETAIL = 30;

	final public static int JDBC_ODBC_BRIDGE = JdbcDatabase.JDBC_ODBC_BRIDGE;

	final public static int JDBC = JdbcDatabase.JDBC;

	final public static int PATTERN_1PART_NAME = 0;
	final public static int PATTERN_2PART_NAME = 1;
	final public static int PATTERN_3PART_NAME = 2;

	final public static int EXTRA_NAME_JDBC = 0;
	final public static int EXTRA_NAME_USERDEFINED = 1;

	final public static int ENCODINGAUTO = 0;
	final public static int ENCODINGYES = 1;
	final public static int ENCODINGNO = 2;

	public static final int TRANSACTION_DEFAULT = 0;
	public static final int TRANSACTION_NONE = 1;
	public static final int TRANSACTION_READ_UNCOMMITTED = 2;
	public static final int TRANSACTION_READ_COMMITTED = 3;
	public static final int TRANSACTION_REPEATABLE_READ = 4;
	public static final int TRANSACTION_SERIALIZABLE = 5;
	/**
	 * The default read-only setting is 1, not 0; 0 means read-only is off.
	 */
	public static final int READ_ONLY_DEFAULT = 1;
	public static final int READ_ONLY_TRUE = 2;
	public static final int READ_ONLY_FALSE = 0;

	public static final String INTEGER = "Integer";
	public static final String NUMBER = "Number";
	public static final String STRING = "String";
	public static final String DECIMAL = "Decimal";
	public static final String CURRENCY = "Currency";
	public static final String BOOLEAN = "Boolean";
	public static final String DATE = "Date";
	public static final String TIME = "Time";
	public static final String DATETIME = "DateTime";
	public static final String BINARY = "Binary";

	public static final String PARAMETERS = "Parameters";

	/**
	 * These summary codes do not follow declaration order, so refer to them by name, never by
	 * position.
	 */
	public static final int COUNT = 1;
	public static final int SUM = 2;
	public static final int AVERAGE = 6;
	public static final int MAXIMUM = 4;
	public static final int MINIMUM = 3;
	public static final int POPULATIONSTDDEV = 8;
	public static final int POPULATIONVARIANCE = 9;
	public static final int STDDEV = 10;
	public static final int VARIANCE = 11;
	public static final int DISTINCTCOUNT = 5;

	public static final int WSDLTYPE_LOCALEFILE = 1;

	public static final int WSDLTYPE_URI = 2;

	private static final String ODBC_URL_PREFIX = "jdbc:odbc:";

	/**
	 * Indexed by the type constants CATALOG (0) through DATABASE (15); types from HDS (16) upward
	 * have no entry here.
	 */
	static final String[] TYPE_NAMES = {

	"CATALOG",

	"CONNECTION",

	"TABLE",

	"VIEW",

	"COLUMN",

	"QUERY",

	"PROCEDER",

	"FILESQL",

	"UDS",

	"FORMULA",

	"SUMMARY",

	"PARAMETER",

	"WHEREPORTION",

	"SYNONYM",

	"ALIAS",

	"DATABASE"

	};

	/** counter for new report names */
	int reportCounter;

	int D;

	int F;

	int J;

	JetUUniverse catalogUniverse;

	/**
	 * When true, inserting a formula reparses all formulas of its data source right away.
	 */
	private boolean parseFmlFlag = true;

	private boolean needParseFlag = false;

	private DesignerFactory designerFactory;

	private String userID;

	/**
	 * When set, save() also saves this reference resource after the catalog itself.
	 */
	ReferenceResource referenceResource = null;

	CatalogAPI() {

	}

	CatalogAPI(JetUUniverse universe, String path, String catName) {
		this(universe, path, catName, ".cat");
		// The four-argument constructor already leaves catalogExtension as ".cat" here, since ext is ".cat" or
		// catName already ends in .cat.
		catalogExtension = ".cat";
	}

	/**
	 * A name already ending in .cat or .cat.xml is kept as is and catalogExtension stays ".cat". Otherwise an ext
	 * with no dot gets one inserted: "sales" plus "xml" gives "sales.xml". An ext that has a dot
	 * is appended verbatim: "sales" plus ".cat.xml" gives "sales.cat.xml", but "cat.xml" gives
	 * "salescat.xml".
	 */
	CatalogAPI(JetUUniverse universe, String path, String catName, String ext) {
		String handle = universe.getInstName();
		// JetUUniverse keeps one current universe statically, so this catalog's universe is made
		// current before any operation on it. Most methods here repeat this step.
		JetUUniverse.setUniverse(universe);
		if (ext == null || ext.length() == 0) {
			catName = catName + ".cat";
			catalogExtension = ".cat";
		} else {
			if (catName.endsWith(".cat") || catName.endsWith(".cat.xml")) {

			} else {

				if (ext.indexOf(".") == -1) {
					catName = catName + "." + ext;
					catalogExtension = "." + ext;
				} else {

					catName = catName + ext;
					catalogExtension = ext;
				}
			}
		}
		universe.setFullFileName(new File(path, catName));
		catalogUniverse = universe;

		universe.setName(getCatalogName(catName));
		// The root universe is registered under its handle first, then createHandles registers its
		// children.
		handles.put(handle, universe);
		createHandles(universe, handle);
		loadReportCounter(path);
		// The cross reference of the catalog, which rename (search and replace) and the edits use.
		try {
			referenceResource = ReferenceResource.getInstance(catalogUniverse);
		} catch (RefResourceException e) {
			appendError(e);
		}
	}

	CatalogAPI(String path, String catName) throws ReadFailureException, UniverseFileException {
		this(path, catName, ".cat");
		catalogExtension = ".cat";
	}

	CatalogAPI(String path, String catName, String ext) throws ReadFailureException, UniverseFileException {
		if (ext == null || ext.length() == 0) {
			catName = catName + ".cat";
			catalogExtension = ".cat";
		} else {
			if (catName.endsWith(".cat") || catName.endsWith(".cat.xml")) {

			} else {

				if (ext.indexOf(".") == -1) {
					catName = catName + "." + ext;
					catalogExtension = "." + ext;
				} else {
					catName = catName + ext;
					catalogExtension = ext;
				}
			}
		}
		// No earlier catalog stays current while loading; the loaded universe is made current only
		// once LoadNoCache returns.
		JetUUniverse.setUniverse(null);

		catalogUniverse = JetUUniverse.LoadNoCache(path, catName);

		JetUUniverse.setUniverse(catalogUniverse);
		String handle = catalogUniverse.getQualifyName();

		handles.put(handle, catalogUniverse);
		createHandles(catalogUniverse, handle);
		loadReportCounter(path);
		// The cross reference of the catalog, which rename (search and replace) and the edits use.
		try {
			referenceResource = ReferenceResource.getInstance(catalogUniverse);
		} catch (RefResourceException e) {
			appendError(e);
		}
	}

	protected void setUserID(String id) {
		userID = id;
	}

	public String getUserID() {
		return userID;
	}

	protected void setFactory(DesignerFactory fc) {
		designerFactory = fc;
	}

	/**
	 * Failures while saving the reference resource are ignored, so the result reflects only the
	 * catalog's own save.
	 */
	public boolean save() throws WriteFailureException, FMLFileException {
		JetUUniverse.setUniverse(catalogUniverse);
		boolean status = catalogUniverse.Save();
		if (referenceResource != null) {
			try {
				referenceResource.saveCatalog();
			} catch (RefResourceException refEx) {
			}
		}
		return status;
	}

	/**
	 * Returns false on any exception; the exception is recorded through appendError(ex) after old messages
	 * are cleared.
	 */
	public boolean saveAs(String path, String catName) {
		JetUUniverse.setUniverse(catalogUniverse);

		clearMsg();

		boolean status = false;
		try {
			status = catalogUniverse.Save(path, catName);
		} catch (Exception ex) {
			appendError(ex);
		}
		return status;
	}

	public String getNewQueryName() {
		return nextQueryName(getDefaultDataSourceName());
	}

	public String getNewQueryName(String dataSourceName) {
		return nextQueryName(dataSourceName);
	}

	public String getNewFormulaName() {
		return nextFormulaName(catalogUniverse, getDefaultDataSourceName());
	}

	public String getNewFormulaName(String dataSourceName) {
		return nextFormulaName(catalogUniverse, dataSourceName);
	}

	/**
	 * The counter is per instance and starts at 0, so the first name is "report1", then "report2".
	 */
	public String getNewReportName() {
		reportCounter++;
		return "report" + String.valueOf(reportCounter);
	}

	/**
	 * Returns null when qname has no registered handle.
	 */
	public String getMappingname(String qname) {
		JetUDBTreeNode node = (JetUDBTreeNode) handles.get(qname);

		if (node != null) {
			return node.getResourceName();
		}
		return null;
	}

	/**
	 * Returns true at once when no universe is open. Otherwise the order is: drop the handles,
	 * clear the current universe, close it, free its memory and null catalogUniverse. It fails with an error if
	 * the handle is missing or is not a universe.
	 */
	protected boolean quit() {

		if (catalogUniverse == null)
			return true;
		String handle = catalogUniverse.getInstName();
		JetObject jet = (JetObject) handles.get(handle);

		clearMsg();

		if (jet != null) {
			if (jet instanceof JetUUniverse) {
				destroyHandles((JetUUniverse) jet, handle);
				JetUUniverse.setUniverse(null);
				JetUUniverse universe = catalogUniverse;
				JetUUniverse.closeCurrentUniverse();
				catalogUniverse.clearMem();
				catalogUniverse = null;
				return true;
			} else {
				setError("quit():  can not exit.");
			}
		} else {
			setError("quit(): can not exit.");
		}
		return false;
	}

	/**
	 * The new catalog starts with one default data source named "Data Source 1".
	 */
	public Designer create(String path, String catName) {
		return new Designer(new CatalogAPI(JetUUniverse.BuildDefaultUniverse(path + File.separatorChar + catName, "Data Source 1"), path, catName));
	}

	/**
	 * The item goes into the default database. The result is its qualified name, also used as the
	 * handle key, or null when the name exists or the type is unsupported.
	 */
	public String insert(String dataSourceName, int type) {
		clearMsg();

		if (isNameTaken("", dataSourceName, catalogUniverse)) {
			setError("insert(\"" + dataSourceName + "\",\"" + type + "\")" + dataSourceName + " already exists.");
			return null;
		}

		JetUDBTreeNode udb = addTreeNode(dataSourceName, type, catalogUniverse.getDatabase());
		String keyname = null;
		if (udb != null) {
			keyname = udb.getQualifyName();
			handles.put(keyname, udb);
		}
		return keyname;

	}

	/**
	 * findDatabase resolves qualifyName to an existing database or null. For DATABASE, an existing
	 * database is a duplicate; for other types, a missing one makes addTreeNode(...) return null.
	 */
	public String insert(String qualifyName, String dataSourceName, int type) {

		clearMsg();

		if (isNameTaken(qualifyName, dataSourceName, catalogUniverse)) {
			setError("insert(\"" + qualifyName + "\",\"" + dataSourceName + "\",\"" + type + "\")" + dataSourceName + " already exists.");
			return null;
		}

		JetUDatabase database = this.findDatabase(qualifyName, catalogUniverse);
		Object returnObj = null;
		if (type == CatalogAPI.DATABASE) {
			if (database != null) {
				setError("insert(\"" + qualifyName + "\",\"" + dataSourceName + "\",\"" + type + "\")" + dataSourceName + " already exists.");
				return null;
			}
			JetUDatabase udb = catalogUniverse.addDatabase(qualifyName);

			returnObj = udb;
			notifyReference(udb, 0);
		} else {
			JetUDBTreeNode udb = addTreeNode(dataSourceName, type, database);
			returnObj = udb;
		}
		String keyname = null;
		if (returnObj != null) {
			keyname = ((JetUDBTreeNode) returnObj).getQualifyName();
			handles.put(keyname, returnObj);
		}
		return keyname;

	}

	/**
	 * Returns true when the data source dsName (the default one when null or empty) already holds
	 * a resource, queriable, connection or mapping name equal to name. A missing data source holds
	 * nothing, so false is returned and no error is set.
	 */
	boolean isNameTaken(String dsName, String name, JetUUniverse universe) {
		JetUDatabase database = (dsName == null || dsName.length() == 0) ? universe.getDatabase() : universe.getDatabase(dsName);
		if (database == null || name == null || name.length() == 0) {
			return false;
		}
		return database.getResourceByName(name) != null
				|| database.getQueriableByResourceName(name) != null
				|| database.getConnectionByResourceName(name) != null
				|| database.IsMappingNameExist(name);
	}

	/**
	 * Only QUERY, FORMULA, SUMMARY and PARAMETER are built here. Every other type, and a null
	 * database, yields null.
	 */
	JetUDBTreeNode addTreeNode(String name, int type, JetUDatabase database) {
		JetUDBTreeNode udb = null;
		int count = 0;

		if (database != null) {
			switch (type) {
			case QUERY:
				RptPsqlQuery newQuery = new RptPsqlQuery();
				newQuery.setUniverse(database.getUniverse(), database.getResourceName());
				udb = database.addQuery(name, newQuery);
				break;
			case FORMULA:
				JetUFormula jetFormula = new JetUFormula();
				jetFormula.name.set(name);
				database.addFormula(jetFormula);
				udb = jetFormula;
				break;

			case SUMMARY:
				JetUSummary jetSummary = new JetUSummary();
				jetSummary.name.set(name);
				database.addSummary(jetSummary);
				database.setFormulaModified(true);
				// A summary that fails to parse is still added and returned.
				try {
					database.parseSummary(jetSummary);
				} catch (ParseFormulaFailedException ex) {

				}
				udb = jetSummary;
				break;
			case PARAMETER:
				JetUParameter jetParameter = new JetUParameter();
				jetParameter.name.set(name);
				// New parameters default to the Integer type. If addParameter refuses one, null is
				// returned.
				jetParameter.type.set(INTEGER);
				if (database.addParameter(jetParameter))
					udb = jetParameter;
				break;
			default:
				udb = null;
			}
			if (udb != null) {
				notifyReference(udb, 0);
			}
		}
		return udb;
	}

	public String insert(String dataSourceName, String itemName, String qualifier1, String qualifier2, String qualifier3, String qualifier4, int databaseType, boolean qualified) {
		return insert(dataSourceName, itemName, qualifier1, qualifier2, qualifier3, qualifier4, databaseType, qualified, "_");
	}

	public String insert(String dataSourceName, String itemName, String qualifier1, String qualifier2, String qualifier3, String qualifier4, int databaseType, String separator) {
		// An empty separator means field names are left unqualified.
		return insert(dataSourceName, itemName, qualifier1, qualifier2, qualifier3, qualifier4, databaseType, separator.length() > 0, separator);
	}

	public String insert(String dataSourceName, String itemName, String qualifier1, String qualifier2, String qualifier3, String qualifier4, int databaseType, boolean qualified, String separator) {
		clearMsg();
		JetUUniverse.setUniverse(catalogUniverse);
		if (isNameTaken(dataSourceName, itemName, catalogUniverse)) {
			setError("insert(\"" + dataSourceName + "\",\"" + itemName + "\",\"" + qualifier1 + "\",\"" + qualifier2 + "\",\"" + qualifier3 + "\",\"" + qualifier4 + "\",\"" + databaseType + "\")" + itemName + " already exists.");
			return null;
		}

		JetUProcedure procedure = null;
		// An empty second qualifier is passed to ProcInfo as null.
		if (qualifier2 != null && qualifier2.length() == 0) {
			qualifier2 = null;
		}
		ProcInfo procInfo = new ProcInfo(qualifier1, qualifier2, qualifier3, qualifier4, databaseType);

		JetUJDBCConnection connection = getJDBCConnection(dataSourceName);

		if (connection == null) {
			setError("insert(\"" + dataSourceName + "\",\"" + itemName + "\",\"" + qualifier1 + "\",\"" + qualifier2 + "\",\"" + qualifier3 + "\",\"" + qualifier4 + "\",\"" + databaseType + "\"):there is no connection in current data source. Please insert a connection first.");
			return null;
		}

		try {
			Connection aConnection = ConnectionToolkit.getConnection(connection);
			procInfo.fetchProcedureParams(aConnection, connection);
			JdbcDatabase database = new JdbcDatabase(connection.getURL(), connection.getUID(), connection.getPSWD(), connection.getJdbcDriver());
			int patternType = connection.getQualifiedNamePattern();
		    // Procedures with binary parameters are rejected, and the connection is released
		    // before returning.
		    if (procInfo.hasBinaryParameter()) {
                setError("insert(\"" + itemName + "\",\"" + qualifier1 + "\",\"" + qualifier2 + "\",\"" + qualifier3 + "\",\"" + qualifier4 + "\",\"" + databaseType + "\"):The stored procedure "
                        + " has BINARY type parameters. This is not supported at this time");
                        ConnectionToolkit.freeConnection(aConnection);
                return null;
            }
			fetchProcColumns(dataSourceName, database, procInfo, patternType, connection);
			procedure = connection.addProcedure(itemName, procInfo);

			if (procedure != null) {
				// Only procedures with IN parameters get this extra registration.
				if (procInfo.getINParamsCount() > 0) {
					addProcParameters(procedure);
				}
				// Each field is renamed itemName + separator + field name, for example "getOrders"
				// + "_" + "ID" gives "getOrders_ID". An empty separator falls back to "_".
				if (qualified) {
					Vector fields = procedure.getFields();
					if (separator.length() == 0) {
						separator = "_";
					}
					for (int i = 0; i < fields.size(); i++) {
						JetUProcField field = ((JetUProcField) fields.elementAt(i));
						field.setResourceName(itemName + separator + field.getFldName());
					}
				}
			}
			ConnectionToolkit.freeConnection(aConnection);
		} catch (SQLException se) {
			appendError(se);

		} catch (ClassNotFoundException cnfe) {
			appendError(cnfe);

		} catch (ParameterFormatInvalid pfi) {
			appendError(pfi);

		} catch (JRStopEngineException ex) {
			appendError(ex);
		}
		if (procedure == null) {
			setError("insert(\"" + itemName + "\",\"" + qualifier1 + "\",\"" + qualifier2 + "\",\"" + qualifier3 + "\",\"" + qualifier4 + "\",\"" + databaseType + "\")can not insert this procedure into connection");
			return null;
		}

		String keyname = procedure.getQualifyName();
		handles.put(keyname, procedure);
		notifyReference(procedure, 0);
		return keyname;
	}

	public String insert(String itemName, String qualifier1, String qualifier2, String qualifier3, String qualifier4, int databaseType, boolean qualified) {
		return insert(getDefaultDataSourceName(), itemName, qualifier1, qualifier2, qualifier3, qualifier4, databaseType, qualified);
	}

	public String insert(String itemName, String qualifier1, String qualifier2, String qualifier3, String qualifier4, int databaseType) {
		return insert(getDefaultDataSourceName(), itemName, qualifier1, qualifier2, qualifier3, qualifier4, databaseType, false);
	}

	public String insert(String qualifyName, String qualifier1, String qualifier2, UDSColumnInfo udsColInfo) {
		return insert(getDefaultDataSourceName(), qualifyName, qualifier1, qualifier2, udsColInfo);
	}

	public String insert(String dataSourceName, String qualifyName, String qualifier1, String qualifier2, UDSColumnInfo udsColInfo) {
		clearMsg();
		JetUUniverse.setUniverse(catalogUniverse);

		if (isNameTaken(dataSourceName, qualifyName, catalogUniverse)) {
			setError("insert(" + qualifyName + "," + qualifier1 + "," + qualifier2 + "," + "UDSColumnInfo):" + qualifyName + " already exists.");
			return null;
		}

		// isUDSClass(qualifier1) must accept the class named by qualifier1; otherwise the error
		// reports that the class cannot be loaded.
		if (isUDSClass(qualifier1)) {

			JetUUserDataSource jetUDS = null;
			// Without column info the source is built from DataSourceInfo and initialized. A
			// failed initialize records an error, but the data source is still created and
			// inserted.
			if (udsColInfo == null || udsColInfo.getColumns() == null) {
				DataSourceInfo dsrsInfo = new DataSourceInfo(qualifyName, qualifier1, qualifier2, new JRUDSHostVariableContainerAPI(catalogUniverse));
				dsrsInfo.setParamNameFormatPair(new Hashtable());
				try {
					dsrsInfo.initialize();
				} catch (LoadUserDataSourceException ex) {
					setError("insert(" + qualifyName + "," + qualifier1 + "," + qualifier2 + "," + "UDSColumnInfo):" + ex.getMessage());
				}
				jetUDS = new JetUUserDataSource(dsrsInfo);
			} else {
				// With column info the enhanced source is used and no initialize step runs.
				EnhancedDataSourceInfo dsrsInfo = new EnhancedDataSourceInfo(qualifyName, qualifier1, qualifier2, udsColInfo.getColumns());
				dsrsInfo.setParamNameFormatPair(new Hashtable());
				jetUDS = new JetUUserDataSource(dsrsInfo);
			}
			boolean isSucceed = false;
			JetUDatabase uDatabase = null;
			// A null or empty data source name selects the default database; this rule is repeated
			// in the overloads below.
			if ((dataSourceName == null) || (dataSourceName.length() == 0)) {
				uDatabase = catalogUniverse.getDatabase();
			} else {
				uDatabase = catalogUniverse.getDatabase(dataSourceName);
			}
			if (uDatabase != null) {
				isSucceed = uDatabase.addDataSource(jetUDS);
			}
			if (isSucceed) {
				String keyname = jetUDS.getQualifyName();
				handles.put(keyname, jetUDS);
				notifyReference(jetUDS, 0);
				return keyname;
			} else {
				setError("insert(\"" + qualifyName + "\",\"" + qualifier1 + "\",\"" + qualifier2 + "\",\"udsColInfo\"):insert uds failed");
			}
		} else {
			setError("insert(\"" + qualifyName + "\",\"" + qualifier1 + "\",\"" + qualifier2 + "\",\"udsColInfo\"):can not load class " + qualifier1);
		}
		return null;
	}

	public String insert(String qualifyName, String itemName, String type, String value, String format) {
		return insert(getDefaultDataSourceName(), qualifyName, itemName, type, value, format);
	}

	public String insert(String dataSourceName, String qualifyName, String itemName, String type, String value, String format) {
		clearMsg();
		JetUUniverse.setUniverse(catalogUniverse);
		JetUDatabase uDatabase = null;
		if ((dataSourceName == null) || (dataSourceName.length() == 0)) {
			uDatabase = catalogUniverse.getDatabase();
		} else {
			uDatabase = catalogUniverse.getDatabase(dataSourceName);
		}
		// The duplicate check runs before the database check, so a duplicate is reported even when
		// the data source name is invalid.
		if (isNameTaken(dataSourceName, qualifyName, catalogUniverse)) {
			setError("insert(\"" + dataSourceName + "\",\"" + qualifyName + "\",\"" + itemName + "\",\"" + type + "\",\"" + format + "):" + qualifyName
					+ " already exists.");
			return null;
		}
		if (uDatabase == null) {
			setError("insert(\"" + dataSourceName + "\",\"" + qualifyName + "\",\"" + itemName + "\",\"" + type + "\",\"" + format
					+ "):insert parameter failed. Invalid data source name.");
			return null;
		}
		JetUParameter jetParam = uDatabase.addParameter(qualifyName, itemName, type, value, format);
		if (jetParam == null) {
			setError("insert(\"" + qualifyName + "\",\"" + itemName + "\",\"" + type + "\",\"" + format + "):insert parameter failed");
			return null;
		}
		String keyname = jetParam.getQualifyName();
		handles.put(keyname, jetParam);
		notifyReference(jetParam, 0);
		return keyname;
	}

	public String insert(String qualifyName, String itemName, WherePortionInfo wpInfo) {
		return insert(getDefaultDataSourceName(), qualifyName, itemName, wpInfo);
	}

	public String insert(String dataSourceName, String qualifyName, String itemName, WherePortionInfo wpInfo) {
		clearMsg();
		JetUUniverse.setUniverse(catalogUniverse);
		// There is no prior duplicate check here; a refused add is reported as a failed insert.
		JetUWherePortion jetWhereporetion = new JetUWherePortion(qualifyName, itemName, wpInfo.getCondition());
		JetUDatabase uDatabase = null;
		if ((dataSourceName == null) || (dataSourceName.length() == 0)) {
			uDatabase = catalogUniverse.getDatabase();
		} else
			uDatabase = catalogUniverse.getDatabase(dataSourceName);
		if (uDatabase == null) {
			setError("insert(\"" + dataSourceName + "\",\"" + qualifyName + "\",\"" + itemName + "\",\"whereportionInfo):insert wherepotion failed. Void data source name.");
			return null;
		}

		if (!uDatabase.addWherePortion(jetWhereporetion)) {
			setError("insert(\"" + qualifyName + "\",\"" + itemName + "\",\"whereportionInfo):insert wherepotion failed");
			return null;
		}
		String keyName = jetWhereporetion.getQualifyName();
		handles.put(keyName, jetWhereporetion);
		return keyName;
	}

	public String insert(String qualifyName, String fdType, String uFormula) {
		return insert(getDefaultDataSourceName(), qualifyName, fdType, uFormula);
	}

	public String insert(String dataSourceName, String qualifyName, String fdType, String uFormula) {
		clearMsg();
		JetUUniverse.setUniverse(catalogUniverse);
		JetUDatabase uDatabase = null;
		if ((dataSourceName == null) || (dataSourceName.length() == 0)) {
			uDatabase = catalogUniverse.getDatabase();
		} else {
			uDatabase = catalogUniverse.getDatabase(dataSourceName);
		}
		if (uDatabase == null) {
			setError("insert(\"" + dataSourceName + "\",\"" + qualifyName + "\",\"" + fdType + "\",\"" + uFormula + "):insert formula failed. Void data source name.");
			return null;
		}

		if (isNameTaken(dataSourceName, qualifyName, catalogUniverse)) {
			setError("insert(\"" + dataSourceName + "\",\"" + qualifyName + "\",\"" + fdType + "\",\"" + uFormula + "):" + qualifyName + " already exists.");
			return null;
		}

		JetUFormula jetFormula = uDatabase.addFormula(qualifyName, fdType, uFormula);
		if (jetFormula == null) {
			setError("insert(\"" + qualifyName + "\",\"" + fdType + "\",\"" + uFormula + "):insert formula failed");
			return null;
		}
		uDatabase.setFormulaModified(true);
		// A parse failure is recorded, but the formula stays added and its name is still returned.
		if (parseFmlFlag) {
			try {
				uDatabase.parseFormulas(true, true);
			} catch (ParseFormulaFailedException pe) {
				appendError(pe);
			}
		}

		String keyname = jetFormula.getQualifyName();
		handles.put(keyname, jetFormula);
		notifyReference(jetFormula, 0);
		return keyname;
	}

	public String insert(String qualifyName, String fdType, int summaryType, String numericType, String uFormula) {
		return insert(getDefaultDataSourceName(), qualifyName, fdType, summaryType, numericType, uFormula);
	}

    /* * Catalog editing API over the universe catalogUniverse. Each insert or update entry point clears the message
 * and makes catalogUniverse the current universe. It reports failure through setError, echoing the call in the
 * text, and returns null. On success it returns the object's qualified name, which is also its key
 * in handles. */


    /**
     * Adds a summary to a named or default database. A missing database or a duplicate name
     * returns null before anything is added.
     */
    public String insert(String dbName, String summaryName, String summaryTitle, int function, String sourceFormula, String targetFormula) {
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        String strFunction = mapFunction(function);
        JetUSummary summ = null;
        JetUDatabase dab = null;
        // A null or empty dbName selects the default database.
        if (dbName == null || dbName.length() == 0) {
            dab = catalogUniverse.getDatabase();
        } else {
            dab = catalogUniverse.getDatabase(dbName);
        }

        if (dab == null) {
            setError("insert(\"" + dbName + "\",\"" + summaryName + "\",\"" + summaryTitle + "\",\"" + function + "\",\"" + sourceFormula + "\",\"" + targetFormula + "\"):insert summary failed");
            return null;
        }
        if (isNameTaken(dbName, summaryName, catalogUniverse)) {
            setError("insert(\"" + dbName + "\",\"" + summaryName + "\",\"" + summaryTitle + "\",\"" + function + "\",\"" + sourceFormula + "\",\"" + targetFormula + "\"):" + summaryName + " already exists.");
            return null;
        }
        summ = dab.addSummary(summaryName, summaryTitle, strFunction, sourceFormula, targetFormula);

        if (summ == null) {
            setError("insert(\"" + summaryName + "\",\"" + summaryTitle + "\",\"" + function + "\",\"" + sourceFormula + "\",\"" + targetFormula + "\"):insert summary failed");
            return null;
        }
        // This is set before parsing, so the database is marked modified even when parseSummary
        // throws.
        dab.setFormulaModified(true);
        try {
            // once a summary refers to an existing formula, later parse failures are not reported
            if (!(parseFmlFlag || needParseFlag)) {
                JetUFormula formulad = dab.getFormulaByResourceName(sourceFormula);
                JetUFormula formulad1 = null;
                if (targetFormula != null) {
                    formulad1 = dab.getFormulaByResourceName(targetFormula);
                }
                if (formulad != null || formulad1 != null) {
                    needParseFlag = true;
                }
            }
            // A parse failure does not undo addSummary. The summary stays in the database, is
            // registered in handles, and its handle is returned.
            dab.parseSummary(summ);
        } catch (ParseFormulaFailedException pfe) {
            if (!needParseFlag) {
                appendError(pfe);
            }
        }

        String summaryHandle = summ.getQualifyName();
        handles.put(summaryHandle, summ);
        notifyReference(summ, 0);
        return summaryHandle;
    }

    /**
     * Insert the sql file saved in file <code>strFilePath</code> to the current universe. Argument
     * <code>sqlFileName</code> is the name of the file query and argument <code>strFilePath</code>
     * is the path
     *
     * This method returns the handle of the inserted sql file query
     */
    public String insert(String sqlFileName, String strFilePath) {
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        if (isNameTaken("", sqlFileName, catalogUniverse)) {
            setError("insert(\"" + sqlFileName + "\",\"" + strFilePath + "\"):" + sqlFileName + " already exists.");
            return null;
        }
        try {
            // The file is opened and closed only to check that the path can be read before it is
            // parsed. FileNotFoundException must be caught ahead of IOException because it is a
            // subclass, and swapping the catches does not compile.
            FileReader fr = new FileReader(strFilePath);
            fr.close();
        } catch (FileNotFoundException fe) {

            setError("insert(\"" + sqlFileName + "\",\"" + strFilePath + "\"):File " + strFilePath + " cannot be found. Please verify the path and name");
            return null;
        } catch (IOException ie) {

            setError("insert(\"" + sqlFileName + "\",\"" + strFilePath + "\"):File " + strFilePath + " cannot be loaded.");
            return null;
        }

        try {
            // The file is parsed before the connection is looked up. With no connection, an
            // invalid file is reported as an invalid SQL file rather than as a missing connection.
            FileQuery sqlFileQuery = FileQuery.createFileQuery(strFilePath, catalogUniverse);
            JetUConnection connection = getConnectionOf(null);
            if (connection == null) {
                setError("insert(\"" + sqlFileName + "\",\"" + strFilePath + "\"):there is no connection in current universe. Please insert a connection first.");
                return null;
            }

            JetUFileQuery utable = connection.addFileQuery(sqlFileName, sqlFileQuery);
            if (utable == null) {
                setError("insert(\"" + sqlFileName + "\",\"" + strFilePath + "\"):can not insert this SQL file into connection.");
                return null;
            }

            String sqlFileQueryHandle = utable.getQualifyName();

            handles.put(sqlFileQueryHandle, utable);
            notifyReference(utable, 0);
            return sqlFileQueryHandle;
        } catch (BadFileQueryException bfe) {

            String strErrorInfo = "insert(\"" + sqlFileName + "\",\"" + strFilePath + "\"):" + strFilePath + " is not a valid  SQL file.\n";
            setError(strErrorInfo + bfe.getMessage());
            bfe.printStackTrace();
            return null;
        }
    }

    public String insertSql(String strDataSource, String sqlFileName, String strFilePath) {
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        if (isNameTaken("", sqlFileName, catalogUniverse)) {
            setError("insert(\"" + sqlFileName + "\",\"" + strFilePath + "\"):" + sqlFileName + " already exists.");
            return null;
        }
        try {
            FileReader fr = new FileReader(strFilePath);
            fr.close();
        } catch (FileNotFoundException fe) {

            setError("insert(\"" + sqlFileName + "\",\"" + strFilePath + "\"):File " + strFilePath + " cannot be found. Please verify the path and name");
            return null;
        } catch (IOException ie) {

            setError("insert(\"" + sqlFileName + "\",\"" + strFilePath + "\"):File " + strFilePath + " cannot be loaded.");
            return null;
        }

        try {
            FileQuery sqlFileQuery = FileQuery.createFileQuery(strFilePath, catalogUniverse, strDataSource);
            JetUConnection connection = getConnectionOf(strDataSource);
            if (connection == null) {
                setError("insert(\"" + sqlFileName + "\",\"" + strFilePath + "\"):there is no connection in current universe. Please insert a connection first.");
                return null;
            }

            JetUFileQuery utable = connection.addFileQuery(sqlFileName, sqlFileQuery);
            if (utable == null) {
                setError("insert(\"" + sqlFileName + "\",\"" + strFilePath + "\"):can not insert this SQL file into connection.");
                return null;
            }

            String sqlFileQueryHandle = utable.getQualifyName();

            handles.put(sqlFileQueryHandle, utable);
            notifyReference(utable, 0);
            return sqlFileQueryHandle;
        } catch (BadFileQueryException bfe) {

            String strErrorInfo = "insert(\"" + sqlFileName + "\",\"" + strFilePath + "\"):" + strFilePath + " is not a valid  SQL file.\n";
            setError(strErrorInfo + bfe.getMessage());
            bfe.printStackTrace();
            return null;
        }
    }

    /**
     * Replace the sql file saved in file <code>strFilePath</code> in the current universe with
     * sql file named <code>sqlFileName</code>.
     *
     * This method returns the handle of the inserted sql file query
     */
    public String updateSQLFile(String sqlFileName, String strFilePath) {
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);

        JetUConnection connection = getConnectionOf(null);
        if (connection == null) {
            setError("update(\"" + sqlFileName + "\",\"" + strFilePath + "\"):there is no connection in current universe. Please insert a connection first.");
            return null;
        }

        JetUFileQuery utable = connection.GetFileQueryByResourceName(sqlFileName);
        if (utable == null) {
            setError("update(\"" + sqlFileName + "\",\"" + strFilePath + "\"):Cannot find SQL " + sqlFileName + '.');
            return null;
        }

        // Unlike insert, the file is checked only after the connection and the query are found. A
        // missing query is reported even when the path is also bad.
        try {
            FileReader fr = new FileReader(strFilePath);
            fr.close();
        } catch (FileNotFoundException fe) {

            setError("update(\"" + sqlFileName + "\",\"" + strFilePath + "\"):File " + strFilePath + " cannot be found. Please verify the path and name");
            return null;
        } catch (IOException ie) {

            setError("update(\"" + sqlFileName + "\",\"" + strFilePath + "\"):File " + strFilePath + " cannot be loaded.");
            return null;
        }

        // The query object already registered in handles is changed in place, so handles is not
        // touched and no new handle is made.
        FileQuery sqlTable = utable.getFileQuery();

        sqlTable.update(strFilePath);

        notifyReference(utable, 2);

        return utable.getQualifyName();
    }

    public String updateSQLFile(String strDataSource, String sqlFileName, String strFilePath) {
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);

        JetUConnection connection = getConnectionOf(strDataSource);
        if (connection == null) {
            setError("update(\"" + sqlFileName + "\",\"" + strFilePath + "\"):there is no connection in current universe. Please insert a connection first.");
            return null;
        }

        JetUFileQuery utable = connection.GetFileQueryByResourceName(sqlFileName);
        if (utable == null) {
            setError("update(\"" + sqlFileName + "\",\"" + strFilePath + "\"):Cannot find SQL " + sqlFileName + '.');
            return null;
        }

        try {
            FileReader fr = new FileReader(strFilePath);
            fr.close();
        } catch (FileNotFoundException fe) {

            setError("update(\"" + sqlFileName + "\",\"" + strFilePath + "\"):File " + strFilePath + " cannot be found. Please verify the path and name");
            return null;
        } catch (IOException ie) {

            setError("update(\"" + sqlFileName + "\",\"" + strFilePath + "\"):File " + strFilePath + " cannot be loaded.");
            return null;
        }

        FileQuery sqlTable = utable.getFileQuery();

        sqlTable.update(strFilePath);

        notifyReference(utable, 2);

        return utable.getQualifyName();
    }

    /**
     * 	Insert a database to universe
     * @param useODBC  use odbc jdbc bridge or not
     *  @param connectionName
     *  @param sUserId the id to access database.
     * 	@param sURL, URL of database
     * 	@param sDriver, full path of the jdbc driver. If it is "" or null, the system sets the
     *  default driver
     */
    public String insert(boolean useODBC, String connectionName, String sUserId, String sURL, String sDriver) {
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        // An empty driver path becomes null, so "" and null reach the connection as the same
        // value.
        if (sDriver != null && sDriver.length() == 0) {
            sDriver = null;
        }
        // By position, as in getConnectionInfo, these defaults are: empty user id and password,
        // qualified-name and extra-name patterns 0, DbTools name and quote chars, and encoding 0.
        // They continue with DbTools default date, time and timestamp formats, support info not up
        // to date, isolation 0, and read-only 1.
        ConnectionInfo connectionInfo = new ConnectionInfo("", "", 0, 0, DbTools.sExtraNameChar, DbTools.sQuoteChar, 0, DbTools.DEF_DATE_FORMAT, DbTools.DEF_TIME_FORMAT, DbTools.DEF_TIMESTAMP_FORMAT, false, 0, 1);
        return insert(getDefaultDataSourceName(), useODBC, connectionName, sUserId, sURL, sDriver, connectionInfo);

    }

    public String insert(String strSourceName, boolean useODBC, String connectionName, String sUserId, String sURL, String sDriver) {
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        if (sDriver != null && sDriver.length() == 0) {
            sDriver = null;
        }
        ConnectionInfo connectionInfo = new ConnectionInfo("", "", 0, 0, DbTools.sExtraNameChar, DbTools.sQuoteChar, 0, DbTools.DEF_DATE_FORMAT, DbTools.DEF_TIME_FORMAT, DbTools.DEF_TIMESTAMP_FORMAT, false, 0, 1);
        return insert(strSourceName, useODBC, connectionName, sUserId, sURL, sDriver, connectionInfo);

    }

    /**
     * This overload and the seven-argument one pass the driver path as given. Only the two
     * overloads above turn "" into null.
     */
    public String insert(boolean useODBC, String connectionName, String sUserId, String sURL, String strDriverFullPath, ConnectionInfo connectionInfo) {
        return insert(getDefaultDataSourceName(), useODBC, connectionName, sUserId, sURL, strDriverFullPath, connectionInfo);
    }

    /**
     * 	Insert a database to universe
     * @param useODBC  use odbc jdbc bridge or not
     *  @param sUserId the id to access database.
     * 	@param sURL, URL of database
     * @param connectionInfo
     * 	@param sDriver, full path of the jdbc driver. If it is "" or null, the system sets the
     *  default driver
     */
    public String insert(String strSourceName, boolean useODBC, String connectionName, String sUserId, String sURL, String strDriverFullPath, ConnectionInfo connectionInfo) {
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase database = null;
        // A named source that does not exist yet is created. A null or empty name falls back to
        // the default database.
        if (strSourceName != null && strSourceName.length() > 0) {
            database = catalogUniverse.getDatabase(strSourceName);
            if (database == null) {
                database = catalogUniverse.addDatabase(strSourceName);
            }
        } else {
            // With no source name and no default database, null is returned without setting an
            // error.
            database = catalogUniverse.getDatabase();
            if (database == null) {
                return null;
            }
        }
        if (isNameTaken(strSourceName, connectionName, catalogUniverse)) {
            setError("insert(\"" + useODBC + "\",\"" + connectionName + "\",\"" + sUserId + "\",\"" + sURL + "\",\"" + connectionInfo.getPassword() + "\",\"" + connectionInfo.getUserId() + "\",\"" + strDriverFullPath + "\"):" + connectionName + " already exists.");
            return null;
        }

        // The old connection is removed before the new one is built. If the try block below fails,
        // null is returned and the database is left with no connection.
        if (database.getConnection() != null) {
            database.removeConnection(database.getConnection());
        }

        try {
            JetUJDBCConnection connection = null;
            // With ODBC the URL is prefixed and the driver path is ignored. For example, sURL
            // "Sales" becomes "jdbc:odbc:Sales".
            if (useODBC) {
                connection = new JetUJDBCConnection(connectionName, sUserId, "jdbc:odbc:" + sURL, connectionInfo.getPassword(), connectionInfo.getUserId(), connectionInfo.getQualifiedNamePattern(), null);
            } else {
                connection = new JetUJDBCConnection(connectionName, sUserId, sURL, connectionInfo.getPassword(), connectionInfo.getUserId(), connectionInfo.getQualifiedNamePattern(), strDriverFullPath);
            }

            connection.setQualifiedNamePattern(connectionInfo.getQualifiedNamePattern());
            connection.setDateFormat(connectionInfo.getDateFormat());
            connection.setTimeFormat(connectionInfo.getTimeFormat());
            connection.setTimestampFormat(connectionInfo.getTimestampFormat());
            // This is read here but applied after the support-info branch. Whatever
            // fetchSupportInfo does, the value from connectionInfo is the last one written.
            int nExtraNamePattern = connectionInfo.getExtraNamePattern();

            // When fetchSupportInfo fails, only an error is set. The connection is still added and
            // its handle returned, so a non-null result can come with an error message.
            if (connectionInfo.getExtraNamePattern() == 1) {
                connection.getSupportInfo().setExtraNameChar(connectionInfo.getExtraNameChar());
                connection.getSupportInfo().setQuoteChar(connectionInfo.getQuoteChar());
            } else {
                try {
                    connection.fetchSupportInfo();
                } catch (SQLException e) {
                    setError("insert(\"" + useODBC + "\",\"" + connectionName + "\",\"" + sUserId + "\",\"" + sURL + "\",\"" + connectionInfo.getPassword() + "\",\"" + connectionInfo.getUserId() + "\",\"" + strDriverFullPath + "\") : invalid strExtraNamePattern " + connectionInfo.getExtraNamePattern() + '.');
                } catch (ClassNotFoundException e) {
                    setError("insert(\"" + useODBC + "\",\"" + connectionName + "\",\"" + sUserId + "\",\"" + sURL + "\",\"" + connectionInfo.getPassword() + "\",\"" + connectionInfo.getUserId() + "\",\"" + strDriverFullPath + "\") : invalid strExtraNamePattern " + connectionInfo.getExtraNamePattern() + '.');
                }
            }
            connection.setExtraNamePattern(nExtraNamePattern);
            connection.setEncodingPattern(connectionInfo.getEncodingPattern());
            connection.setTransactionIsolation(connectionInfo.getTransactionIsolation());
            connection.setReadOnly(connectionInfo.getReadOnly());
            connection.setUptoDateSupportInfo(connectionInfo.isUptoDateSupportInfo());
            database.addConnection(connection);

            String strConnectionHandle = connection.getQualifyName();
            handles.put(strConnectionHandle, connection);

            return strConnectionHandle;
        } catch (ClassNotFoundException e) {
            setError("insert(\"" + useODBC + "\",\"" + connectionName + "\",\"" + sUserId + "\",\"" + sURL + "\",\"" + connectionInfo.getPassword() + "\",\"" + connectionInfo.getUserId() + "\",\"" + strDriverFullPath + "\") : invalid driver " + strDriverFullPath + '.');

        } catch (SQLException e) {
            setError("insert(\"" + useODBC + "\",\"" + connectionName + "\",\"" + sUserId + "\",\"" + sURL + "\",\"" + connectionInfo.getPassword() + "\",\"" + connectionInfo.getUserId() + "\",\"" + strDriverFullPath + "\") : invalid URL " + sURL + '.');
        }
        return null;
    }

    public String insertWSDLConnection(String strSourceName, String strConnectionName, String strURLDescr, String strURL, int connectionOption, ConnectionInfo connectionInfo) {
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase database = null;
        if (strSourceName != null && strSourceName.length() > 0) {
            database = catalogUniverse.getDatabase(strSourceName);
            if (database == null) {
                database = catalogUniverse.addDatabase(strSourceName);
            }
        } else {
            database = catalogUniverse.getDatabase();
            if (database == null) {
                return null;
            }
        }
        if (isNameTaken(strSourceName, strConnectionName, catalogUniverse)) {
            setError("insert(\"" + strSourceName + "\",\"" + strConnectionName + "\",\"" + strURLDescr + "\",\"" + strURL + "\",\"" + connectionInfo + "\"):" + strConnectionName + " already exists.");
            return null;
        }

        if (database.getConnection() != null) {
            database.removeConnection(database.getConnection());
        }

        try {
            JetUWebServiceConnection connection = null;
            connection = new JetUWebServiceConnection(strURL, connectionOption, null, null, connectionInfo.getWSDLTimeOut());
            connection.setResourceName(strConnectionName);

            // For a WSDL 2.0 description, one operation connection is added per interface
            // operation of every service. When createOperationConnection returns null, that
            // operation is skipped.
            if (connection.getWsdlVersion() == "20") {
                Description descr = connection.getMemDescription();
                Service[] services = descr.getServices();
                for (int i = 0; i < services.length; i++) {
                    QName currentServiceName = services[i].getName();
                    InterfaceOperation[] operations = services[i].getInterface().getInterfaceOperations();
                    for (int j = 0; j < operations.length; j++) {
                        JetUWSOperationConnection operationConnection = connection.createOperationConnection(currentServiceName, operations[j].getName());
                        if (operationConnection != null) {
                            connection.addOperationConnection(operationConnection);
                        }
                    }
                }
            } else if (connection.getWsdlVersion() == "11") {
                // WSDL 1.1 walks service, related port type and operation, adding one operation
                // connection per combination. Null results are skipped.
                Vector services = connection.getDefinition().getServices();
                QName serviceName = null;
                QName portTypeName = null;
                QName operationName = null;
                for (int i = 0; i < services.size(); i++) {
                    serviceName = ((JetUService11) services.get(i)).getQName();
                    Vector portTypes = ((JetUService11) services.get(i)).getRelatedPortTypes();
                    for (int j = 0; j < portTypes.size(); j++) {
                        portTypeName = ((JetUPortType) portTypes.get(j)).getQName();
                        Vector operations = ((JetUPortType) portTypes.get(j)).getRelatedOperations();
                        for (int k = 0; k < operations.size(); k++) {
                            operationName = ((JetUOperation) operations.get(k)).getQName();
                            JetUWSOperationConnection operationConnection = connection.createOperationConnection(serviceName, portTypeName, operationName);
                            if (operationConnection != null) {
                                connection.addOperationConnection(operationConnection);
                            }
                        }
                    }
                }
            }

            connection.setQualifiedNamePattern(connectionInfo.getQualifiedNamePattern());
            connection.setDateFormat(connectionInfo.getDateFormat());
            connection.setTimeFormat(connectionInfo.getTimeFormat());
            connection.setTimestampFormat(connectionInfo.getTimestampFormat());
            connectionInfo.getExtraNamePattern();

            if (connectionInfo.getExtraNamePattern() == 1) {
                connection.getSupportInfo().setExtraNameChar(connectionInfo.getExtraNameChar());
                connection.getSupportInfo().setQuoteChar(connectionInfo.getQuoteChar());
            } else {
                try {
                    connection.fetchSupportInfo();
                } catch (SQLException e) {
                    setError("insert(\"" + strSourceName + "\",\"" + strConnectionName + "\",\"" + strURLDescr + "\",\"" + strURL + "\",\"" + connectionInfo + "\") : invalid strExtraNamePattern " + connectionInfo.getExtraNamePattern() + '.');
                } catch (ClassNotFoundException e) {
                    setError("insert(\"" + strSourceName + "\",\"" + strConnectionName + "\",\"" + strURLDescr + "\",\"" + strURL + "\",\"" + connectionInfo + "\") : invalid strExtraNamePattern " + connectionInfo.getExtraNamePattern() + '.');
                }
            }

            connection.setEncodingPattern(connectionInfo.getEncodingPattern());
            database.addConnection(connection);

            String strConnectionHandle = connection.getQualifyName();
            handles.put(strConnectionHandle, connection);

            return strConnectionHandle;
        } catch (JRException e) {
            setError("insert(\"" + strSourceName + "\",\"" + strConnectionName + "\",\"" + strURLDescr + "\",\"" + strURL + "\",\"" + connectionInfo + "\") : invalid URL " + strURL + '.');

        }
        return null;
    }

    public QName[] getWSDLServices(String strConnectionName) {
        clearMsg();
        JetObject obj = getObj(strConnectionName);
        QName[] serviceNames = null;

        // Any handle that is not a web service connection, including an unknown one, gets the same
        // invalid-handle error.
        if ((obj == null) || (!(obj instanceof JetUWebServiceConnection))) {
            setError("getWSDLServices(\"" + strConnectionName + "\"): invalid handle.");
        } else {
            Description description = ((JetUWebServiceConnection) obj).getMemDescription();
            // No description or no services yields null with no error set, so null alone does not
            // mean failure.
            if (description != null) {
                Service[] services = description.getServices();
                if (services != null) {
                    serviceNames = new QName[services.length];
                    for (int i = 0; i < services.length; i++) {
                        serviceNames[i] = services[i].getName();
                    }
                }
            }

        }
        return serviceNames;
    }

    public QName[] getWSDLOperations(String strConnectionName, QName serviceName) {
        clearMsg();
        JetObject obj = getObj(strConnectionName);
        QName[] operationNames = null;

        if ((obj == null) || (!(obj instanceof JetUWebServiceConnection))) {
            setError("getWSDLOperations(\"" + strConnectionName + "\", \"" + serviceName + "\"): invalid handle.");
        } else {
            Description description = ((JetUWebServiceConnection) obj).getMemDescription();
            // A missing description returns null silently. Only an unknown service name sets an
            // error.
            if (description != null) {
                Service service = description.getService(serviceName);
                if (service != null) {
                    InterfaceOperation[] operations = service.getInterface().getInterfaceOperations();
                    operationNames = new QName[operations.length];
                    for (int i = 0; i < operations.length; i++) {
                        operationNames[i] = operations[i].getName();
                    }
                } else {
                    setError("getWSDLOperations(\"" + strConnectionName + "\", \"" + serviceName + "\"): invalid service name.");
                }
            }
        }
        return operationNames;
    }

    /**
     * This returns null when getJDBCConnection yields null. Unlike the insert methods it does
     * not call clearMsg, so earlier messages remain.
     */
    public ConnectionInfo getConnectionInfo() {
        JetUJDBCConnection con = getJDBCConnection(null);
        if (con != null) {
            // The arguments follow the constructor order used in insert and are read back from the
            // live connection, including the password.
            ConnectionInfo conInfo = new ConnectionInfo(con.getUID(), con.getPSWD(), con.getQualifiedNamePattern(), con.getExtraNamePattern(), con.getSupportInfo().getExtraNameChar(), con.getSupportInfo().getQuoteChar(), con.getEncodingPattern(), con.getDateFormat(), con.getTimeFormat(), con.getTimestampFormat(), con.isUptoDateSupportInfo(), con.getTransactionIsolation(), con.getReadOnly());
            return conInfo;
        } else {
            return null;
        }
    }

    public ConnectionInfo getConnectionInfo(String strSourceName) {
        JetUJDBCConnection con = getJDBCConnection(strSourceName);
        if (con != null) {
            ConnectionInfo conInfo = new ConnectionInfo(con.getUID(), con.getPSWD(), con.getQualifiedNamePattern(), con.getExtraNamePattern(), con.getSupportInfo().getExtraNameChar(), con.getSupportInfo().getQuoteChar(), con.getEncodingPattern(), con.getDateFormat(), con.getTimeFormat(), con.getTimestampFormat(), con.isUptoDateSupportInfo(), con.getTransactionIsolation(), con.getReadOnly());
            return conInfo;
        } else {
            return null;
        }
    }

    /**
     * sourceName is passed on in the summaryName slot of the six-argument overload, with the
     * default data source in front.
     */
    public String insert(String sourceName, String summaryTitle, String strSummaryResourceName, int function) {
        return insert(getDefaultDataSourceName(), sourceName, summaryTitle, strSummaryResourceName, function, false);

    }

    public String insert(String sourceName, String summaryTitle, String strSummaryResourceName, int function, boolean autoindex) {
        return insert(getDefaultDataSourceName(), sourceName, summaryTitle, strSummaryResourceName, function, autoindex);
    }

    public String insert(String strSourceName, String summaryName, String summaryTitle, String strSummaryResourceName, int function, boolean autoindex) {
        // autoindex selects the unique suffix: true gives "_", false gives null.
        return insert(strSourceName, summaryName, summaryTitle, strSummaryResourceName, function, autoindex ? new String("_") : null);
    }

    public String insert(String strSourceName, String summaryName, String summaryTitle, String strSummaryResourceName, int function, String strUniqueSuffix) {
        // Adds the summary of summaryName to data source strSourceName; a suffix makes a taken name unique ("Total_1").
        String name = strSummaryResourceName;
        for (int i = 1; strUniqueSuffix != null && isNameExist(strSourceName, name); i++) name = strSummaryResourceName + strUniqueSuffix + i;
        return insert(strSourceName, name, summaryTitle, function, summaryName, null);
    }
    /* * Catalog operations on the universe held in catalogUniverse. Every public method first makes catalogUniverse the current
 * universe, because the universe objects it calls work on the current one. Failures are reported
 * through setError and a null, false or empty result rather than by throwing. */


    /**
     * insert a table into catalog and return the QName of this table
     * @param dataSourceName the data source which receives the table
     * @param resourceName the resource name of this table/view.
     * @param catalog If specified, this will retrieve all Tables
     * that are defined in this catalog
     * @param schema If specified, this will retrieve all tables
     * that are defined within schema which match the
     * other  criteria. rtable, IQTables is a table reference.
     * @param tableName If specified, and if rtable is a table , this will retrieve
     * all columns within table tablename which match
     * the other criteria
     * @param type the handle type of the table
     * @param delimiter the delimiter of the data.
     * @return the fully qualified name of this table.
     */
    public String insert(String dataSourceName, String resourceName, String catalog, String schema, String tableName, int type, String delimiter){
        // Clear messages first so that any error left afterwards belongs to this call only.
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase database = this.findDatabase(dataSourceName, this.catalogUniverse);
        // test if there is a connection now in universe, if not return fail
        JetUJDBCConnection conn = null;
        if(database != null){
            // The connection is looked up only when the data source resolved. It must be a JDBC
            // connection, otherwise conn stays null and the check below rejects the insert.
            conn = this.getJDBCConnection(dataSourceName);
        }
        // upon another resoures with same name
        if(isNameTaken(dataSourceName, resourceName, catalogUniverse)){
            setError("insert(\"" + catalog + "\",\"" + schema + "\",\"" + tableName + "\",\"" + type
                     + "\"):" + resourceName + " already exists.");
            return null;
        }
        if(conn == null){
            setError("insert(\"" + catalog + "\",\"" + schema + "\",\"" + tableName + "\",\"" + type
                    + "\"):there is no connection in current universe. Please insert a connection first.");
           return null;
       }
        // the tablename is valid or not
        if(DbTools.hasTheStringInVector(tableName, this.getTablesOf(dataSourceName, true, type))){
            int tableType = 0;
            // Maps the handle type to the table type that TableInfo and the lookup below expect: 2
            // to 1, 3 to 2, 13 to 8, 14 to 4. Any other type records an error but does not return,
            // so the insert goes on with tableType 0.
            switch(type){
                case 2:
                   tableType = 1;
                   break;
                case 3:
                   tableType = 2;
                   break;
                case 13:
                   tableType = 8;
                   break;
                case 14:
                   tableType = 4;
                   break;
                default:
                   setError("insert(\"" + catalog + "\",\"" + schema + "\",\"" + tableName + "\",\"" + type
                           + "\"):void Type " + tableType);
                   break;
            }
            try{
                // read the columns of the table through the connection
                toolkit.db.TableInfo tabInfo = new toolkit.db.TableInfo(catalog, schema, tableName, tableType); 
                // Opening the connection can throw ClassNotFoundException or SQLException. Both
                // are caught below and turned into the same error message.
                Connection con = ConnectionToolkit.getConnection(conn);
                tabInfo.getColumns(con);
                // insert this into catalog
                JetUTableView uTable = conn.addTableView((resourceName==null || resourceName.length() == 0) ? tableName : resourceName, tabInfo, (delimiter == null || delimiter.trim().length() == 0) ? null : new Character(delimiter.charAt(0)));
                if(uTable == null){
                   ConnectionToolkit.freeConnection(con);
                   setError("insert(\"" + catalog + "\",\"" + schema + "\",\"" + tableName + "\",\"" + type
                           + "\"):can not insert table into connection.");
                   return null;                   
                }
                 // set the resource name of uTable if we use a user-defined resource name
                 if(resourceName != null && resourceName.length() > 0) {
                     uTable.setResourceName(resourceName);
                 }else{
                     resourceName = tableName;
                 }
                 // look up the inserted table view by its resource name
                 JetUTableView psqlUTable  = getConnectionOf(dataSourceName).getTableViewsByResourceName(resourceName, tableType);
                 String qualifyName = psqlUTable.getQualifyName();
                 // Register the table under its qualified name before its sub-handles are created.
                 handles.put(qualifyName, psqlUTable);
                 createHandles(psqlUTable, qualifyName);
                 // Give the connection back before the final parameter check, since it is not
                 // needed after this point.
                 ConnectionToolkit.freeConnection(con);
                 this.notifyReference(psqlUTable, 0);
                 return qualifyName;
            }
            catch (ClassNotFoundException ex) {
               setError("insert(\"" + catalog + "\",\"" + schema + "\",\"" + tableName + "\",\"" + type
                        + "\"):can not insert table into connection.");
               return null;
            }
            catch (SQLException sql) {
               setError("insert(\"" + catalog + "\",\"" + schema + "\",\"" + tableName + "\",\"" + type
                        + "\"):can not insert table into connection.");
               return null;
               
            }
        }
        else{
            setError("insert(\"" + catalog + "\",\"" + schema + "\",\"" + tableName + "\",\"" + type
                    + "\"):void tablename " + tableName );
            return null;
        }
   }

   /**
    * check whether a formula with this name already exists in the data source
    */
   protected boolean checkFmlName(String dataSourceName, String formulaName){
       JetUUniverse.setUniverse(this.catalogUniverse);
       Vector tmpFormulas = this.catalogUniverse.getFormulasInDatabase(dataSourceName);
       if(tmpFormulas != null && formulaName != null){
           int i = tmpFormulas.size();
           while(--i >= 0){
               if((((JetUFormula)tmpFormulas.elementAt(i)).getResourceName()).equalsIgnoreCase(formulaName)){
                   // hit
                   return true;
               }
           }
       }
       return false;
   }
   /**
    * get the primary keys defined in a table
    * @param resourceName the resourceName of a simple table
    * @return names of the primary key columns
    */
   public String[] getPrimaryKeys(String resourceName){
       // Uses the default data source.
       return getPrimaryKeys(getDefaultDataSourceName(), resourceName);
   }
  /**
   * get the primary keys defined in a table
   * @param resourceName the resourceName of a simple table
   * @return names of the primary key columns
   */
  public String[] getPrimaryKeys(String dataSourceName, String resourceName){
      clearMsg();
      JetUUniverse.setUniverse(this.catalogUniverse);
      JetUConnection conn = getConnectionOf(dataSourceName);
      if(conn != null){
         JetUTableView table = conn.GetTableOrViewByResourceName(resourceName);
         if(table != null){
             PsqlTable psqlt = RptPsqlTools.UTableToPsqlTable(table, true);
             Vector keyCols = psqlt.getPKeyCols();
             String[] primaryKeys = new String[keyCols.size()];
             for(int i=0;i< keyCols.size();i++){
                 primaryKeys[i] = ((PsqlKeyCol)keyCols.elementAt(i)).getName();
             }
             return primaryKeys;
         }
         else{
             return new String[0];
         }
      }
     return new String[0];
   }

   /**
    * get foreign keys of a table
    * @param resourceName the resourceName of a simple table
    * @return names of the foreign keys
    */
   public String[] getForeignKeys(String resourceName){
       // Uses the default data source.
       return getForeignKeys(getDefaultDataSourceName(), resourceName);
   }
   /**
    * get the JDBC connection of a data source, or null if it has none
    */
   private JetUJDBCConnection getJDBCConnection(String dataSourceName){
       if(this.catalogUniverse.getDatabase(dataSourceName) != null){
           JetUConnection c = catalogUniverse.getDatabase(dataSourceName).getConnection();
           return (c instanceof JetUJDBCConnection) ? (JetUJDBCConnection)c : null;
       }
       return null;
   }

  /**
   * get foreign keys of a table
   * @param resourceName the resourceName of a simple table
   * @return foreign keys
   */
  public String[] getForeignKeys(String dataSourceName, String resourceName){
      clearMsg();
      JetUUniverse.setUniverse(this.catalogUniverse);
      JetUJDBCConnection conn = getJDBCConnection(dataSourceName);
      if(conn != null){
         JetUTableView table = conn.GetTableOrViewByResourceName(resourceName);
         if(table != null){
             PsqlTable psqlt = RptPsqlTools.UTableToPsqlTable(table, true);
             try{
                 Connection con = ConnectionToolkit.getConnection(conn);
                 PsqlJdbcDSInfo ds = new PsqlJdbcDSInfo(con, true);
                 ds.updatePKey(psqlt);
                 ConnectionToolkit.freeConnection(con);
             }catch (java.sql.SQLException sqle){
                 appendError(sqle);
             }catch (ClassNotFoundException cnf){
                 appendError(cnf);
             }
             Vector keyCols = psqlt.getFKeys();
             String[] forginKeys = new String[keyCols.size()];                       
             for(int i=0; i< keyCols.size(); i++){
                 forginKeys[i] = ((PsqlKeyCol)keyCols.elementAt(i)).getName();         
             }
             return forginKeys;
         }
         else{
             return new String[0];
         }
      }
     return new String[0];
   }

    /**
     * Add foreign key joins to a query based on the tables within that query.
     * @param dataSourceName the data source of the query.
     * @param q a query.
     * @return true if a foreign key join was found.
     */
    boolean addForeignKeyJoins(String dataSourceName, RptPsqlQuery q){
        boolean b = false;
        Vector vTables = q.getPsqlTablesVector();
        Vector vJoins = q.getPsqlJoinsVector();
        updatePFKeys(vTables, getJDBCConnection(dataSourceName));
        if(vTables.size() > 1){        
            for(int i = 0 ; i < vTables.size() ; ++i){             // scan all tables pointed to the current table.             
                PsqlTable t = (PsqlTable) vTables.elementAt(i); 
                Vector vFKeys = t.getFKeys();
                if(!(vFKeys.isEmpty())){
                    for(int j = 0 ; j < vFKeys.size() ; ++j){  // each foreign key of this table.
                        PsqlFKey fk = (PsqlFKey) vFKeys.elementAt(j); 
                        Vector vTmpTables = findTables(vTables, fk.pkqlf, fk.pkowner, fk.pkname);
                        if((vTmpTables != null) && (!vTmpTables.isEmpty())){
                            for(int k = 0 ; k < vTmpTables.size() ; ++k){ // each tmp table.
                                PsqlTable tt = (PsqlTable) vTmpTables.elementAt(k);
                                // A candidate table with the same name as t (ignoring case) ends
                                // the scan for this key. This way a table is never joined to
                                // itself.
                                if(tt.getName().equalsIgnoreCase(t.getName())) break;
                                else{
                                    Vector vFKeyCol = fk.getKeyColsVector();
                                    for(int l = 0 ; l < vFKeyCol.size() ; ++l){ // each colomn for foreign key
                                        PsqlFKeyCol fkcol = (PsqlFKeyCol) vFKeyCol.elementAt(l);
                                        String pKeyColName = fkcol.getPKColName();
                                        PsqlColumn srcC = t.getColumnByName(fkcol.getFKColName());
                                        PsqlColumn destC = tt.getColumnByName(pKeyColName);
                                        if(isSameColumnType(srcC, destC)){
                                            try{
                                                PsqlJoin psqlJoin = new PsqlJoin(q.getPsqlTablesVector(), t, tt, srcC, destC,"=");
                                                // The join is appended only when
                                                // containsJoin returns false. b is still set
                                                // either way.
                                                if(!containsJoin(vJoins, psqlJoin)){
                                                        vJoins.addElement(psqlJoin);
                                                }
                                                b = true;
                                            }catch(Exception e){
                                                appendError(e);
                                            }
                                        }
                                    }
                                }
                            }
                        } else break;
                    }
                }
            }
        }
        // The join vector is written back even when nothing was added.
        q.setPsqlJoinsVector(vJoins);
        return b;
    }

    /**
     * insert a computed column into the query and return the QName of this computed column
     * @param queryName the resource name of the query which add the computed column
     * @param colName the resource name of the computed column which add to the query
     * @param expression the expression for computint the column
     * @return the fully qualified name of the computed column
     */
    public String insertCompCol(String queryName, String colName, String expression){
        return insertCompCol(getDefaultDataSourceName(), queryName, colName, expression);
    }

    /**
     * insert a computed column into the query and return the QName of this computed column
     * @param dataSourceName the resource name of the universe
     * @param queryName the resource name of the query which add the computed column
     * @param colName the resource name of the computed column which add to the query
     * @param expression the expression for computint the column
     * @return the fully qualified name of the computed column
     */
    public String insertCompCol(String dataSourceName, String queryName, String colName, String expression){
        clearMsg();
        JetUUniverse.setUniverse(this.catalogUniverse);
        JetUDatabase database = null; 
        // A null or empty data source name selects the universe's default database.
        if(dataSourceName == null || dataSourceName.length() == 0){
            database = this.catalogUniverse.getDatabase();
        }else{
           database=this.catalogUniverse.getDatabase(dataSourceName);
        }
        if(database == null){
            setError("insertCompCol(" + dataSourceName + "," + queryName + "," + colName + "," + expression + "):invalid query name.");
            return null;
        }
        JetUQuery query = database.GetQueryByResourceName(queryName);
        if(query != null){
            if(!containsName(getCompColumnsOf(query), colName)){
                addCompColumn(query, colName, expression);
                // Re-read the field after adding it, so that the qualified name comes from the
                // query.
                JetUResourceEntity field = query.getFieldByResourceName(colName);
                if(field != null){
                    // The handle of a computed column maps to its owning query, not to the field.
                    handles.put(field.getQualifyName(), query);
                    this.notifyReference(query, 2);
                    return field.getQualifyName();
                }
            }
            else{// columName exist
                setError("insertCompCol(" + queryName + "," + colName + "," + expression + "):" + colName + " already exists.");
            }
        }
        else{
            setError("insertCompCol(" + queryName + "," + colName + "," + expression + "):invalid query name.");
        }
        return null;
    }

    /**
     * @param query a query
     * @param colName the resource name of the computed column which add to the query
     * @param expression the expression for computint the column
     */
    void addCompColumn(JetUQuery query, String colName, String expression){
        PsqlSelColumn col = new PsqlSelColumn(null, colName, -1, "", 0, 0, 0, 0, 0, "");
        col.setCompCol(true);
        col.setName(colName);
        col.setExpressionOfCompCol(expression);
        col.isTypeSet = false;
        
        query.addField(col);
        query.getPsqlQuery().vSelCols.addElement(col);    
    }

    /**
     * delete a computed column from a query
     * @param queryName the resource name of the query which add the computed column
     * @param colName the resource name of the computed column which add to the query
     * @return false if fail, true if success.
     */
    public boolean deleteCompCol(String queryName, String colName){
        return deleteCompCol(getDefaultDataSourceName(), queryName, colName);
    }

    /**
     * delete a computed column from a query
     * @param dataSourceName the resource name of the universe
     * @param queryName the resource name of the query which add the computed column
     * @param colName the resource name of the computed column which add to the query
     * @return false if fail, true if success.
     */
    public boolean deleteCompCol(String dataSourceName, String queryName, String colName){
        clearMsg();
        JetUUniverse.setUniverse(this.catalogUniverse);
        JetUDatabase database = null;

        if((dataSourceName == null) || (dataSourceName.length() == 0)){
            database = this.catalogUniverse.getDatabase();
        }
        else{
           database=this.catalogUniverse.getDatabase(dataSourceName);
        }

        if(database == null){
            setError("deleteCompCol(" + dataSourceName + "," + queryName + "," + colName + "):invalid data source name.");
            return false;
        }
        
        JetUQuery query = database.GetQueryByResourceName(queryName);
        if(query != null){
            JetUResourceEntity field =  query.getFieldByResourceName(colName);
            if(field != null){
                // Take the qualified name before the field is removed, because it is the key of
                // the handle that must be dropped.
                String qualifyName = field.getQualifyName();
                removeCompColumn(query, colName);
                this.handles.remove(qualifyName);
                this.notifyReference(query, 2);
                return true;
            }
            else{
                setError("deleteCompCol(" + queryName + "," + colName + "):invalid column name.");
                return false;
            }
        }
        else{
            setError("deleteCompCol(" + queryName + "," + colName + "):invalid query name.");
            return false;
        }
    }

    /**
     * remove a computed column from a query
     * @param query a query
     * @param colName the resource name of the computed column which add to the query
     */
    void removeCompColumn(JetUQuery query, String colName){
        Vector uQuerFileds = query.getFields();
        for(int i=0; i<uQuerFileds.size(); i++){
            JetUQueryField field = (JetUQueryField)uQuerFileds.elementAt(i);
            if(field instanceof JetUCompColQueryField){
               if(field.getResourceName().equalsIgnoreCase(colName)){ // resource name of computed column
                    // Fetch the select column before the field is removed, so the matching entry
                    // can still be taken out of vSelCols.
                    PsqlSelColumn col = field.getPsqlSelColumn();
                    query.removeField(field);
                    // remove col from query
                    query.getPsqlQuery().vSelCols.removeElement(col);
                    // Stop right after removing, because the vector being scanned has just
                    // changed.
                    break;
               }
            }
        }
    }

    /**
     * set a computed column in a query
     * @param queryName the resource name of the query which set the computed column
     * @param colName the resource name of the computed column
     * @param expression the expression to be set
     * @return false on fail. true on success.
     */
    public boolean setCompCol(String queryName, String colName, String expression){
        return setCompCol(getDefaultDataSourceName(), queryName, colName, expression);
    }

    /**
     * set a computed column in a query
     * @param dataSourceName the resource name of the universe which set the computed column
     * @param queryName the resource name of the query which set the computed column
     * @param colName the resource name of the computed column
     * @param expression the expression to be set
     * @return false on fail. true on success.
     */
    public boolean setCompCol(String dataSourceName, String queryName, String colName, String expression){
        clearMsg();
        JetUUniverse.setUniverse(this.catalogUniverse);
        JetUDatabase database = null;

        if(dataSourceName == null || dataSourceName.length() == 0){
            database = this.catalogUniverse.getDatabase();
        }
        else{
           database=this.catalogUniverse.getDatabase(dataSourceName);
        }

        if(database == null){
            setError("setCompCol(" + dataSourceName + "," +queryName + "," + colName + "):void data source name.");
            return false;
        }
        
        JetUQuery query = database.GetQueryByResourceName(queryName);
        if(query != null){
            JetUResourceEntity field =  query.getFieldByResourceName(colName);
            if(field != null){
                // setCompColumnExpression returns false without an error message when colName names a field that is not
                // a computed column.
                return setCompColumnExpression(query, colName, expression);
            } 
            else{
                setError("setCompCol(" + queryName + "," + colName + ", " + expression + "):invalid column name.");
                return false;
            }
        }// end if
        else{
            setError("setCompCol(" + queryName + "," + colName + ", " + expression + "):invalid query name.");
            return false;
        }
    }

    /**
     * set a computed column in a query
     * @param query a query
     * @param colName the resource name of the computed column
     * @param expression the expression to be set
     * @return false on fail. true on success.
     */
    boolean setCompColumnExpression(JetUQuery query, String colName, String expression){
        Vector uQuerFileds = query.getFields();
        for(int i=0; i<uQuerFileds.size(); i++){
            JetUQueryField field = (JetUQueryField)uQuerFileds.elementAt(i);
            if(field instanceof JetUCompColQueryField){
                if(field.getResourceName().equalsIgnoreCase(colName)){ // resource name of computed column
                    field.getPsqlSelColumn().setExpressionOfCompCol(expression);
                    this.notifyReference(query, 2);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * insert a query into catalog and return the QName of this query "
     * @param queryName the resource name of this query.
     */
    public String insert(String queryName, QueryFieldInfo fieldInfo,
                       QueryJoinInfo joinInfo, QueryQBEInfo queryQBEInfo, QueryAndInfo queryAndInfo){
        // Uses the default data source.
        return insert(getDefaultDataSourceName(), queryName, fieldInfo, joinInfo, queryQBEInfo, queryAndInfo);
    }
   /**
    * insert a query into catalog and return the QName of this query "
    * @param dataSourceName the resource name of the data source which will contain the query,
    * if this parameter is null, use default data source.
    * @param queryName the resource name of this query.
    */
   public String insert(String dataSourceName, String queryName, QueryFieldInfo fieldInfo,
                       QueryJoinInfo joinInfo, QueryQBEInfo queryQBEInfo, QueryAndInfo queryAndInfo){
        clearMsg();
        JetUUniverse.setUniverse(this.catalogUniverse);
        // add a DataSource for current universe system if having not it
        JetUDatabase database = this.findDatabase(dataSourceName, this.catalogUniverse);
        if(database == null){
            setError("insert(" + dataSourceName + "," +queryName  + "\" queryFieldInfo, queryJoinInfo, queryQBEInfo, queryAndInfo \"):" +
                     "void data source name");
            return null;
        }

        if(database.getQueriableByResourceName(queryName) != null){
            // the same name of this query has existed in the catalog
            setError("insert(" + queryName  + "\" queryFieldInfo, queryJoinInfo, queryQBEInfo, queryAndInfo \"):" +
                     "query \"" + queryName  + "\"has exist in the catalog");
             return null;
        }

        if(this.getConnectionOf(dataSourceName) == null){
            setError("insert(" + queryName  + "\" queryFieldInfo, queryJoinInfo, queryQBEInfo, queryAndInfo \"):" +
                     "there is no a connection in current universe. Please insert a connection first." );
             return null;
        }

        if(fieldInfo == null){
            setError("insert(" + queryName  + "\" queryFieldInfo, queryJoinInfo, queryQBEInfo, queryAndInfo \"):" +
                     "user must specify tables and fields in queryFieldInfo ");
             return null;
        }

        // build the new query
        JetUQuery query = this.buildQuery(dataSourceName, queryName, fieldInfo, joinInfo, queryQBEInfo, queryAndInfo, null);
        if(query == null){
            return null;
        }
        // The query is added to the database before its handle is registered under its qualified
        // name.
        database.addQuery(query);
        handles.put(query.getQualifyName(), query);
        this.notifyReference(query, 0);
        return query.getQualifyName();
   }

  
  // Builds a query from the field, join, QBE, condition and sub-query infos and adds it to the data source.
	JetUQuery buildQuery(String dbResource, String queryResource, QueryFieldInfo queryFieldInfo, QueryJoinInfo queryJoinInfo, QueryQBEInfo queryQBEInfo, QueryAndInfo queryAndInfo, QuerySubQueryInfo querySubQueryInfo) {

		JetUQuery queryObject = null;
		Vector vPsqlTables = new Vector();
		RptPsqlQuery psqlQuery = new RptPsqlQuery();
		psqlQuery.setUniverse(catalogUniverse, dbResource);
		psqlQuery.setShowMappingName(true);
		
		// Without field infos, no query is built or added, and the join, QBE and condition infos
		// are not used.
		if (queryFieldInfo != null) {			
			Hashtable tableFields = queryFieldInfo.tableFields;
			Vector tableNames = queryFieldInfo.tables;
			Vector formulaNames = queryFieldInfo.formulas;
			
			if (tableNames != null) {
				int count = tableNames.size();

				// Tables are walked from last to first, and every field of each one is added with
				// its resource name as mapping name. An unknown table records an error, and the
				// rest are still processed.
				while (--count >= 0) {
	      	JetUTableView viewOrTable = getConnectionOf(dbResource).GetTableOrViewByResourceName((String)tableNames.elementAt(count));
	      	if (viewOrTable != null) {
	      		PsqlTable heads = RptPsqlTools.UTableToPsqlTable(viewOrTable,true);
	      		psqlQuery.addPsqlTable(heads);
	      		vPsqlTables.addElement(heads);
	      		Vector fields = viewOrTable.getFields();
	      		for(int i=0;i<fields.size();i++)
	      		{
	      		String fieldResource = ((JetUField)fields.elementAt(i)).getResourceName();
	      		psqlQuery.addUFieldByName(fieldResource).setMappingName(fieldResource);
	      	}
	      	} else {
	      		setError("createQuery(\" QueryFieldInfo queryFieldInfo, QueryJoinInfo queryJoinInfo, QueryQBEInfo queryQBEInfo, QueryAndInfo queryAndInfo \"):void table name ["+(String)tableNames.elementAt(count)+"]");
	      	}
				}
	    }    

			if(formulaNames!=null)
	    {
				int count = formulaNames.size();

				while(--count >= 0)
	    	{
	    		String mappingName = (String)formulaNames.elementAt(count);
	    		if(checkFmlName(dbResource,mappingName))
	    		psqlQuery.addUFieldByName(mappingName).setMappingName(mappingName);
	    		else
	    		{
	    			setError("createQuery(\" QueryFieldInfo queryFieldInfo, QueryJoinInfo queryJoinInfo, QueryQBEInfo queryQBEInfo, QueryAndInfo queryAndInfo \"):void formula name ["+mappingName+"]");
	    		}
	    	}
	    }     
	     
			if (tableFields != null) {
				Enumeration enu = tableFields.keys();
				while (enu.hasMoreElements()) {
					String viewOrTableResource = (String) enu.nextElement();
					JetUTableView viewOrTable = getConnectionOf(dbResource).GetTableOrViewByResourceName(viewOrTableResource);
					if (viewOrTable != null) {
						PsqlTable heads = RptPsqlTools.UTableToPsqlTable(viewOrTable,true);
						psqlQuery.addPsqlTable(heads);
						vPsqlTables.addElement(heads);
						Vector vField = (Vector) tableFields.get(viewOrTableResource);
						
						int count = vField.size();

						while (--count >= 0) {
							String resource = (String) vField.elementAt(count);
							JetUField field = viewOrTable.getFieldByFieldName(resource);
							if (field == null)
								field = viewOrTable.getFieldByResourceName(resource);
							if (field != null) {
								String fieldResource = field.getResourceName();
								psqlQuery.addUFieldByName(fieldResource).setMappingName(fieldResource);
							} else {
								setError("createQuery(\" QueryFieldInfo queryFieldInfo, QueryJoinInfo queryJoinInfo, QueryQBEInfo queryQBEInfo, QueryAndInfo queryAndInfo \"):void field name [" + resource + "]");
							}
						}
					} else {
						setError("createQuery(\" QueryFieldInfo queryFieldInfo, QueryJoinInfo queryJoinInfo, QueryQBEInfo queryQBEInfo, QueryAndInfo queryAndInfo \"):void table name [" + viewOrTableResource + "]");
					}
				}
			}      

			// The join and QBE lookups below resolve column names against this vector, so every
			// field must be added above before it is read.
			Vector selCols = psqlQuery.getSelColsVector();
			if (queryJoinInfo != null) {
				Vector vJoin = queryJoinInfo.getJoins();
				Vector joins = new Vector();
				psqlQuery.initialPsqlTables(vPsqlTables);
				
				int count = vJoin.size();

				while (--count >= 0) {
					QueryJoinInfo joinInfo = (QueryJoinInfo) vJoin.elementAt(count);
					
					PsqlTable fromTable = null;
					PsqlTable toTable = null;
					
					// Each table and column lookup tries the flag true first and falls back to
					// false.
					fromTable = PsqlTable.getTableByWitchName(vPsqlTables, joinInfo.getFromTable(), true);
					if (fromTable==null) fromTable = PsqlTable.getTableByWitchName(vPsqlTables, joinInfo.getFromTable(), false);

					toTable = PsqlTable.getTableByWitchName(vPsqlTables, joinInfo.getToTable(), true);
					if (toTable==null) toTable = PsqlTable.getTableByWitchName(vPsqlTables, joinInfo.getToTable(), false);
					
					PsqlSelColumn fromColumn = null;
					PsqlSelColumn toColumn = null;
										
					fromColumn = PsqlSelColumn.getSelColByName(selCols, joinInfo.getFromColumn(), true);
					if (fromColumn==null) fromColumn = PsqlSelColumn.getSelColByName(selCols, joinInfo.getFromColumn(), false);

					toColumn = PsqlSelColumn.getSelColByName(selCols, joinInfo.getToColumn(), true);
					if (toColumn==null) toColumn = PsqlSelColumn.getSelColByName(selCols, joinInfo.getToColumn(), false);	
					
					// Only the first unresolved part of a join is reported. That join is skipped
					// and the others are still built.
					if (fromTable == null) {
						setError("createQuery(\" QueryFieldInfo queryFieldInfo, QueryJoinInfo queryJoinInfo, QueryQBEInfo queryQBEInfo, QueryAndInfo queryAndInfo \"): void \"FROM\" table name [" + joinInfo.getFromTable() + "]");
					} else if (toTable == null) {
						setError("createQuery(\" QueryFieldInfo queryFieldInfo, QueryJoinInfo queryJoinInfo, QueryQBEInfo queryQBEInfo, QueryAndInfo queryAndInfo \"): void \"TO\" table name [" + joinInfo.getToTable() + "]");
					} else if (fromColumn == null) {
						setError("createQuery(\" QueryFieldInfo queryFieldInfo, QueryJoinInfo queryJoinInfo, QueryQBEInfo queryQBEInfo, QueryAndInfo queryAndInfo \"): void \"FROM\" column name [" + joinInfo.getFromTable() + "." + joinInfo.getFromColumn() + "]");
					} else if (toColumn == null) {
						setError("createQuery(\" QueryFieldInfo queryFieldInfo, QueryJoinInfo queryJoinInfo, QueryQBEInfo queryQBEInfo, QueryAndInfo queryAndInfo \"): void \"TO\" column name [" + joinInfo.getToTable() + "." + joinInfo.getToColumn() + "]");
					} else {
						PsqlJoin psqljoin = new PsqlJoin(vPsqlTables, fromTable, toTable, fromColumn, toColumn, joinInfo.getOperator());
						psqljoin.setSql92(joinInfo.isSql92());
						psqljoin.setOuterJoin(joinInfo.getType());
						joins.addElement(psqljoin);
					}
				}
				// This holds only the joins that resolved, in reverse order of the join infos.
				psqlQuery.setPsqlJoinsVector(joins);
			}

			if (queryQBEInfo != null) {
				Vector vQBE = queryQBEInfo.getConditions();
				PsqlSelColumn selColumn = null;
				
				int count = vQBE.size();

				while (--count >= 0) {
					QueryQBEInfo qbeInfo = (QueryQBEInfo) vQBE.elementAt(count);
					selColumn = PsqlSelColumn.getSelColByName(selCols, qbeInfo.getColumn(), true);
			    if (selColumn == null)
			    	selColumn = PsqlSelColumn.getSelColByName(selCols, qbeInfo.getColumn(), false);
			    // A condition whose column is not among the selected columns is dropped without an
			    // error.
			    if (selColumn != null)
			      selColumn.vConditions.addElement(qbeInfo.getCondition());
				}
				psqlQuery.initialPsqlTables(vPsqlTables);
			}

			// search condition groups from the and-conditions and the sub-queries, four strings per group
			if (queryAndInfo != null || querySubQueryInfo != null) {
				Vector vGrps = new Vector();
				Vector vExpressions = new Vector();
				
				if (queryAndInfo != null) {
					Vector andis = queryAndInfo.getConditions();
					
					if (andis.size() > 0) {
						// The and-conditions come in groups of four strings. A trailing partial
						// group is dropped, so ten elements give two groups and the last two are
						// ignored. And-groups are placed before sub-query groups.
						for (int i = 0; i < (int) (andis.size() / 4); i++) {
							String[] str = new String[4];
							str[0] = (String) andis.elementAt(i * 4);
							str[1] = (String) andis.elementAt(i * 4 + 1);
							str[2] = (String) andis.elementAt((i * 4) + 2);
							str[3] = (String) andis.elementAt((i * 4) + 3);
							vGrps.add(str);
						}
					}
				}
				
				if (querySubQueryInfo != null) {
					Vector subQueryis = querySubQueryInfo.getConditions();
					
					if (subQueryis.size() > 0) {
						for (int i = 0; i < (int) (subQueryis.size() / 4); i++) {
							String[] str = new String[4];
							str[0] = (String) subQueryis.elementAt(i * 4);
							str[1] = (String) subQueryis.elementAt(i * 4 + 1);
							str[2] = (String) subQueryis.elementAt((i * 4) + 2);
							str[3] = (String) subQueryis.elementAt((i * 4) + 3);
							vGrps.add(str);
						}
					}
				}
				
				psqlQuery.setSearchConditionGroups(RptPsqlQuery.scGroup2scExpression(vGrps));
			}

			// The query is added even when errors were recorded above for tables, fields or joins.
			queryObject = getConnectionOf(dbResource).getDatabase().addQuery(queryResource,psqlQuery);
			return queryObject;
		} else {
			return null;
		}
	}
  
	public String insertXMLHDS(String dbResource, String mappingName, String FileName, String URI)
	{
	  	clearMsg();
	  	JetUUniverse.setUniverse(catalogUniverse);
		JetUHierDataSource ds = null;
		String key = null;
		JetUDatabase db = null;
		// A null or empty data source name selects the default database.
		if((dbResource==null)||(dbResource.length()==0))
			db = catalogUniverse.getDatabase();
		else
			db = catalogUniverse.getDatabase(dbResource);

       if(db==null){
	       setError("insert("+"\""+dbResource+"\""+","+"\""+mappingName+"\""+","+"\""+FileName+"\""+","+"\""+URI+"\""+"):insert HDS failed. Invalid data source name.");
			 return null;
		}
		String path=null;
		
    if(FileName!=null&&FileName.length()>0){
			// A name not ending in ".xml" is treated as a parameter reference. If it cannot be
			// resolved, the path is null, nothing is added, and the call fails below.
			if(!FileName.endsWith(".xml"))
				path = resolveParamFilePath(db, FileName);
			else
				path = FileName;
    	      
    	if(URI!=null&&URI.length()>0){
	    ElementNode obj=null;
			if(path!=null&&path.trim().length()>0)
    		{
  			    // With a URI, the structure comes from the schema, with the URI as schema name.
  			    // Without one, it is read from the XML file itself.
  			    obj = readSchemaTree(URI,path,db);
				// The original file name is passed here, not the resolved path.
				ds = db.addHierDataSource(obj,getURI(FileName,URI));
			}
    	}else{
	    ElementNode obj=null;
			if(path!=null&&path.trim().length()>0)
				{
					obj= readXMLTree(path);
					ds = db.addHierDataSource(obj,getURI(FileName,URI));
				}
	    	}
		if(ds!=null){
			ds.setResourceName(mappingName);
			key = ds.getQualifyName();
      
			// The handle is keyed by the qualified name, which reflects the mapping name set just
			// before.
			handles.put(key,ds);
			notifyReference(ds,0);				
			return key;			
		}else{
				setError("insert("+"\""+dbResource+"\""+","+"\""+mappingName+"\""+","+"\""+FileName+"\""+","+"\""+URI+"\""+"):insert HDS failed.");
			  return null;
		}
	}
		// Reached only when the file name is null or empty, and no error is set.
		return null;
	}

	private ElementNode readSchemaTree(String schemaName, String pFileName, JetUDatabase db) {
		// The root element name of the XML file is handed to the schema analysis, or null if the
		// file gives no root.
		ElementNode root = FetchXMLStruct.fetch(pFileName);
		String rootName = null;
		if (root != null) {
			rootName = root.getName();
		}
		AnalyXSD xsd = new AnalyXSD(pFileName, schemaName, rootName, db.getUniverse().getFilePath());
		HDSElementNode schemaRoot = xsd.getRootNode();
		if (schemaRoot != null) {
			buildElementTree(schemaRoot);
		}
		return schemaRoot;
	}

	private ElementNode readXMLTree(String pFileName) {
		ElementNode root = null;

		if (pFileName != null && pFileName.length() > 0) {
		root = FetchXMLStruct.fetch(pFileName);
		}
		if (root != null) {
			buildElementTree(root);
		}

		return root;
	}

	// Resolves a parameter reference ("@name" or ":name") to the file path held in the parameter's first value.
	private String resolveParamFilePath(JetUDatabase db, String f) {
		String name = null;
		Vector vParams = null;
		String sFileName = null;

		// Only names starting with "@" or ":" are resolved. Anything else returns null.
		if (f.startsWith("@") || f.startsWith(":")) {
			name = f.substring(1);
		}

		if (name != null) {
			vParams = db.getParameters();
			JetUParameter uParam = null;
			for (int i = 0; i < vParams.size(); i++) {
				uParam = (JetUParameter) vParams.elementAt(i);
				// Parameter names match ignoring case. A matching parameter without values is
				// skipped and the search goes on.
				if (uParam.getResourceName().equalsIgnoreCase(name)) {
					Vector vals = uParam.getValues();
					if (vals != null && vals.size() > 0) {
						String name2 = (String) vals.elementAt(0);

						// A value containing a separator is used as it is. Otherwise it is
						// appended directly to the catalog file path, so "a.xml" under "/data/"
						// gives "/data/a.xml".
						if (name2.indexOf(File.separator) > -1) {
							sFileName = name2;
						} else {
							sFileName = db.getUniverse().getFilePath() + name2;
						}

						break;
					}
				}
			}
		}

		return sFileName;
	}

	/*
	 * Returns the URI, or the file name when no URI is given,
	 * without the directory part if it is the catalog's file path.
	 */
	public String getURI(String FileName, String URI) {
		String str = null;
		if (URI != null && URI.trim().length() > 0)
			str = URI.trim();
		else
			str = FileName.trim();
		int num = str.lastIndexOf(File.separator);
		if (num > -1)
			if (catalogUniverse.getFilePath().equalsIgnoreCase(str.substring(0, num + 1)))
				str = str.substring(num + 1);
		return str;
	}

	/*
	 * Builds the tree node of an element and gives its attributes and leaf
	 * elements a default HDS field where they have none.
	 */
	private DefaultMutableTreeNode buildElementTree(Object fatherNode) {
		DefaultMutableTreeNode t = new DefaultMutableTreeNode(fatherNode);
		ElementNode hidN = null;
		Vector vec = null;
		if (fatherNode instanceof ElementNode) {
			hidN = (ElementNode) fatherNode;
			// The children are cloned so that adding the attributes does not change the element's
			// own child list.
			vec = (Vector) hidN.getChildren().clone();
			vec.addAll(hidN.getAttributs().values());

		}

		DefaultMutableTreeNode n = null;
		for (int i = 0; i < vec.size(); i++) {
			HDSElementNode gt = null;
			HDSElementNode nod = null;
			// Attributes get a VARCHAR(255) field whose path is the element path, the delimiter
			// and the attribute name. An object already set is kept.
			if (vec.elementAt(i) instanceof AttValuesNode) {
				AttValuesNode na = (AttValuesNode) vec.elementAt(i);
				String id = na.getName();
				String cp = ElementNode.getFullPath(hidN) + ElementNode.pathDelimer + id;
				JetUHDSField f = new JetUHDSField(id, "", id, cp, "", Types.VARCHAR, 255, 0, ResultSetMetaData.columnNullable, false, true, false);
				if (na.getObject() == null)
					na.setObject(f);
			} else if (vec.elementAt(i) instanceof ElementNode) {
				ElementNode cl = (ElementNode) vec.elementAt(i);
				// Only non-leaf elements become tree nodes. Leaves and attributes just receive a
				// default field.
				if (!cl.isLeaf()) {
					n = buildElementTree(cl);
					t.add(n);
				} else {
					String id = cl.getName();
					String cp = ElementNode.getFullPath(cl);
					JetUHDSField f = new JetUHDSField(id, "", id, cp, "", Types.VARCHAR, 255, 0, ResultSetMetaData.columnNullable, false, false, false);
					if (cl.getObject() == null)
						cl.setObject(f);
				}
			}
		}
		return t;
	}
	public String insertClassHDS(String dbResource, String mappingName, String className, String connectiong)
	{
	  	clearMsg();
	  	JetUUniverse.setUniverse(catalogUniverse);
		JetUHierDataSource ds = null;
		String key = null;
		JetUDatabase db = null;
		
		if((dbResource==null)||(dbResource.length()==0))
			db = catalogUniverse.getDatabase();
		else
			db = catalogUniverse.getDatabase(dbResource);

       if(db==null){
	       setError("insert("+"\""+dbResource+"\""+","+"\""+mappingName+"\""+","+"\""+className+"\""+","+"\""+connectiong+"\""+"):insert HDS failed. Invalid data source name.");
			 return null;
		}
		
	
    if(className!=null&&className.length()>0)
    	{
		// The class is loaded and instantiated by name, so it needs a no-argument constructor.
		Object obj=createHierDataSource(className);
		if(obj!=null)
			{
				ElementNode node;
				try {
					JRHierarchicalDataSource dataSource = (JRHierarchicalDataSource)obj;
					JRHierarchicalDatasetMetaData metaData = dataSource.getHierarchicalDataset(connectiong).getMetaData();
					String string = metaData.getRoot();
					node = new ElementNode(string);
					fillElementNode(metaData, node);
					ds = new JetUHierDataSource(node.getName(), className, connectiong);
					ds.hidePros();
					ds.setEltRoot(node);
				} catch (JRUserDataSourceException e) {
				}
			}
		if(db.addHierDataSource(ds)){
			ds.setResourceName(mappingName);
			key = ds.getQualifyName();
      
			handles.put(key,ds);
			notifyReference(ds,0);				
			return key;			
		}else{
				setError("insert("+"\""+dbResource+"\""+","+"\""+mappingName+"\""+","+"\""+className+"\""+","+"\""+connectiong+"\""+"):insert HDS failed.");
			  return null;
		}
	}
		// Reached only when the class name is null or empty, and no error is set.
		return null;
	}

	// Fills the element node with the leaves and branches that the meta data describes below it.
	private void fillElementNode(JRHierarchicalDatasetMetaData metaData, ElementNode node) {
	        // Leaves are added before branches. Each branch is then filled recursively, so
	        // recursion depth follows branch depth.
	        String[] leafNames = metaData.getLeafNames(node.getFullPath());
	        for (int i = 0; i < leafNames.length; i++) {
	            HDSElementNode leaf = new HDSElementNode(leafNames[i]);
	            // The leaf is appended before its full path is read, so the path passed to the
	            // field includes this node's path.
	            node.appendChild(leaf);
    
				int type = metaData.getLeafType(node.getFullPath(), leaf.getName());
				int precision = metaData.getPrecision(node.getFullPath(), leaf.getName());
				int scale = metaData.getScale(node.getFullPath(), leaf.getName());
				int nullAble = metaData.isNullable(node.getFullPath(), leaf.getName());
				boolean isCurrency = metaData.isCurrency(node.getFullPath(), leaf.getName());
				boolean isArray = metaData.isArray(node.getFullPath(), leaf.getName());
	            leaf.setObject(new JetUHDSField(leaf.getName(), "",
	                    leaf.getName(), leaf.getFullPath(), "", type,
	                    precision, scale, nullAble, isCurrency, isArray));
	        }
	        String[] subNodeNames = metaData.getBranchNames(node.getFullPath());
	        for (int i = 0; i < subNodeNames.length; i++) {
	            node.appendChild(new ElementNode(subNodeNames[i]));
	            // The branch is looked up by name after appending, so that the recursion fills the
	            // child node that was just added.
	            fillElementNode(metaData, node.findChildByName(subNodeNames[i]));
	        }
	    }

  private Object createHierDataSource(String className) {
    Object retObj = null;
    try {
      Class ds = Class.forName(className);
      retObj = ds.newInstance();
      // An object not implementing the interface records an error but is still returned. A failure
      // to load or instantiate returns null.
      if(!(retObj instanceof JRHierarchicalDataSource))
      	setError(ds.getName()+" can not implement JRHierarchicalDataSource, please reload a proper class file.");
    } catch (Exception ex) {
    	appendError(ex);
    }
    return retObj;
  }
  
  public boolean deleteQuery(String name)
  {
    JetUUniverse.setUniverse(catalogUniverse);
    JetUDatabase db = catalogUniverse.getDatabase();
    // The handle is removed before the query, whether or not the query removal succeeds.
    handles.remove(getHandle(getDefaultDataSourceName(),name,5));
    return db.removeQuery(name);
  }

  public boolean deleteQuery(String dataBase,String queryResource)
  {
    JetUUniverse.setUniverse(catalogUniverse);
    JetUDatabase db = findDatabase(dataBase,catalogUniverse);
    handles.remove(getHandle(dataBase,queryResource,5));
    return (db==null)?(false):(db.removeQuery(queryResource));
  }

  public boolean delete(String queryResource, String tableResource)
  {
    clearMsg();
    JetUUniverse.setUniverse(catalogUniverse);
    JetUQuery query = catalogUniverse.getDatabase().GetQueryByResourceName(queryResource);
    return delete(catalogUniverse, query, tableResource);
  }

  public boolean deleteQueryTable(String dbResource, String queryResource, String tableResource)
  {
    clearMsg();
    JetUUniverse.setUniverse(catalogUniverse);
    JetUDatabase db = findDatabase(dbResource, catalogUniverse);
    JetUQuery query = null;
    if (db!=null)
      query = db.GetQueryByResourceName(queryResource);
    return delete(catalogUniverse, query, tableResource);
  }
  
  boolean delete(JetUUniverse universe, JetObject uobject,String resource)
  {
    JetUUniverse.setUniverse(universe);
    boolean isDeleted=false;
		
    if (uobject!=null)
    {
	    // Objects other than queries return false without recording an error.
	    if(uobject instanceof JetUQuery )
			{
				JetUQuery query = (JetUQuery)uobject;
				RptPsqlQuery rptQuery = query.getPsqlQuery();
				Vector psqlTables = rptQuery.getPsqlTablesVector();
				int ntables = psqlTables.size();
				PsqlTable psqlTable = null;
				
				// The table is matched by name, ignoring case, searching from the end. If none
				// matches, null is passed to the removal, which then decides the result.
				while(--ntables>=0)
				{
					PsqlTable pTable = (PsqlTable)psqlTables.elementAt(ntables);
					if(pTable.getName().equalsIgnoreCase(resource))
					{
						psqlTable = pTable;
						break;
					}
				}
	    	if(rptQuery.removePsqlTable(psqlTable)==false){
	    		setError("delete("+"\""+query.getResourceName()+","+"\""+resource+"\""+"):can not delete table "+resource);
	    		return isDeleted;
	    	}else
	    	{
	    		// Once the last table is gone, the search condition groups are cleared as well.
	    		if(rptQuery.getPsqlTablesVector().size()==0 && rptQuery.vSCGrps!=null)
				rptQuery.vSCGrps.removeAllElements();
				query.setPsqlQuery(rptQuery);
				// The resolved flag is reset so that resolveAll rebuilds the query from its
				// remaining tables.
				rptQuery.setResolved(false);
				rptQuery.resolveAll(((JetUQuery)uobject).getDatabase().getUniverse());
				return true;
	    	}
			}
    }else{
	    setError("Illegal handle: handle is null .");
  	}
    return isDeleted;
  }

  // Deletes a field from a query.
	public boolean delete(String queryResource, String tableResource, String fieldResource) {
    clearMsg();
    JetUUniverse.setUniverse(catalogUniverse);
    return delete(catalogUniverse.getDatabase().GetQueryByResourceName(queryResource), tableResource, fieldResource);
	}

  public boolean deleteQueryField(String dbResource, String queryResource, String tableResource,String fieldResource) {
    clearMsg();
    JetUUniverse.setUniverse(catalogUniverse);
  	JetUDatabase db = findDatabase(dbResource, catalogUniverse);
  	JetUQuery query = null;
  	if (db!=null)
  		query = db.GetQueryByResourceName(queryResource);
  	return delete(query, tableResource, fieldResource);
  }
    /* * Edits queries in the universe catalogUniverse. Each operation returns true only when it changed the query, and
 * records why through setError otherwise. */


    /* remove a selected column from a query */
    boolean delete(JetObject jo,String tableName,String fieldName){
	boolean found=false;
	if(jo!=null){
	    if(jo instanceof JetUQuery){
		RptPsqlQuery psqlQuery=((JetUQuery)jo).getPsqlQuery();
		Vector v = psqlQuery.getSelColsVector();
		PsqlSelColumn pColumn=null;
		// Scans from the end and stops at the first hit, so if several selected columns share the
		// table and field name, the one with the highest index is removed. Both names compare
		// ignoring case.
		for(int i=v.size()-1;i>=0;i--){
		    PsqlSelColumn tempP = (PsqlSelColumn)v.elementAt(i);
		    if(tempP.getName().equalsIgnoreCase(fieldName) && tempP.getTableName().equalsIgnoreCase(tableName)){
			pColumn=tempP;
			break;
		    }
		}
		if(pColumn==null){
		    setError("delete("+"\""+tableName+"\""+","+"\""+fieldName+"\""+")"+":"+
			  "table "+"\""+tableName+"\""+"does not have column "+"\""+fieldName+"\"");
		    return found;
		}
		// A column the query refuses to drop is reported through setRefusalError, not setError, and nothing is
		// changed.
		if(!psqlQuery.canRemove(pColumn)){
		    setRefusalError("delete("+"\""+tableName+"\""+","+"\""+fieldName+"\""+")"+":"+
		      "column "+"\""+fieldName+"\""+" can not be deleted");
		    return found;
		}
		psqlQuery.removeQueryField(pColumn);
		((JetUQuery)jo).setPsqlQuery(psqlQuery);
		// The query is marked unresolved before resolveAll, because the column set has changed.
		psqlQuery.setResolved(false);
		psqlQuery.resolveAll(((JetUQuery)jo).getDatabase().getUniverse());
		// Called after each successful change.
		notifyReference(jo,2);
		return true;
	    }
	    setError("delete("+"\""+tableName+"\""+","+"\""+fieldName+"\""+")"+":"+
		  "void qryName.");
	}else
	    setError("delete("+"\""+tableName+"\""+","+"\""+fieldName+"\""+")"+":"+
		  "void qryName.");
	return found;
    }

    public boolean delete(String qryName,String tableFrom,String columnFrom,String operator,String tableTo,String columnTo){
	clearMsg();
	// Every public entry clears messages and makes catalogUniverse the current universe before any lookup.
	// Without a data source name, lookups go through catalogUniverse.getDatabase().
	JetUUniverse.setUniverse(catalogUniverse);
	return delete(catalogUniverse.getDatabase().GetQueryByResourceName(qryName),tableFrom,columnFrom,operator,tableTo,columnTo);
    }

    public boolean delete(String dsName,String qryName,String tableFrom,String columnFrom,String operator,String tableTo,String columnTo){
	clearMsg();
	JetUUniverse.setUniverse(catalogUniverse);
	// Named variants resolve the data source through findDatabase(dsName, catalogUniverse). A null result leaves the
	// query null, and the inner method reports that.
	JetUDatabase d=findDatabase(dsName , catalogUniverse);
	JetUQuery qry=null;
	if(d!=null)
	    qry=d.GetQueryByResourceName(qryName);
	return delete(qry,tableFrom,columnFrom,operator,tableTo,columnTo);
    }

    boolean delete(JetObject jo,String tableFrom,String columnFrom,String operator,String tableTo,String columnTo){
	boolean found=false;
	if(jo!=null){
	    if(jo instanceof JetUQuery){		
		JetUQuery qry = (JetUQuery) jo;		
		if(tableFrom!=null&&columnFrom!=null&&tableTo!=null&&columnTo!=null&&operator!=null){
		    RptPsqlQuery psqlQuery=qry.getPsqlQuery();	
		    Vector jVector = psqlQuery.getPsqlJoinsVector();	
		    // All five parts must match, ignoring case. Only one join is removed: the matching
		    // join with the highest index.
		    for(int i=jVector.size()-1;i>=0;i--){
			PsqlJoin tempJoin=(PsqlJoin)jVector.elementAt(i);
			if(tempJoin.getTableFrom().getName().equalsIgnoreCase(tableFrom)&&
			   tempJoin.getColumnFrom().getName().equalsIgnoreCase(columnFrom)&&
			   tempJoin.getTableTo().getName().equalsIgnoreCase(tableTo)&&
			   tempJoin.getColumnTo().getName().equalsIgnoreCase(columnTo)&&
			   tempJoin.getOperator().equalsIgnoreCase(operator)){
			    // The joins vector is edited in place and then stored back on the query.
			    jVector.removeElementAt(i);	
			    psqlQuery.setPsqlJoinsVector(jVector);
			    notifyReference(jo,2);			    
			    found=true;
			    break;
			}
		    }
		    if(!found)
			setError("delete("+"\""+qry.getResourceName()+"\""+","+
			      "\""+tableFrom+"\""+","+"\""+columnFrom+"\""+","+"\""+operator+"\""+","+
			      "\""+tableTo+"\""+","+"\""+columnTo+"\""+")"+":"+
			      "this query does not have a join matching this join info.");
		}else{
		    setError("delete("+"\""+qry.getResourceName()+"\""+","+
			  "\""+tableFrom+"\""+","+"\""+columnFrom+"\""+","+"\""+operator+"\""+","+
			  "\""+tableTo+"\""+","+"\""+columnTo+"\""+")"+":"+
			  "void join info.");
		}
	    }else{
		// Any non-null object that is not a JetUQuery must be a JetUDBTreeNode, or this cast
		// throws ClassCastException.
		String qryName = ((JetUDBTreeNode)jo).getResourceName();
		setError("delete("+"\""+qryName+"\""+","+
		      "\""+tableFrom+"\""+","+"\""+columnFrom+"\""+","+"\""+operator+"\""+","+
		      "\""+tableTo+"\""+","+"\""+columnTo+"\""+")"+":"+
		      "void qryName.");
	    }
	}else
	    setError("delete("+"\""+tableFrom+"\""+","+"\""+columnFrom+"\""+","+"\""+operator+"\""+","+
		  "\""+tableTo+"\""+","+"\""+columnTo+"\""+")"+":"+
		  "void qryName.");
	
	return found;
    }
    /**
     * A null query returns false here without setting an error.
     */
    boolean delete(JetObject jo , String tableName , String fieldName , String conditionName){
	boolean found = false;
	if(jo!=null){
	    if(jo instanceof JetUQuery){
		if(tableName==null||fieldName==null){
		    String qryName = ((JetUDBTreeNode)jo).getResourceName();
		    setError("delete("+"\""+qryName+"\""+","+
			  "\""+tableName+"\""+","+"\""+fieldName+"\""+","+"\""+conditionName+"\""+")"+":"+
			  "void QBE condition info.");		    		
		}else{			
		    JetUQuery tempQry=(JetUQuery)jo;
		    RptPsqlQuery psqlQuery=tempQry.getPsqlQuery();
		    Vector v = psqlQuery.getSelColsVector();
		    PsqlSelColumn pColumn;		
		    for(int i=v.size()-1;i>=0;i--){
			pColumn = (PsqlSelColumn)v.elementAt(i);		
			if(pColumn.getTableName().equalsIgnoreCase(tableName)&&	
			   pColumn.getName().equalsIgnoreCase(fieldName)){
			    // Null condition entries are skipped, and a null conditionName never matches. Only
			    // one condition is removed, after which the outer loop stops too.
			    for(int k = pColumn.getConditionsVector().size()-1;k>=0;k--){
				String temp = (String)pColumn.getConditionsVector().elementAt(k);
				if(temp!=null&&temp.equalsIgnoreCase(conditionName)){				
				    pColumn.getConditionsVector().removeElementAt(k);
				    psqlQuery.setResolved(false);
				    psqlQuery.resolveAll(tempQry.getDatabase().getUniverse());
				    found=true;
				    notifyReference(jo,2);
				    break;
				}
			    }
			}
			if(found)
			    break;
		    }
		    if(!found){
			String qryName = ((JetUDBTreeNode)jo).getResourceName();
			setError("delete("+"\""+qryName+"\""+","+
			      "\""+tableName+"\""+","+"\""+fieldName+"\""+","+"\""+conditionName+"\""+")"+":"+
			      "this query does not have a QBE condition matching this info.");		    		
		    }		    
		}
	    }else{
		String qryName = ((JetUDBTreeNode)jo).getResourceName();
		setError("delete("+"\""+qryName+"\""+","+
		      "\""+tableName+"\""+","+"\""+fieldName+"\""+","+"\""+conditionName+"\""+")"+":"+
		      "void qryName.");
	    }
	}
	return found;
    }
    
    /**
     * The query is looked up on the universe itself rather than on catalogUniverse.getDatabase().
     */
    public boolean delete(String qryName,String tableName,String fieldName,String conditionName){
	clearMsg();
	JetUUniverse.setUniverse(catalogUniverse);
        JetUQuery qry = catalogUniverse.GetQueryByResourceName(qryName);
	if(qry==null){
	    setError("delete("+"\""+qryName+"\""+","+
		  "\""+tableName+"\""+","+"\""+fieldName+"\""+","+"\""+conditionName+"\""+")"+":"+
		  "void qryName.");
	    return false;
	}    
	return delete(qry,tableName,fieldName,conditionName);	    
    }
    
    /**
     * Unlike the other variants, a missing data source and a missing query get separate error
     * messages.
     */
    public boolean deleteQBE(String dsname,String qryName,String tableName,String fieldName,String conditionName){
	clearMsg();
	JetUUniverse.setUniverse(catalogUniverse);
	JetUDatabase d=findDatabase(dsname , catalogUniverse);
	JetUQuery qry=null;
	if(d!=null){
	     qry = d.GetQueryByResourceName(qryName);
	    if(qry==null){
	    
		setError("delete("+"\""+dsname+"\""+","+"\""+qryName+"\""+","+
		      "\""+tableName+"\""+","+"\""+fieldName+"\""+","+"\""+conditionName+"\""+")"+":"+
		      "void qryName.");
		return false;
	    }    
	    else
		return delete(qry,tableName,fieldName,conditionName);
	}else{
	    setError("delete("+"\""+dsname+"\""+","+"\""+qryName+"\""+","+
		  "\""+tableName+"\""+","+"\""+fieldName+"\""+","+"\""+conditionName+"\""+")"+":"+
		  "void dataSourceName.");
	    return false;
	}
    }

    boolean delete(JetObject jo , String tableName , 
				      String fieldName , String operator , String value){
	boolean found=false;
	if(jo!=null){
	    if(jo instanceof JetUQuery){
		JetUQuery qry=(JetUQuery)jo;
		RptPsqlQuery psqlQuery=qry.getPsqlQuery();
		// Only the first group of the converted where expression is searched, so conditions in any
		// later group can't be removed here.
		Vector convertedV=RptPsqlQuery.convertExpression2Vector(psqlQuery.getSearchConditionGroups());
		if(convertedV!=null&&convertedV.size()>0){		
		    Vector newV=(Vector)convertedV.elementAt(0);		
		    String[] temp;
		    for(int i=0;i<newV.size();i++){
			temp=(String[])((String[])newV.elementAt(i));
			// Each entry holds table, field, operator and value in slots 0 to 3. A null slot
			// matches anything, so {"T", null, "=", "5"} matches any field name with the other
			// three equal.
			if((temp[0]==null||temp[0].equalsIgnoreCase(tableName))&&
			   (temp[1]==null||temp[1].equalsIgnoreCase(fieldName))&&
			   (temp[2]==null||temp[2].equalsIgnoreCase(operator))&&
			   (temp[3]==null||temp[3].equalsIgnoreCase(value))){
			    newV.removeElementAt(i);			
			    // The entry is already gone from newV. If rebuilding the expression throws, an
			    // error is recorded, but the query is still re-resolved and true is returned.
			    try{
				psqlQuery.setSearchConditionGroups(RptPsqlQuery.scGroup2scExpression(newV));
			    }catch(Exception e){
				appendError(e);
				setError("set("+"\""+value+"\""+","+
					              "\""+tableName+"\""+","+"\""+fieldName+"\""+","+"\""+operator+"\""+")"+":"+
					              "void sql statement.");
			    }
			    psqlQuery.setResolved(false);
			    psqlQuery.resolveAll(qry.getDatabase().getUniverse());
			    found=true;
			    notifyReference(jo,2);
			    break;
			}
		    }
		}
		if(!found){
		    setError("delete("+"\""+tableName+"\""+","+
			  "\""+fieldName+"\""+","+"\""+operator+"\""+","+
			  "\""+value+"\""+")"+":"+
			  "this query does not have where condition matching this condition info.");
		}
	    }else
		setError("delete("+"\""+tableName+"\""+","+
		      "\""+fieldName+"\""+","+"\""+operator+"\""+","+
		      "\""+value+"\""+")"+":"+
		      "void qryName.");
	}else{
	    setError("delete("+"\""+tableName+"\""+","+
		  "\""+fieldName+"\""+","+"\""+operator+"\""+","+
		  "\""+value+"\""+")"+":"+
		  "void qryName.");
	}
	
	return found;    
    }

    boolean delete(JetObject jo,int conditionIndex){
	boolean found = false;
	if(jo!=null&&jo instanceof JetUQuery){
	    JetUQuery tempQry=(JetUQuery)jo;
	    RptPsqlQuery psqlQuery = tempQry.getPsqlQuery();
	    Vector jVector = psqlQuery.getPsqlJoinsVector();	
	    // The index must be in the range 0 to size-1 of the joins vector. Anything else sets an
	    // error and leaves the joins untouched.
	    if(conditionIndex>=0&&conditionIndex<jVector.size()){
		jVector.removeElementAt(conditionIndex);
		psqlQuery.setPsqlJoinsVector(jVector);
		psqlQuery.setResolved(false);
		psqlQuery.resolveAll(tempQry.getDatabase().getUniverse());
		notifyReference(jo,2);
		found=true;
	    }else
		setError("delete("+"\""+tempQry.getResourceName()+"\""+","+
		      "\""+conditionIndex+"\""+")"+":"+
		      "void index.");
	}else
	    setError("delete("+"\""+conditionIndex+"\""+")"+":"+
		  "void qryName.");
	
	return found;
    }

    /****************** U/D/S/SQL Helpers*******************/    
    public boolean delete(String qryName , String tableName , 
				     String fieldName , String operator , String value){
	clearMsg();
	JetUUniverse.setUniverse(catalogUniverse);
        return delete(catalogUniverse.getDatabase().GetQueryByResourceName(qryName),
			tableName,
			fieldName,operator,value);
    }
    public boolean deleteCondition(String dsName,String qryName , String tableName , 
				     String fieldName , String operator , String value){
	clearMsg();
	JetUUniverse.setUniverse(catalogUniverse);
	JetUDatabase d=findDatabase(dsName , catalogUniverse);
	JetUQuery qry=null;
	if(d!=null)
	    qry=d.GetQueryByResourceName(qryName);
	// A missing data source or query returns false here without setting an error.
	if(qry == null){
	    return false;
	}else
	    return delete(qry,tableName,fieldName,
			operator,value);
    }

    public boolean delete(String qryName,UnionInfo ui){
	clearMsg();
	JetUUniverse.setUniverse(catalogUniverse);
	// The union status of ui is passed as the UNION ALL flag.
	return delete(qryName,ui.getQueryName(),ui.getUnionStatus());
    }

    public boolean delete(String dsName,String qryName,UnionInfo ui){
	clearMsg();
	JetUUniverse.setUniverse(catalogUniverse);
	return deleteUnionQuery(dsName,qryName,ui.getQueryName(),ui.getUnionStatus());
    }

    /* remove a UNION statement */
    boolean delete(JetUQuery qry,String unionQueryName , boolean b){
	boolean found = false;
	if(qry!=null){
	    Vector unionV = qry.getPsqlQuery().getUnionVector();
	    for(int i=0;i<unionV.size();i++){
		PsqlUnion tempU = (PsqlUnion)unionV.elementAt(i);
		if(tempU.getUnionQuery().equalsIgnoreCase(unionQueryName)){
		    /* If Union Type Match */
		    if(!(tempU.isUnionAll()^b)){
			unionV.removeElementAt(i);
			found=true;
			notifyReference(qry,2);
			break;
		    }
		}
	    }

	    if(!found)
		setError("delete("+"\""+qry.getResourceName()+"\""+","+
		      "\""+unionQueryName+"\""+","+"\""+b+"\""+")"+":"+
		      "this query does not have a union query that matches this union info.");
	}else
	    setError("delete("+"\""+unionQueryName+"\""+","+"\""+b+"\""+")"+":"+
		  "void qryName.");

	return found;	    
    }


    /* deletes union query qryname from UNION group of qry */
    public boolean delete(String qry,String unionQueryName,boolean unionAll){
	clearMsg();
	JetUUniverse.setUniverse(catalogUniverse);
	JetUQuery tempQry=catalogUniverse.getDatabase().GetQueryByResourceName(qry);
	if(tempQry != null )
	    return delete(tempQry,unionQueryName,unionAll);
	else
	    setError("delete("+"\""+qry+"\""+","+
		  "\""+unionQueryName+"\""+","+"\""+unionAll+"\""+")"+":"+
		  "void qryName.");
	return false;
    }

    /**
     * jetServerUrl is used as the data source name, both for findDatabase and for getDatabase. A
     * missing data source or query returns false without an error message.
     */
    public boolean deleteUnionQuery(String jetServerUrl,String qry,String unionQueryName,boolean unionAll){
	clearMsg();
	JetUUniverse.setUniverse(catalogUniverse);
	JetUDatabase d=findDatabase(jetServerUrl , catalogUniverse);
	JetUQuery query=null;
	if(d!=null)
	    query=d.GetQueryByResourceName(qry);
	if(query != null && catalogUniverse.getDatabase(jetServerUrl)!=null)
	    return delete(catalogUniverse.getDatabase(jetServerUrl).GetQueryByResourceName(qry),unionQueryName,unionAll);
	else
	    return false;
    }

    public boolean setQueryTable(String qryName,String tableName,boolean setFieldsOnly){
	clearMsg();
	JetUUniverse.setUniverse(catalogUniverse);
	return set(getDefaultDataSourceName(),catalogUniverse.getDatabase().GetQueryByResourceName(qryName),tableName,setFieldsOnly);
    }

    boolean set(String dsName,JetObject jo,String tableName,boolean setFieldsOnly){
	boolean found=false;
	if(jo!=null){
	    if(jo instanceof JetUQuery){
		JetUQuery query=(JetUQuery)jo;
		RptPsqlQuery psqlQry=query.getPsqlQuery();
		
		Vector v = getTableViewsOf(dsName);
		/* check if table already exists*/		
		Vector tableVector=psqlQry.getPsqlTablesVector();
		int i;
		// A table already in the query, compared ignoring case, is rejected before anything is
		// changed.
		for(i=tableVector.size()-1;i>=0;i--){
		    PsqlTable pTable = (PsqlTable)tableVector.elementAt(i);
		    if(pTable.getName().equalsIgnoreCase(tableName)){
			setError("set("+"\""+tableName+"\""+","+
			      "\""+setFieldsOnly+"\""+")"+":"+
			      "table "+"\""+tableName+"\""+"already exists in the query");
			return found;
		    }
		}
		JetUTableView tableView = null;
		// Elements of v are cast to JetUTableView. If no name matches, tableView stays null.
		for( i=v.size()-1;i>=0;i-- ){
		    JetUTableView tempView = (JetUTableView)v.elementAt(i);
		    if(tempView.getTableName().equalsIgnoreCase(tableName)){
			tableView = tempView;
			break;
		    }
		}

		/* find successfully */
		PsqlTable checkTable = RptPsqlTools.UTableToPsqlTable(tableView , false);
		// A null result is reported as an unknown table name and the query is left untouched.
		if(checkTable!=null){
		    psqlQry.addPsqlTable(checkTable);
		    /* add columns*/		    
		    if(setFieldsOnly){		
			Vector fields = tableView.getFields();
			for( i=0;i<fields.size();i++ ){
			    JetUField tempField = (JetUField)fields.elementAt(i);
			    String fieldName = tempField.getResourceName();
			    PsqlSelColumn pColumn = psqlQry.addUFieldByName(fieldName);
			    pColumn.setMappingName(fieldName);
			}	    
		    }
		    // Called after the table and columns are added and before the query is stored back.
		    addForeignKeyJoins(dsName, psqlQry);		   
		    ((JetUQuery)jo).setPsqlQuery(psqlQry);
		    found=true;
		    notifyReference(jo,2);
		}else{
		    setError("set("+"\""+tableName+"\""+","+
			  "\""+setFieldsOnly+"\""+")"+":"+
			  "void table Name.");
		}
	    }else
		setError("set("+"\""+tableName+"\""+","+
		      "\""+setFieldsOnly+"\""+")"+":"+
		      "void query name");
	}else
	    setError("set("+"\""+tableName+"\""+","+
		  "\""+setFieldsOnly+"\""+")"+":"+
		  "void qryName.");
	
	return found;
    }
    public boolean setQueryTable(String jetServerUrl,String qryName,String tableName,boolean setFieldsOnly){
	clearMsg();
	JetUUniverse.setUniverse(catalogUniverse);
	JetUDatabase d=findDatabase(jetServerUrl , catalogUniverse);
	JetUQuery qry=null;
	if(d!=null)
	    qry=d.GetQueryByResourceName(qryName);
	return set(jetServerUrl,qry,tableName,setFieldsOnly);
    }
    public boolean set(String qry,String tableName,String fieldName,boolean setTableOnly){
	clearMsg();
	JetUUniverse.setUniverse(catalogUniverse);
	return set(getDefaultDataSourceName(), catalogUniverse.getDatabase().GetQueryByResourceName(qry),tableName,fieldName,setTableOnly);    
    }
    public boolean set(String jetServerUrl,String qryName,String tableName,String fieldName,boolean setTableOnly){
	clearMsg();
	JetUUniverse.setUniverse(catalogUniverse);
	JetUDatabase d=findDatabase(jetServerUrl , catalogUniverse);
	JetUQuery qry=null;
	if(d!=null)
	    qry = d.GetQueryByResourceName(qryName);
	return set(jetServerUrl,qry,tableName,fieldName,setTableOnly);    
    }

    boolean set(String dsName,JetObject jo,String tableName , String fieldName,boolean setTableOnly){
	boolean found=false;
	if(jo!=null){
	    if(jo instanceof JetUQuery){
		
		JetUQuery qry=(JetUQuery)jo;
		RptPsqlQuery psqlQry=qry.getPsqlQuery();
		Vector fieldVector=psqlQry.getSelColsVector();
	    
		// With setTableOnly true, tableName is ignored and fieldName is added as given, without
		// checking whether it exists or is already selected.
		if(setTableOnly){		
		    PsqlSelColumn pColumn = psqlQry.addUFieldByName(fieldName);
		    pColumn.setMappingName(fieldName);		    
		    qry.setPsqlQuery(psqlQry);	
		    found=true;
		    notifyReference(jo,2);
		}else{ 
		    /* get the table */
		    JetUTableView tempView = getConnectionOf(dsName).GetTableOrViewByRealName(tableName);
		    if(tempView!=null){
			PsqlTable checkTable = RptPsqlTools.UTableToPsqlTable(tempView , true);
			/* check if table exists */
			int i;
			boolean tableFound=false;
			for( i=psqlQry.getPsqlTablesVector().size()-1;i>=0;i--){
			    PsqlTable pTable = (PsqlTable)psqlQry.getPsqlTablesVector().elementAt(i);
			    if(pTable.getName().equalsIgnoreCase(tableName)){
				tableFound=true;
				break;
			    }
			}
			// A new table is added before its field is looked up. If the field is unknown, the
			// table stays in the query and false is returned.
			if(!tableFound){
			    psqlQry.addPsqlTable(checkTable);
			    JetUField tempField = tempView.getFieldByFieldName(fieldName);	
			    if(tempField!=null){
				// From here on fieldName is the field's resource name, which becomes the mapping
				// name.
				fieldName=tempField.getResourceName();
				PsqlSelColumn pColumn = psqlQry.addUFieldByName(fieldName);
				pColumn.setMappingName(fieldName);
				qry.setPsqlQuery(psqlQry);				
				found=true;
				notifyReference(jo,2);
			    }else{
				setError("set("+"\""+tableName+"\""+","+"\""+fieldName+"\""+","+
				      "\""+setTableOnly+"\""+")"+":"+
				      "void column name \""+fieldName+"\""+".");
			    }
			}else{
			    /* check if field exists */
			    tableFound=false;
			    for( i=fieldVector.size()-1;i>=0;i-- ){
				PsqlSelColumn tempP = (PsqlSelColumn)fieldVector.elementAt(i);		
				if(tempP.getName().equalsIgnoreCase(fieldName) && tempP.getTableName().equalsIgnoreCase(tableName)){
				    tableFound=true;
				    break;
				}		
			    }
			    if(!tableFound){
				JetUField tempField = tempView.getFieldByFieldName(fieldName);	
				if(tempField!=null){
				    fieldName=tempField.getResourceName();
				    PsqlSelColumn pColumn = psqlQry.addUFieldByName(fieldName);
				    pColumn.setMappingName(fieldName);
				    qry.setPsqlQuery(psqlQry);				
				    found=true;
				    notifyReference(jo,2);
				}else{
				    setError("set("+"\""+tableName+"\""+","+"\""+fieldName+"\""+","+
					  "\""+setTableOnly+"\""+")"+":"+
					  "void column name \""+fieldName+"\""+".");
				}
			    }else
				setError("set("+"\""+tableName+"\""+","+"\""+fieldName+"\""+","+
				      "\""+setTableOnly+"\""+")"+":"+
				      "field already exists in this query.");
			    
			}
		    }else{
			setError("set("+"\""+tableName+"\""+","+"\""+fieldName+"\""+","+
			      "\""+setTableOnly+"\""+")"+":"+
			      "void table name \""+tableName+"\""+".");	    
		    }
		}
	    }
	}else
	    setError("set("+"\""+tableName+"\""+","+"\""+fieldName+"\""+","+
		  "\""+setTableOnly+"\""+")"+":"+
		  "void qryName .");	    
	return found;
    }

    public boolean set(String qryName,JoinInfo ji){
	return set(qryName,ji.getTableFrom(),ji.getColumnFrom(),ji.getOperator(),ji.getTableTo(),ji.getColumnTo(),ji.isSQL92(),ji.getOuterJoinType());
    }
    public boolean set(String jetServerUrl,String qryName,JoinInfo ji){
	return set(jetServerUrl,qryName,ji.getTableFrom(),ji.getColumnFrom(),ji.getOperator(),ji.getTableTo(),ji.getColumnTo(),ji.isSQL92(),ji.getOuterJoinType());
    }

    /* define a join in a query*/
    public boolean set(String qryName,String tableFrom,String columnFrom,String operator,String tableTo,String columnTo){
	clearMsg();
	JetUUniverse.setUniverse(catalogUniverse);
	// This public join variant always passes isSQL92 true and outer join type 0.
	return set(catalogUniverse.getDatabase().GetQueryByResourceName(qryName),tableFrom,columnFrom,operator,tableTo,columnTo,true,0);
    }
    
    
    public boolean setJoin(String jetServerUrl,String qryName,String tableFrom,String columnFrom,String operator,String tableTo,String columnTo){
	clearMsg();
	JetUUniverse.setUniverse(catalogUniverse);
	JetUDatabase d=findDatabase(jetServerUrl , catalogUniverse);
	JetUQuery qry=null;
	if(d!=null)
	    qry=d.GetQueryByResourceName(qryName);
	if(qry!=null)
	    return set(qry,tableFrom,columnFrom,operator,tableTo,columnTo,true,0);
	else
	    return false;
    }
    
    
    public boolean setDistinctQuery(String jetServerUrl,String qryName,boolean b){
	clearMsg();
	JetUUniverse.setUniverse(catalogUniverse);
	JetUDatabase d=findDatabase(jetServerUrl , catalogUniverse);
	JetUQuery query = null;
	// DISTINCT is only set for data sources with a JDBC connection. Any other connection, or a
	// missing data source, is reported as a void datasource name. No notifyReference call follows.
	if(d!=null&&d.getConnection() instanceof JetUJDBCConnection){
	    query = d.GetQueryByResourceName(qryName);
	    if (query!=null){
		query.getPsqlQuery().setDistinct(b);
		return true;
	    }else{
		setError("setDistinctQuery("+"\""+jetServerUrl+"\""+","+
		      "\""+qryName+"\""+",\""+b+"\""+")"+
		      ":"+"void query name.");
	    }
	}else{
	    setError("setDistinctQuery("+"\""+jetServerUrl+"\""+","+
		  "\""+qryName+"\""+",\""+b+"\""+")"+
		  ":"+"void datasource name.");
	}
	return false;
    }
    /* * An CatalogAPI object is used to read or set the contents
 * of the catalog of a universe,or stored data sources files .
 * @see API */

	/**
     *  find out if a query has the Distinct SQL clause.
     *  
     *@param Pathname -path name of the data source file .
     *@param qryName -query name in the data source file , 
     *      if using the CatalogAPI directly on the universe,
     *       the qryName should be the resouce name defined in
     *       the catalog ,and empty string.
     *@return true if it exist .otherwise return false .
     */
	public boolean isDistinctQuery(String Pathname,String qryName){
		clearMsg();
		 // Done first, so that findDatabase and the query lookup below run with this universe current.
		 JetUUniverse.setUniverse(this.catalogUniverse);
	    JetUDatabase db=null;
	   	JetUQuery qry=null;
	   	db = findDatabase(Pathname,this.catalogUniverse);

	    if(db!=null)
	    {

	      qry=db.GetQueryByResourceName(qryName);
	      if(qry!=null)
	      {
	    	  if(qry.getPsqlQuery().isDistinct())
	    		  return true;
	      }
	      else
	      {
	    	setError("isDistinctQuery(\""+Pathname+"\",\""+qryName+"\")"+":void query name.");
	    	 
	      }
	    }
	    else
	    {
	    			    	  
	    	 setError("setDistinctQuery(\""+Pathname+"\",\""+qryName+"\")"+":void datasource name.");
    	 
	    }    
		// False covers both a non-distinct query and a failed lookup. Only the recorded error
		// message distinguishes the two cases.
		return false;
		
	}
	/**
    *  set outer join to a query. use this method after use addQuery to add
    *  a new query. Make sure add all tables in the query first with addTable()
    *  method.
    *  
    *@param qryName -query name in the data source file , 
    *      if using the CatalogAPI directly on universe,
    *       the qryName should be the resouce name defined in 
    *       the catalog ,and empty string. 
	*@param tableFrom the name of the table to link from.
	*@param columnFrom the name of the column in the table_from to link from.
	*@param operator operator used in join such as "=".
	*@param tableTo the name of the table to link To.
	*@param columnTo the name of the column in the tableTo to link To.
	*@param sql92 linked using the SQL-92 standard. 
    *@param type  Left or Right join.
    *@return  return false on error。
   */


	public  boolean set(String qryName, String tableFrom,
            String columnFrom, String operator,
            String tableTo, String columnTo,boolean sql92,int type)
    {
		clearMsg();
		JetUUniverse.setUniverse(this.catalogUniverse);
		// A null result is passed on unchanged. The shared setter then records "void qryName" and
		// returns false.
		JetUQuery qry=catalogUniverse.getDatabase().GetQueryByResourceName(qryName);	    
		
		return set(qry,tableFrom,columnFrom,operator,tableTo,columnTo,sql92,type);
    	
    }
	
	public boolean set(String pathName,String qryName, String tableFrom,
            String columnFrom, String operator,
            String tableTo, String columnTo,boolean sql92,int type)
    {
	   clearMsg();
	   JetUQuery qry=null;
	   JetUUniverse.setUniverse(this.catalogUniverse);
	    JetUDatabase db=null;
	   	db = findDatabase(pathName,this.catalogUniverse);
	    if(db!=null)
	    {
	      qry=db.GetQueryByResourceName(qryName);	      
	    }
	    // When either the data source or the query is not found, this variant returns false
	    // without recording an error.
	    return qry==null?false:set(qry,tableFrom,
	    		                   columnFrom,operator,
	    		                   tableTo,columnTo,sql92,type);
    	
    }
	
	/**
	 * Shared by both public join setters. A null query, a null argument, a matching existing join
	 * or a failed table or column lookup each record an error and return false; the join is added
	 * only when all four lookups succeed.
	 */
	boolean set(JetUQuery qry,String tableFrom,
            String columnFrom, String operator,
            String tableTo, String columnTo,boolean sql92,int type)
    {
		boolean bFlag=false;
		if(qry!=null)
		{
			 if(tableFrom==null||columnFrom==null||tableTo==null||columnTo==null
			   ||operator==null)
			 {       		
		    	setError("set(\""+tableFrom+"\",\""+columnFrom+"\",\""
		    				+operator+"\",\""+tableTo+"\",\""+columnTo+
		    				"\""+")"+":void qryName.");
			 }
			 else
			 {
				  /**
				   * first check if there already exists the joinInfo 
				   */			  
				  RptPsqlQuery psqlQry=qry.getPsqlQuery();
				  Vector existingJoins=psqlQry.getPsqlJoinsVector();
				 
					  int len=existingJoins.size();
					  PsqlJoin jn=null;
					  // Walks the existing joins from the end. Any join that satisfies the
					  // comparison below ends the call with an error before anything is added, so
					  // the query is left unchanged.
					  while(--len>=0)
					   {
						jn=(PsqlJoin)existingJoins.elementAt(len);						
						  if(((jn.getTableFrom().getName()).equalsIgnoreCase(tableFrom))
							&&((jn.getColumnFrom().getName()).equalsIgnoreCase(columnFrom))
							&&((jn.getTableTo().getName()).equalsIgnoreCase(tableTo))
							&&((jn.getColumnTo().getName()).equalsIgnoreCase(columnTo))
							&&((jn.getOperator()).equalsIgnoreCase(operator))
							&&(!((jn.isSql92())^sql92))&&(jn.getOuterJoin()==type))
					      {
					    	setError("set(\""+tableFrom+"\",\""+columnFrom+"\",\""
						    				+operator+"\",\""+tableTo+"\",\""+columnTo+
						    				"\""+")"+":join already exists in this query.");   
							return bFlag;
					      } 
					   }
						/**
						   * the join does not exist yet in this query,
						   * begin to add it 
						   */ 
					 
					   Vector vSelCol=psqlQry.getSelColsVector();
					   Vector vPsqlJoin=psqlQry.getPsqlJoinsVector();
					   
					   try 
					   {
						// add the join info to the psqlquery
						PsqlTable _tableFrom = PsqlTable.getTableByWitchName(
				    				psqlQry. getPsqlTablesVector(),tableFrom, true);
						PsqlTable _tableTo = PsqlTable.getTableByWitchName(
								psqlQry. getPsqlTablesVector(),tableTo, true);
						PsqlSelColumn _columnFrom = PsqlSelColumn.getSelColByName(
				    				vSelCol, columnFrom, true);
						PsqlSelColumn _columnTo = PsqlSelColumn.getSelColByName(
								vSelCol, columnTo, true);
						  // The lookups are checked in order (FROM table, TO table, FROM column,
						  // TO column), and only the first one that failed is reported.
						  if (_tableFrom == null){
				    			
				    			setError("set(\""+tableFrom+"\",\""+columnFrom+"\",\""
				    				+operator+"\",\""+tableTo+"\",\""+columnTo+
				    				"\""+")"+":void \"FROM\" table name: "+tableFrom);
				    	    }
				    	    else if (_tableTo == null){
				    		  setError("set(\""+tableFrom+"\",\""+columnFrom+"\",\""
					    				+operator+"\",\""+tableTo+"\",\""+columnTo+
					    				"\""+")"+":void \"TO\" table name: "+tableTo);
				    	    }
				    	    else if (_columnFrom == null) 
				    	    {
				    	    	
				    	    	 setError("set(\""+tableFrom+"\",\""+columnFrom+"\",\""
						    				+operator+"\",\""+tableTo+"\",\""+columnTo+
						    				"\""+")"+":void \"FROM\" column name: "+columnFrom);
				    	    }
				    	    else if (_columnTo == null) 
				    	    {
				    	    	 setError("set(\""+tableFrom+"\",\""+columnFrom+"\",\""
						    				+operator+"\",\""+tableTo+"\",\""+columnTo+
						    				"\""+")"+":void \"TO\" column name: "+"."+columnTo);
				    	    }
				    	    else
				    	    {
				    	    	    // create the join between the two columns
				    	    	PsqlJoin simpleJoin = new PsqlJoin(
				    	    								psqlQry.getPsqlTablesVector(), _tableFrom, _tableTo, 
				    	    								_columnFrom, _columnTo, operator);
				    	    			// mark the SQL-92 syntax and the outer join type
				    	    	 	simpleJoin.setSql92(sql92);
				    	    	 	simpleJoin.setOuterJoin(type);
				    	    	 	vPsqlJoin.addElement(simpleJoin);
				    	    	 	
				    	    	// The join list is stored back before resolution. The query is
				    	    	// marked unresolved and then resolved against its database's
				    	    	// universe, so the new join is in place when notifyReference runs.
				    	    	psqlQry.setPsqlJoinsVector(vPsqlJoin);
				    	    	psqlQry.setResolved(false);
				    	    	psqlQry.resolveAll(qry.getDatabase().getUniverse());
				    	    	
				    	    	notifyReference(qry,2);
				    	    	bFlag=true;
				    			}	
					   } 
					   catch (Exception e) 
					   {
						   setError("set(\""+tableFrom+"\",\""+columnFrom+"\",\""
			    				+operator+"\",\""+tableTo+"\",\""+columnTo+
			    				"\""+")"+":void join info.");
						   appendError(e);
					}
					   
						
		    }
		}
		 else
	    	{
			 setError("set(\""+tableFrom+"\",\""+columnFrom+"\",\""
	    				+operator+"\",\""+tableTo+"\",\""+columnTo+
	    				"\""+")"+":void qryName.");
           }
	    	return bFlag;
		
    }
	  /**
	   * set a new QBE expression to a query in a catalog
	   * @param qryName  the queryName in cataolog
	   * @param QBE    			QBE查询条件的来源命令
	   */ 
	
	   public boolean set(String qryName, QBEInfo QBE)
    {
    	return set(qryName,QBE.getTableName(),QBE.getColumnName(),QBE.getExpression());
    }
   /**
    * 
    * @param qryName  the queryName in catalog
    * @param tableName 
    * @param columnName
    * @param expression
    */
	public boolean set(String qryName, String tableName,
                String columnName, String expression)
    	{
			clearMsg();
			JetUUniverse.setUniverse(this.catalogUniverse);
    		JetUQuery qry=catalogUniverse.getDatabase().GetQueryByResourceName(qryName);
    		
    		return  set(qry,tableName,columnName,expression);
    	}
	/**
	 * 
	 * @param pathName path of the data source file
	 * @param qryName  the queryName in  data source file
	 * @param tableName 
	 * @param columnName
	 * @param expression
	 * @return true on success			
	 */
	public boolean setQBE(String pathName,String qryName, String tableName,
            String columnName, String expression)
    {
		clearMsg();
		JetUUniverse.setUniverse(this.catalogUniverse);
		JetUQuery qry=null;
		JetUDatabase db=null;
	   	db=findDatabase(pathName,this.catalogUniverse);
	   	if(db!=null)
	   	{
			// the name is in a data source file
	   		qry=db.GetQueryByResourceName(qryName);		
	   	}
		// A query that was not found is passed on as null, so the shared setter records the "void
		// query Name" error.
		return  set(qry,tableName,
                columnName,expression);
  	
    }
	/**
	 * Every selected column is scanned, from the end. Computed columns match on column name alone
	 * and tableName is ignored for them. Table columns must match both names, case-insensitively.
	 */
	boolean set(JetUQuery qry,String tableName,
            String columnName,String expression)
    {
	    boolean bFlag=false;	   
	    PsqlSelColumn  selCol;
		if(qry!=null)
		{
		
		     if(tableName==null||columnName==null)
		     {
		    	 setError("set(\""+tableName+"\",\""+columnName+"\",\""
		    				+expression+"\""+")"+":void QBE info.");
		    	
		    	 
		     }
		     else
		     {  
		    	 RptPsqlQuery psqlQry=qry.getPsqlQuery();		    
		    	 Vector vSelCol=psqlQry.getSelColsVector();
		    	 int len=vSelCol.size();
		    	 while(--len>=0)
		    	 {
		    		
		    		 selCol=(PsqlSelColumn)vSelCol.elementAt(len);		    		
		    		 if(selCol.isCompCol())
		    		 {
		    			
		    			if((selCol.getName()).equalsIgnoreCase(columnName))
		    			{
		    				Vector v=selCol.getConditionsVector();
		    				int l=v.size();
		    				while(--l>=0)
		    				{
		    					// A duplicate expression (case-insensitive) ends the method with
		    					// false. By then, columns later in the vector may already have
		    					// received the expression, so false does not mean nothing changed.
		    					if(((String)v.elementAt(l)).equalsIgnoreCase(expression))
		    					{
		    						setError("set(\""+tableName+"\",\""+columnName+"\",\""
		    					    		    +expression+"\""+")"+":expression already exists in query.");
									return bFlag;
		    						
									
		    					}
		    				}  		    				
		    				// Computed columns get the expression without re-resolving the query
		    				// or calling notifyReference.
		    				selCol.vConditions.addElement(expression);		    				
		    				bFlag=true;
		    				
		    			}
		    		}
		    		else if((selCol.getTableName()).equalsIgnoreCase(tableName)
		    				   &&((selCol.getName()).equalsIgnoreCase(columnName)))
		    		{
		    			// check if the expression already exists in the condition vector
		    			Vector condi=selCol.getConditionsVector();
		    			int l=condi.size();
	    				while(--l>=0)
	    				{
	    					if(((String)condi.elementAt(l)).equalsIgnoreCase(expression))
	    					{
	    						setError("set(\""+tableName+"\",\""+columnName+"\",\""+expression+"\""+")"+
	    					    		    ":expression already exists in query.");
	    						return bFlag;
	    						
	    					}
	    				}
	
		    			// Only table-column matches trigger re-resolution and notifyReference. A single
		    			// call can do this more than once if several columns match.
		    			selCol.vConditions.addElement(expression);			    			
		    			psqlQry.setResolved(false);
		    			psqlQry.resolveAll(qry.getDatabase().getUniverse());
		    			notifyReference(qry,2);
		    			bFlag=true;
		    		}
		    	 }
		     }
		}
	   	else
	   	{
	   		setError("set(\""+tableName+"\",\""+columnName+"\",\""
    					+expression+"\""+")"+":void query Name.");
	   	} 	
	   	return bFlag; 	
    }
	/**
	 *  get the UnionQueries 
	 * @param qryName Name in catalog
	 * @return  Unionable queries 
	 * */
	public String[] getUnionableQueries(String qryName)
	{
		clearMsg();
		JetUQuery mainQry=null;
		mainQry=catalogUniverse.getDatabase().GetQueryByResourceName(qryName);
		if(mainQry!=null)
		{
			 IntKeyHashtable hQryInfo=UnionVerifier.getQueryInfo(mainQry.getPsqlQuery());
			 Vector d=catalogUniverse.getDatabase().getQueries();
			 int len=d.size();
			 // Iterates backwards so that removing an element by index does not skip the one after
			 // it. The surviving queries keep their database order in the result.
			 while(--len>=0)
			 {
				   boolean b=UnionVerifier.verify(hQryInfo,qryName,(JetUQuery)d.elementAt(len));
				   if(!b) d.removeElementAt(len);
			 }
			 String []strRes=new String[d.size()];	  
			 for(int i=0; i<d.size(); i++)
			 {
				  strRes[i]=((JetUQuery)(d.elementAt(i))).getResourceName();
			 } 
			 return strRes;
					
		 }
		 else
		 {
			 setError("getUnionableQueries(\""+qryName+"\")"+":void query name.");
		 }	
		
		
		 return new String[0];
	}
/**
   * to add the UnionabeQueries by main query  
   * @param Pathname the path where data source file is,
   * 			null if qry in catalog
   * @param qryName QueryName 
   * @return The query Names of the Unionable Queries 
   * */
	public String[] getUnionableQueries(String Pathname,String qryName)
	{
		clearMsg();
		JetUQuery mainQry=null;
		JetUDatabase db=findDatabase(Pathname,this.catalogUniverse);
		// If findDatabase returns no data source, this method records no error and simply returns an
		// empty array.
		if(db!=null)
		{
			mainQry=db.GetQueryByResourceName(qryName);
		 if(mainQry!=null)
		 {
			 IntKeyHashtable hQryInfo=UnionVerifier.getQueryInfo(mainQry.getPsqlQuery());
			 Vector d=db.getQueries();
			 int len=d.size();
			 while(--len>=0)
			 {
				   boolean b=UnionVerifier.verify(hQryInfo,qryName,(JetUQuery)d.elementAt(len));
				   if(!b)d.removeElementAt(len);
			 }
			 String []strRes=new String[d.size()];	  
			 for(int i=0; i<d.size(); i++)
			 {
				  strRes[i]=((JetUQuery)(d.elementAt(i))).getResourceName();
			 } 
			 return strRes;
					
		 }
		 else
		 {
			 setError("getUnionableQueries(\""+qryName+"\")"+":void query name.");	    	 
		 }
		}
		return new String[0];
	
	}
	/**
	   * get an UnionInfos from a Union  query instance  
	   * @param qryName main query name                      
	   * @return  UnionInfos  
	   * */

	public UnionInfos getUnionInfos(String qryName)
	{
		clearMsg();
		JetUQuery mainQry=null;
		mainQry=catalogUniverse.getDatabase().GetQueryByResourceName(qryName);
		// The error is recorded, but the lookup result is still converted below.
		if(mainQry==null)
		{
			 setError("getUnionInfos("+qryName+")"+": invalid query name");
		}
		// Never returns null. A missing query gives an empty UnionInfos along with the error
		// message.
		return getUnionInfosOf(mainQry);
	}
	/**
	   * get unionInfos from a Union  query instance    
	   * @param Pathname the path where data source file is,null if qry in catalog
	   * @param qryName query name                   
	   * */
	public UnionInfos getUnionInfos(String Pathname,String qryName)
	{
		clearMsg();
		JetUQuery mainQry=null;
		JetUDatabase db=findDatabase(Pathname,this.catalogUniverse);
		if(db!=null)
		{
			mainQry=db.GetQueryByResourceName(qryName);
		}
		if(mainQry==null)
		{
			 setError("getUnionInfos("+qryName+")"+": invalid query name");
		}
		return getUnionInfosOf(mainQry);
	}
	UnionInfos getUnionInfosOf(JetUQuery q)
	{
		UnionInfos rtnvl=new UnionInfos();
		if(q!=null)
		{
	
			  Vector v=q. getPsqlQuery().getUnionVector();
			  for(int i=0; i<v.size(); i++)
			  {
				  PsqlUnion pUnion=(PsqlUnion)v.elementAt(i);
				  rtnvl.add(new UnionInfo(pUnion.getUnionQuery(),pUnion.isUnionAll()));
			  }
		}
		return rtnvl;
	}
	
	 /**
	   * get the Query Names you want to Union by a query name
	   * @param qryName main query name
	   * */
	public String[] getUnionQueries(String qryName)
	{
		clearMsg();
		JetUQuery mainQry=null;
		mainQry=catalogUniverse.getDatabase().GetQueryByResourceName(qryName);
		if(mainQry==null)
		{
			 setError("getUnionQueries("+qryName+")"+": invalid query name");
		}
		return getUnionQueriesOf(mainQry);
	}
	/**
	   * get the Query Names you want to Union by query name
	   * @param Pathname The Data Source file where the main query is 
	   * */
	public String[] getUnionQueries(String Pathname,String qryName)
	{
		clearMsg();
		JetUQuery mainQry=null;
		JetUDatabase db=findDatabase(Pathname,this.catalogUniverse);
		if(db!=null)
		{
			mainQry=db.GetQueryByResourceName(qryName);
		}
		if(mainQry==null)
		{
			 setError("getUnionQueries("+qryName+")"+": invalid query name");
		}
		return getUnionQueriesOf(mainQry);
	}
	/**
	 * Returns the union query names in the order of the union vector, or an empty array when q is
	 * null.
	 */
	String[] getUnionQueriesOf(JetUQuery q){
		if(q!=null)
		{
	
			  Vector unionVec=q. getPsqlQuery().getUnionVector();
			  String [] res=new String[unionVec.size()];
			  for(int i=0; i<unionVec.size(); i++)
			  {
				  res[i]=((PsqlUnion)unionVec.elementAt(i)).getUnionQuery();
			  }
		   return res;
		}
		return new String[0];
	}

	public String[] getUnionQueries(String qryName,boolean unionAll)
	{
		clearMsg();
		JetUQuery mainQry=null;
		mainQry=catalogUniverse.getDatabase().GetQueryByResourceName(qryName);
		if(mainQry==null)
		{
			 setError("getUnionQueries("+qryName+","+unionAll+")"+": invalid query name");
		}
		return getUnionQueriesOf(mainQry,unionAll);
	}
	/**
	   * get the Query Names you want to Union by query name
	   * @param Pathname The Data Source file where the main query is 
	   * */
	public String[] getUnionQueries(String Pathname,String qryName,boolean unionAll)
	{
		clearMsg();
		JetUQuery mainQry=null;
		JetUDatabase db=findDatabase(Pathname,this.catalogUniverse);
		if(db!=null)
		{
			mainQry=db.GetQueryByResourceName(qryName);
		}
		if(mainQry==null)
		{
			 setError("getUnionQueries("+qryName+","+unionAll+")"+": invalid query name");
		}
		return getUnionQueriesOf(mainQry,unionAll);
	}
	// keeps only the unions whose "union all" status equals unionAll
	String[] getUnionQueriesOf(JetUQuery q,boolean unionAll){
		if(q!=null)
		{
		  Vector unionVec=q. getPsqlQuery().getUnionVector();
		  int i=unionVec.size();
		  // Removes, from the end, every union whose "union all" flag differs from unionAll. The
		  // XOR is true exactly when the two flags differ.
		  while(--i>=0){
			  if(((PsqlUnion)unionVec.elementAt(i)).isUnionAll()^unionAll){
				  unionVec.removeElementAt(i);
			  }
		  }
		  String []rtnvl=new String[unionVec.size()];
		  i=unionVec.size();
		  // Fills the result back to front, so names stay in union-vector order.
		  while(--i>=0){
			  rtnvl[i]=((PsqlUnion)unionVec.elementAt(i)).getUnionQuery();
		  }
		  return rtnvl;
		}
		return new String[0];
	}
	
	/**
	 * to build a new sub query 
	 * @param qryName  the name of the query in the catalog
	 * @param subqry  the sub query info
	 */
	
	public  boolean set(String qryName,SubQueryInfo subqry){
		clearMsg();
		// A sub query goes through the generic condition path, with the sub query name taking the
		// place of the second expression.
		return set(qryName, 
                   subqry.getExpression1(),
                   subqry.getOperator(),
                   subqry.getQueryname(),
                   subqry.getLogic());
		              
	}
	
	/**
	 * add a SubQuery to a query file 
	 * @param qryName
	 * @param Pathname
	 * @param subqry
	 */
	public  boolean set(String qryName,String Pathname,SubQueryInfo subqry)
	{
		clearMsg();
		return set( qryName, 
	                Pathname,
	                subqry.getExpression1(),
	                subqry.getOperator(),
	                subqry.getQueryname(),
	                subqry.getLogic());
	}
	
	public boolean set(String qryName,UnionInfo uni)
	{
		clearMsg();
		JetUQuery qry=catalogUniverse.getDatabase().GetQueryByResourceName(qryName);
		if(qry!=null)
		{
			return set(qry,uni.getQueryName(),uni.getUnionStatus());
		}
		else
		{
			setError("set(\""+qryName+"\",\""+uni+"\")"+":void query name.");
		}
		return false;
	}
	
	public boolean set(String Pathname,String qryName,UnionInfo uni)
	{clearMsg();
		JetUDatabase db=findDatabase(Pathname,this.catalogUniverse);
		JetUQuery qry=null;
		if(db!=null)
		{
			qry=db.GetQueryByResourceName(qryName);
		}
		if(qry!=null)
		{			
			return set(Pathname,qry,uni.getQueryName(),uni.getUnionStatus());
		}
		else
		{
			setError("set(\""+qryName+"\",\""+uni+"\")"+":void query name.");
		}
		return false;
	}
	/**
	 * adds a union query, or updates its "union all" status if it is already there
	 * @param subQryName  the name of the query to union
	 * @param contians  the "union all" status
	 * @return 
	 */
	boolean set(JetUQuery qry,String subQryName,boolean contians)
	{
		boolean bFlag=false;
		// A null or empty name is rejected before qry is touched. Callers must pass a non-null
		// qry, because it is dereferenced without a check.
		if( subQryName==null|| subQryName.length()==0)
		{
			setError("set(\""+subQryName+"\",\""+contians+"\")"+":void union query name.");			    	
		}
		else
		{
			Vector v=qry.getPsqlQuery().getUnionVector();
		    	 boolean flag=true;
		    	 for(int i=0; i<v.size(); i++)
		    	 {
		    		 // Names are compared case-insensitively, and only the first match is updated.
		    		 if(((PsqlUnion)v.elementAt(i)).getUnionQuery().equalsIgnoreCase(subQryName))
		    		 {
		    			 ((PsqlUnion)v.elementAt(i)).setUnionAll(contians);
		    			 flag=false;
		    			 bFlag=true;
		    			 notifyReference(qry,2);
		    			 break;
		    		 }
		    	
		    	 }
		    	 if(flag)
		    	 {
		    		 v.addElement(new PsqlUnion(subQryName,contians));
		    		 notifyReference(qry,2);
		    		 bFlag=true;
		    	 }
		  
		 }
		  
		return bFlag;
		
	}
	public boolean set(String qryName, AndInfo and)
	{
		return set(qryName,and.getExpression1(),and.getOperator(),and.getExpression2(),and.getLogic());
	}
	public boolean set(String Pathname,String qryName, AndInfo and)
	{
		return set(Pathname,qryName,and.getExpression1(),and.getOperator(),and.getExpression2(),and.getLogic());
	}
	/**
	 * 
	 * @param qryName
	 * @param Expression1
	 * @param operator
	 * @param Expression2
	 * @param Logic
	 * @return 
	 */
	public  boolean set(String qryName, String Expression1,String operator,
           String Expression2,String Logic)
	{
		clearMsg();
		JetUUniverse.setUniverse(this.catalogUniverse);
		JetUQuery qry=catalogUniverse.getDatabase().GetQueryByResourceName(qryName);
		return set(qry,Expression1,operator,Expression2,Logic);
	}
	/**
	 * 
	 * @param Pathname path of DataSource file
	 * @param qryName   
	 * @param field1
	 * @param operator
	 * @param field2
	 * @param Logic
	 * @return 
	 */
	
	public  boolean setCondition(String Pathname,String qryName, String field1, 
            String operator,String field2,String Logic)
	{
		clearMsg();
		JetUUniverse.setUniverse(this.catalogUniverse);
		JetUDatabase db=findDatabase(Pathname,this.catalogUniverse);
		JetUQuery qry=null;
		if(db!=null)
		{
			qry=db.GetQueryByResourceName(qryName);
		}
		// A missing data source or query gives false with no error recorded here.
		return qry==null?false:set(qry,field1,operator,field2,Logic);
	}
	/**
	 * adds a search condition group to the query and rebuilds its search conditions
	 */
	boolean set(JetUQuery qry,String field1,String Operator, 
            String field2,String contians)
	{
		boolean bFlag=false;
		 Vector vSCGrpsBack=null;
		if(qry!=null)
		{
			
			 RptPsqlQuery qryPsql =qry.getPsqlQuery(); 			 
			
			// In this method each new condition is appended to vSCGrps as a String[4] of {field1,
			// Operator, field2, contians}.
			if(qryPsql.vSCGrps==null)
			{
				qryPsql.vSCGrps=new Vector();				
			}
			qryPsql.vSCGrps.addElement(new  String[]{field1,Operator,field2,contians});
			vSCGrpsBack=qryPsql.vSCGrps;
			try {				
				qryPsql.setSearchConditionGroups(RptPsqlQuery.scGroup2scExpression(qryPsql.vSCGrps));
				// Reinstates the saved vector after the conversion, so vSCGrps still refers to the
				// list that received the new entry.
				qryPsql.vSCGrps=vSCGrpsBack;
			} catch (Exception e) {				
				appendError(e);
				setError("set(\""+contians+"\",\""+field1+"\",\""+Operator+"\",\""+field2+"\"):void sql statement.");				
			}
			
			qryPsql.setResolved(false);
			qryPsql.resolveAll(qry.getDatabase().getUniverse());		
			notifyReference(qry,2);
			
			bFlag=true;
	     }
		else
		{
			setError("set(\""+contians+"\",\""+field1+"\",\""+Operator+"\",\""+field2+"\"):void qryName.");
		}
	    return bFlag;	    
		
	}
	boolean set(JetUQuery qry,AndInfo vJoinInfo,int type)
	{
		return set(qry,vJoinInfo.getExpression1(),vJoinInfo.getOperator(),vJoinInfo.getExpression2(),vJoinInfo.getLogic(),type);
	}
	/**
	 * sets the condition at position type of the first search condition group,
	 * appending it when type is past the end
	 */
	boolean set(JetUQuery qry,String field1,String Operator, 
            String field2,String contians,int type)
	{
		boolean bFlag=false;
		if(qry!=null)
		{
			RptPsqlQuery qryPsql =qry.getPsqlQuery(); 
			// Ensures that an empty first group exists, so element 0 can be read below.
			if(qryPsql.vSCGrps==null)
			{
				qryPsql.vSCGrps=new Vector();
				qryPsql.vSCGrps.addElement(new Vector());
			}
			else if(qryPsql.vSCGrps.size()==0)
			{
				qryPsql.vSCGrps.addElement(new Vector());
			}
			Vector scGrp ;			
			if(qryPsql.vSCGrps.size()>0)
			{
				    
					 scGrp=(Vector)qryPsql.vSCGrps.elementAt(0); 
				
			 }
			else
			{
				scGrp=new Vector();
				qryPsql.vSCGrps.addElement(scGrp);
			}
			
			// type selects a slot in the first group. For example, with 2 conditions, type 1
			// replaces the second one and type 5 appends a third. A negative type changes nothing
			// except the empty group that may have been created above.
			if(type>=0){				
				
				   if(type<scGrp.size())
				   {
					   scGrp.setElementAt(new  String[]{field1,Operator,field2,contians},type);
				   }
				   else
				   {
					   scGrp.addElement(new  String[]{field1,Operator,field2,contians});
				   }
			
				qryPsql.setResolved(false);
				qryPsql.resolveAll(qry.getDatabase().getUniverse());
				notifyReference(qry,2);
				bFlag=true;
			}
		    else
		    { 			
			    	setError("set(\""+contians+"\",\""+field1+"\",\""+Operator+"\",\""+field2+"\"):void qryName.");
			}
		}
		else
		{ 			
		    	setError("set(\""+contians+"\",\""+field1+"\",\""+Operator+"\",\""+field2+"\"):void qryName.");
		}
		
		return bFlag;
	}
	
	/**
	 * @param qry
	 * @param tableName tableName of the add oprand
	 * @param columnName columnName of the add oprand
	 * @param expression
	 * @param index the position of the condition to replace; a negative or
	 * 				out-of-range index appends the expression.
	 * @return
	 */
	boolean set(JetUQuery qry,String tableName,
            String columnName,String expression,int index)
    {
	    // Unlike the four-argument QBE setter, this one performs no duplicate check.
	    boolean bFlag=false;	   
	    PsqlSelColumn  selCol;
		if(qry!=null)
		{
		
		     if(tableName==null||columnName==null)
		     {
		    	 setError("set(\""+tableName+"\",\""+columnName+"\",\""
		    				+expression+"\",\""+index+"\")"+":void QBE info.");
		    	
		    	 
		     }
		     else
		     {  
		    	 RptPsqlQuery psqlQry=qry.getPsqlQuery();		    
		    	 Vector vSelCol=psqlQry.getSelColsVector();
		    	 int len=vSelCol.size();
		    	 while(--len>=0)
		    	 {
		    		
		    		 selCol=(PsqlSelColumn)vSelCol.elementAt(len);		    		
		    		 if(selCol.isCompCol())
		    		 {
		    			
		    			if((selCol.getName()).equalsIgnoreCase(columnName))
		    			{
		    				// A replacement returns at the first matching column without
		    				// re-resolving the query. The append path, by contrast, continues to
		    				// every other matching column.
		    				if(index>=0 && index< selCol.getConditionsVector().size()){
		    					/**
		    					 * time to replace the condition string as instructed.
		    					 */
		    					selCol.vConditions.setElementAt(expression,index);
		    					notifyReference(qry,2);
			    				return true;
		    				}
		    				selCol.vConditions.addElement(expression);		    				
		    				bFlag=true;		    				
		    			}
		    		}
		    		else if((selCol.getTableName()).equalsIgnoreCase(tableName)
		    				   &&((selCol.getName()).equalsIgnoreCase(columnName)))
		    		{
		    			if(index>=0 && index< selCol.getConditionsVector().size()){
	    					/**
	    					 * time to replace the condition string as instructed.
	    					 */
	    					selCol.vConditions.setElementAt(expression,index);
	    					notifyReference(qry,2);
		    				return true;
	    				}
		    			selCol.vConditions.addElement(expression);			    			
		    			psqlQry.setResolved(false);
		    			psqlQry.resolveAll(qry.getDatabase().getUniverse());
		    			notifyReference(qry,2);
		    			bFlag=true;
		    		}
		    	 }
		     }
		}
	   	else
	   	{
	   		setError("set(\""+tableName+"\",\""+columnName+"\",\""
    					+expression+"\",\""+index+"\")"+":void query Name.");
	   	}
	   	return bFlag;
    }
	public boolean set(String pathName,ParameterInfo ppinfo){
		clearMsg();
		JetUUniverse.setUniverse(this.catalogUniverse);
		JetObject qry=getObj(pathName);
		if(qry!=null){
			// Only handles that getObj resolves reach the shared setter. Any other handle is
			// reported as illegal.
			return set(qry,ppinfo);
		}else{
			setError("set parameter info error: illegal handle "+pathName);			
			return false;
		}	
	}
	boolean set(JetObject qry, ParameterInfo ppinfo){
		boolean bFlag=false;
		// A handle that is not a JetUParameter returns false without recording an error.
		if(qry!=null&&qry instanceof JetUParameter)
		  {
			Vector vList=new Vector();
			Vector constrains=new Vector();
		    for(int i=0;i<ppinfo.defaultValueCount;i++){
		    	vList.add(ppinfo.defaultValues[i]);
		    }
		    // The constraint list always holds exactly two entries.
		    for(int i=0;i<2;i++){
		    	constrains.add(ppinfo.limits[i]);
		    }
		   
		    ParamDesc pInfo=new ParamDesc(ppinfo.getName(),ppinfo.getType(),ppinfo.getPrompt(),constrains,vList,
					                      ppinfo.getFormat(),1,ppinfo.getIndex());
		    
		    pInfo.setWhenOutOfRange(1);
		    // If checkParam(ppinfo) fails, nothing is applied and the method returns false.
		    if(checkParam(ppinfo)){
		    	((JetUParameter)qry).setParameter(pInfo);
		    	// rename only when the new name is free or already this parameter's name
		    	if(!((JetUParameter)qry).getDatabase().IsMappingNameExist(ppinfo.getName())||(((JetUParameter)qry).getResourceName()).equalsIgnoreCase(ppinfo.getName()))
		    		((JetUParameter)qry).setResourceName(ppinfo.getName());
		       ((JetUParameter)qry).InitAfterCreate();
		       
		       
		       // InitAfterCreate runs after setParameter whether or not the resource name was
		       // changed.
		       bFlag=true;
		    }		    	
		}
		
		return bFlag;		
	}



    private static final int REF_INSERT = 0;

    private static final int REF_REMOVE = 1;

    private static final int REF_MODIFY = 2;

    boolean tableOrViewFlag = false;

    ReferenceResource tableOrViewRef = null;

    private String queryResourceName;

    ////////////////////////////////////////////////////////
    // Parameter 管理API
    ////////////////////////////////////////////////////////

    public boolean checkParam(ParameterInfo info) {
        // All three checks run even after one fails, so every problem ends up in a single error
        // message rather than only the first.
        boolean flag = true;
        Locale locale = Locale.getDefault();
        String type = info.getType();
        String format = (info.getFormat() == null) ? "" : info.getFormat();
        ParamDesc paramDesc = new ParamDesc(info.getName(), type, "",
                (Vector) null, (Vector) null, format,
                1, info.getIndex());
        Vector values = new Vector();
        // Only operator 1 supplies two limit values. Every other operator passes an empty limit
        // vector.
        if (info.getOperator() == 1) {
            values.insertElementAt(info.limits[0], 0);
            values.insertElementAt(info.limits[1], 1);
        }
        StringBuffer msg = new StringBuffer(64);
        try {
            paramDesc.setLimit(values, locale);
        } catch (InvalidParameterException e) {
            msg.append(e.getMessage());
            flag = false;
        }
        // The '@' format rule applies only to parameters of type "Parameters". Other types are
        // checked only by ParamDesc.setValues.
        if (type.equals("Parameters")) {
            for (int i = 0; i < info.defaultValueCount; i++) {
                try {
                    validateParamValue(info.defaultValues[i]);
                } catch (InvalidParameterException ex) {
                    msg.append("\n " + ex.getMessage());
                    flag = false;
                }
            }
        }
        Vector displayValues = new Vector();
        for (int i = 0; i < info.defaultValueCount; i++) {
            displayValues.add(info.defaultValues[i]);
        }
        try {
            paramDesc.setValues(displayValues, locale);
        } catch (InvalidParameterException e) {
            msg.append("\n " + e.getMessage());
            flag = false;
        }
        if (!flag) {
            setError("check parameter error:\n " + msg.toString());
        }
        return flag;
    }

    private void validateParamValue(String value)
            throws InvalidParameterException {
        String errorMsg = "Invalid parameter value: "
                + value
                + ", the valid format should be '@parameter,...'.";
        // Accepted forms are a single "@name" or a comma list of them: "@a" and "@a, @b" pass,
        // while "a", "@", "@a@b" and "@a,,@b" fail.
        if (!value.startsWith("@")) {
            throw new InvalidParameterException(errorMsg);
        }
        if (value.indexOf(",") == -1) {
            // Without a comma the value needs at least one character after the leading '@' and no
            // second '@'.
            if (value.length() > 1 && value.substring(1).indexOf("@") == -1) {
                // cut the first '@', and find the second '@',
                // if both case generate a negative answer, it's correct
                return;
            } else {
                throw new InvalidParameterException(errorMsg);
            }
        }
        String[] vs = splitParamValues(value);
        for (int j = 0; j < vs.length; j++) {
            String s = vs[j].trim();
            // Each piece is trimmed first, so spaces around commas are allowed. An empty piece,
            // such as the one after a trailing comma, fails the startsWith test before substring
            // is reached.
            if (!s.startsWith("@") || (s.substring(1).indexOf("@") != -1)) {
                throw new InvalidParameterException(errorMsg);
            }
        }
    }

    private String[] splitParamValues(String value) {
        final int length = value.length();
        int count = 0;
        for (int i = 0; i < length; i++) {
            if (value.charAt(i) == ',') {
                count++;
            }
        }
        // The comma count fixes the array size, so n commas always give n + 1 pieces.
        String[] vs = new String[count + 1];
        String v = value;
        int index = 0;
        while (v.indexOf(",") != -1) {
            vs[index] = v.substring(0, v.indexOf(","));
            v = v.substring(v.indexOf(",") + 1, v.length());
            index++;
        }
        vs[index] = v;
        return vs;
    }

    /** 根据句柄编号得到参数 */
    public ParameterInfo getParameterInfo(String handleNo) {
        this.clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        JetObject obj = this.getObj(handleNo);
        if (obj != null) {
            return toParameterInfo(obj);
        }
        else {
            this.setError("Get parameter info error: illegal handle " + handleNo);
            return null;
        }
    }

    ParameterInfo toParameterInfo(JetObject obj) {
        // Returns null without setting an error when the object is not a parameter.
        if (obj != null && obj instanceof JetUParameter) {
            JetUParameter param = (JetUParameter) obj;
            Vector value = param.getParamDesc().getDisplayValues(Locale.getDefault());
            Vector limit = param.getLimit();
            ParameterInfo p = new ParameterInfo(param.name.get(), param.desc.get(), param.type.get(), param.getPrompt()
                                                , param.getFormat(), param.getOperation(), param.getDefaultIndex());
            if (value != null) {
                for (int i = 0; i < value.size(); i++) {
                    p.setDefaultValue((String) value.elementAt(i));
                }
            }
            // Limits are copied only when there are exactly two entries. Any other size leaves the
            // ParameterInfo limits unset.
            if (limit != null && limit.size() == 2) {
                for (int i = 0; i < limit.size(); i++) {
                    p.setLimit((String) limit.elementAt(i), i);
                }
            }
            return p;
        }
        return null;
    }

    ////////////////////////////////////////////////////////
    // Summary 管理API
    ////////////////////////////////////////////////////////

    /** 通过handle得到Summary */
    public SummaryInfo getSummaryInfo(String handleNo) {
        this.clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        JetObject obj = this.getObj(handleNo);
        if (obj != null) {
            return getSummaryInfo(obj);
        }
        else {
            this.setError("Get summary info error: illegal handle " + handleNo);
            return null;
        }
    }

    protected SummaryInfo getSummaryInfo(JetObject obj) {
        if (obj != null) {
            if (obj instanceof JetUSummary) {
                JetUSummary summ = (JetUSummary) obj;
                SummaryInfo s = new SummaryInfo(summ.name.get(), summ.desc.get(), summ.function.get(), summ.fldName.get(),
                                                summ.groupbyFld.get());
                Vector specs = summ.getChildren();
                int count = specs == null ? 0 : specs.size();
                for (int i = 0; i < count; i++) {
                    // Only children that are JetUSpecFuncInfo are converted. Other children of the
                    // summary are ignored.
                    if (specs.get(i) instanceof JetUSpecFuncInfo) {
                        s.setSpecFuncInfo(toSpecFuncInfo((JetUSpecFuncInfo) specs.get(i)));
                    }
                }
                return s;
            }
            else {
                this.setError("Get summary info error: illegal handle: " + obj.getQualifyName()
                              + ", this object is not a summary");
            }
        }
        else {
            this.setError("Get summary info error: illegal handle ");
        }
        return null;
    }

    /** according handle get a FormulaInfo */
    public FormulaInfo getFormulaInfo(String handle) {
        this.clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        JetObject obj = this.getObj(handle);
        return toFormulaInfo(obj);
    }

    FormulaInfo toFormulaInfo(JetObject obj) {
        // JetUSummary is itself a JetUFormula, so it has to be excluded explicitly. A summary
        // handle gives null here.
        if (obj != null && obj instanceof JetUFormula && !(obj instanceof JetUSummary)) {
        	JetUFormula formula = (JetUFormula) obj;
            return new FormulaInfo(formula.name.get(), formula.desc.get(),  
            		formula.expr.get());
        }
        return null;
    }

    /**
     * 设置Summary
     * 
     * @param handle
     *            ：Summary对象的handle
     * @param p
     *            ：SummaryInfo对象，存储Summary修改/新建相关的信息
     */
    public boolean set(String handle, SummaryInfo p) {
        this.clearMsg();
        JetObject summaryObj = this.getObj(handle);
        if (summaryObj != null) {
            return set(summaryObj, p, catalogUniverse);
        }
        else {
            this.setError("set(" + handle + ", \"SummaryInfo\")" + "illegal handle: " + handle);
            return false;
        }

    }

    /** set field in the summaryInfo to summary */
    boolean set(JetObject summaryObj, SummaryInfo p, JetUUniverse universe) {
        // Set Summary
        JetUUniverse.setUniverse(universe);
        boolean result = false;
        if (summaryObj instanceof JetUSummary) {
            boolean flag = true;
            StringBuffer msg = new StringBuffer(64);
            JetUSummary summ = (JetUSummary) summaryObj;
            JetUDatabase db = summ.getDatabase();
            /** 判断Sum On */
            String sumOn = p.getField();
            // The Sum On field must be non-empty and an existing mapping name in this database.
            if (sumOn == null || sumOn.length() == 0 || !db.IsMappingNameExist(sumOn)) {
                msg.append("\nset summary info error: illegal \"Sum On\" field name " + sumOn);
                flag = false;
            }
            else {
                // This is written as soon as it validates, even if a later field fails.
                summ.setFieldName(sumOn);
            }
            /** 判断Group By */
            String groupBy = p.getGroupBy();
            if (groupBy != null && groupBy.length() > 0) {
                SpecFuncInfo funcInfo = p.getSpecFuncInfo();
                if (!db.IsMappingNameExist(groupBy)) {
                    msg.append("\nset summary info error: illegal \"GroupBy\" field name " + groupBy);
                    flag = false;
                }
                else {
                    if (funcInfo != null) {
                        // A type code that toSpecFunc does not know gives null, which is reported
                        // here as an illegal SpecFuncInfo.
                        JetUSpecFuncInfo funcInfo_ = toSpecFunc(funcInfo);
                        if (funcInfo_ != null) {
                            summ.add(funcInfo_);
                        }
                        else {
                            msg.append("\nset summary info error: illegal \"SpecFuncInfo\" " + funcInfo);
                            flag = false;
                        }
                    }
                }
            }
            // This runs whether or not the group-by validated. An empty or null group-by is stored
            // as given.
            summ.setGroupByFld(groupBy);
            /** 判断Function */
            String function = p.getFunction();
            if (function == null || function.length() == 0) {
                msg.append("\nset summary info error: illegal \"Function\" name " + function);
                flag = false;
            }
            else {
                // The function and name are applied only when every earlier check has passed.
                if (flag) {
                    summ.setFunction(function);
                }
            }
            /** 判断Summary名字 */
            String name = p.getName();
            // An existing mapping name is accepted only when it equals the summary's own current
            // name, ignoring case, so a summary can be re-saved under its own name without a
            // clash.
            if (name == null
                || name.length() == 0
                || (db.IsMappingNameExist(name) && !name.equalsIgnoreCase(summ.getResourceName()))) // 这个Summary名称已经存在
            {
                msg.append("\nset summary info error: illegal summary name " + name);
                flag = false;
            }
            else {
                if (flag) {
                    summ.setResourceName(name);
                }
            }
            // 设置结果
            if (flag) {
                summ.desc.set(p.getDescription());
                db.setFormulaModified(true);
                // A parse failure records an error but the method still returns true, because the
                // result comes from validation alone.
                try {
                    db.parseSummary(summ);
                }
                catch (ParseFormulaFailedException e) {
                    this.setError(e.getMessage());
                }
                // The parameter check runs only after a successful parse attempt.
                notifyReference(summaryObj, REF_MODIFY);
            }
            else {
                this.setError(msg.toString());
                result = false;
            }
            result = flag;
        }
        else {
            result = false;
            this.setError("set summary info error: illegal handle: " + summaryObj.getQualifyName()
                          + ", this object is not a summary");
        }
        return result;
    }

    /** 将专用函数信息转为Universe中的专用函数 */
    private JetUSpecFuncInfo toSpecFunc(SpecFuncInfo info) {
        JetUSpecFuncInfo funcInfo = null;
        switch (info.getType()) {
        case 1:
            funcInfo = new JetUSpecFuncString();
            funcInfo.setOtherName(info.getOtherName());
            funcInfo.setDesc(info.getDesc());
            funcInfo.setInterNum(info.getInterNum());
            ((JetUSpecFuncString) funcInfo).setDirection(((SpecFuncStringInfo) info).getDirection());
            ((JetUSpecFuncString) funcInfo).setCaseSensitive(((SpecFuncStringInfo) info).getCaseSensitive());
            ((JetUSpecFuncString) funcInfo).setConvertGroupName(((SpecFuncStringInfo) info).getConvertGroupName());
            break;
        case 2:
            funcInfo = new JetUSpecFuncDateTime();
            funcInfo.setOtherName(info.getOtherName());
            funcInfo.setDesc(info.getDesc());
            funcInfo.setInterNum(info.getInterNum());
            ((JetUSpecFuncDateTime) funcInfo).setUnit(((SpecFuncDateTimeInfo) info).getUnit());
            ((JetUSpecFuncDateTime) funcInfo).setBenchPoint(((SpecFuncDateTimeInfo) info).getBenchPoint());
            ((JetUSpecFuncDateTime) funcInfo).setfirstDayOfWeek(((SpecFuncDateTimeInfo) info).getFirstDayOfWeek());
            break;
        case 3:
            funcInfo = new JetUSpecFuncValChan();
            funcInfo.setOtherName(info.getOtherName());
            funcInfo.setDesc(info.getDesc());
            funcInfo.setInterNum(info.getInterNum());
            ((JetUSpecFuncValChan) funcInfo).setIncrease(((SpecFuncValueChangeInfo) info).getIsIncrease());
            break;
        case 4:
            funcInfo = new JetUSpecFuncNum();
            funcInfo.setOtherName(info.getOtherName());
            funcInfo.setDesc(info.getDesc());
            funcInfo.setInterNum(info.getInterNum());
            break;
        }
        return funcInfo;
    }

    /** 将Universe中的专用函数转为专用函数信息 */
    private SpecFuncInfo toSpecFuncInfo(JetUSpecFuncInfo info) {
        SpecFuncInfo funcInfo = null;
        switch (info.getType()) {
        case 1:
            funcInfo = new SpecFuncStringInfo();
            funcInfo.setOtherName(info.getOtherName());
            funcInfo.setDesc(info.getDesc());
            funcInfo.setInterNum(info.getInterNum());
            ((SpecFuncStringInfo) funcInfo).setDirection(((JetUSpecFuncString) info).getDirection());
            ((SpecFuncStringInfo) funcInfo).setCaseSensitive(((JetUSpecFuncString) info).getCaseSensitive());
            ((SpecFuncStringInfo) funcInfo).setConvertGroupName(((JetUSpecFuncString) info).getConvertGroupName());
            break;
        case 2:
            funcInfo = new SpecFuncDateTimeInfo();
            funcInfo.setOtherName(info.getOtherName());
            funcInfo.setDesc(info.getDesc());
            funcInfo.setInterNum(info.getInterNum());
            ((SpecFuncDateTimeInfo) funcInfo).setUnit(((JetUSpecFuncDateTime) info).getUnit());
            ((SpecFuncDateTimeInfo) funcInfo).setBenchPoint(((JetUSpecFuncDateTime) info).getBenchPoint());
            ((SpecFuncDateTimeInfo) funcInfo).setFirstDayOfWeek(((JetUSpecFuncDateTime) info).getfirstDayOfWeek());
            break;
        case 3:
            funcInfo = new SpecFuncValueChangeInfo();
            funcInfo.setOtherName(info.getOtherName());
            funcInfo.setDesc(info.getDesc());
            funcInfo.setInterNum(info.getInterNum());
            ((SpecFuncValueChangeInfo) funcInfo).setIsIncrease(((JetUSpecFuncValChan) info).getIncrease());
            break;
        case 4:
            funcInfo = new SpecFuncNumInfo();
            funcInfo.setOtherName(info.getOtherName());
            funcInfo.setDesc(info.getDesc());
            funcInfo.setInterNum(info.getInterNum());
            break;
        }
        return funcInfo;
    }

    ////////////////////////////////////////////////////////
    // Formula 管理API
    ////////////////////////////////////////////////////////

    public boolean set(String handle, FormulaInfo p) {
        // 不支持对Summary的设置
        this.clearMsg();
        // A null or non-formula handle returns false without setting an error.
        return set(this.getObj(handle), p, catalogUniverse);
    }

    /** set formula to a object */
    boolean set(JetObject formula, FormulaInfo p, JetUUniverse universe) {
        boolean result = false;
        if (formula != null) {
            // Summaries are JetUFormula subclasses and are handled by the SummaryInfo overload
            // instead.
            if (formula instanceof JetUFormula && !(formula instanceof JetUSummary)) {
                JetUUniverse.setUniverse(universe);
                JetUDatabase db = ((JetUFormula) formula).getDatabase();
                // 设置Formula
                ((JetUFormula) formula).setExpression(p.getExpression());
                try {
                    // Every formula in the database is re-parsed, not just this one.
                    db.parseFormulas(true, true);
                }
                catch (ParseFormulaFailedException e) {
                    this.appendError(e);
                }
                notifyReference(formula, REF_MODIFY);
                // The result is true even if parsing failed, since a parse failure does not change
                // the return value.
                result = true;
            }
        }
        return result;
    }

    ////////////////////////////////////////////////////////
    // 其他
    ////////////////////////////////////////////////////////

    /** 解析默认数据源中的公式 */
    public String parseFormulae() {
        this.clearMsg();
        JetUDatabase db = catalogUniverse.getDatabase();
        return parseDatabaseFormulas(db);
    }

    /** 解析某个数据源中的公式 */
    public String parseFormulae(String dataSourceName) {
        this.clearMsg();
        JetUDatabase db = findDatabase(dataSourceName, catalogUniverse);
        return parseDatabaseFormulas(db);
    }

    /**
     * Returns null when parsing succeeds or when db is null. Otherwise it returns the text of the
     * parse exception.
     */
    String parseDatabaseFormulas(JetUDatabase db) {
        String result = null;
        if (db != null) {
            JetUUniverse.setUniverse(db.getUniverse());
            db.setFormulaModified(true);
            try {
                db.parseFormulas(true, true);
            }
            catch (ParseFormulaFailedException e) {
                result = e.toString();
            }
        }
        return result;
    }

    /** 解析一个特定formula expression */
    public String parseFormula(FormulaInfo formulaInfo) {
        // 直接在this.catalogUniverse.getDatabase()的某一个公式进行解析
        return tryParseFormula(formulaInfo, catalogUniverse.getDatabase(), true);
    }

    public String parseFormula(String dataSourceName, FormulaInfo formulaInfo) {
        JetUDatabase db = findDatabase(dataSourceName, catalogUniverse);
        if (db != null) {
            return tryParseFormula(formulaInfo, db, true);
        }
        else {
            return "Invalid datasource name " + dataSourceName;
        }
    }

    /** restore执行解析置入执行后, 是否还原过去的Expression */
    String tryParseFormula(FormulaInfo formulaInfo, JetUDatabase db, boolean restore) {
        String msg = null;
        if (db != null) {
            JetUUniverse.setUniverse(db.getUniverse());
            // An existing formula with this name is replaced in place, and its old expression is
            // saved so it can be put back.
            JetUFormula formula = db.getFormulaByResourceName(formulaInfo.getName());
            // Marking the formulas modified makes parseFormulas re-parse them.
            db.setFormulaModified(true);
            String oldExpr = null;
            JetUFormula newFormula = null;
            try {
                if (formula == null) {
                    newFormula = new JetUFormula(formulaInfo.getName(), formulaInfo.getDescription(), formulaInfo
                        .getExpression());
                    db.addFormula(newFormula);
                }
                else {
                    oldExpr = formula.getExpression();
                    formula.setExpression(formulaInfo.getExpression());
                }
                db.parseFormulas(true, true);
            }
            catch (ParseFormulaFailedException e) {
                // Only a syntax error from the formula with this name is reported, matched
                // ignoring case. Failures in other formulas leave msg null, so null does not
                // always mean the whole database parsed cleanly.
                Vector v = e.getFailedFormulas();
                FormulaSyntaxErrorException ex = null;
                for (int i = 0; i < v.size(); i++) {
                    if (v.get(i) instanceof FormulaSyntaxErrorException) {
                        ex = (FormulaSyntaxErrorException) v.get(i);
                        if (ex.getName().equalsIgnoreCase(formulaInfo.getName())) {
                            msg = ex.getMessage();
                            break;
                        }
                    }
                }
            }
            if (restore) {
                if (formula == null) {
                    // The new formula was added only because no formula had this name, so removing
                    // it leaves the database as it was.
                    db.removeFormula(newFormula);
                }
                else {
                    formula.setExpression(oldExpr);
                }
            }
        }
        return msg;
    }

    public boolean isNameExist(String mappingName) {
        this.clearMsg();
        return isNameInUniverse(getDefaultDataSourceName(), mappingName, catalogUniverse);
    }

    public boolean isNameExist(String dataSourceName, String mappingName) {
        this.clearMsg();
        return isNameInUniverse(dataSourceName, mappingName, catalogUniverse);
    }

    boolean isNameInUniverse(String dataSourceName, String mappingName, JetUUniverse universe) {
        JetUUniverse.setUniverse(universe);
        JetUDatabase db = null;
        // A null or empty data source name falls back to the universe's default database.
        if (dataSourceName != null && dataSourceName.length() != 0) {
            db = universe.getDatabase(dataSourceName);
        }
        else {
            db = universe.getDatabase();
        }
        if (db != null) {
            // A name counts as taken if it matches the connection's name, ignoring case, or a
            // table name in the connection, or a queriable, or a mapping name in the database.
            if (db.getConnection() != null
                && (db.getConnection().getResourceName().equalsIgnoreCase(mappingName) || db.getConnection()
                    .IsTableNameExist(mappingName))) {
                return true;
            }
            if (db.getQueriableByResourceName(mappingName) != null || db.IsMappingNameExist(mappingName)) {
                return true;
            }
        }
        // An unknown data source also returns false, so a name is never reported as taken there.
        return false;
    }

    /**
     * 根据给定的句柄删除对应的对象
     * 
     * @param handle
     *            句柄
     * @return 删除是否成功
     */
    @Override
    public boolean delete(String handle) {
        this.clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        return delete(this.getObj(handle), catalogUniverse, true);
    }

    /**
     * 删除一个对象
     * 
     * @param obj
     *            对象
     * @param universe
     *            所属的universe
     * @param removeHandle
     *            是否取消其句柄
     * @return 是否删除成功
     */
    boolean delete(JetObject obj, JetUUniverse universe, boolean removeHandle) {
        JetUUniverse.setUniverse(universe);
        boolean result = false;
        if (obj != null) {
            // The handle key is read before the object is removed from its parent.
            String handle = obj.getQualifyName();
            boolean checkParam = true;
            // 默认数据源或唯一的数据源不检查参数
            if (obj instanceof JetUDatabase) {
                // Parameters are not checked when deleting the default database or the only one.
                // For any other object they are always checked.
                checkParam = (universe.getAllDatabases().size() > 1) && !((JetUDatabase) obj).IsDefaultDB();
            }
            if (checkParam) {
                // The parameter check runs before removal, while the object is still attached to
                // its parent.
                notifyReference(obj, REF_REMOVE);
            }
            if (obj instanceof JetUConnection) {
                // The branch order matters for subtypes: JetUFormula is tested before JetUSummary,
                // so a summary that is also a formula goes through removeFormula.
                result = ((JetUDatabase) obj.getParent()).removeConnection((JetUConnection) obj);
            }
            else if (obj instanceof JetUQuery) {
                result = ((JetUDatabase) obj.getParent()).removeQuery((JetUQuery) obj);
            }
            else if (obj instanceof JetUUserDataSource) {
                result = ((JetUDatabase) obj.getParent()).removeDataSource((JetUUserDataSource) obj);
            }
            else if (obj instanceof JetUWherePortion) {
                result = ((JetUDatabase) obj.getParent()).removeWherePortion((JetUWherePortion) obj);
            }
            else if (obj instanceof JetUFormula) {
                result = ((JetUDatabase) obj.getParent()).removeFormula((JetUFormula) obj);
            }
            else if (obj instanceof JetUParameter) {
                result = ((JetUDatabase) obj.getParent()).removeParameter((JetUParameter) obj);
            }
            else if (obj instanceof JetUSummary) {
                result = ((JetUDatabase) obj.getParent()).removeSummary((JetUSummary) obj);
            }
            else if (obj instanceof JetUFileQuery) {
                // File queries, procedures and table views belong to a connection, not to the
                // database.
                result = ((JetUConnection) obj.getParent()).removeFileQuery((JetUFileQuery) obj);
            }
            else if (obj instanceof JetUProcedure) {
                result = ((JetUConnection) obj.getParent()).removeProcedure((JetUProcedure) obj);
            }
            else if (obj instanceof JetUTableView) {
                result = ((JetUConnection) obj.getParent()).removeTableView((JetUTableView) obj);
            }
            else if (obj instanceof JBusinessView) {
                ((JetContainable) ((JBusinessView) obj).getQuery()).remove(obj);
                // The removal result is not checked here, so this branch always reports success.
                result = true;
            }
            else if (obj instanceof JBusinessLogic) {
                ((JetContainable) ((JBusinessLogic) obj).getQuery()).remove(obj);
                result = true;
            }
            else if (obj instanceof Category) {
                String categoryName = ((Category) obj).getName();
                result = ((Category) obj).getBLParent().removeChildByName(categoryName) != null ? true : false;
            }
            else if (obj instanceof Measure) {
                String measureName = ((Measure) obj).getName();
                result = ((Measure) obj).getBLParent().removeChildByName(measureName) != null ? true : false;
            }
            else if (obj instanceof Dimension) {
                String dimName = ((Dimension) obj).getName();
                JBusinessLogic bl = ((Dimension) obj).getBusinessLogic();
                // A dimension is also removed by name from every hierarchy that refers to it.
                // Otherwise those hierarchies would keep a dangling dimension name.
                result = ((Dimension) obj).getBLParent().removeChildByName(dimName) != null ? true : false;
                if (bl != null) {
                    HierarchyInfo[] hiArray = bl.getHierarchyContainer().getHierarchies(dimName);
                    for (int i = 0; i < hiArray.length; i++) {
                        hiArray[i].removeDimension(dimName);
                    }
                }
            }
            else if (obj instanceof DetailInfo) {
                String detailInfoName = ((DetailInfo) obj).getName();
                result = ((DetailInfo) obj).getBLParent().removeChildByName(detailInfoName) != null ? true : false;
            }
            // 当删除对象成功的时候, 取消其句柄
            if (result && removeHandle) {
                this.handles.remove(handle);
            }
        }
        else {
            this.setError("Illegal handle: handle is null .");
        }
        return result;
    }

    /**
     * 根据给定的查询名称得到对应字段名列表
     * 
     * @param mappingName 对象名称
     * @return 字段列表
     */
    public String[] getDBFields(String mappingName) {
        this.clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        return getDBFieldsOf((JetObject) catalogUniverse.getDatabase().GetQueryByResourceName(mappingName));
    }

    /**
     * 根据给定的数据源和查询名称得到对应字段名列表
     * 
     * @param db 数据源
     * @param mappingName 对象名称
     * @return 字段列表
     */
    public String[] getDBFields(String db, String mappingName) {
        this.clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase dbObj = findDatabase(db, catalogUniverse);
        JetUQuery queryObj = null;
        if (dbObj != null) {
            queryObj = dbObj.GetQueryByResourceName(mappingName);
        }
        // An unknown data source or query name gives an empty array rather than null.
        return (queryObj == null ? new String[0] : getDBFieldsOf((JetObject) queryObj));
    }
    /* * Catalog lookups on the universe held in catalogUniverse. Each list method returns an empty array rather than
 * null when a database, connection or named object is missing. The loggedUser overloads read from
 * the database that findDatabase gives for loggedUser and catalogUniverse, not from catalogUniverse's default database. */


    String[] getDBFieldsOf(JetObject qry) {      // Get DB field list for given query 
        String []list = null;
        try {
            if (qry != null ) {
                // qry must be a JetUQuery and every DB field a JetUFldQueryField. Anything else
                // throws ClassCastException, which the catch below turns into an empty array.
                Vector fldList = ((JetUQuery)qry).getDBFields();
                list = new String[fldList.size()];
                // Counting down from list.length fills each index exactly once. With no fields the
                // body never runs.
                for( int i = list.length; --i >= 0; ) 
                    list[i] = ((JetUFldQueryField)fldList.elementAt(i)).getResourceName();
            } else {
                list = new String[0];
                setError("getDBFields(): Illegal qryName .");
            }
        } catch(Exception e) {
            list = new String[0];
            appendError(e);
        }
        return list;
    }

    /**
    * <p> Returns the list of the formula names the current catalog.</p>
    * @return an array with the current formula names.
    */
    public String[] getFormulae() {
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        // Requires catalogUniverse and its default database to be non-null; a null at either throws
        // NullPointerException. Every element must be a JetUFormula or the cast throws.
        Vector temp =  catalogUniverse.getDatabase().getFormulas();
        String[] formulae = new String[temp.size()];
        for (int i=formulae.length-1; i>=0; i--) {
            formulae[i] = ((JetUFormula)temp.elementAt(i)).getResourceName();
                        
        }
        return formulae;
    }

    /**
    * <p> Returns the list of the formula names from the current universe for the
    * logged in user.</p>
    * @param loggedUser - name of the logged in user.
    * @return an array with the formula names for the user <b>loggedUser</b> in the current universe.
    */
    public String[] getFormulae(String loggedUser) {
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        // A null result from findDatabase leaves temp as the empty Vector, so the method returns an
        // empty array instead of failing.
        JetUDatabase db = findDatabase(loggedUser, catalogUniverse);
        Vector temp =  new Vector();
        if (db != null) temp = db.getFormulas();
        String[] formulae = new String[temp.size()];
        for (int i=formulae.length-1; i>=0; i--) {
            formulae[i] = ((JetUFormula)temp.elementAt(i)).getResourceName();
                        
        }
        return formulae;
    }

    /**
    * Returns the summary names in the current universe.
    * @return the summary names in the current universe.
    */
    public String[] getSummaries() {
        clearMsg();
        // Same preconditions as getFormulae: catalogUniverse and its default database must be non-null, and
        // every element must be a JetUSummary.
        Vector temp = catalogUniverse.getDatabase().getSummaries();
        String[] summaries = new String[temp.size()];
        for (int i=summaries.length-1; i>=0; i--) {
            summaries[i] = ((JetUSummary)temp.elementAt(i)).getResourceName();
                        
        }
        return summaries;
    }

    /**
    * Returns the list of the summary names from the current universe for the
    * logged in user.
    * @param loggedUser - name of the logged in user.
    * @return the summary names from the current universe for the user <b>loggedUser</b>.
    */
    public String[] getSummaries(String loggedUser) {
    
        clearMsg();
        JetUDatabase db = findDatabase(loggedUser, catalogUniverse);
        Vector temp = new Vector();
        if (db != null) temp = db.getSummaries();
        String[] summaries = new String[temp.size()];
        for (int i=summaries.length-1; i>=0; i--) {
            summaries[i] = ((JetUSummary)temp.elementAt(i)).getResourceName();
                        
        }
        return summaries;
    }

    /**
    * Returns the list of the SQL query names in the current universe.
    * @return an array of the all defined SQL query names in the current universe.
    */
    public String[] getSQLs() {
        String[] SQLs;
        JetUUniverse.setUniverse(catalogUniverse);
        JetUConnection conn = catalogUniverse.getDatabase().getConnection();
        // Without a connection there are no SQL queries to list, so an empty array is returned.
        if (conn != null) {
            Vector temp = conn.getFileQueries();
            SQLs = new String[temp.size()];
            for (int i=SQLs.length-1; i>=0; i--) {
                SQLs[i] = ((JetUFileQuery)temp.elementAt(i)).getResourceName();
                        
            }
            return SQLs;
        }
        SQLs = new String[0];
        return SQLs;
    }

    /**
    * Returns the list of the SQL query names for the specified logged in user in
    * the current universe.
    * @param loggedUser - name of the logged in user.
    * @return an array with the SQL query names in the current universe for the user <b>loggedUser</b>.
    */
    public String[] getSQLs(String loggedUser) {
        String[] SQLs;
        JetUUniverse.setUniverse(catalogUniverse);
        // A null database and a database without a connection both end in the empty array below.
        JetUDatabase db = findDatabase(loggedUser,catalogUniverse);
        JetUConnection conn = null;
        if (db!=null) conn = db.getConnection();
        if (conn != null) {
            Vector temp = conn.getFileQueries();
            SQLs = new String[temp.size()];
            for (int i=SQLs.length-1; i>=0; i--) {
                SQLs[i] = ((JetUFileQuery)temp.elementAt(i)).getResourceName();
                        
            }
            return SQLs;
        }
        SQLs = new String[0];
        return SQLs;
    }

    /**
    * Returns the list of    the specified SQL query's field names in the current universe.
    * @param  sqlName - name of the required SQL query file syntax.
    * @return The array of columns related to the SQL query given by <b>sqlName</b>.
    */
    public String[] getSQLColumns(String sqlName) {
        String[] sqlFlds;
        JetUUniverse.setUniverse(catalogUniverse);
        JetUConnection conn = catalogUniverse.getDatabase().getConnection();
        if (conn != null) {
            // An unknown sqlName gives a null query and so an empty array.
            JetUFileQuery sql = conn.GetFileQueryByResourceName(sqlName);
            Vector sqlFldTemp = null;
            if (sql != null) {
                sqlFldTemp = sql.getChildren();
                for (int i=sqlFldTemp.size()-1; i>=0; i--) {
                    // The scan runs back to front so that a removal only shifts entries already
                    // checked. The removal acts on the Vector that getChildren returned.
                    if (!(sqlFldTemp.elementAt(i) instanceof JetUFileQueryField)) sqlFldTemp.removeElementAt(i);
                }
                // Only JetUFileQueryField entries are left at this point, so the cast below cannot
                // fail.
                sqlFlds = new String[sqlFldTemp.size()];
                for (int i=0; i< sqlFldTemp.size();i++) {
                    // Field names here; getSQLColumnsMap returns resource names and is otherwise
                    // identical.
                    sqlFlds[i] = ((JetUFileQueryField)sqlFldTemp.elementAt(i)).getFldName();
                }
                return sqlFlds;
            } else {
                sqlFlds = new String[0];
                return sqlFlds;
            }
        } else {
            sqlFlds = new String[0];
            return sqlFlds;
        }
    }

    /**
    * Returns the list of    the specified SQL query's field names in the current universe for the user loggedUser.
    * @param loggedUser - the name of the user must be logged in with.
    * @param sqlName - name of the required SQL query file syntax.
    * @return the array of columns related to the SQL query given by <b>sqlName</b> session with the logged user <b>loggedUser</b>.
    */
    public String[] getSQLColumns(String loggedUser, String sqlName) {
        String[] sqlFlds;
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase db = findDatabase(loggedUser, catalogUniverse);
        JetUConnection conn = null;
        if (db !=null) conn = db.getConnection();
        if (conn != null) {
            JetUFileQuery sql = conn.GetFileQueryByResourceName(sqlName);
            Vector sqlFldTemp = null;
            if (sql != null) {
                sqlFldTemp = sql.getChildren();
                for (int i=sqlFldTemp.size()-1; i>=0; i--) {
                    if (!(sqlFldTemp.elementAt(i) instanceof JetUFileQueryField)) sqlFldTemp.removeElementAt(i);
                }
                sqlFlds = new String[sqlFldTemp.size()];
                for (int i=0; i< sqlFldTemp.size();i++) {
                    sqlFlds[i] = ((JetUFileQueryField)sqlFldTemp.elementAt(i)).getFldName();
                }
                return sqlFlds;
            } else {
                sqlFlds = new String[0];
                return sqlFlds;
            }
        } else {
            sqlFlds = new String[0];
            return sqlFlds;
        }
    }

    /**
    * Returns the list of    the specified SQL query's field resource names in the current universe.
    * @param  sqlName - name of the required SQL query file syntax.
    * @return the array of columns related to the SQL query given by <b>sqlName</b>.
    */
    public String[] getSQLColumnsMap(String sqlName) {
        String[] sqlFlds;
        JetUUniverse.setUniverse(catalogUniverse);
        JetUConnection conn = catalogUniverse.getDatabase().getConnection();
        if (conn != null) {
            JetUFileQuery sql = conn.GetFileQueryByResourceName(sqlName);
            Vector sqlFldTemp = null;
            if (sql != null) {
                sqlFldTemp = sql.getChildren();
                for (int i=sqlFldTemp.size()-1; i>=0; i--) {
                    if (!(sqlFldTemp.elementAt(i) instanceof JetUFileQueryField)) sqlFldTemp.removeElementAt(i);
                }
                sqlFlds = new String[sqlFldTemp.size()];
                for (int i=0; i< sqlFldTemp.size();i++) {
                    // Resource names rather than field names; otherwise identical to
                    // getSQLColumns.
                    sqlFlds[i] = ((JetUFileQueryField)sqlFldTemp.elementAt(i)).getResourceName();
                }
                return sqlFlds;
            } else {
                sqlFlds = new String[0];
                return sqlFlds;
            }
        } else {
            sqlFlds = new String[0];
            return sqlFlds;
        }
    }

    /**
    * Returns the list of    the specified SQL query's field resource names in the current universe for the user loggedUser.
    * @param loggedUser - the name of the user must be logged in with.
    * @param sqlName - name of the required SQL query file syntax.
    * @return the array of columns related to the SQL query given by <b>sqlName</b> session with the logged user <b>loggedUser</b>.
    */
    public String[] getSQLColumnsMap(String loggedUser, String sqlName) {
        String[] sqlFlds;
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase db = findDatabase(loggedUser, catalogUniverse);
        JetUConnection conn = null;
        if (db !=null) conn = db.getConnection();
        if (conn != null) {
            JetUFileQuery sql = conn.GetFileQueryByResourceName(sqlName);
            Vector sqlFldTemp = null;
            if (sql != null) {
                sqlFldTemp = sql.getChildren();
                for (int i=sqlFldTemp.size()-1; i>=0; i--) {
                    if (!(sqlFldTemp.elementAt(i) instanceof JetUFileQueryField)) sqlFldTemp.removeElementAt(i);
                }
                sqlFlds = new String[sqlFldTemp.size()];
                for (int i=0; i< sqlFldTemp.size();i++) {
                    sqlFlds[i] = ((JetUFileQueryField)sqlFldTemp.elementAt(i)).getResourceName();
                }
                return sqlFlds;
            } else {
                sqlFlds = new String[0];
                return sqlFlds;
            }
        } else {
            sqlFlds = new String[0];
            return sqlFlds;
        }
    }

    /**
    * Returns the list of    the UDS names available in the current universe.
    * @return the array of User Data Source names available in the current universe.
    */
    public String[] getUDSs() {
        String[] UDSs;
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        Vector temp = catalogUniverse.getDatabase().getDataSources();
        UDSs = new String[temp.size()];
        for (int i=UDSs.length-1; i>=0; i--) {
            UDSs[i] = ((JetUUserDataSource)temp.elementAt(i)).getResourceName();
                       
        }
        return UDSs;
    }

    /**
    * Returns the list of    the UDS names defined for the specified user loggedUser
    * available in the current universe.
    * @param loggedUser - the name of the user must be logged in with.
    * @return the array of User Data Source's names defined for the specified user <b>loggedUser</b> available in the current universe.
    */
    public String[] getUDSs(String loggedUser) {
        String[] UDSs;
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase db = findDatabase(loggedUser, catalogUniverse);
        Vector temp = new Vector();
        if (db != null) temp = db.getDataSources();
        UDSs = new String[temp.size()];
        for (int i=UDSs.length-1; i>=0; i--) {
            UDSs[i] = ((JetUUserDataSource)temp.elementAt(i)).getResourceName();
                        
        }
        return UDSs;
    }

    /**
    * Returns the list of    the HDS /Hierarchical Data Source/ names available
    * in the current universe for the current user.
    * @return the array of HDS names available for the current user.
    */
    public String[] getHDSs() {
        String[] HDSs;
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        Vector temp = catalogUniverse.getDatabase().getHierDataSources();
        HDSs = new String[temp.size()];
        for (int i=HDSs.length-1; i>=0; i--) {
            HDSs[i] = ((JetUHierDataSource)temp.elementAt(i)).getResourceName();
                        
        }
        return HDSs;
    }

    /**
    * Returns the list of    the HDS /Hierarchical Data Source/ names defined for the specified user loggedUser
    * available in the current universe.
    * @param loggedUser - the name of the user must be logged in with.
    * @return the array of HDS names defined for the specified user session of the user <b>loggedUser</b>.
    */
    public String[] getHDSs(String loggedUser) {
        String[] HDSs;
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase db = findDatabase(loggedUser, catalogUniverse);
        Vector temp = new Vector();
        if (db != null) temp = db.getHierDataSources();
        HDSs = new String[temp.size()];
        for (int i=HDSs.length-1; i>=0; i--) {
            HDSs[i] = ((JetUHierDataSource)temp.elementAt(i)).getResourceName();
                        
        }
        return HDSs;
    }

    /**
    * Returns the column names of the given    UDS name in the current universe.
    * @param udsName - the required UDS name.
    * @return the array with the names of UDS columns.
    */
    public String[] getUDSColumns(String udsName) {
        String[] Flds;
        Vector fldsTemp;
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        // An unknown udsName gives null and an empty array.
        JetUUserDataSource uds = catalogUniverse.getDatabase().getDataSourceByResourceName(udsName);
        if (uds != null) {
            fldsTemp = uds.getChildren();
            // The same back-to-front filter as for SQL queries. Only JetUUDSField children remain,
            // so the cast below cannot fail.
            for (int i = fldsTemp.size() - 1; i >= 0; i --) {
                if (!(fldsTemp.elementAt(i) instanceof JetUUDSField)) fldsTemp.removeElementAt(i);
            }
            Flds = new String[fldsTemp.size()];
            for (int i=0; i<fldsTemp.size(); i++) {
                Flds[i] = ((JetUUDSField)fldsTemp.elementAt(i)).getFldName();
                        
            }
        } else {
            Flds = new String[0];
        }
        return Flds;
    }

    /**
    * Returns the column names of the given    UDS name in the current universe for the user loggedUser.
    * @param loggedUser - the name of the user must be logged in with.
    * @param udsName - the required UDS name.
    * @return the array of UDS columns defined for the specified session of the user <b>loggedUser</b>.
    */
    public String[] getUDSColumns(String loggedUser, String udsName) {
        String[] Flds;
        Vector fldsTemp;
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase db = findDatabase(loggedUser, catalogUniverse);
        JetUUserDataSource uds = null;
        if (db != null) uds = db.getDataSourceByResourceName(udsName);
        if (uds != null) {
            fldsTemp = uds.getChildren();
            for (int i = fldsTemp.size() - 1; i >= 0; i --) {
                if (!(fldsTemp.elementAt(i) instanceof JetUUDSField)) fldsTemp.removeElementAt(i);
            }
            Flds = new String[fldsTemp.size()];
            for (int i=0; i<fldsTemp.size(); i++) {
                Flds[i] = ((JetUUDSField)fldsTemp.elementAt(i)).getFldName();

            }
        } else {
            Flds = new String[0];
        }
        return Flds;
    }

    /**
    * Returns the column resource names of the given UDS name /User Defined Source/ in the current universe.
    * @param udsName - the required UDS name.
    * @return the array of UDS columns.
    */
    public String[] getUDSColumnsMap(String udsName) {
        String[] Flds;
        Vector fldsTemp;
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        JetUUserDataSource uds = catalogUniverse.getDatabase().getDataSourceByResourceName(udsName);
        if (uds != null) {
            fldsTemp = uds.getChildren();
            for (int i = fldsTemp.size() - 1; i >= 0; i --) {
                if (!( fldsTemp.elementAt(i) instanceof JetUUDSField)) fldsTemp.removeElementAt(i);
            }
            Flds = new String[fldsTemp.size()];
            for (int i=0; i<fldsTemp.size(); i++) {
                Flds[i] = ((JetUUDSField)fldsTemp.elementAt(i)).getResourceName();
                        
            }
        } else {
            Flds = new String[0];
        }
        return Flds;
    }

    /**
    * Returns the column resource names of the given UDS name /User Defined Source/ in the current universe for the specified logged in user.
    * @param loggedUser - the name of the user must be logged in with.
    * @param udsName - the required UDS name.
    * @return the array of UDS columns defined for the specified user <b>loggedUser</b> session.
    */
    public String[] getUDSColumnsMap(String loggedUser, String udsName) {
        String[] Flds;
        Vector fldsTemp;
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase db = findDatabase(loggedUser, catalogUniverse);
        JetUUserDataSource uds = null;
        if (db != null) uds = db.getDataSourceByResourceName(udsName);
        if (uds != null) {
            fldsTemp = uds.getChildren();
            for (int i = fldsTemp.size() - 1; i >= 0; i --) {
                if (!( fldsTemp.elementAt(i) instanceof JetUUDSField)) fldsTemp.removeElementAt(i);
            }
            Flds = new String[fldsTemp.size()];
            for (int i=0; i<fldsTemp.size(); i++) {
                Flds[i] = ((JetUUDSField)fldsTemp.elementAt(i)).getResourceName();
                        
            }
        } else {
            Flds = new String[0];
        }
        return Flds;
    }

    /**
    * Returns the list of Procedure names in the current universe.
    * @return the list of Procedure names in the current universe.
    */
    public String[] getProcedureNames() {
        String[] procs;
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase db = catalogUniverse.getDatabase();
        JetUConnection conn =null;
        // Unlike the other methods without a user, this one tolerates a null default database and
        // returns an empty array.
        if(db!=null)
            conn = db.getConnection();
        if (conn != null) {
            Vector temp = conn.getProcedures();
            procs = new String[temp.size()];
            for (int i=procs.length-1; i>=0; i--) {
                procs[i] = ((JetUProcedure)temp.elementAt(i)).getResourceName();
                        
            }
        } else {
            procs = new String[0];
        }
        return procs;
    }

    /**
    * Returns the list of Procedure names in the current universe for the dbName database.
    * @param dbName - database name; when null or empty the default database is used.
    * @return the list of Procedure names in the current universe for the dbName database.
    */
    public String[] getProcedureNames(String dbName) {
        String[] procs;
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase db;
        JetUConnection conn =null;
        // A null or empty dbName falls back to the default database. A name for which getDatabase
        // gives null leads to an empty array.
        if(dbName != null && dbName.length()!=0 )
            db = catalogUniverse.getDatabase(dbName);
        else
            db = catalogUniverse.getDatabase();
        if(db!=null)
            conn = db.getConnection();
        if (conn != null) {
            Vector temp = conn.getProcedures();
            procs = new String[temp.size()];
            for (int i=procs.length-1; i>=0; i--) {
                procs[i] = ((JetUProcedure)temp.elementAt(i)).getResourceName();
                        
            }
        } else {
            procs = new String[0];
        }
        return procs;
    }

    /**
    * Returns the field names of the given procedure name in the current universe.
    * @param procName - procedure name.
    * @return the field names of the given <b>procName</b> procedure Name.
    */
    public String[] getProcColumns(String procName) {
        String[] Flds;
        Vector fldsTemp;
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        JetUConnection conn = catalogUniverse.getDatabase().getConnection();
        if (conn != null) {
            JetUProcedure proc = conn.getProcedureByResourceName(procName);
            if (proc != null) {

                // getFields is filtered back to front so that removals do not skip entries. Only
                // JetUProcField entries are named.
                fldsTemp = proc.getFields();

                for (int i = fldsTemp.size() - 1; i >= 0; i --) {
                    if (!( fldsTemp.elementAt(i) instanceof JetUProcField)) fldsTemp.removeElementAt(i);
                }
                Flds = new String[fldsTemp.size()];
                for (int i=0; i < fldsTemp.size(); i++) {
                    Flds[i] = ((JetUProcField)fldsTemp.elementAt(i)).getFldName();
                }
                return Flds;
            } else {
                Flds = new String[0];
                return Flds;
            }
        } else {
            Flds = new String[0];
            return Flds;
        }
    }

    /**
    * Returns the field names of the given procedure name in the current universe for the logged user.
    * @param loggedUser - the name of the user must be logged in with.
    * @param procName - procedure name.
    * @return the field names of the given <b>procName</b> procedure Name session for the logged user <b>loggedUser</b>.
    */
    public String[] getProcColumns(String loggedUser, String procName) {
        String[] Flds;
        Vector fldsTemp;
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase db = findDatabase(loggedUser, catalogUniverse);
        JetUConnection conn = null;
        if (db !=null) conn = db.getConnection();
        if (conn != null) {
            JetUProcedure proc = conn.getProcedureByResourceName(procName);
            if (proc != null) {

                fldsTemp = proc.getFields();

                for (int i = fldsTemp.size() - 1; i >= 0; i --) {
                    if (!( fldsTemp.elementAt(i) instanceof JetUProcField)) fldsTemp.removeElementAt(i);
                }
                Flds = new String[fldsTemp.size()];
                for (int i=0; i < fldsTemp.size(); i++) {
                    Flds[i] = ((JetUProcField)fldsTemp.elementAt(i)).getFldName();
                }
                return Flds;
            } else {
                Flds = new String[0];
                return Flds;
            }
        } else {
            Flds = new String[0];
            return Flds;
        }
    }

    /**
    * Returns the field resource names of the given procedure name in the current universe.
    * @param procName - procedure name.
    * @return the field resource names of the given procedure name in the current universe.
    */
    public String[] getProcColumnsMap(String procName) {
        String[] Flds;
        Vector fldsTemp;
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        JetUConnection conn = catalogUniverse.getDatabase().getConnection();
        if (conn != null) {
            JetUProcedure proc = conn.getProcedureByResourceName(procName);
            if (proc != null) {

                fldsTemp = proc.getFields();

                for (int i = fldsTemp.size() - 1; i >= 0; i --) {
                    if (!( fldsTemp.elementAt(i) instanceof JetUProcField)) fldsTemp.removeElementAt(i);
                }
                Flds = new String[fldsTemp.size()];
                for (int i=0; i < fldsTemp.size(); i++) {
                    Flds[i] = ((JetUProcField)fldsTemp.elementAt(i)).getResourceName();
                }
                return Flds;
            } else {
                Flds = new String[0];
                return Flds;
            }
        } else {
            Flds = new String[0];
            return Flds;
        }
    }

    /**
    * Returns the field resource names of the given procedure name in the current universe for the logged user.
    * @param loggedUser - the name of the user must be logged in with.
    * @param procName - procedure name.
    * @return the field resource names of the given <b>procName</b> procedure name in the current universe for the logged user <b>loggedUser</b>.
    */
    public String[] getProcColumnsMap(String loggedUser, String procName) {
        String[] Flds;
        Vector fldsTemp;
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase db = findDatabase(loggedUser, catalogUniverse);
        JetUConnection conn = null;
        if (db !=null) conn = db.getConnection();
        if (conn != null) {
            JetUProcedure proc = conn.getProcedureByResourceName(procName);
            if (proc != null) {

                fldsTemp = proc.getFields();

                for (int i = fldsTemp.size() - 1; i >= 0; i --) {
                    if (!(fldsTemp.elementAt(i) instanceof JetUProcField)) fldsTemp.removeElementAt(i);
                }
                Flds = new String[fldsTemp.size()];
                for (int i=0; i < fldsTemp.size(); i++) {
                    Flds[i] = ((JetUProcField)fldsTemp.elementAt(i)).getResourceName();
                }
                return Flds;
            } else {
                Flds = new String[0];
                return Flds;
            }
        } else {
            Flds = new String[0];
            return Flds;
        }
    }

    /**
    * Returns the list of    the parameter names in the current universe.
    * @return    the list of parameter names.
    */
    public String[] getParameter() {
        String[] param;
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        // Parameters come from the universe catalogUniverse itself, while the loggedUser overload reads them
        // from the database that findDatabase gives.
        Vector temp = catalogUniverse.getParameters();
        param = new String[temp.size()];
        for (int i=param.length-1; i>=0; i--) {
            param[i] = ((JetUParameter)temp.elementAt(i)).getResourceName();
                        
        }
        return param;
    }

    /**
    * Returns the list of    the parameter names in the current universe for the logged user.
    * @param loggedUser - the name of the user must be logged in with.
    * @return the list of parameter names in the current universe for the logged user.
    */
    public String[] getParameter(String loggedUser) {
        String[] param;
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        Vector temp = new Vector();
        JetUDatabase db = findDatabase(loggedUser, catalogUniverse);
        if (db !=null) temp = db.getParameters();
        param = new String[temp.size()];
        for (int i=param.length-1; i>=0; i--) {
            param[i] = ((JetUParameter)temp.elementAt(i)).getResourceName();
                        
        }
        return param;
    }

    /**
    * Returns the Query names in the current universe, demand queries excluded.
    * @return an array of the Query names in the current universe.
    */
    public String[] getQueries() {
        String[] queries;
        // i counts the names actually stored. It is declared outside the branch so the trim below
        // also works when catalogUniverse is null: i stays 0 and queries is already empty.
        int i = 0;
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        if (catalogUniverse != null) {
            Vector temp = catalogUniverse.getQueriables();
            int j = 0;
            queries = new String[temp.size()];
            // The scan runs from the last queriable to the first while filling queries from index
            // 0, so the result is in the reverse order of getQueriables. Skipped entries
            // (non-queries and demand queries) leave unused slots only at the tail.
            for( j = temp.size() - 1; j >= 0; j--) {
                if ((temp.elementAt(j) instanceof JetUQuery) && !(temp.elementAt(j) instanceof JetUDemandQuery)) {
                    queries[i++] = ((JetUQuery)temp.elementAt(j)).getResourceName();
                }
            }
            
        } else {
            queries = new String[0];
        }
        // The array was sized for every queriable; cut it down to the i names stored. Example: 5
        // queriables of which 3 are plain queries gives length 5, i = 3, and a 3-element copy.
        if (i < queries.length) {
            String[] temp = new String[i];
            System.arraycopy(queries,0,temp,0,i);
            queries = temp;
        }
        return queries;
    }

    /**
    * Returns the Query names in the current universe for the given user, demand queries excluded.
    * @param loggedUser - the name of the user must be logged in with.
    * @return a string array with the Query names for the given user <b>loggedUser</b> in the current universe.
    */
    public String[] getQueries(String loggedUser) {
        String[] queries;
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase db = findDatabase(loggedUser, catalogUniverse);
        Vector temp = new Vector();
        if (db != null) temp = db.getQueries();
        // Demand queries are dropped before the array is sized, so no trimming is needed here.
        // Removal runs back to front so each removal shifts only entries already checked.
        for (int i = temp.size() - 1; i >= 0; i--) {
            if (temp.elementAt(i) instanceof JetUDemandQuery) temp.removeElementAt(i);
        }
        queries = new String[temp.size()];
        for (int i= queries.length-1; i>=0; i--) {
            // Unlike getQueries(), the order here follows db.getQueries(), and every remaining
            // element must be a JetUQuery.
            queries[i] = ((JetUQuery)(temp.elementAt(i))).getResourceName();
        }
        return queries;
    }

    // get the catalog (universe) file name from given string, without its extension.
    String getCatalogName(String fileName){
        // ".cat" is tested before ".cat.xml", which does not matter because a name ending in
        // ".cat.xml" ends in "xml", not ".cat". Example: "sales.cat" and "sales.cat.xml" both give
        // "sales"; "sales.xml" comes back unchanged. fileName must not be null.
        if (fileName.endsWith(".cat")){
            fileName = fileName.substring(0, fileName.length() - ".cat".length());
        }else if (fileName.endsWith(".cat.xml")){
            fileName = fileName.substring(0, fileName.length() - ".cat.xml".length());
        }
        return fileName;
    }

    /**
    * <p> Returns the list of    all the tables in the database in the current universe.</p>
    * @return an array with the list of    all tables.
    */
    public String[] getTables() {

        JetUUniverse.setUniverse(catalogUniverse);
        Vector vTemp = new Vector();
        // The (String) cast only types the null argument of getTableViewsOf. Every element of the
        // result must be a JetUTableView.
        Vector result = getTableViewsOf((String)null);
        String[] tables = new String[result.size()];
        // With an empty result the loop does not run and an empty array is returned.
        for (int i=tables.length-1; i>=0; i--) {
            tables[i]=((JetUTableView)result.elementAt(i)).getResourceName();
                        
        }
        return tables;
    }

    /**
    * <p> Returns the list of all the tables in the database for the logged in user
    * in the current universe.</p>
    * @param loggedUser - name of the logged in user to get the table list for the database.
    * @return an array with the list of all the tables in the database for user <b>loggedUser</b> session with current universe.
    */
    public String[] getTables(String loggedUser) {

        JetUUniverse.setUniverse(catalogUniverse);
        Vector vTemp = new Vector();
        // Same as getTables() except that loggedUser is passed instead of null.
        Vector result = getTableViewsOf(loggedUser);
        String[] tables = new String[result.size()];
        for (int i=tables.length-1; i>=0; i--) {
            tables[i]=((JetUTableView)result.elementAt(i)).getResourceName();
                        
        }
        return tables;
    }

    /**
     * Implementation for get the Catalog type
     * @param source - the catalog object
     * @return the type of the Catalog as an int value, -1 when unknown
     */
    @Override
    int getClassType(JetObject source){
        // Both null and any type matched by none of the tests below give -1.
        if(source == null) 
            return -1;
        if(source instanceof JetUUniverse) 
            return 0;
        if(source instanceof JetUDatabase) 
            return 15;
        if(source instanceof JetUConnection) 
            return 1;
        // The cast to Object lets the instanceof compile whatever the declared relation between
        // JetObject and the tested type. The same holds for the other casted tests below.
        if((Object) source instanceof JetUXMLConnection)
            return 26;
        if((Object) source instanceof MetadataContainerImpl)
            return 27;
        // This test must stay ahead of the JetUQuery test. getQueries treats a JetUDemandQuery as
        // a JetUQuery, so moving it below would report every demand query as 5 instead of 25.
        if(source instanceof JetUDemandQuery) 
            return 25;
        if(source instanceof JetUQuery) 
            return 5;
        if(source instanceof JetUProcedure) 
            return 6;
        if(source instanceof JetUUserDataSource) 
            return 8;
        if(source instanceof JetUFileQuery) 
            return 7;
        if(source instanceof JetUSummary)  
            return 10;
        if(source instanceof JetUFormula)  
            return 9;
        if(source instanceof JetUParameter) 
            return 11;
        if((Object) source instanceof JetUWherePortion){
            return 12;
        }
        // A table view never reaches the field or business-logic tests in the else branch. If it
        // is none of table, view, synonym or alias, it falls through to -1.
        if(source instanceof JetUTableView) {
            if(((JetUTableView)source).isTable())   
                return 2;
            if(((JetUTableView)source).isView())    
                return 3;
            if(((JetUTableView)source).isSynonym()) 
                return 13;
            if(((JetUTableView)source).isAlias())   
                return 14;
        } else{
           // All five field kinds map to the same code 4, so callers cannot tell them apart from
           // this value alone.
           if( 
               (Object) source instanceof JetUFileQueryField ||
               (Object) source instanceof JetUProcField ||
               (Object) source instanceof JetUQueryField ||
               (Object) source instanceof JetUUDSField ||
               source instanceof JetUField
           )    
                return 4;
            if(source instanceof JetUHierDataSource) 
                return 16;
            if(source instanceof BusinessLogic) 
                return 17;
            if((Object) source instanceof Category) 
                return 18;
            if(source instanceof Dimension) 
                return 19;
            if(source instanceof Measure) 
                return 20;
            if(source instanceof DetailInfo) 
                return 22;
            if(source instanceof Hierarchy) 
                return 23;
            if((Object) source instanceof HierarchyContainerImpl) 
                return 24;
        }
        return -1;
    }
    /* * Catalog lookups against the universe catalogUniverse: table and procedure columns, tables, and the fields,
 * computed columns, joins, conditions and sub-queries of queries. Name matching ignores case, and
 * misses give empty results rather than null. */



    public String[] getTableColumns(String tblName)
    {
        // Sets catalogUniverse as the current universe before any universe object is touched; every public entry
        // point does this first.
        JetUUniverse.setUniverse(catalogUniverse);
        Vector fields = new Vector();
        // A null database name is passed through to Z.
        Vector tableViews = getTableViewsOf((String)null);
        int i = tableViews.size();
        // Scans from the end, so when several table views match case-insensitively, the last one
        // in the vector wins. No match gives an empty array, never null.
        while (--i >= 0)
        {
            if (((JetUTableView)tableViews.elementAt(i)).getTableName().equalsIgnoreCase(tblName))
            {
                Vector v = ((JetUTableView)tableViews.elementAt(i)).getChildren();
                String[] rtn = new String[v.size()];
                for (int j = 0; j < v.size(); j++)
                    rtn[j] = ((JetUField)v.elementAt(j)).getFldName();
                return rtn;
            }
        }
        return new String[0];
    }

    public String[] getTableColumns(String tblName, boolean resourceName)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        Vector fields = new Vector();
        Vector tableViews = getTableViewsOf((String)null);
        int i = tableViews.size();
        while (--i >= 0)
        {
            // With resourceName the lookup compares the resource name, otherwise the table name;
            // both comparisons ignore case.
            if (resourceName && ((JetUTableView)tableViews.elementAt(i)).getResourceName().equalsIgnoreCase(tblName)
              || !resourceName && ((JetUTableView)tableViews.elementAt(i)).getTableName().equalsIgnoreCase(tblName))
            {
                Vector v = ((JetUTableView)tableViews.elementAt(i)).getChildren();
                String[] rtn = new String[v.size()];
                for (int j = 0; j < v.size(); j++)
                    rtn[j] = ((JetUField)v.elementAt(j)).getFldName();
                return rtn;
            }
        }
        return new String[0];
    }


    public String[] getTableColumns(String dbName, String tblName)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        Vector fields = new Vector();
        Vector tableViews = getTableViewsOf(dbName);
        int i = tableViews.size();
        while (--i >= 0)
        {
            if (((JetUTableView)tableViews.elementAt(i)).getTableName().equalsIgnoreCase(tblName))
            {
                Vector v = ((JetUTableView)tableViews.elementAt(i)).getChildren();
                String[] rtn = new String[v.size()];
                for (int j = 0; j < v.size(); j++)
                    rtn[j] = ((JetUField)v.elementAt(j)).getFldName();
                return rtn;
            }
        }
        return new String[0];
    }

    public String[] getTableColumns(String dbName, String tblName, boolean resourceName)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        Vector fields = new Vector();
        Vector tableViews = getTableViewsOf(dbName);
        int i = tableViews.size();
        while (--i >= 0)
        {
            if (resourceName && ((JetUTableView)tableViews.elementAt(i)).getResourceName().equalsIgnoreCase(tblName)
              || !resourceName && ((JetUTableView)tableViews.elementAt(i)).getTableName().equalsIgnoreCase(tblName))
            {
                Vector v = ((JetUTableView)tableViews.elementAt(i)).getChildren();
                String[] rtn = new String[v.size()];
                for (int j = 0; j < v.size(); j++)
                    rtn[j] = ((JetUField)v.elementAt(j)).getFldName();
                return rtn;
            }
        }
        return new String[0];
    }

    // Mapping Names

    public String[] getTableColumnsMap(String tblName)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        Vector fields = new Vector();
        Vector tableViews = getTableViewsOf((String)null);
        int i = tableViews.size();
        while (--i >= 0)
        {
            if (((JetUTableView)tableViews.elementAt(i)).getTableName().equalsIgnoreCase(tblName))
            {
                Vector v = ((JetUTableView)tableViews.elementAt(i)).getChildren();
                String[] rtn = new String[v.size()];
                // Returns resource names instead of field names from the same children vector. The
                // order matches getTableColumns for the same table, so the two results align index
                // by index.
                for (int j = 0; j < v.size(); j++)
                    rtn[j] = ((JetUField)v.elementAt(j)).getResourceName();
                return rtn;
            }
        }
        return new String[0];
    }

    public String[] getTableColumnsMap(String tblName, boolean resourceName)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        Vector fields = new Vector();
        Vector tableViews = getTableViewsOf((String)null);
        int i = tableViews.size();
        while (--i >= 0)
        {
            if (resourceName && ((JetUTableView)tableViews.elementAt(i)).getResourceName().equalsIgnoreCase(tblName)
              || !resourceName && ((JetUTableView)tableViews.elementAt(i)).getTableName().equalsIgnoreCase(tblName))
            {
                Vector v = ((JetUTableView)tableViews.elementAt(i)).getChildren();
                String[] rtn = new String[v.size()];
                for (int j = 0; j < v.size(); j++)
                    rtn[j] = ((JetUField)v.elementAt(j)).getResourceName();
                return rtn;
            }
        }
        return new String[0];
    }


    public String[] getTableColumnsMap(String dbName, String tblName)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        Vector fields = new Vector();
        Vector tableViews = getTableViewsOf(dbName);
        int i = tableViews.size();
        while (--i >= 0)
        {
            if (((JetUTableView)tableViews.elementAt(i)).getTableName().equalsIgnoreCase(tblName))
            {
                Vector v = ((JetUTableView)tableViews.elementAt(i)).getChildren();
                String[] rtn = new String[v.size()];
                for (int j = 0; j < v.size(); j++)
                    rtn[j] = ((JetUField)v.elementAt(j)).getResourceName();
                return rtn;
            }
        }
        return new String[0];
    }

    public String[] getTableColumnsMap(String dbName, String tblName, boolean resourceName)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        Vector fields = new Vector();
        Vector tableViews = getTableViewsOf(dbName);
        int i = tableViews.size();
        while (--i >= 0)
        {
            if (resourceName && ((JetUTableView)tableViews.elementAt(i)).getResourceName().equalsIgnoreCase(tblName)
              || !resourceName && ((JetUTableView)tableViews.elementAt(i)).getTableName().equalsIgnoreCase(tblName))
            {
                Vector v = ((JetUTableView)tableViews.elementAt(i)).getChildren();
                String[] rtn = new String[v.size()];
                for (int j = 0; j < v.size(); j++)
                    rtn[j] = ((JetUField)v.elementAt(j)).getResourceName();
                return rtn;
            }
        }
        return new String[0];
    }



    // Table views of the named database's connection, or an empty vector
    Vector getTableViewsOf(String dbName)
    {
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        Vector tableViews = new Vector();
        JetUDatabase db = findDatabase(dbName, catalogUniverse);
        JetUConnection conn = null;
        // A null database or connection leaves the result as an empty vector rather than failing.
        if (db != null)
            conn = db.getConnection();

        if (conn != null)
            tableViews = conn.getTableViews();

        return tableViews;
    }


    public String[] getSPFields(String dbName, String spName, boolean resourceName)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        Vector procedures = getProceduresOf(dbName);
        int i = procedures.size();
        while (--i >= 0)
        {
            if (resourceName && ((JetUProcedure)procedures.elementAt(i)).getResourceName().equalsIgnoreCase(spName)
              || !resourceName && ((JetUProcedure)procedures.elementAt(i)).getProcedureName().equalsIgnoreCase(spName))
            {
                Vector v = ((JetUProcedure)procedures.elementAt(i)).getFields();
                String[] rtn = new String[v.size()];
                for (int j = 0; j < v.size(); j++)
                    rtn[j] = ((JetUProcField)v.elementAt(j)).getFldName();
                return rtn;
            }
        }
        return new String[0];
    }


    public String[] getSPFieldsMap(String dbName, String spName, boolean resourceName)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        Vector procedures = getProceduresOf(dbName);
        int i = procedures.size();
        while (--i >= 0)
        {
            if (resourceName && ((JetUProcedure)procedures.elementAt(i)).getResourceName().equalsIgnoreCase(spName)
              || !resourceName && ((JetUProcedure)procedures.elementAt(i)).getProcedureName().equalsIgnoreCase(spName))
            {
                Vector v = ((JetUProcedure)procedures.elementAt(i)).getFields();
                String[] rtn = new String[v.size()];
                for (int j = 0; j < v.size(); j++)
                    rtn[j] = ((JetUProcField)v.elementAt(j)).getResourceName();
                return rtn;
            }
        }
        return new String[0];
    }


    public String[] getTables(boolean resourceName)
    {
        JetUUniverse.setUniverse(catalogUniverse);

        Vector tableViews = new Vector();
        tableViews = getTablesOf(getDefaultDataSourceName(), resourceName, -1);
        String[] rtn = new String[tableViews.size()];

        int i = rtn.length;
        // Copies names in vector order; each element must be a String or the cast fails.
        while (--i >= 0)
            rtn[i] = (String)tableViews.elementAt(i);
        return rtn;
    }

    public String[] getTables(String dbName, boolean resourceName)
    {
        JetUUniverse.setUniverse(catalogUniverse);

        Vector tableViews = new Vector();
        tableViews = getTablesOf(dbName, resourceName, -1);
        String[] rtn = new String[tableViews.size()];

        int i = rtn.length;
        while (--i >= 0)
            rtn[i] = (String)tableViews.elementAt(i);
        return rtn;
    }


    // Queries

    public QueryTableInfo getColumns(String qryName, boolean verify)
    {
        // Clears earlier messages before this lookup may record a new error.
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase db = catalogUniverse.getDatabase();
        JetUQuery q = db.GetQueryByResourceName(qryName);
        if (q == null)
        {
            setError("getColumns(" + qryName + "): void query name. ");
            // An unknown query records an error and returns an info object with nothing added, not
            // null.
            return new QueryTableInfo(1);
        }
        return getColumnsOf(q, verify);
    }


    public QueryTableInfo getColumns(String dbName, String qryName, boolean verify)
    {
        clearMsg();
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase db = findDatabase(dbName, catalogUniverse);
        JetUQuery q = null;
        if (db != null)
            q = db.GetQueryByResourceName(qryName);

        if (q == null)
        {
            setError("getColumns(" + qryName + "): void query name. ");
            return new QueryTableInfo(1);
        }
        return getColumnsOf(q, verify);
    }


    QueryTableInfo getColumnsOf(JetUQuery q, boolean verify)
    {
        Vector qFlds = q.getDBFields();

        Vector tables = new Vector();
        Vector vc = q.getPsqlQuery().getPsqlTablesVector();
        QueryTableInfo tablesInfo = new QueryTableInfo(8);
        for (int j = 0; j < qFlds.size(); j++)
        {
            JetUQueryField qFld = (JetUQueryField)qFlds.elementAt(j);

            // Only plain field references are grouped by table; other query field kinds are
            // skipped.
            if (qFld instanceof JetUFldQueryField)
            {
                String tblName = ((JetUFldQueryField)qFld).getTableShowName();
                String fldName = qFld.getFldName();

                // Tables keep the order in which their first field appears, and fields keep query
                // order within each table.
                int index = tablesInfo.indexOf(tblName);
                if (index == -1)
                {
                    TableInfo ti = new TableInfo(tblName, 16);
                    ti.add(fldName);
                    tablesInfo.add(ti);
                    tables.add(tblName);
                }
                else
                    tablesInfo.getTableInfo(index).add(fldName);
            }
        }

        // Tables that contribute no selected field are collected only for the verify pass; they
        // never reach the unverified result.
        for (int j = 0; j < vc.size(); j++)
        {
            String tblShowName = ((PsqlTable)vc.elementAt(j)).getShowName(false);
            if (tablesInfo.indexOf(tblShowName) == -1)
                tables.add(tblShowName);
        }

        // With verify, the selected fields are discarded. Each table the connection finds by that
        // name gets all of its catalog fields, and tables it does not find are left out. For a
        // query selecting A.x and A.y that also joins B, the plain result is A:[x, y] without B,
        // while the verified result lists A and B with all their fields.
        if (verify)
        {
            QueryTableInfo newTablesInfo = new QueryTableInfo(8);
            JetUConnection conn = q.getDatabase().getConnection();

            for (int j = 0; j < tables.size(); j++)
            {
                String tblName = (String)tables.elementAt(j);
                // The show name taken from the query is looked up as a resource name in the
                // connection.
                JetUTableView tbl = conn.GetTableOrViewByResourceName(tblName);

                if (tbl != null)
                {
                    Vector v = tbl.getFields();
                    TableInfo newTbl = new TableInfo(tblName, 16);
                    for (int i = 0; i < v.size(); i++)
                        newTbl.add(((JetUField)v.elementAt(i)).getFldName());

                    newTablesInfo.add(newTbl);
                }
            }
            return newTablesInfo;
        }
        return tablesInfo;
    }


    // Mapping names

    public QueryTableInfo getMapColumns(String qryName)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase db = catalogUniverse.getDatabase();
        JetUQuery q = db.GetQueryByResourceName(qryName);
        if (q == null)
        {
            setError("getMapColumns(" + qryName + "): void query name. ");
            return new QueryTableInfo(1);
        }
        return getMapColumnsOf(q);
    }


    public QueryTableInfo getMapColumns(String dbName, String qryName)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase db = findDatabase(dbName, catalogUniverse);

        JetUQuery q = null;
        if (db != null)
            q = db.GetQueryByResourceName(qryName);

        if (q == null)
        {
            setError("getMapColumns(" + qryName + "): void query name. ");
            return new QueryTableInfo(1);
        }
        return getMapColumnsOf(q);
    }


    QueryTableInfo getMapColumnsOf(JetUQuery q)
    {
        Vector qFlds = q.getDBFields();

        Vector tables = new Vector();
        QueryTableInfo tablesInfo = new QueryTableInfo(8);
        JetUUniverse.setUniverse(catalogUniverse);
        for (int j = 0; j < qFlds.size(); j++)
        {
            JetUQueryField qFld = (JetUQueryField)qFlds.elementAt(j);

            if (qFld instanceof JetUFldQueryField)
            {
                String tblName = ((JetUFldQueryField)qFld).getTableShowName();
                String fldName = qFld.getResourceName();

                int index = tablesInfo.indexOf(tblName);
                if (index == -1)
                {
                    TableInfo ti = new TableInfo(tblName, 16);
                    ti.add(fldName);
                    tablesInfo.add(ti);
                    tables.add(tblName);
                }
                else
                    tablesInfo.getTableInfo(index).add(fldName);
            }
        }

        return tablesInfo;
    }


    public String[] getCompColumns(String qryName)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase db = catalogUniverse.getDatabase();
        JetUQuery q = db.GetQueryByResourceName(qryName);

        return getCompColumnsOf(q);
    }

    public String[] getCompColumns(String dbName, String qryName)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase db = findDatabase(dbName, catalogUniverse);

        if (db == null)
            return new String[0];

        JetUQuery q = db.GetQueryByResourceName(qryName);

        return  getCompColumnsOf(q);
    }


    /**
     * Returns true when names holds name, ignoring case; used to refuse a computed column whose
     * name the query already has.
     */
    boolean containsName(String[] names, String name)
    {
        return names != null && name != null && containsIgnoreCase(names, name);
    }

    String[] getCompColumnsOf(JetUQuery query)
    {
        Vector vc = new Vector();
        Vector fields = query.getFields();
        for (int i = 0; i < fields.size(); i++)
        {
            JetUQueryField qryFld = (JetUQueryField)fields.elementAt(i);
            // Only computed-column fields are kept, in query field order.
            if (qryFld instanceof JetUCompColQueryField)
                vc.add(qryFld);
        }

        String[] rtn = new String[vc.size()];
        for (int i = 0; i < vc.size(); i++)
            rtn[i] = ((JetUCompColQueryField)vc.elementAt(i)).getResourceName();

        return rtn;
    }


    public String[] getCompColumnHandles(String dbName, String qryName)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase db = findDatabase(dbName, catalogUniverse);
        if (db == null)
          return new String[0];

        JetUQuery q = db.GetQueryByResourceName(qryName);
        return getCompColumnHandlesOf(q);
    }


    String[] getCompColumnHandlesOf(JetUQuery query)
    {
        Vector vc = new Vector();
        Vector fields = query.getFields();
        for (int i = 0; i < fields.size(); i++)
        {
            JetUQueryField qryFld = (JetUQueryField)fields.elementAt(i);
            if (qryFld instanceof JetUCompColQueryField)
                vc.add(qryFld);
        }

        String[] rtn = new String[vc.size()];
        // Qualify names come in the same order as the resource names from getCompColumnsOf, because both walk the
        // same query fields. Entry i of both arrays therefore names the same computed column.
        for (int i = 0; i < vc.size(); i++)
            rtn[i] = ((JetUCompColQueryField)vc.elementAt(i)).getQualifyName();

        return rtn;
    }


    public String[][] getJoins(String qryName)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        JetUQuery q = catalogUniverse.getDatabase().GetQueryByResourceName(qryName);

        return getJoinsOf(q);
    }


    public String[][] getJoins(String dbName, String qryName)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase db = findDatabase(dbName, catalogUniverse);

        // A database that cannot be resolved gives an empty array without recording an error.
        if (db == null)
          return new String[0][0];

        JetUQuery q = db.GetQueryByResourceName(qryName);

        return getJoinsOf(q);
    }


    public JoinInfo[] getJoinInfos(String qryName)
    {
        String[][] info = (String[][])getJoins(qryName);
        return toJoinInfos(info);
    }


    public JoinInfo[] getJoinInfos(String dbName, String qryName)
    {
        String[][] info = (String[][])getJoins(dbName, qryName);
        return toJoinInfos(info);
    }


    JoinInfo[] toJoinInfos(String[][] info)
    {
        int index = 0;
        // A null array gives an empty result rather than null.
        if (info != null)
        {
            JoinInfo[] rtn = new JoinInfo[info.length];

            for (int i = 0; i < rtn.length; i++)
            {
                int outerjoin = 0;
                try
                {
                    // A non-numeric outer-join cell falls back to 0 instead of aborting the whole
                    // conversion.
                    outerjoin = Integer.parseInt(info[i][6]);
                }
                catch (NumberFormatException e)
                {
                    outerjoin = 0;
                }

                // Argument order differs from the row layout: the operator in cell 4 comes before
                // the target table and column in cells 2 and 3. Cell 5 holds the text of a
                // boolean, so only "true" in any case sets the flag.
                rtn[i] = new JoinInfo(info[i][0], info[i][1], info[i][4], info[i][2], info[i][3],
                    info[i][5].equalsIgnoreCase("true"), outerjoin);
            }

            return rtn;
        }

        return new JoinInfo[0];
    }

 String[][] getJoinsOf(JetUQuery q)
    {
        // A null query, as from an unknown name, yields an empty array rather than null.
        if (q != null)
        {
            Vector psqlJoins = q.getPsqlQuery().getPsqlJoinsVector();
            // Row layout is fixed at seven cells: source table, source column, target table,
            // target column, operator, SQL-92 flag, outer join value. toJoinInfos reads cells by
            // these positions, so keep both in step.
            String[][] rtn = new String[psqlJoins.size()][7];

            for (int i = 0; i < psqlJoins.size(); i++)
            {
                PsqlJoin pj = (PsqlJoin)psqlJoins.elementAt(i);

                rtn[i][0] = pj.getTableFrom().getName();
                rtn[i][1] = pj.getColumnFrom().getName();
                rtn[i][2] = pj.getTableTo().getName();
                rtn[i][3] = pj.getColumnTo().getName();
                rtn[i][4] = pj.getOperator();
                rtn[i][5] = String.valueOf(pj.isSql92());
                rtn[i][6] = String.valueOf(pj.getOuterJoin());
            }
            return rtn;
        }
        else
            return new String[0][0];
    }


    public String[][] getQBEInfo(String qryName)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        JetUQuery q = catalogUniverse.getDatabase().GetQueryByResourceName(qryName);

        return getQBEInfoOf(q);
    }


    public String[][] getQBEInfo(String dbName, String qryName)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase db = findDatabase(dbName, catalogUniverse);

        if (db == null)
          return new String[0][0];

        JetUQuery q = db.GetQueryByResourceName(qryName);

        return getQBEInfoOf(q);
    }


    // Each row: table name, column name, then the column's conditions
    String[][] getQBEInfoOf(JetUQuery q)
    {
        if (q != null)
        {
            Vector qbeRows = q.getPsqlQuery().getSelColsVector();
            int max = 0;
            for (int i = 0; i < qbeRows.size(); i++)
            {
                PsqlSelColumn c = (PsqlSelColumn)qbeRows.elementAt(i);
                Vector cons = c.getConditionsVector();
                if (cons.size() > max)
                    max = cons.size();
            }

            // Each row is as wide as the column with the most conditions, plus two cells for the
            // table and column names. Shorter rows keep null in their trailing cells. With columns
            // holding 1 and 3 conditions, every row has width 5, and the first row's cells 3 and 4
            // stay null.
            String[][] rtn = new String[qbeRows.size()][max + 2];
            for (int i = 0; i < qbeRows.size(); i++)
            {
                PsqlSelColumn pj = (PsqlSelColumn)qbeRows.elementAt(i);
                Vector vc = pj.getConditionsVector();
                rtn[i][1] = pj.getName();
                rtn[i][0] = pj.getTableName();

                for (int j = 0; j < vc.size(); j++)
                    rtn[i][j + 2] = (String)vc.elementAt(j);
            }
            return rtn;
        }
        else
            return new String[0][0];
    }


    public QBEInfo[] getQBEInfos(String qryName)
    {
        String[][] info = getQBEInfo(qryName);
        return toQBEInfos(info);
    }


    public QBEInfo[] getQBEInfos(String dbName, String qryName)
    {
        String[][] info = getQBEInfo(dbName, qryName);
        return toQBEInfos(info);
    }

    QBEInfo[] toQBEInfos(String[][] info)
    {
        int index = 0;

        if (info != null && info.length != 0)
        {
            // Every row from getQBEInfoOf has the same width, so the row count times the width of row 0
            // bounds the number of conditions. With 2 rows of width 5 the buffer holds 10, and
            // conditions 1 and 3 yield 4 entries after trimming.
            QBEInfo[] tmp = new QBEInfo[info.length * info[0].length];

            for (int i = 0; i < info.length; i++)
            {
                for (int j = 2; j < info[i].length; j++)
                {
                    // Null and empty cells are the padding left by getQBEInfoOf and produce no entry.
                    if (info[i][j] != null && info[i][j].length() != 0)
                        tmp[index++] = new QBEInfo(info[i][0], info[i][1], info[i][j]);
                }
            }

            QBEInfo[] rtn = new QBEInfo[index];

            System.arraycopy(tmp, 0, rtn, 0, index);

            return rtn;
        }

        return new QBEInfo[0];
    }


    public String[] getSubQueries(String qryName)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase db = catalogUniverse.getDatabase();
        JetUQuery q = db.GetQueryByResourceName(qryName);
        if (q == null)
            setError("getSubQueries(" + qryName + "): invalid query name");
        // Runs even when the query was not found; getSubQueriesOf then returns an empty array.
        return getSubQueriesOf(q);
    }


    public String[] getSubQueries(String dbName, String qryName)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase db = findDatabase(dbName, catalogUniverse);
        JetUQuery q = null;
        if (db != null)
            q = db.GetQueryByResourceName(qryName);

        if (q == null)
            setError("getSubQueries(" + qryName + "): invalid query name");

        return getSubQueriesOf(q);
    }


    String[] getSubQueriesOf(JetUQuery q)
    {
        Vector vc = new Vector();
        if (q != null)
        {
            Vector queries = q.getDatabase().getQueries();
            String[] allQueriesNames = new String[queries.size()];
            for (int i = 0; i < queries.size(); i++)
                allQueriesNames[i] = ((JetUQuery)queries.elementAt(i)).getResourceName();

            RptPsqlQuery query = q.getPsqlQuery();
            Vector vcob = query.getSearchConditionGroups();
            Vector cnds = RptPsqlQuery.convertExpression2Vector(vcob);

            // The flat AND-expression vector is read only when the search condition groups yield
            // no conditions.
            if (cnds == null || cnds.size() == 0)
            {
                Vector con = query.getAndExpressionVector();
                if (con != null && con.size() != 0)
                {
                    // four entries per condition; the operands are the second and fourth
                    int i = 0;
                    // Integer division drops a trailing partial group. For example, 10 entries
                    // give 2 conditions, and the last 2 entries are never read.
                    int rows = con.size() / 4;
                    for (int j = 0; j < rows; j++)
                    {
                        // Skips the first entry of the group; the second is the left operand.
                        i++;
                        String left = (String)con.elementAt(i++);
                        // Skips the third entry; the fourth is the right operand.
                        i++;
                        String right = (String)con.elementAt(i++);

                        collectAtNames(vc, allQueriesNames, left);
                        collectAtNames(vc, allQueriesNames, right);
                    }
                }
            }
            else
            {
                for (int i = 0; i < cnds.size(); i++)
                {
                    Vector vcAndCnds = (Vector)cnds.elementAt(i);
                    Object index = null;
                    for (int j = 0; j < vcAndCnds.size(); j++)
                    {
                        String cnd[] = (String[])vcAndCnds.elementAt(j);
                        collectAtNames(vc, allQueriesNames, cnd[0]);
                        // The middle element of each condition is not examined; only the two
                        // operands are passed on.
                        collectAtNames(vc, allQueriesNames, cnd[2]);
                    }
                }
            }

            String[] strs = new String[vc.size()];
            for (int i = 0; i < vc.size(); i++)
                strs[i] = ((String)vc.elementAt(i)).substring(1);

            return strs;
        }
        setError("getSubQueries( ): void qryName");
        return new String[0];

    }


    public String[][] getAndConditions(String qryName)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase db = catalogUniverse.getDatabase();
        JetUQuery q = db.GetQueryByResourceName(qryName);

        return  getAndConditionsOf(q);
    }


	public String[][] getAndConditions(String databaseName, String queryName) {
		// Every entry point installs catalogUniverse as the current universe before any lookup, so the lookups
		// act on catalogUniverse.
		JetUUniverse.setUniverse(catalogUniverse);
		// Two-argument overloads resolve the database by name, and an unknown database gives an
		// empty result.
		JetUDatabase db = findDatabase(databaseName, catalogUniverse);
		if (db == null)
			return new String[0][0];
		return getAndConditionsOf(db.GetQueryByResourceName(queryName));
	}

	String[][] getAndConditionsOf(JetUQuery qry) {
		if (qry != null) {
			RptPsqlQuery query = qry.getPsqlQuery();
			Vector testVector = RptPsqlQuery
					.convertExpression2Vector(query.getSearchConditionGroups());
			int sum = 0;
			if (testVector == null || testVector.size() == 0) {
				Vector result = query.getAndExpressionVector();
				if (result == null || result.size() == 0)
					return new String[0][0];
				// The flat vector holds four elements per condition, so a length that is not a
				// multiple of four drops the tail. For example, 10 elements give 2 rows and the
				// last 2 are ignored.
				String[][] retResult = new String[result.size() / 4][4];
				int conditionNumber = 0;
				// In each group of four, the first element goes to column 3 and the next three
				// fill columns 0 to 2. For example, [a,b,c,d] becomes {b,c,d,a}.
				for (int i = 0; i < retResult.length; i++) {
					retResult[i][3] = (String) result.elementAt(conditionNumber++);
					retResult[i][0] = (String) result.elementAt(conditionNumber++);
					retResult[i][1] = (String) result.elementAt(conditionNumber++);
					retResult[i][2] = (String) result.elementAt(conditionNumber++);
				}
				return retResult;
			}
			// All groups are flattened into one array, so group boundaries do not survive in the
			// result.
			for (int i = 0; i < testVector.size(); i++)
				sum = sum + ((Vector) testVector.elementAt(i)).size();
			int testi = 0;
			String[][] newResult = new String[sum][4];
			for (int i = 0; i < testVector.size(); i++) {
				Vector bigVector = (Vector) testVector.elementAt(i);
				String[] sss = null;
				for (int ii = 0; ii < bigVector.size(); ii++) {
					sss = (String[]) bigVector.elementAt(ii);
					// Each grouped entry rotates the other way: its last slot becomes column 0.
					// For example, {p,q,r,s} becomes {s,p,q,r}.
					newResult[testi][0] = sss[3];
					newResult[testi][1] = sss[0];
					newResult[testi][2] = sss[1];
					newResult[testi][3] = sss[2];
					testi++;
				}
			}
			return newResult;
		} else
			setError("getAndConditions( ): void qryName ");
		return new String[0][0];
	}

	public AndInfo[] getAndInfos(String qryName) {
		return toAndInfos(getAndConditions(qryName));
	}

	public AndInfo[] getAndInfos(String databaseName, String qryName) {
		return toAndInfos(getAndConditions(databaseName, qryName));
	}

	/**
	 * This builds one AndInfo per row from columns 0 to 3 in order. Null input gives an empty
	 * array.
	 */
	private AndInfo[] toAndInfos(String[][] cond) {
		if (cond != null) {
			AndInfo[] ret = new AndInfo[cond.length];
			for (int i = 0; i < ret.length; i++) {
				ret[i] = new AndInfo(cond[i][0], cond[i][1], cond[i][2],
						cond[i][3]);
			}
			return ret;
		} else
			return new AndInfo[0];
	}

	public String[] getColumnMappingnames(String qryName) {
		JetUUniverse.setUniverse(catalogUniverse);
		return getColumnMappingnamesOf((JetUQueriable) catalogUniverse.getDatabase()
				.getQueriableByResourceName(qryName));
	}

	public String[] getColumnMappingnames(String databaseName, String qryName) {
		JetUUniverse.setUniverse(catalogUniverse);
		JetUDatabase db = findDatabase(databaseName, catalogUniverse);
		if (db == null)
			return new String[0];
		return getColumnMappingnamesOf((JetUQueriable) db.getQueriableByResourceName(qryName));
	}

	/**
	 * This returns field resource names in field order. A missing query sets an error and returns
	 * an empty array.
	 */
	String[] getColumnMappingnamesOf(JetUQueriable qry) {
		if (qry != null) {
			Vector tempVector = qry.getFields();
			String[] result = new String[tempVector.size()];
			for (int i = 0; i < tempVector.size(); i++) {
				JetUResourceEntity mk = (JetUResourceEntity) tempVector
						.elementAt(i);
				result[i] = mk.getResourceName();
			}
			return result;
		}
		setError("getColumnMappingnames(): void qryName");
		return new String[0];
	}

	public QueryTableInfo getColumnsCanBeGroupedBy(String qryName) {
		clearMsg();
		JetUUniverse.setUniverse(catalogUniverse);
		return getColumnsCanBeGroupedByOf((JetUQueriable) catalogUniverse.getDatabase()
				.getQueriableByResourceName(qryName));
	}

	public QueryTableInfo getColumnsCanBeGroupedBy(String databaseName,
			String qryName) {
		clearMsg();
		JetUUniverse.setUniverse(catalogUniverse);
		JetUDatabase db = findDatabase(databaseName, catalogUniverse);
		if (db == null)
			return new QueryTableInfo(0);
		return getColumnsCanBeGroupedByOf((JetUQueriable) db
				.getQueriableByResourceName(qryName));
	}

	/**
	 * Columns are grouped per table, with tables in first-seen order. Database fields are keyed by
	 * their table's show name. File, UDS and procedure fields all go under the query's own name.
	 * Other field kinds are left out.
	 */
	QueryTableInfo getColumnsCanBeGroupedByOf(JetUQueriable qry) {
		Vector v = new Vector();
		QueryTableInfo ret = new QueryTableInfo(8);
		if (qry != null) {
			Vector tempVector = qry.getFields();
			for (int i = 0; i < tempVector.size(); i++) {
				JetUQueriableField mk = (JetUQueriableField) tempVector
						.elementAt(i);
				if (mk instanceof JetUFldQueryField) {
					String tableName = ((JetUFldQueryField) mk).getTableShowName();
					String colName = ((JetUDBTreeNode) mk).getResourceName();
					// The name lookup keeps one TableInfo per table, so later columns of the same
					// table are appended to it.
					int tableInd = ret.indexOf(tableName);
					if (tableInd == -1) {
						TableInfo ti = new TableInfo(tableName, 16);
						ti.add(colName);
						ret.add(ti);
					} else
						ret.getTableInfo(tableInd).add(colName);
				} else if (mk instanceof JetUFileQueryField) {
					String tableName = qry.getResourceName();
					String colName = ((JetUDBTreeNode) mk).getResourceName();
					int tableInd = ret.indexOf(tableName);
					if (tableInd == -1) {
						TableInfo ti = new TableInfo(tableName, 16);
						ti.add(colName);
						ret.add(ti);
					} else
						ret.getTableInfo(tableInd).add(colName);
				} else if (mk instanceof JetUUDSField) {
					String tableName = qry.getResourceName();
					String colName = ((JetUDBTreeNode) mk).getResourceName();
					int tableInd = ret.indexOf(tableName);
					if (tableInd == -1) {
						TableInfo ti = new TableInfo(tableName, 16);
						ti.add(colName);
						ret.add(ti);
					} else
						ret.getTableInfo(tableInd).add(colName);
				} else if (mk instanceof JetUProcField) {
					String tableName = qry.getResourceName();
					String colName = ((JetUDBTreeNode) mk).getResourceName();
					int tableInd = ret.indexOf(tableName);
					if (tableInd == -1) {
						TableInfo ti = new TableInfo(tableName, 16);
						ti.add(colName);
						ret.add(ti);
					} else
						ret.getTableInfo(tableInd).add(colName);
				}
			}
		}
		return ret;
	}

	public String[] getFormulaeForQuery(String qryName) {
		JetUUniverse.setUniverse(catalogUniverse);
		return getFormulaeForQueryOf(
				catalogUniverse.getDatabase().getQueriableByResourceName(qryName),
				catalogUniverse, (JetUDatabase) catalogUniverse.getDatabase());
	}

	public String[] getFormulaeForQuery(String databaseName, String qryName) {
		JetUUniverse.setUniverse(catalogUniverse);
		JetUDatabase db = findDatabase(databaseName, catalogUniverse);
		if (db == null)
			return new String[0];
		return getFormulaeForQueryOf(db.getQueriableByResourceName(qryName), catalogUniverse, db);
	}

	/**
	 * The scratch array is sized for every child, since at most all of them match, and it is
	 * trimmed to fs entries at the end.
	 */
	String[] getFormulaeForQueryOf(JetUQueriable vec1, JetUUniverse un, JetUDatabase db) {
		Vector vec = null;
		String[] formulars = null;
		int fs = 0;
		// db is read before the query is checked, so db must not be null here. Both callers return
		// early or pass the universe's own database.
		vec = db.getChildren();
		formulars = new String[vec.size()];
		if (vec1 == null)
			return new String[0];
		for (int i = 0; i < vec.size(); i++) {
			JetObject obj = (JetObject) vec.elementAt(i);
			// A child whose validity check throws is left out instead of failing the whole call.
			try {
				// Summaries are excluded even though they would pass the formula test.
				if (obj instanceof JetUFormula
						&& vec1.isFieldValidToQuery(un, (JetUResourceEntity) obj,
								db.getResourceName())
						&& !(obj instanceof JetUSummary))
					formulars[fs++] = ((JetUFormula) obj).getResourceName();
			} catch (CannotFindFrmlRefFld oee) {
			} catch (FormulaHasGrammarError ooe) {
			} catch (CannotFindEntity ex) {
			}
		}
		String[] formularsResult = new String[fs];
		System.arraycopy(formulars, 0, formularsResult, 0, fs);
		return formularsResult;
	}

	public String[] getSummariesForQuery(String qryName) {
		JetUUniverse.setUniverse(catalogUniverse);
		return getSummariesForQueryOf(
				catalogUniverse.getDatabase().getQueriableByResourceName(qryName),
				catalogUniverse, (JetUDatabase) catalogUniverse.getDatabase());
	}

	public String[] getSummariesForQuery(String databaseName, String qryName) {
		JetUUniverse.setUniverse(catalogUniverse);
		JetUDatabase db = findDatabase(databaseName, catalogUniverse);
		if (db == null)
			return new String[0];
		return getSummariesForQueryOf(db.getQueriableByResourceName(qryName), catalogUniverse, db);
	}

	String[] getSummariesForQueryOf(JetUQueriable vec1, JetUUniverse un, JetUDatabase db) {
		Vector vec = null;
		String[] formulars = null;
		int fs = 0;
		vec = db.getChildren();
		formulars = new String[vec.size()];
		if (vec1 == null)
			return new String[0];
		for (int i = 0; i < vec.size(); i++) {
			JetObject obj = (JetObject) vec.elementAt(i);
			try {
				if (obj instanceof JetUSummary
						&& vec1.isFieldValidToQuery(un, (JetUResourceEntity) obj,
								db.getResourceName()))
					formulars[fs++] = ((JetUSummary) obj).getResourceName();
			} catch (CannotFindFrmlRefFld oee) {
			} catch (FormulaHasGrammarError ooe) {
			} catch (CannotFindEntity ex) {
			}
		}
		String[] formularsResult = new String[fs];
		System.arraycopy(formulars, 0, formularsResult, 0, fs);
		return formularsResult;
	}

	public String[] getFormulaeCanBeGroupedBy(String qryName) {
		JetUUniverse.setUniverse(catalogUniverse);
		return getFormulasCanBeGroupedByOf(
				catalogUniverse.getDatabase().getQueriableByResourceName(qryName),
				catalogUniverse, (JetUDatabase) catalogUniverse.getDatabase());
	}

	public String[] getFormulasCanBeGroupedBy(String databaseName, String qryName) {
		JetUUniverse.setUniverse(catalogUniverse);
		JetUDatabase db = findDatabase(databaseName, catalogUniverse);
		JetUQueriable qry = null;
		if (db != null)
			qry = db.getQueriableByResourceName(qryName);
		return getFormulasCanBeGroupedByOf(qry, catalogUniverse, db);
	}

	String[] getFormulasCanBeGroupedByOf(JetUQueriable vec1, JetUUniverse un,
			JetUDatabase db) {
		Vector vec = null;
		String[] formulars = null;
		int fs = 0;
		// the database is null whenever the queriable is
		if (vec1 == null)
			return new String[0];
		vec = db.getChildren();
		formulars = new String[vec.size()];
		for (int i = 0; i < vec.size(); i++) {
			JetObject obj = (JetObject) vec.elementAt(i);
			try {
				// Unlike the plain formula list, summaries are not excluded here. Only canSummary
				// decides.
				if (obj instanceof JetUFormula
						&& vec1.isFieldValidToQuery(un, (JetUResourceEntity) obj,
								db.getResourceName())
						&& ((JetUFormula) obj).canSummary())
					formulars[fs++] = ((JetUFormula) obj).getResourceName();
			} catch (CannotFindFrmlRefFld oee) {
			} catch (FormulaHasGrammarError ooe) {
			} catch (CannotFindEntity ex) {
			}
		}
		String[] formularsResult = new String[fs];
		System.arraycopy(formulars, 0, formularsResult, 0, fs);
		return formularsResult;
	}

	public String[] getFormulaeCanBeGroupedBy(String qryName, String summaryName) {
		JetUUniverse.setUniverse(catalogUniverse);
		return getFormulaeCanBeGroupedByOf(
				catalogUniverse.getDatabase().getQueriableByResourceName(qryName),
				summaryName, (JetUDatabase) catalogUniverse.getDatabase());
	}

	public String[] getFormulaeCanBeGroupedBy(String databaseName, String qryName,
			String summaryName) {
		JetUUniverse.setUniverse(catalogUniverse);
		JetUDatabase db = findDatabase(databaseName, catalogUniverse);
		JetUQueriable qry = null;
		if (db != null)
			qry = db.getQueriableByResourceName(qryName);
		return getFormulaeCanBeGroupedByOf(qry, summaryName, db);
	}

	String[] getFormulaeCanBeGroupedByOf(JetUQueriable vec1, String summaryName,
			JetUDatabase db) {
		Vector vec = null;
		String[] formulars = null;
		int fs = 0;
		// the database is null whenever the queriable is
		if (vec1 == null)
			return new String[0];
		vec = db.getChildren();
		formulars = new String[vec.size()];
		for (int i = 0; i < vec.size(); i++) {
			JetObject obj = (JetObject) vec.elementAt(i);
			try {
				// This checks validity against the field catalogUniverse, not a universe passed in.
				if (obj instanceof JetUFormula
						&& vec1.isFieldValidToQuery(catalogUniverse,
								(JetUResourceEntity) obj, db.getResourceName())
						&& ((JetUFormula) obj).canSummary()
						&& ((JetUFormula) obj).isGroupBy(summaryName))
					formulars[fs++] = ((JetUFormula) obj).getResourceName();
			} catch (CannotFindFrmlRefFld oee) {
			} catch (FormulaHasGrammarError ooe) {
			} catch (CannotFindEntity ex) {
			}
		}
		String[] formularsResult = new String[fs];
		System.arraycopy(formulars, 0, formularsResult, 0, fs);
		return formularsResult;
	}

	public String[] getChartFunctions(String qryName, String instead) {
		JetUUniverse.setUniverse(catalogUniverse);
		JetUQueriable qry = catalogUniverse.getDatabase()
				.getQueriableByResourceName(qryName);
		return getChartFunctionsOf(catalogUniverse, qry, instead);
	}

	public String[] getChartFunctions(String databaseName, String qryName,
			String instead) {
		JetUUniverse.setUniverse(catalogUniverse);
		JetUDatabase db = findDatabase(databaseName, catalogUniverse);
		JetUQueriable qry = null;
		if (db != null)
			qry = db.getQueriableByResourceName(qryName);
		return getChartFunctionsOf(catalogUniverse, qry, instead);
	}

	/**
	 * A missing query returns an empty array before any formula is examined.
	 */
	String[] getChartFunctionsOf(JetUUniverse un, JetUQueriable qry, String instead) {
		if (qry == null)
			return new String[0];
		Vector result = getNumericGroupedFormulas(un, qry, instead);
		String[] ret = new String[result.size()];
		for (int i = 0; i < result.size(); i++) {
			ret[i] = (String) result.elementAt(i);
		}
		return ret;
	}

	Vector getNumericGroupedFormulas(JetUUniverse un, JetUQueriable qry, String insteadName) {
		Vector result = new Vector(10);
		// Candidates must be grouped by insteadName and valid for the query before their types are
		// checked.
		Vector tempVector = getGroupedFormulas(un, insteadName, qry);
		int needsize = tempVector.size();
		Vector col = null;
		JetUFormula fm = null;
		DbColDesc descr = null;
		for (int i = 0; i < needsize; i++) {
			fm = (JetUFormula) tempVector.elementAt(i);
			descr = fm.getColDesc();
			// The first formula without a column description ends the scan and returns what was
			// collected so far. Later formulas are not examined.
			if (descr == null)
				return result;
			switch (descr.getSqlType()) {
			case Types.TINYINT:
			case Types.BIGINT:
			case Types.NUMERIC:
			case Types.DECIMAL:
			case Types.INTEGER:
			case Types.SMALLINT:
			case Types.FLOAT:
			case Types.REAL:
			case Types.DOUBLE:
				// Only numeric column types count, and global formulas are left out even when
				// numeric.
				if (!fm.formulainfo.isGlobal)
					result.addElement(((JetUFormula) tempVector.elementAt(i))
							.getResourceName());
				break;
			}
		}
		return result;
	}

	/**
	 * The single try wraps the whole loop, so the first formula whose check throws ends the scan
	 * and only the formulas found before it are returned. The other lookups in this class skip
	 * just the one failing entry.
	 */
	Vector getGroupedFormulas(JetUUniverse un, String insteadName, JetUQueriable qry) {
		Vector SCALE = new Vector();
		JetUDatabase db = qry.getDatabase();
		Vector PARITY = db.getFormulasAndSummaries();
		int needsize = PARITY.size();
		String dbName = db.getResourceName();
		try {
			for (int i = 0; i < needsize; i++) {
				JetUFormula tfm = (JetUFormula) PARITY.elementAt(i);
				if (!tfm.isGroupBy(insteadName))
					continue;
				if (qry.isFieldValidToQuery(un, tfm.getResourceName(), dbName))
					SCALE.addElement(tfm);
			}
		} catch (FormulaHasGrammarError ooe) {
		} catch (CannotFindFrmlRefFld oee) {
		} catch (CannotFindEntity ex) {
		}
		return SCALE;
	}

	public String[] getParameterCanBeGroupedBy() {
		JetUUniverse.setUniverse(catalogUniverse);
		int validnumber = 0;
		Vector vec = catalogUniverse.getDatabase().getParameters();
		String[] parameters = null;
		parameters = new String[vec.size()];
		for (int i = 0; i < vec.size(); i++) {
			JetObject obj = (JetObject) vec.elementAt(i);
			// Only VARCHAR parameters are returned. Each parameter must have a column description
			// or this throws.
			if (((JetUParameter) obj).getColDesc().getSqlType() == Types.VARCHAR)
				parameters[validnumber++] = ((JetUParameter) obj)
						.getResourceName();
		}
		String[] validParameters = new String[validnumber];
		System.arraycopy(parameters, 0, validParameters, 0, validnumber);
		return validParameters;
	}

	public String[] getParameterCanBeGroupedBy(String databaseName) {
		JetUUniverse.setUniverse(catalogUniverse);
		int validnumber = 0;
		JetUDatabase db = findDatabase(databaseName, catalogUniverse);
		// An unknown database leaves this empty, so the result is an empty array.
		Vector vec = new Vector();
		if (db != null)
			vec = db.getParameters();
		String[] parameters = null;
		parameters = new String[vec.size()];
		for (int i = 0; i < vec.size(); i++) {
			JetObject obj = (JetObject) vec.elementAt(i);
			if (((JetUParameter) obj).getColDesc().getSqlType() == Types.VARCHAR)
				parameters[validnumber++] = ((JetUParameter) obj)
						.getResourceName();
		}
		String[] validParameters = new String[validnumber];
		System.arraycopy(parameters, 0, validParameters, 0, validnumber);
		return validParameters;
	}

	public String[] getSummaryCanBeSortedBy(String qryName, String instead) {
		JetUUniverse.setUniverse(catalogUniverse);
		return getSummaryCanBeSortedByOf(catalogUniverse.getDatabase()
				.getQueriableByResourceName(qryName), instead, catalogUniverse);
	}

	public String[] getSummaryCanBeSortedBy(String databaseName, String qryName,
			String instead) {
		JetUUniverse.setUniverse(catalogUniverse);
		JetUDatabase db = findDatabase(databaseName, catalogUniverse);
		JetUQueriable qry = null;
		if (db != null)
			qry = db.getQueriableByResourceName(qryName);
		return getSummaryCanBeSortedByOf(qry, instead, catalogUniverse);
	}

	String[] getSummaryCanBeSortedByOf(JetUQueriable qry, String instead,
			JetUUniverse un) {
		int validnumber = 0;
		// The universe passed in is installed again here, since this method can be called without
		// going through a public entry point.
		JetUUniverse.setUniverse(un);
		if (qry == null)
			return new String[0];
		JetUDatabase db = qry.getDatabase();
		Vector vec = db.getSummaries();
		String[] summaries = null;
		summaries = new String[vec.size()];
		String dbName = db.getResourceName();
		for (int i = 0; i < vec.size(); i++) {
			JetObject obj = (JetObject) vec.elementAt(i);
			try {
				// A summary is kept only if it is valid for the query and is grouped by the given
				// name.
				if (obj instanceof JetUSummary
						&& qry.isFieldValidToQuery(un, (JetUResourceEntity) obj,
								dbName)) {
					if (((JetUSummary) obj).isGroupBy(instead))
						summaries[validnumber++] = ((JetUSummary) obj)
								.getResourceName();
				}
			} catch (CannotFindFrmlRefFld oee) {
			} catch (FormulaHasGrammarError ooe) {
			} catch (CannotFindEntity ex) {
			}
		}
		String[] validSummaries = new String[validnumber];
		System.arraycopy(summaries, 0, validSummaries, 0, validnumber);
		return validSummaries;
	}

	public String[] getMappingnames(String qryname) {
		JetUUniverse.setUniverse(catalogUniverse);
		JetUQueriable qry = catalogUniverse.getDatabase().getQueriableByResourceName(
				qryname);
		if (qry != null) {
			Vector tempVector = qry.getFields();
			String[] result = new String[tempVector.size()];
			for (int i = 0; i < tempVector.size(); i++) {
				JetUResourceEntity mk = (JetUResourceEntity) tempVector
						.elementAt(i);
				result[i] = mk.getResourceName();
			}
			return result;
		} else {
			// An unknown query returns null here, while getColumnMappingnames returns an empty
			// array and sets an error.
			return null;
		}
	}

	public String[] getMappingnames(String databaseName, String qryname) {
		JetUUniverse.setUniverse(catalogUniverse);
		JetUDatabase db = findDatabase(databaseName, catalogUniverse);
		JetUQueriable qry = null;
		if (db != null)
			qry = db.getQueriableByResourceName(qryname);
		if (qry != null) {
			Vector tempVector = qry.getFields();
			String[] result = new String[tempVector.size()];
			for (int i = 0; i < tempVector.size(); i++) {
				JetUResourceEntity mk = (JetUResourceEntity) tempVector
						.elementAt(i);
				result[i] = mk.getResourceName();
			}
			return result;
		} else {
			return null;
		}
	}

	/**
	 * This appends table names from the connection's catalog to resourceTables, filtered by type
	 * and by getSysObj.
	 */
	void collectTables(String qualifier, String Owner, Connection conn,
			Vector resourceTables, boolean getSysObj, int type) {
		JetUUniverse.setUniverse(catalogUniverse);
		Vector allTables = new Vector();
		int table_cat = 1;
		int table_schema = 2;
		int table_name = 3;
		int table_type = 4;
		try {
			DatabaseMetaData dbMtdt = conn.getMetaData();
			ResultSet tables = null;
			String typeStr = null;
			if (dbMtdt.getDriverName().equals("InterClient"))
				typeStr = "%";
			else if (conn.getClass().getName().equals(
					"oracle.jdbc.driver.OracleConnection")
					&& Locale.getDefault().toString().startsWith("zh")) {
				// The prefetch setter is found by reflection, so the driver class is needed only
				// at run time. It applies only when the default locale starts with "zh", and any
				// failure leaves the default prefetch in place.
				Class cl1 = conn.getClass();
				try {
					Method mt1 = cl1.getDeclaredMethod("setDefaultRowPrefetch",
							new Class[] { Integer.TYPE });
					mt1.invoke(conn, new Object[] { new Integer(300) });
				} catch (Throwable ex) {
				}
			}
			// The third argument is the table name pattern and the fourth, null, asks for every
			// table type. The pattern is "%" for the one driver name checked above and null
			// otherwise.
			tables = dbMtdt.getTables(qualifier, Owner, typeStr, null);
			boolean hasTables = tables.next();
			// When the first listing is empty, it is closed and retried with the explicit "%"
			// pattern, so a null pattern that matches nothing still yields the tables.
			if (!hasTables) {
				tables.close();
				tables = dbMtdt.getTables(qualifier, Owner, "%", null);
				hasTables = tables.next();
			}
			String qu;
			String ow;
			String na;
			String ty;
			while (hasTables) {
				qu = tables.getString(table_cat);
				ow = tables.getString(table_schema);
				// A null table name throws here and ends the whole listing through the catch
				// below.
				na = tables.getString(table_name).trim();
				ty = tables.getString(table_type);
				PsqlTable ti = new PsqlTable(qu, ow, na, ty);
				// With both a qualifier and an owner, rows are added without the duplicate check
				// used in the other branch.
				if (qualifier != null && Owner != null) {
					allTables.addElement(ti);
					// System tables are dropped unless getSysObj is set.
					if (ti.isSystemTable() && !getSysObj) {
						hasTables = tables.next();
						continue;
					}
					allTables.addElement(ti);
					// Type codes: 2 keeps tables, 3 views, 13 synonyms, 14 aliases, and -1 keeps
					// every kind.
					if (type == 2 && ti.isTable()
							|| type == 3 && ti.isView()
							|| type == 13 && ti.isSynonym()
							|| type == 14 && ti.isAlias()
							|| type == -1) {
						resourceTables.addElement(ti.getName());
					}
				} else {
					// Without both a qualifier and an owner, a row matching a table already kept
					// by qualifier, owner and name is skipped, so the same table is not listed
					// twice.
					PsqlTable oldti = PsqlTable.getTableByName(allTables, ti
							.getQualifier(), ti.getOwner(), ti.getName(), false);
					if (oldti != null) {
						hasTables = tables.next();
						continue;
					}
					if (ti.isSystemTable() && !getSysObj) {
						hasTables = tables.next();
						continue;
					}
					allTables.addElement(ti);
					if (type == 2 && ti.isTable()
							|| type == 3 && ti.isView()
							|| type == 13 && ti.isSynonym()
							|| type == 14 && ti.isAlias()
							|| type == -1) {
						resourceTables.addElement(ti.getName());
					}
				}
				hasTables = tables.next();
			}
			// Any exception ends the listing silently, so resourceTables may hold a partial list.
			tables.close();
		} catch (SQLException sqlEx) {
		} catch (Exception e) {
		}
	}
    /* * Catalog queries over the universe catalogUniverse. Each method first passes its universe to the static
 * JetUUniverse.setUniverse, so the current universe is shared by all instances and is whatever was
 * set last. */



   /**
    * Collects results from collectTables for every catalog and schema pair of data source s. If the source
    * has no JDBC connection or metadata fails, both lists stay empty and collectTables runs once with null
    * catalog and schema.
    */
   Vector getTablesOf(String s, boolean flag, int i)
   {
       clearMsg();
       JetUUniverse.setUniverse(catalogUniverse);
       Vector vector1 = new Vector();
       Vector vector2 = new Vector();
       Vector vector3 = new Vector();
       JetUDatabase universedatabase = findDatabase(s, catalogUniverse);
       JetUJDBCConnection connection = null;
       if(universedatabase != null)
           connection = getJDBCConnection(s);
       Connection obj = null;
       if(connection == null)
       {
           setError("there is no connection in current universe");
       } else
       {
           try
           {
               // If getConnection throws, obj stays null and the exception is dropped. The run
               // then falls through to the collectTables calls below.
               obj = ConnectionToolkit.getConnection(connection);
               PsqlJdbcDSInfo psqljdbcdsinfo = new PsqlJdbcDSInfo(obj, true);
               psqljdbcdsinfo.getSupportInfo();
               // vector1 holds schema names and vector2 holds catalog names. Each is read only
               // when the driver reports support for owners or qualifiers.
               if(psqljdbcdsinfo.bSuppOwner)
                   vector1 = getSchemaNames(s);
               if(psqljdbcdsinfo.bSuppQlf)
                   vector2 = getCatalogNames(s);
               ConnectionToolkit.freeConnection(obj);
           }
           catch(SQLException e) { }
           catch(ClassNotFoundException classnotfoundexception) { }
       }
       // With one list empty, its side is passed as null. With both filled, collectTables sees the cross
       // product: 2 catalogs and 3 schemas give 6 calls.
       if(vector2.size() == 0 && vector1.size() == 0)
           collectTables((String)null, (String)null, obj, vector3, flag, i);
       else
       if(vector2.size() == 0)
       {
           for(int k = 0; k < vector1.size(); k++)
               collectTables((String)null, (String)vector1.elementAt(k), obj, vector3, flag, i);

       } else
       if(vector1.size() == 0)
       {
           for(int j = 0; j < vector2.size(); j++)
               collectTables((String)vector2.elementAt(j), (String)null, obj, vector3, flag, i);

       } else
       {
           for(int l = 0; l < vector2.size(); l++)
           {
               for(int i1 = 0; i1 < vector1.size(); i1++)
                   collectTables((String)vector2.elementAt(l), (String)vector1.elementAt(i1), obj, vector3, flag, i);

           }

       }
       return vector3;
   }



    /**
     * A null or empty name selects the default database. An unknown name gives null rather than an
     * exception.
     */
    private JetUConnection getConnectionOf(String s)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        JetUConnection conn = null;
        if(s != null && s.length() > 0)
        {
            if(catalogUniverse.getDatabase(s) != null)
                conn = catalogUniverse.getDatabase(s).getConnection();
        } else
        {
            conn = catalogUniverse.getDatabase().getConnection();
        }
        return conn;
    }

    private String getConnectionName(String s)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        JetUConnection con = getConnectionOf(s);
        String name = con.getResourceName();
        return name;
    }

    /**
     * Returns the first qualifier the driver lists, or null if qualifiers are unsupported, none
     * exist or there is no JDBC connection.
     */
    private String getFirstQualifier(String s)
        throws SQLException, ClassNotFoundException
    {
        JetUUniverse.setUniverse(catalogUniverse);
        String s1 = null;
        JetUJDBCConnection c = getJDBCConnection(s);
        Connection con = null;
        if(c != null)
        {
            con = ConnectionToolkit.getConnection(c);
            PsqlJdbcDSInfo info = new PsqlJdbcDSInfo(con, false);
            info.getSupportInfo();
            if(info.bSuppQlf)
            {
                info.getQualifiers();
                Vector list = info.getQualifiersVector();
                if(list.size() > 0)
                    s1 = list.elementAt(0).toString();
            }
            ConnectionToolkit.freeConnection(con);
            return s1;
        } else
        {
            return null;
        }
    }

    /**
     * Schema names without blanks or repeats, in driver order. Any failure is dropped silently and
     * returns whatever was collected so far.
     */
    Vector getSchemaNames(String s)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        Vector vector = new Vector();
        try
        {
            JetUJDBCConnection c = getJDBCConnection(s);
            Connection c1 = null;
            if(c != null)
                c1 = ConnectionToolkit.getConnection(c);
            DatabaseMetaData metaData = c1.getMetaData();
            ResultSet resultset = metaData.getSchemas();
            for(boolean flag = resultset.next(); flag; flag = resultset.next())
            {
                String s1 = resultset.getString(1);
                if(s1.trim().length() != 0 && !DbTools.hasTheStringInVector(s1, vector))
                    vector.addElement(s1);
            }

            resultset.close();
            ConnectionToolkit.freeConnection(c1);
        }
        catch(SQLException e) { }
        catch(Exception exception) { }
        return vector;
    }

    Vector getCatalogNames(String s)
    {
        JetUUniverse.setUniverse(catalogUniverse);
       Vector vector = new Vector();
       try
       {
           JetUJDBCConnection c = getJDBCConnection(s);
           Connection connection = null;
           if(c != null)
               connection = ConnectionToolkit.getConnection(c);
           DatabaseMetaData metaData = connection.getMetaData();
           ResultSet resultset = metaData.getCatalogs();
           for(boolean flag = resultset.next(); flag; flag = resultset.next())
           {
               String s1 = resultset.getString(1);
               if(s1.trim().length() != 0 && !DbTools.hasTheStringInVector(s1, vector))
                   vector.addElement(s1);
           }

           resultset.close();
           ConnectionToolkit.freeConnection(connection);
       }
       catch(SQLException sqlexception)
       {
           appendError(sqlexception);
       }
       catch(Exception exception)
       {
           appendError(exception);
       }
       return vector;
    }

    Vector getProceduresOf(String s)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        // The named database must exist. Only a missing connection turns into a null result.
        JetUConnection conn = catalogUniverse.getDatabase(s).getConnection();
        if(conn == null)
            return null;
        else
            return conn.getProcedures();
    }

    /**
     * Codes 1 to 6 and 8 to 11 map to names used by getFunctions. Any other code, 7 included,
     * yields the text "error" rather than an exception.
     */
    public String mapFunction(int i)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        String s = "";
        switch(i)
        {
        default:
            s = "error";
            break;
        case 1:
            s = "Count";
            break;
        case 2:
            s = "Sum";
            break;
        case 3:
            s = "Minimum";
            break;
        case 4:
            s = "Maximum";
            break;
        case 5:
            s = "DistinctCount";
            break;
        case 6:
            s = "Average";
            break;
        case 10:
            s = "StdDev";
            break;
        case 11:
            s = "Variance";
            break;
        case 8:
            s = "PopulationStdDev";
            break;
        case 9:
            s = "PopulationVariance";
            break;
        }
        return s;
    }

    /**
     * Loads and instantiates s with its no-arg constructor, so the constructor runs as a side
     * effect. Any failure to load or build it returns false.
     */
    boolean isUDSClass(String s)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        boolean flag = false;
        try
        {
            Object instance = Class.forName(s).newInstance();
            if(instance instanceof JRResultSet)
                flag = true;
            else
            if(instance instanceof JRUserDataSource)
                flag = true;
        }
        catch(Exception exception)
        {
            appendError(exception);
        }
        return flag;
    }

    JetUUniverse getUniverse()
    {
        return catalogUniverse;
    }

    boolean fetchProcColumns(String s, JdbcDatabase jdbcdatabase, ProcInfo procinfo, int i, DateTimeFormat datetimeformat)
        throws ParameterFormatInvalid, SQLException, ClassNotFoundException, JRStopEngineException
    {
        JetUUniverse.setUniverse(catalogUniverse);
        boolean flag = true;
        // The procedure is closed in the finally block even when getResultSet throws. A null
        // result set makes the method return false without reading columns.
        DbProcedure dbprocedure = new DbProcedure(jdbcdatabase, procinfo, i, datetimeformat);
        dbprocedure.getSupportInfo(getConnectionOf(s).getSupportInfo());
        try
        {
            ResultSet resultset = dbprocedure.getResultSet();
            if(resultset != null)
                procinfo.fetchProcColumns(resultset);
            else
                flag = false;
        }
        finally
        {
            dbprocedure.close();
        }
        return flag;
    }

    void addProcParameters(JetUProcedure jetuprocedure)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        Vector vector = jetuprocedure.getParameters();
        int i = vector.size();
        JetUParameter universeparameter = null;
        for(int k = 0; k < i; k++)
        {
            JetUProcParameter jetuprocparameter = (JetUProcParameter)vector.elementAt(k);
            String s = jetuprocparameter.getResourceName();
            // A name the database rejects is prefixed with the procedure name. Parameter "ID" on
            // procedure "GetOrders" becomes "GetOrders_ID".
            if(!jetuprocedure.getDatabase().IsMappingNameOK(s, new StringBuffer()))
                s = jetuprocedure.getResourceName() + "_" + s;
            String s1 = MappingSQLType.mapSQLTypeToString(jetuprocparameter.getSQLType());
            String s2 = JResource.getMessage("CAT_PROCEDURE_PARAMETER_1", new String[] {
                String.valueOf(jetuprocparameter.getIndex()), jetuprocparameter.getProcedureName(), jetuprocparameter.getSQLTypeName()
            });
            universeparameter = new JetUParameter(s, "", s2, s1, jetuprocparameter.getValue());
            try
            {
                // Check failures are ignored, and the parameter is added to the database either
                // way.
                universeparameter.checkParameter(Locale.getDefault());
            }
            catch(InvalidParameterException e) { }
            jetuprocedure.getDatabase().addParameter(universeparameter);
        }

    }

    /**
     * First unused name from Formula1 upward. If Formula1 and Formula2 exist, it returns
     * "Formula3".
     */
    private String nextFormulaName(JetUUniverse jetuniverse, String s)
    {
        JetUUniverse.setUniverse(jetuniverse);
        int i;
        for(i = 1; jetuniverse.getDatabase(s).getFormulaByResourceName("Formula" + i) != null; i++);
        return "Formula" + i;
    }

    /**
     * Same search for queries: with Query1 taken, it returns "Query2".
     */
    private String nextQueryName(String s)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        int i;
        for(i = 1; catalogUniverse.getQueriableByResourceName(s, "Query" + i) != null; i++);
        return "Query" + i;
    }

    /**
     * Accepts names ending in ".cls" in any letter case.
     */
    class ReportFilter implements FilenameFilter
        {
        private final String SEDU = ".cls";

        @Override
        public boolean accept(File dir, String name)
            {
            if (name.toLowerCase().endsWith(SEDU))
                {
                return true;
                }

            return false;
            }
        }

    // Keeps the highest N among the "ReportN.cls" files of the directory.
    void loadReportCounter(String s)
    {
       JetUUniverse.setUniverse(catalogUniverse);
       File f = new File(s);
       String files[] = f.list(new ReportFilter());
       int i;
       // list returns null when s is not a readable directory, which leaves reportCounter
       // unchanged.
       if (files != null)
           {
           for (i = files.length; --i >= 0;)
               {
               String curFile = files[i];
               // 6 is the length of "Report". "Report12.cls" yields 12, while "Report.cls" parses
               // an empty string and is skipped.
               if (curFile.length() > 6 &&
                        curFile.substring(0, 6).equalsIgnoreCase("Report")  )
                    {
                    int curNum;
                    try
                      {
                      curNum = Integer.parseInt(curFile.substring(6,curFile.toLowerCase().indexOf(".cls")));
                      }
                    catch (NumberFormatException nfe)
                      {
                      continue;
                      }
                    // The value only grows and is never reset here. A result like -3 cannot lower
                    // it below its current value.
                    reportCounter = Math.max(curNum, reportCounter);
                    }
                }
           }
    }



    public boolean isModified()
    {
       JetUUniverse.setUniverse(catalogUniverse);
    
       return catalogUniverse.IsModified();
    }

    public void setModified(boolean flag)
    {
        JetUUniverse.setUniverse(catalogUniverse);
        catalogUniverse.setModified(flag);
    }

    /**
     * Keeps tables named s2, with the name compared ignoring case. Qualifier and owner must match
     * exactly. Null or blank ones on the table count as "", and null s or s1 match them.
     */
    private Vector findTables(Vector vector, String s, String s1, String s2) {
        JetUUniverse.setUniverse(catalogUniverse);
        Vector vector1 = new Vector();
        PsqlTable dbtable = null;
        if(s == null)
            s = "";
        if(s1 == null)
            s1 = "";
        for(int i = 0; i < vector.size(); i++) {
            dbtable = (PsqlTable)vector.elementAt(i);
            if(dbtable.getName().equalsIgnoreCase(s2)) {
                String s3 = dbtable.getQualifier();
                if(s3 == null || s3.trim().length() == 0)
                    s3 = "";
                if(s3.equals(s)) {
                    String s4 = dbtable.getOwner();
                    if(s4 == null || s4.trim().length() == 0)
                        s4 = "";
                    if(s4.equals(s1))
                        vector1.addElement(dbtable);
                }
            }
        }

        return vector1;
    }

    /**
     * Columns match on equal type. For the types accepted by isLengthComparedType(int), the lengths must also be
     * equal.
     */
    private boolean isSameColumnType(PsqlColumn s, PsqlColumn s1) {
        JetUUniverse.setUniverse(catalogUniverse);
        boolean flag = false;
        if(s.getType() == s1.getType())
            if(isLengthComparedType(s.getType())) {
                if(s.length == s1.length)
                    flag = true;
                else
                    flag = false;
            } else {
                flag = true;
            }
         return flag;
    }

    /**
     * Types 12, 1 and -1 are the ones where isSameColumnType also compares length.
     */
    boolean isLengthComparedType(int i) {
        if(i == 12 || i == 1 || i == -1)
            return true;
        else
            return false;
    }

    /**
     * True if the vector already holds a join with the same tables, columns and operator, all
     * compared ignoring case.
     */
    private boolean containsJoin(Vector vector, PsqlJoin psqljoin) {
        JetUUniverse.setUniverse(catalogUniverse);
        PsqlJoin psqljoin1 = null;
        boolean flag = false;
        int i = vector.size();
        while(--i >= 0)
        {
            psqljoin1 = (PsqlJoin)vector.elementAt(i);
            if(psqljoin1.getTableFrom().getName().equalsIgnoreCase(psqljoin.getTableFrom().getName()) && psqljoin1.getColumnFrom().getName().equalsIgnoreCase(psqljoin.getColumnFrom().getName()) && psqljoin1.getTableTo().getName().equalsIgnoreCase(psqljoin.getTableTo().getName()) && psqljoin1.getColumnTo().getName().equalsIgnoreCase(psqljoin.getColumnTo().getName()) && ((psqljoin1.getOperator()).equalsIgnoreCase(psqljoin.getOperator())))
            {
                flag = true;
                break;
            }
        }

        return flag;
    }

    /**
     * Falls back to DbTools.sQuoteChar when there is no JDBC connection or the driver reports no
     * quote character.
     */
    public String getQuoteChar() {
        JetUUniverse.setUniverse(catalogUniverse);
        JetUJDBCConnection c = getJDBCConnection(null);
        String sQuoteChar = DbTools.sQuoteChar;
        if(c != null) {
            String tmp = c.getSupportInfo().getQuoteChar();
            if(tmp != null)
                sQuoteChar = tmp;
        }
        return sQuoteChar;
    }

    public String getQuoteChar(String s) {
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase database = findDatabase(s, catalogUniverse);
        JetUJDBCConnection c = null;
        if(database != null)
            c = getJDBCConnection(s);
        String sQuoteChar = DbTools.sQuoteChar;
        if(c != null) {
            String tmp = c.getSupportInfo().getQuoteChar();
            if(tmp != null)
                sQuoteChar = tmp;
        }
        return sQuoteChar;
    }

    /**
     * Looks up the field of table tableinfo whose column name equals columninfo, ignoring case,
     * and adds the first match to the query. Its mapping name is set to its resource name. Returns
     * null if the connection, table or column is missing.
     */
    String addTableColumn(String s, RptPsqlQuery psqlquery, String tableinfo, String columninfo) {
        JetUUniverse.setUniverse(catalogUniverse);
        String s1 = null;
        JetUDatabase database = findDatabase(s, catalogUniverse);
        JetUJDBCConnection c = null;
        if(database != null)
            c = getJDBCConnection(s);
        if(c == null)
            return null;
        JetUTableView t = c.GetTableOrViewByResourceName(tableinfo);
        if(t != null) {
            Vector vector1 = t.getFields();
            for(int i = 0; i < vector1.size(); i++) {
                JetUField jetufield = (JetUField)vector1.elementAt(i);
                if(jetufield.getFldName().equalsIgnoreCase(columninfo)) {
                    s1 = jetufield.getResourceName();
                    psqlquery.addUFieldByName(s1).setMappingName(s1);
                    break;
                }
            }
        }
        return s1;
    }

   // Returns the qualified name of the resource s1 of kind i in the data source s.
   private String getResourceQualifyName(String s, String s1, int i, JetUUniverse jetuniverse1) {
       JetUUniverse.setUniverse(jetuniverse1);
       JetUDatabase database = null;
       if(s != null && s.length() != 0)
           database = jetuniverse1.getDatabase(s);
       else
           database = jetuniverse1.getDatabase();
       if(database == null)
           return null;
       // Kind 15 names the data source itself, so s1 is not used.
       if(i == 15)
           return database.getQualifyName();
       JetUConnection connection;
       JetUResourceEntity resourceentity;
       JetUResourceContainer resourcecontainer;

       switch (i)
       {
           case 1 :
           {
               connection = database.getConnectionByResourceName(s1);
               if (connection != null)
                   return connection.getQualifyName();
               else
                   return null;
           }

           case 2 :
           {
               // Kinds 2 and 3 differ only in the second lookup argument, 1 or 2.
               JetUTableView tableview = database.getConnection().getTableViewsByResourceName(s1, 1);
               if (tableview != null)
                   return tableview.getQualifyName();
               else
                   return null;
           }

           case 3 :
           {
               JetUTableView tableview = database.getConnection().getTableViewsByResourceName(s1, 2);
               if (tableview != null)
                   return tableview.getQualifyName();
               else
                   return null;
           }

           case 5 :
           {
               JetUQuery resourcequery = database.GetQueryByResourceName(s1);
               if (resourcequery != null)
                   return resourcequery.getQualifyName();
               else
                   return null;
           }

           case 6 :
           {
               JetUQueriable queriable = database.getQueriableByResourceName(s1);
               if(queriable != null && (queriable instanceof JetUProcedure))
                   return ((JetUProcedure)queriable).getQualifyName();
               else
                   return null;
           }

           case 7 :
           {
               JetUQueriable queriableA = database.getQueriableByResourceName(s1);
               if(queriableA != null && (queriableA instanceof JetUFileQuery))
                   return ((JetUFileQuery)queriableA).getQualifyName();
               else
                   return null;
           }

           case 8 :
           {
               JetUQueriable queriableUser = database.getQueriableByResourceName(s1);
               if(queriableUser != null && (queriableUser instanceof JetUUserDataSource))
                   return ((JetUUserDataSource)queriableUser).getQualifyName();
               else
                   return null;
           }

           case 9 :
           {
               JetUFormula resourceformula = database.getFormulaByResourceName(s1);
               if(resourceformula != null)
                   return resourceformula.getQualifyName();
               else
                   return null;
           }

           case 10 :
           {
               JetUSummary d = database.getSummaryByResourceName(s1);
               if(d != null)
                   return d.getQualifyName();
               else
                   return null;
           }

           case 11 :
           {
               JetUParameter d = database.getParameterByResourceName(s1);
               if(d != null)
                   return d.getQualifyName();
               else
                   return null;
           }

           case 12 :
           {
               JetUWherePortion q = database.getWherePortionByResourceName(s1);
               if(q != null)
                   return q.getQualifyName();
               else
                   return null;
           }

           case 17 :
           {
               
               Vector vFQuery = getBusinessLogics(database);
               for(int i1 = 0; i1 < vFQuery.size(); i1++)
               {
                   // Entries of the list are used both as JBusinessLogic for the name and as
                   // JetObject for the qualified name.
                   if (((JBusinessLogic)(vFQuery.get(i1))).getName().equalsIgnoreCase(s1))
                       return ((JetObject)(vFQuery.get(i1))).getQualifyName();
               }
               return null;
           }

           // Kinds 18 to 24 never resolve to a name.
           case 18:
           case 19:
           case 20:
           case 21:
           case 22:
           case 23:
           case 24:
               return null;
           case 26:
           {
               JetUXMLConnection conn = (JetUXMLConnection)(Object)database.getConnectionByResourceName(s1);
               if (conn != null)
                   return conn.getQualifyName();
               else
                   return null;
           }
           default:
           {
               // Unlisted kinds try a resource entity first, then a queriable, then a table or
               // view of the default connection.
               resourceentity = database.getResourceByName(s1);
               if (resourceentity != null)
                   return resourceentity.getQualifyName();
               resourcecontainer = (JetUResourceContainer)database.getQueriableByResourceName(s1);
               if (resourcecontainer != null)
                   return resourcecontainer.getQualifyName();
               connection = database.getConnection();
               if (connection != null)
                   resourcecontainer = connection.GetTableOrViewByResourceName(s1);
               if (resourcecontainer != null)
                   return resourcecontainer.getQualifyName();
               return null;
           }

       }
   }

    public String getHandle(String s, int i) {
        // Resolves s in the default data source.
        return getResourceQualifyName(getDefaultDataSourceName(), s, i, catalogUniverse);
    }

    public String getHandle(String s, String s1, int i) {
        return getResourceQualifyName(s, s1, i, catalogUniverse);
    }
    

   
    public String[] getFunctions(String fName)   
       {      
        JetUUniverse.setUniverse(catalogUniverse);
        JetUDatabase jetuniversedatabase = catalogUniverse.getDatabase();
        JetUResourceEntity jetudbcolumn = jetuniversedatabase.getResourceByName(fName);
        // Looks only in the default database. A column without a description is checked with type
        // -1.
        if(jetudbcolumn != null && (jetudbcolumn instanceof JetUResourceEntity))
        {
            DbColDesc c = jetudbcolumn.getColDesc();
            int defineType = -1;
            if(c != null){
                defineType = c.getSqlType();
            }
            return getFunctions(defineType);
        } else
        {
            return new String[0];
        }
    }
    

   public String[] getFunctions(String s, String s1) {
       JetUUniverse.setUniverse(catalogUniverse);
       JetUDatabase jetuniversedatabase = findDatabase(s, catalogUniverse);
       JetUResourceEntity jetudbcolumn = null;
       if(jetuniversedatabase != null)
           jetudbcolumn = jetuniversedatabase.getResourceByName(s1);
       // Unlike the one-argument form, a column without a description gives an empty array.
       if(jetudbcolumn != null && (jetudbcolumn instanceof JetUResourceEntity) && jetudbcolumn.getColDesc() != null)
       {
           return getFunctions(jetudbcolumn.getColDesc().getSqlType());
       }
       else
           return new String[0];
   }    
    

   public String[] getFunctions(int defineType)   
   {
      Vector vTmp = new Vector();
   
      // DistinctCount follows the COUNT check. The result order is fixed and the names match those
      // of mapFunction.
      if (SumaryFuncs.justify("COUNT", defineType))
         {
         vTmp.add("Count");
         vTmp.add("DistinctCount");
         }
   
      if (SumaryFuncs.justify("SUM", defineType))
         {
         vTmp.add("Sum");
         }
   
      if (SumaryFuncs.justify("AVERAGE", defineType))
         {
         vTmp.add("Average");
         }
   
      if (SumaryFuncs.justify("MAXIMUM", defineType))
         {
         vTmp.add("Maximum");
         }
   
      if (SumaryFuncs.justify("MINIMUM", defineType))
         {
         vTmp.add("Minimum");
         }
   
      if (SumaryFuncs.justify("POPULATIONSTDDEV", defineType))
         {
         vTmp.add("PopulationStdDev");
         }
   
      if (SumaryFuncs.justify("POPULATIONVARIANCE", defineType))
         {
         vTmp.add("PopulationVariance");
         }
   
      if (SumaryFuncs.justify("STDDEV", defineType))
         {
         vTmp.add("StdDev");
         }
   
      if (SumaryFuncs.justify("VARIANCE", defineType))
         {
         vTmp.add("Variance");
         }
   
   
      String[] result = new String[vTmp.size()];
      vTmp.copyInto(result);
      return result;
   }

/**
 * Returns the name following the first '@' (or ':') in the given text,
 * without surrounding quotes, or null if there is none.
 */
String getMetaName(String metaNickName) {

    String ret =null;

    // '@' takes priority. ':' is used only when there is no '@' anywhere, even if ':' comes first.
    int r = metaNickName.indexOf('@');
    if (r == -1)
    {
        r = metaNickName.indexOf(':');
    }
    if (r != -1) {
        // An unquoted name ends at the first space or ')', or at the end of the text.
        String tail = " )";
        String nickname = metaNickName.substring(r + 1);
        int l;
        // There must be at least one character after the separator, because charAt(0) throws on an
        // empty tail.
        if (nickname.charAt(0) != '"') {
            l = 0;
            while (true) {
                if (tail.indexOf(nickname.charAt(l))
                        != -1) {
                    break;
                }
                l++;
                if (l >= nickname.length()) {
                    break;
                }
            }
            if (l < nickname.length())
                nickname = nickname.substring(0, l);
        } else {
            // For a quoted name, the text between the first and the last quote is kept. "@\"my
            // name\" )" gives "my name". With only one quote, l is 0 and the tail is returned
            // unchanged.
            l = nickname.lastIndexOf('"');
            if (l > 0)
                nickname = nickname.substring(1, l);
        }
        ret = nickname;

    }

    return ret;

}

public void rename(String handle, String resName, int type)
{
    clearMsg();
    Object o = null;

    // Types 6, 7 and 8 share one lookup. Type 15 goes through findDatabase, which records its own
    // error when the data source is missing.
    switch (type)
    {
        case 1:
            o = catalogUniverse.getConnectionByResourceName(handle);
            break;
        case 2:
            o = (JetUTable) (Object) catalogUniverse.getDatabase().getConnection().getTableViewsByResourceName(handle, 2);
            break;
        case 3:
            o = (JetUView) (Object) catalogUniverse.getDatabase().getConnection().getTableViewsByResourceName(handle, 2);
            break;
        case 4:
            o = catalogUniverse.getResourceByName(handle);
            break;
        case 5:
            o = catalogUniverse.GetQueryByResourceName(handle);
            break;
        case 6:
            o = (JetUDBTreeNode) catalogUniverse.getQueriableByResourceName(handle);
            break;
        case 7:
            o = (JetUDBTreeNode) catalogUniverse.getQueriableByResourceName(handle);
            break;
        case 8:
            o = (JetUDBTreeNode) catalogUniverse.getQueriableByResourceName(handle);
            break;
        case 9:
            o = catalogUniverse.getDatabase().getFormulaByResourceName(handle);
            break;
        case 10:
            o = catalogUniverse.getDatabase().getSummaryByResourceName(handle);
            break;

        case 11:
            o = catalogUniverse.getDatabase().getParameterByResourceName(handle);
            break;
        case 12:
            o = catalogUniverse.getDatabase().getWherePortionByResourceName(handle);
            break;
        case 15:
            o = findDatabase(handle, catalogUniverse);
            break;
        default:
            break;
    }
    if (o != null)
    {
//做搜尋及取代(rename object)
        if (referenceResource != null)
        {
            try
            {
                referenceResource.renameRefBeforeAction((JetObject)o, resName, true, new Hashtable());
            }
            catch (RefResourceException exp)
            {
                this.setError("rename(\"" + handle + "\",\"" + resName + "\",\"" + type + "\"): rename resource name " +
                               "[" + handle + "] failed.");
                appendError(exp);
            }

        }
        // Type 15 resolves to a data source and is renamed through JetUDatabase.rename. Every
        // other type is renamed as a JetUDBTreeNode.
        if (type == 15)
            ((JetUDatabase)o).rename(resName);
        else
        ((JetUDBTreeNode)o).setResourceName(resName);
    }
    else
    {
        // This is also reached for any type code that has no case above.
        this.setError("rename(\"" + handle + "\",\"" + resName + "\",\"" + type + "\"): void resource name " +
                               "[" + handle + "]");
    }
}

public void rename(String datasource, String handle, String resName, int type)
{
    clearMsg();
    Object o = null;
    // An unknown data source returns at once. findDatabase has already recorded the error.
    JetUDatabase db = findDatabase(datasource, catalogUniverse);
    if (db == null)
        return;

    switch (type)
    {
        case 1:
            o = db.getConnectionByResourceName(handle);
            break;
        case 2:
            o = (JetUTable) (Object) db.getConnection().getTableViewsByResourceName(handle, 2);
            break;
        case 3:
            o = (JetUView) (Object) db.getConnection().getTableViewsByResourceName(handle, 2);
            break;
        case 4:
            o = db.getResourceByName(handle);
            break;
        case 5:
            o = db.GetQueryByResourceName(handle);
            break;
        case 6:
            o = (JetUDBTreeNode) db.getQueriableByResourceName(handle);
            break;
        case 7:
            o = (JetUDBTreeNode) db.getQueriableByResourceName(handle);
            break;
        case 8:
            o = (JetUDBTreeNode) db.getQueriableByResourceName(handle);
            break;
        case 9:
            o = db.getFormulaByResourceName(handle);
            break;
        case 10:
            o = db.getSummaryByResourceName(handle);
            break;

        case 11:
            o = db.getParameterByResourceName(handle);
            break;
        case 12:
            o = db.getWherePortionByResourceName(handle);
            break;
        // Type 15 renames the data source that was just looked up.
        case 15:
            o = db;
            break;
        default:
            break;
    }
    if (o != null)
    {
//做搜尋及取代(rename object)
        try
        {
            referenceResource.renameRefBeforeAction((JetObject)o, resName, true, new Hashtable());
        }
        catch (RefResourceException exp)
        {
            this.setError("rename(\"" + handle + "\",\"" + resName + "\",\"" + type + "\"): rename resource name " +
                           "[" + handle + "] failed.");
            appendError(exp);
        }


        if (type == 15)
            ((JetUDatabase)o).rename(resName);
        else
        ((JetUDBTreeNode)o).setResourceName(resName);
    }
    else
    {
        this.setError("rename(\"" + handle + "\",\"" + resName + "\",\"" + type + "\"): void resource name " +
                               "[" + handle + "]");
    }
}

public ObjectInfo getObjectInfo(String resName, int type)
{

    String t;
    // The name and type are resolved to a handle first. An unresolvable pair records an error and
    // returns null.
    t = getHandle(resName, type);
    if (t != null)
        return getObjectInfo(t);
    else
        this.setError("getObjectInfo(" + resName + "," + type + ") void resourceName or type.");
    return null;
}

public ObjectInfo getObjectInfo(String datasource, String resName, int type)
{

    String t;
    t = getHandle(datasource, resName, type);
    if (t != null)
        return getObjectInfo(t);
    else
        this.setError("getObjectInfo(" + resName + "," + type + ") void resourceName or type.");
    return null;
}

public ObjectInfo getObjectInfo(String handle)
{
    // The ObjectInfo is filled from the object's property table. An unknown handle records an
    // error and returns null.
    JetObject o = getObj(handle);
    Hashtable h = new Hashtable();
    if (o != null)
    {
        h = o.getProperties();
        ObjectInfo objInfo = new ObjectInfo();
        objInfo.setProperties(h);
        return objInfo;
    }
    else
        this.setError("getObjectInfo(" + handle + ") void handle.");
    return null;
}

public void setParseFmlFlag(boolean flag) {
    parseFmlFlag = flag;
}

public boolean getParseFmlFlag() {
    return parseFmlFlag;
}


public boolean needParse() {
    return needParseFlag;
}

public boolean saveC() throws WriteFailureException
{

        JetUUniverse.setUniverse(catalogUniverse);
        try
        {
            return catalogUniverse.Save();
        }
        catch (FMLFileException ffe)
        {
            appendError(ffe);
            return false;
        }

}

public boolean parseFormula() {
   return parseFormula(getDefaultDataSourceName());
}


public boolean parseFormula(String dataSourceName) {

    boolean ret = true;

    JetUDatabase database = catalogUniverse.getDatabase(dataSourceName);

    try
    {
        database.parseFormulas(true, true);
    }
    catch (ParseFormulaFailedException ppfe)
    {
        ret = false;
    }

    // The needParse flag is cleared whether or not parsing succeeded.
    needParseFlag = false;
    return ret;
}

    public String getDSNamewithConnection(String connname)
    {
        String dsname = "NULL";
        Vector dbs = catalogUniverse.getAllDatabases();
        // For connname "Sales" this matches URL "jdbc:odbc:Sales", ignoring case.
        String url = "jdbc:odbc:" + connname;

        for (int cnt = 0; cnt < dbs.size(); cnt++)
        {
            JetUDatabase db = (JetUDatabase) dbs.elementAt(cnt);
            JetUConnection conn = db.getConnection();
            if (conn != null && conn instanceof JetUJDBCConnection)
            {
                if (((JetUJDBCConnection)conn).getURL().equalsIgnoreCase(url))
                {
                    dsname = db.getResourceName();
                    break;
                }
            }
        }

        // When no URL matches, this falls back to a data source whose resource name equals
        // connname. The result is the string "NULL", not null, when neither matches.
        if (dsname.equals("NULL"))
        {
            dsname = findDSName(connname);
        }

        return dsname;
    }

private String findDSName(String connname)
    {
        String dsname = "NULL";
        Vector dbs = catalogUniverse.getAllDatabases();
        for (int cnt = 0; cnt < dbs.size(); cnt++)
        {
            JetUDatabase db = (JetUDatabase) dbs.elementAt(cnt);
            if (db != null && db.getResourceName().equalsIgnoreCase(connname))
            {
                // This returns connname as the caller spelled it, not the stored resource name.
                dsname = connname;
                break;
            }
        }

        return dsname;
    }

  public int getSQLType(String tblName, String colName)
  {
    return getSQLType(this.getDefaultDataSourceName(),tblName, colName);
  }

  public int getSQLType(String datasource, String tblName, String colName) {
      return catalogUniverse.getSQLType(datasource, tblName, colName).
          getSqlType();
  }

// Adds to vAtNames every "@name" in FML that matches one of atNames.
void collectAtNames(Vector vAtNames, String[] atNames, String FML)
  {
    // A null FML adds nothing.
    int index = FML==null ? -1 : FML.indexOf('@');
    while (index != -1)
    {

      String rest = FML.substring(index);
      // A token runs from '@' to the first space, so other punctuation stays in it. For "a @p1 and
      // @P2" with atNames {"p1","p2"}, the tokens are "@p1" and "@P2", and "@p1" and "@p2" are
      // added.
      int tmp_index = rest.indexOf(" ");
      String atName;

      if (tmp_index != -1)
      {
        atName = rest.substring(0, tmp_index);
      }
      else
      {
        atName = rest;
      }

      for (int cnt = 0; cnt < atNames.length; cnt++)
      {
        if (atName.equalsIgnoreCase("@" + atNames[cnt]))
        {
          if (vAtNames.indexOf(atName) == -1)
          {
            // The spelling that is added comes from atNames, not from FML.
            vAtNames.addElement("@" + atNames[cnt]);
          }
          break;
        }
      }
      // A token with no space after it is the last one in FML.
      if (tmp_index == -1)
      {
        break;
      }
      else
      {
        //reduce the searching scope
        FML = rest.substring(tmp_index);
        // The second indexOf on a string that starts with '@' returns 0, so the next pass begins
        // exactly at that '@'.
        index = FML.indexOf('@');
        if (index != -1)
        {
          FML = FML.substring(index);
          index = FML.indexOf('@');
        }
      }
    }
  }

public String getSQLString(String handle)
  {
    clearMsg();
    // catalogUniverse is set as the current universe before the query is looked up. A miss returns "" and
    // records an error.
    JetUUniverse.setUniverse(catalogUniverse);
    JetUQueriable obj = catalogUniverse.getQueriableByResourceName(handle);
    String sSql = "";
    if (obj != null)
    {
      sSql = getSQLStringOf(obj);
    }
    else
    {
      this.setError("getSQLString(" + handle + "):void resource name");
    }
    return sSql;
  }

public String getSQLString(String DataSource, String handle)
  {
    clearMsg();
    JetUUniverse.setUniverse(catalogUniverse);
    JetUDatabase db = findDatabase(DataSource, catalogUniverse);
    JetUQueriable obj = null;
    if (db != null)
      obj = db.getQueriableByResourceName(handle);

    String sSql = "";
    if (obj != null)
    {
      sSql = getSQLStringOf(obj);
    }
    else
    {
      this.setError("getSQLString(" + handle + "):void resource name");
    }
    return sSql;
  }

  String getSQLStringOf(JetUQueriable obj)
  {
    return obj.getSQLString();
  }

  JetUDatabase findDatabase(String dsName, JetUUniverse u)
  {
    JetUDatabase db = null;
    // A null or empty name selects the default database.
    if (dsName == null || dsName.length() == 0)
    {
      db = u.getDatabase();
    }
    else
    {
      db = u.getDatabase(dsName);
    }

    if (db == null)
    {
      this.setError("getDatabase(\"" + dsName + "\"): Invalid data source name.");
    }
    return db;
  }

  public String[] getDataSources()
  {
     JetUUniverse.setUniverse(catalogUniverse);
     Vector children = catalogUniverse.getChildren();
     Vector vNodes = new Vector();
     int size = children.size();
     JetObject obj = null;
     for (int i = 0;i < size; i++)
     {
       obj = (JetObject)children.elementAt(i);
       if (obj instanceof JetUDatabase)
       {
		 // Only direct children that are data sources are listed, in child order.
		 vNodes.add(((JetUDatabase)obj).name.get());
       }
     }
     String[] names = new String[vNodes.size()];
     for (int i = 0; i< names.length;i++)
     {
       names[i] = (String)vNodes.elementAt(i);
     }
     return names;
  }

  /**
   * 利用JDBC連線的資訊,建立PsqlJdbcDSInfo物件, 並從PsqlJdbcDSInfo物件中取得該db的
   * primarykey與 foreignkey資訊,並更新到PsqlTable物件中.
   * vPsqlTables 必須預先傳入完整性的資訊(primarykey與foreignkey會更新至該vPsqlTables內)
   * @param vPsqlTables Vector of PsqlTable
   * @param jdbcConn JetUJDBCConnection
   */
  public static void updatePFKeys(Vector vPsqlTables, JetUJDBCConnection jdbcConn)
  {
     try{
        if (vPsqlTables==null || vPsqlTables.size()==0)
           return;
        if (jdbcConn==null) return;

        JetUJdbcSupportInfo supportInfo = jdbcConn.getJdbcSupportInfo();
        // Nothing is done when the driver supports neither primary nor foreign keys.
        if (supportInfo.isSupportPKey()==false && supportInfo.isSupportFKey()==false)
           return;

        //check if need to update primary/foreign key
        boolean noNeedToUpdate = true;
        // The database is queried only if at least one table has not yet got its primary/foreign
        // keys.
        for (int i=0,size=vPsqlTables.size(); i<size; i++) {
           PsqlTable dbTable = (PsqlTable)vPsqlTables.elementAt(i);
           if (dbTable.gotPFK==false)  {
              noNeedToUpdate = false;
              break;
           }
        }
        if (noNeedToUpdate) return;

        // connection
        Connection conn = ConnectionToolkit.getConnection(jdbcConn);
        // The connection is freed even if reading the keys throws.
        try {
           PsqlJdbcDSInfo dsInfo = new PsqlJdbcDSInfo(conn, false);
           // update primary key / foreign key.
           dsInfo.updatePFKeysToPsqlTablesVector(vPsqlTables, true);
        }
        finally {
           // free the connection.
           ConnectionToolkit.freeConnection(conn);
        }

     }
     catch (SQLException sqlExcp) {
        JDebug.WARNING(sqlExcp);
     }
     catch (ClassNotFoundException clsNotFound) {
        JDebug.WARNING(clsNotFound);
     }

  }

  public static void updatePFKeys(RptPsqlQuery psqlQuery) {
     // The query's connection must be a JetUJDBCConnection, or the cast throws ClassCastException.
     updatePFKeys(psqlQuery.getPsqlTables(), (JetUJDBCConnection)psqlQuery.getUConnection());
  }

  public String getBLNodeQualifyName(String handle)
  {
	  clearMsg();

	  // A handle that is unknown or is not a BLNode records an error and returns null.
	  JetObject obj = (JetObject)handles.get(handle);
	  if (obj != null)
	  {
		if (obj instanceof BLNode)
		{
		  return ((BLNode)obj).getBLQualifyName();
		}
		else
		{
		  this.setError("getBLNodeQualifyName(" + handle + "): invalid handle " + handle);
		}
	  }
	  else
	  {
		  this.setError("getBLNodeQualifyName(" + handle + "): invalid handle " + handle);
	  }
	  return null;
  }

	 private Vector getBusinessLogics(JetUDatabase db)
{
    return getBusinessLogics(db, false);
}

        /**
         * This collects the non-null results of getBusinessLogic over the data source's queriables. A null
         * queriable list gives an empty vector.
         */
        private Vector getBusinessLogics(JetUDatabase db, boolean aggregate)
{
	  Vector children = db.getQueriables();

	  Vector formula = new Vector();
	  for (int i = 0; children != null && i < children.size(); i++)
	  {
		JetUQueriable child = (JetUQueriable)children.elementAt(i);
		JBusinessLogic logic = getBusinessLogic(child,aggregate);
		if (logic != null)
		{
	      formula.add(logic);
		}
	  }
	  return formula;
}

	  private Vector getPermittedBusinessLogics(JetUDatabase db, String userName, Permission pms)
{
		return getPermittedBusinessLogics(db, userName, pms, false);
}

/**
 * This works like getBusinessLogics, but also keeps only elements that pass hasPermission for this user,
 * permission and catalog file.
 */
private Vector getPermittedBusinessLogics(JetUDatabase db, String userName, Permission pms, boolean aggregate)
{
  Vector children = db.getQueriables();

  Vector hier = new Vector();
  for (int i = 0; children != null && i < children.size(); i++)
  {
    JetUQueriable child = (JetUQueriable)children.elementAt(i);

    JBusinessLogic hierelement = getBusinessLogic(child, aggregate);

    if (hierelement != null
        && hasPermission(userName, hierelement.getBLQualifyName(), catalogUniverse.getFullFileName(), pms))
    {
      hier.add(hierelement);
    }
  }
  return hier;
}

	  private Vector getBusinessLogicsOfType(JetUDatabase db, int classid)
{
    return getBusinessLogicsOfType(db, classid, false);
}

  /**
   * This keeps only elements whose query has class type classid.
   */
  private Vector getBusinessLogicsOfType(JetUDatabase db, int classid, boolean aggregate)
{
  Vector children = db.getQueriables();

  Vector hier = new Vector();
  for (int i = 0; children != null && i < children.size(); i++)
  {
    JetUQueriable child = (JetUQueriable) children.elementAt(i);

    JBusinessLogic element = getBusinessLogic(child, aggregate);
    if (element != null && getClassType(element.getQuery()) == classid)
    {
      hier.add(element);
    }
  }
  return hier;
}

  /**
   * This applies both the class-type filter and the owner filter, with aggregate fixed to false.
   */
  private Vector getPermittedBusinessLogicsOfType(JetUDatabase db, int classid, String userName,  Permission pms)
{
  Vector measure = new Vector();
  Vector children = db.getQueriables();

  for (int i = 0; children != null && i < children.size(); i++)
  {
    JetUQueriable child = (JetUQueriable)children.elementAt(i);
    JBusinessLogic aggregate = getBusinessLogic(child, false);
    if (aggregate != null)
    {
      if (getClassType(aggregate.getQuery()) == classid
          && hasPermission(userName, aggregate.getBLQualifyName(),
                        catalogUniverse.getFullFileName(), pms))
      {
        measure.add(aggregate);
      }
    }
  }
  return measure;
}

  public String[] getBLCategoryHandles(String handle)
{
	  clearMsg();

	  JetObject obj = (JetObject)handles.get(handle);
	  if (obj != null)
	  {
		if (obj instanceof CategoryInfo)
		{
		  // Only children with element type 3 are kept. The filled prefix of catshandle is then
		  // copied into an array of exact size.
		  BLNode[] cats = ((BLContainer)obj).getBLChildren();
		  String[] catshandle = new String[cats.length];
		  int size = 0;
		  for (int i = 0; i < cats.length; i++)
		  {
			if (cats[i].getElementType() == 3)
			{
              catshandle[size] = ((JetObject) cats[i]).getQualifyName();
			  size++;
			}
		  }
		  String[] ids = new String[size];
		  System.arraycopy(catshandle, 0, ids, 0, size);
		  return ids;
		}
		else
		{
		  this.setError("getBLCategoryHandles(" + handle + "): invalid handle " + handle);
		}
	  }
	  else
	  {
		  this.setError("getBLCategoryHandles(" + handle + "): invalid handle " + handle);
	  }
	  // Errors return an empty array, never null.
	  return new String[0];
}




  /**
   * This has the same result as getBLCategoryHandles. Only the error text for a wrong object type
   * differs.
   */
  public String[] getBusinesViewCategoryHandles(String handle)
{
	  clearMsg();

	  JetObject obj = (JetObject)handles.get(handle);
	  if (obj != null)
	  {
		if (obj instanceof CategoryInfo)
		{
		  BLNode[] cats = ((BLContainer)obj).getBLChildren();
		  String[] catshandle = new String[cats.length];
		  int size = 0;
		  for (int i = 0; i < cats.length; i++)
		  {
			if (cats[i].getElementType() == 3)
			{
              catshandle[size] = ((JetObject) cats[i]).getQualifyName();
			  size++;
			}
		  }
		  String[] ids = new String[size];
		  System.arraycopy(catshandle, 0, ids, 0, size);
		  return ids;
		}
		else
		{
		  this.setError("getBusinesViewCategoryHandles(" + handle + "): invalid handle " + handle);
		}
	  }
	  else
	  {
		  this.setError("getBLCategoryHandles(" + handle + "): invalid handle " + handle);
	  }
	  return new String[0];
}




	  public String[] getBLHierarchyHandles(String handle)
{
	  clearMsg();

	  JetObject obj = (JetObject)handles.get(handle);
	  if (obj != null)
	  {
		if (obj instanceof BusinessLogic)
		{
		  // Every hierarchy is returned, with no filtering by type.
		  HierarchyInfo[] hiers = ((BusinessLogic)obj).getHierarchyContainer().getAllHierarchies();
		  String[] hierhandle = new String[hiers.length];
		  for (int i = 0 ; i < hierhandle.length; i++)
		  {
              hierhandle[i] = ((JetObject) hiers[i]).getQualifyName();
		  }
		  return hierhandle;
		}
		else
		{
		  this.setError("getBLHierarchyHandles(" + handle + "): invalid handle " + handle);
		}
	  }
	  else
	  {
		  this.setError("getBLHierarchyHandles(" + handle + "): invalid handle " + handle);
	  }
	  return new String[0];
}

	  public String[] getBLDetailHandles(String handle)
{
	  clearMsg();

	  JetObject obj = (JetObject)handles.get(handle);
	  if (obj != null)
	  {
		// This accepts categories or dimensions and keeps children with element type 7.
		if (obj instanceof CategoryInfo || obj instanceof DimensionInfo)
		{
		  BLNode[] details = ((BLContainer)obj).getBLChildren();
		  String[] dimhandle = new String[details.length];
		  int size = 0;
		  for (int i = 0; i < dimhandle.length; i++)
		  {
			if(details[i].getElementType() == 7)
			{
              dimhandle[size] = ((JetObject) details[i]).getQualifyName();
			  size++;
			}
		  }
		  String[] ids = new String[size];
		  System.arraycopy(dimhandle, 0, ids, 0, size);
		  return ids;
		}
		else
		{
		  this.setError("getBLDetailHandles(" + handle + "): invalid handle " + handle);
		}
	  }
	  else
	  {
		  this.setError("getBLDetailHandles(" + handle + "): invalid handle " + handle);
	  }
	  return new String[0];
}


	  public String[] getBusinessViewDetailHandles(String handle)
{
	  clearMsg();

	  JetObject obj = (JetObject)handles.get(handle);
	  if (obj != null)
	  {
		// Unlike getBLDetailHandles, this accepts a Group instead of a DimensionInfo.
		if (obj instanceof CategoryInfo || (Object) obj instanceof Group)
		{
		  BLNode[] details = ((BLContainer)obj).getBLChildren();
		  String[] dimhandle = new String[details.length];
		  int size = 0;
		  for (int i = 0; i < dimhandle.length; i++)
		  {
			if(details[i].getElementType() == 7)
			{
              dimhandle[size] = ((JetObject) details[i]).getQualifyName();
			  size++;
			}
		  }
		  String[] ids = new String[size];
		  System.arraycopy(dimhandle, 0, ids, 0, size);
		  return ids;
		}
		else
		{
		  this.setError("getBusinessViewDetailHandles(" + handle + "): invalid handle " + handle);
		}
	  }
	  else
	  {
		  this.setError("getBusinessViewDetailHandles(" + handle + "): invalid handle " + handle);
	  }
	  return new String[0];
}


	  public String[] getBLDimensionHandles(String handle)
{
	  clearMsg();

	  JetObject obj = (JetObject)handles.get(handle);
	  if (obj != null)
	  {
		if (obj instanceof CategoryInfo)
		{
		  BLNode[] dims = ((BLContainer)obj).getBLChildren();
		  String[] dimhandle = new String[dims.length];
		  int validid = 0;
		  for (int i = 0; i < dimhandle.length; i ++)
		  {
			// Only children with element type 4 are kept, compacted to validid entries.
			if(dims[i].getElementType() == 4)
			{
              dimhandle[validid] = ((JetObject) dims[i]).getQualifyName();
			  validid++;
			}
		  }
		  String[] ids = new String[validid];
		  System.arraycopy(dimhandle, 0, ids, 0, validid);
		  return ids;
		}
		else
		{
		  this.setError("getBLDimensionHandles(" + handle + "): invalid handle " + handle);
		}
	  }
	  else
	  {
		  this.setError("getBLDimensionHandles(" + handle + "): invalid handle " + handle);
	  }
	  return new String[0];
}

	
	// /////////////////////
	// METHODS///////////////////////////////////////////////////
	
	/**
	 * Return the handles of all BVGroup objects that belong to the given Business logic
	 * 
	 * @param BLHandle
	 * @return the handles of all BVGroup objects
	 */
	public String[] getBusinessViewGroupHandles(String BLHandle) {
		// Every public entry starts by clearing the message. A setError in the same call is then
		// what describes its failure.
		this.clearMsg();
		
		JetObject o = (JetObject) this.handles.get(BLHandle);
		if (o != null) {
			// Any handle that is unknown or not a CategoryInfo gets the same error and an empty
			// array, never null.
			if (o instanceof CategoryInfo) {
				BLNode[] temps = ((BLContainer) o).getBLChildren();
				// The array is sized for every child, and k counts only the matches. The result is
				// then trimmed, for example 5 children with 2 of type 4 give an array of length 2.
				String[] handles = new String[temps.length];
				int k = 0;
				for (int i = 0; i < temps.length; i++) {
					// element type 4: business view group
					if (temps[i].getElementType() == 4) {
						// The qualified name is returned as the handle. This method does not put
						// it into the handles map.
						handles[k++] = ((JetObject) temps[i]).getQualifyName();
					}
				}
				
				String[] handles2 = new String[k];
				System.arraycopy(handles, 0, handles2, 0, k);
				return handles2;
				
			} else {
				setError("getBusinessViewGroupHandles(" + BLHandle + "): invalid handle " + BLHandle);
			}
		} else {
			setError("getBusinessViewGroupHandles(" + BLHandle + "): invalid handle " + BLHandle);
		}
		
		return new String[0];
	}
	
	/**
	 * Get the handles for all of the BV Measures.
	 * 
	 * @param BLHandle
	 *            Handle of the parent
	 * @return the handles of all BV Measures
	 */
	public String[] getBLMeasureHandles(String BLHandle) {
		this.clearMsg();
		
		JetObject o = (JetObject) this.handles.get(BLHandle);
		if (o != null) {
			if (o instanceof CategoryInfo) {
				
				BLNode[] temps = ((BLContainer) o).getBLChildren();
				String[] s = new String[temps.length];
				int k = 0;
				for (int i = 0; i < temps.length; i++) {
					// element type 5: measure
					if (temps[i].getElementType() == 5) {
						s[k++] = ((JetObject) temps[i]).getQualifyName();
					}
				}
				
				String[] handles2 = new String[k];
				System.arraycopy(s, 0, handles2, 0, k);
				return handles2;
				
			} else {
				setError("getBLMeasureHandles(" + BLHandle + "): invalid handle " + BLHandle);
			}
		} else {
			setError("getBLMeasureHandles(" + BLHandle + "): invalid handle " + BLHandle);
		}
		
		return new String[0];
	}
	
	/**
	 * Returns the handles for ALL of the aggregations inside of the given BV.
	 * 
	 * @param BViewHandle
	 * @return the handles for ALL of the aggregations inside of the given BV.
	 */
	public String[] getBusinessViewAggregationHandles(String BViewHandle) {
		this.clearMsg();
		
		JetObject o = (JetObject) this.handles.get(BViewHandle);
		if (o != null) {
			if (o instanceof CategoryInfo) {
				BLNode temps[] = ((BLContainer) o).getBLChildren();
				String[] s = new String[temps.length];
				int k = 0;
				for (int i = 0; i < temps.length; i++) {
					// This filters on element type 5, the same type getBLMeasureHandles collects.
					// For the same handle, both methods return the same handles.
					if (temps[i].getElementType() == 5) {
						s[k++] = ((JetObject) temps[i]).getQualifyName();
					}
				}
				
				String[] handles2 = new String[k];
				System.arraycopy(s, 0, handles2, 0, k);
				return handles2;
			} else {
				setError("getBusinessViewAggregationHandles(" + BViewHandle + "): invalid handle "
				+ BViewHandle);
			}
		} else {
			setError("getBusinessViewAggregationHandles(" + BViewHandle + "): invalid handle " + BViewHandle);
		}
		
		return new String[0];
	}
	
	/**
	 * Returns handles of all Business logics for the given data source.
	 * 
	 * @param dataSource
	 *            name of the data source
	 * @return handles of BusinessLogics
	 */
	
	public String[] getBLViewHandles(String dataSource) {
		clearMsg();
		
		// The universe is set statically on every call, before catalogUniverse is queried. Keep this ahead of
		// the database lookup.
		JetUUniverse.setUniverse(catalogUniverse);
		JetUDatabase db = null;
		
		// A null or empty data source selects the database returned by the no-argument
		// getDatabase.
		if ((dataSource == null) || (dataSource.length() == 0)) {
			db = (JetUDatabase) catalogUniverse.getDatabase();
		} else {
			db = (JetUDatabase) catalogUniverse.getDatabase(dataSource);
		}
		
		// An unknown data source name records an error and returns an empty array rather than
		// null.
		if (db == null) {
			setError("getBLViewHandles(\"" + dataSource + "\")Invalid data source name.");
			return new String[0];
		}
		
		Vector metaDatas = getBusinessLogics(db);
		
		String[] logics = new String[metaDatas.size()];
		for (int i = 0; i < logics.length; i++) {
			logics[i] = ((JetObject) metaDatas.get(i)).getQualifyName();
		}
		return logics;
	}
	
	/**
	 * Returns handles of all BusinessViews for the given data source name.
	 * 
	 * @param dataSource
	 *            name of the data source
	 * @return handles of BusinessViews
	 */
	
	public String[] getBusinessViewHandles(String dataSource) {
		clearMsg();
		
		JetUUniverse.setUniverse(catalogUniverse);
		JetUDatabase db = null;
		
		if ((dataSource == null) || (dataSource.length() == 0)) {
			db = (JetUDatabase) catalogUniverse.getDatabase();
		} else {
			db = (JetUDatabase) catalogUniverse.getDatabase(dataSource);
		}
		
		if (db == null) {
			setError("getBusinessViewHandles(\"" + dataSource + "\")Invalid data source name.");
			return new String[0];
		}
		
		Vector metaDatas = getBusinessLogics(db, true);
		
		String[] services = new String[metaDatas.size()];
		for (int i = 0; i < services.length; i++) {
			services[i] = ((JetObject) metaDatas.get(i)).getQualifyName();
		}
		return services;
	}
	
	/**
	 * Returns handles of all Business logics for the given data source and catalog source.
	 * 
	 * @param dataSource
	 *            name of the data source
	 * @param catalogSource
	 *            catalog source
	 * @return handles of Business logics
	 */
	public String[] getBLViewHandles(String dataSource, int catalogSource) {
		
		clearMsg();
		
		JetUUniverse.setUniverse(catalogUniverse);
		JetUDatabase db = null;
		
		if ((dataSource == null) || (dataSource.length() == 0)) {
			db = (JetUDatabase) catalogUniverse.getDatabase();
		} else {
			db = (JetUDatabase) catalogUniverse.getDatabase(dataSource);
		}
		
		if (db == null) {
			setError("getBLViewHandles(\"" + dataSource + "," + catalogSource + "\")Invalid data source name.");
			return new String[0];
		}
		
		Vector metaDatas = getBusinessLogicsOfType(db, catalogSource);
		
		String[] s = new String[metaDatas.size()];
		for (int i = 0; i < s.length; i++) {
			
			s[i] = ((JetObject) metaDatas.get(i)).getQualifyName();
		}
		return s;
	}
	
	/**
	 * Returns handles of all BusinessViews for the given data source name and catalog source.
	 * 
	 * @param dataSource
	 *            name of the data source
	 * @param catalogSource
	 *            catalog source
	 * @return handles of BusinessViews
	 */
	
	public String[] getBusinessViewHandles(String dataSource, int catalogSource) {
		clearMsg();
		
		JetUUniverse.setUniverse(catalogUniverse);
		JetUDatabase db = null;
		
		if ((dataSource == null) || (dataSource.length() == 0)) {
			db = (JetUDatabase) catalogUniverse.getDatabase();
		} else {
			db = (JetUDatabase) catalogUniverse.getDatabase(dataSource);
		}
		
		if (db == null) {
			setError("getBusinessViewHandles(\"" + dataSource + "," + catalogSource + "\")Invalid data source name.");
			return new String[0];
		}
		
		Vector metaDatas = getBusinessLogicsOfType(db, catalogSource,true);
		
		String[] services = new String[metaDatas.size()];
		for (int i = 0; i < services.length; i++) {
			services[i] = ((JetObject) metaDatas.get(i)).getQualifyName();
		}
		
		return services;
	}
	
	/**
	 * Returns names of all Business logics for the given data source.
	 * 
	 * @param dataSource
	 *            name of the data source
	 * @return names of Business logics
	 */
	
	public String[] getBLViewNames(String dataSource) {
		clearMsg();
		
		JetUUniverse.setUniverse(catalogUniverse);
		JetUDatabase db = null;
		
		if ((dataSource != null) && (dataSource.length() != 0)) {
			db = (JetUDatabase) catalogUniverse.getDatabase(dataSource);
		} else {
			db = (JetUDatabase) catalogUniverse.getDatabase();
		}
		
		if (db == null) {
			setError("getBLViewNames(\"" + dataSource + "\")Invalid data source name.");
			return new String[0];
		}
		
		Vector metaDatas = getBusinessLogics(db);
		
		String[] s = new String[metaDatas.size()];
		for (int i = 0; i < s.length; i++) {
			
			// Each element from getBusinessLogics is cast to JBusinessLogic here and to JetObject in
			// getBLViewHandles, so elements must implement both.
			s[i] = ((JBusinessLogic) metaDatas.get(i)).getName();
		}
		return s;
		
	}
	
	/**
	 * Returns names of all BusinessViews for the given data source.
	 * 
	 * @param dataSource
	 *            name of the data source
	 * @return names of BusinessViews
	 */
	
	public String[] getBusinessViewNames(String dataSource) {
		clearMsg();
		
		JetUUniverse.setUniverse(catalogUniverse);
		JetUDatabase db = null;
		
		if ((dataSource != null) && (dataSource.length() != 0)) {
			db = (JetUDatabase) catalogUniverse.getDatabase(dataSource);
		} else {
			db = (JetUDatabase) catalogUniverse.getDatabase();
		}
		
		if (db == null) {
			setError("getBusinessViewNames(\"" + dataSource + "\")Invalid data source name.");
			return new String[0];
		}
		
		Vector metaDatas = getBusinessLogics(db, true);
		
		String[] services = new String[metaDatas.size()];
		for (int i = 0; i < services.length; i++) {
			services[i] = ((JBusinessLogic) metaDatas.get(i)).getName();
		}
		return services;
		
	}
	
	/**
	 * Returns names of all Business logics for the given data source and catalog source.
	 * 
	 * @param dataSource
	 *            name of the data source
	 * @param catalogSource
	 *            catalog source
	 * @return names of Business logics
	 */
	
	public String[] getBLViewNames(String dataSource, int catalogSource) {
		clearMsg();
		
		JetUUniverse.setUniverse(catalogUniverse);
		JetUDatabase db = null;
		
		if ((dataSource != null) && (dataSource.length() != 0)) {
			db = (JetUDatabase) catalogUniverse.getDatabase(dataSource);
		} else {
			db = (JetUDatabase) catalogUniverse.getDatabase();
		}
		
		if (db == null) {
			setError("getBLViewNames(\"" + dataSource + ", " + catalogSource + "\")Invalid data source name.");
			return new String[0];
		}
		
		Vector metaDatas = getBusinessLogicsOfType(db, catalogSource);
		
		String[] s = new String[metaDatas.size()];
		for (int i = 0; i < s.length; i++) {
			s[i] = ((JBusinessLogic) metaDatas.get(i)).getName();
		}
		return s;
	}
	
	/**
	 * Returns names of all BusinessViews for the given data source and catalog source.
	 * 
	 * @param dataSource
	 *            name of the data source
	 * @param catalogSource
	 *            catalog source
	 * @return names of BusinessViews
	 */
	
	public String[] getBusinessViewNames(String dataSource, int catalogSource) {
		clearMsg();
		
		JetUUniverse.setUniverse(catalogUniverse);
		JetUDatabase db = null;
		
		if ((dataSource != null) && (dataSource.length() != 0)) {
			db = (JetUDatabase) catalogUniverse.getDatabase(dataSource);
		} else {
			db = (JetUDatabase) catalogUniverse.getDatabase();
		}
		
		if (db == null) {
			setError("getBusinessViewNamesViewNames(\"" + dataSource + ", " + catalogSource
					+ "\")Invalid data source name.");
			return new String[0];
		}
		
		Vector metaDatas = getBusinessLogicsOfType(db, catalogSource,true);
		
		String[] services = new String[metaDatas.size()];
		for (int i = 0; i < services.length; i++) {
			services[i] = ((JBusinessLogic) metaDatas.get(i)).getName();
		}
		return services;
	}
	
	/**
	 * Returns names of the child nodes of the named business logic in the given data source
	 * 
	 * @param dataSource
	 *            name of the data source
	 * @param logicName
	 *            name of logic
	 * @return names of business nodes
	 */
	
	public String[] getBusinessNodeNames(String dataSource, String logicName) {
		
		clearMsg();
		
		JetUUniverse.setUniverse(catalogUniverse);
		JetUDatabase db = null;
		
		if ((dataSource != null) && (dataSource.length() != 0)) {
			db = (JetUDatabase) catalogUniverse.getDatabase(dataSource);
		} else {
			db = (JetUDatabase) catalogUniverse.getDatabase();
		}
		
		String[] s = new String[0];
		if (db == null) {
			setError("getBusinessNodeNames(\"" + dataSource + "," + logicName + "\")Invalid data source name.");
			return s;
		}
		
		Vector metaDatas = getBusinessLogics(db);
		
		JBusinessLogic logic = null;
		// The loop does not break, so if several logics match the name case-insensitively, the
		// last one wins. A null logicName matches nothing.
		for (int i = 0; i < metaDatas.size(); i++) {
			if (((JBusinessLogic) metaDatas.get(i)).getName().equalsIgnoreCase(logicName)) {
				logic = (JBusinessLogic) metaDatas.get(i);
			}
		}
		// An unknown logic name returns an empty array without setting an error.
		if (logic != null) {
			BLNode[] nodes = logic.getBLChildren();
			s = new String[nodes.length];
			for (int i = 0; i < s.length; i++) {
				// These are plain child names, not qualified handles.
				s[i] = nodes[i].getName();
			}
			
		}
		return s;
		
	}
	
	/**
	 * Insert the business view defined in the data source into the universe.
	 * 
	 * @param dataSource
	 *            data source name
	 * @param queryName
	 *            query name in the data source
	 * @param BusinessViewName
	 *            business view name that will be created in the universe.
	 * @return business view handle
	 */
	
	public String insertBusinessView(String dataSource, String queryName, String BusinessViewName) {
		// Defaults flag to true, so a business logic is created rather than a business view.
		return insertBusinessView(dataSource, queryName, BusinessViewName, true);
	}
	
	/**
	 * Insert the business view defined in the data source into the universe.
	 * 
	 * @param dataSource
	 *            data source name
	 * @param queryName
	 *            query name in the data source
	 * @param BusinessViewName
	 *            business view name that will be created in the universe.
	 * @param flag
	 *            true to create a business logic, false to create a business view
	 * @return business view handle
	 */
	
	public String insertBusinessView(String dataSource, String queryName, String BusinessViewName, boolean flag) {
		clearMsg();
		
		JetUUniverse.setUniverse(catalogUniverse);
		JetUDatabase db = null;
		
		if ((dataSource != null) && (dataSource.length() != 0)) {
			db = (JetUDatabase) catalogUniverse.getDatabase(dataSource);
		} else {
			db = (JetUDatabase) catalogUniverse.getDatabase();
		}
		
		String handle = null;
		if (db == null) {
			setError("insertBusinessView(" + dataSource + "," + queryName + " ," + BusinessViewName + "," + flag
					+ "\")Invalid data source name.");
			return handle;
		}
		// Only a null queryName falls back to the view name. An empty string is looked up as
		// given.
		if (queryName == null) {
			queryName = BusinessViewName;
		}
		
		JetUQueriable queriable = db.getQueriableByResourceName(queryName);
		
		if (flag) {
			if (queriable != null) {
				JBusinessLogic logic = newBusinessLogic(queriable, BusinessViewName);
				// A null logic can come from an illegal name, a duplicate name, or a queriable of
				// a type newBusinessLogic does not handle. All of these take this branch.
				if (logic != null) {
					((JetUResourceContainer) queriable).add((BusinessLogic) logic);
					handle = ((BusinessLogic) logic).getQualifyName();
					handles.put(handle, logic);
				} else {
					setError("insertBusinessView(" + dataSource + "," + queryName + " ," + BusinessViewName
							+ "\"):Business View " + BusinessViewName + " already exists");
				}
				
			} else {
				// This branch runs only when flag is true. With no queriable found, a demand query
				// is built from queryName and added to db, and the business logic is then created
				// on that query.
				RptPsqlQuery psqlQuery = null;
				psqlQuery = new RptPsqlQuery();
				// Widening to Object lets this instanceof test compile whatever type getConnection
				// declares. The mapping name is shown only for XML connections.
				if ((Object) db.getConnection() instanceof JetUXMLConnection) {
					psqlQuery.bShowMappingName = true;
				}
				psqlQuery.setMappingName(queryName);
				psqlQuery.setUniverse(catalogUniverse, db.getResourceName());
				psqlQuery.setUConnection(db.getConnection());
				
				JetUDemandQuery query = new JetUDemandQuery(queryName, psqlQuery.getCopy());
				// If addQuery returns false, no business logic is created, no error is set, and
				// null is returned.
				if (db.addQuery(query)) {
					try {
						JBusinessLogic logic = query.newBL(BusinessViewName);
						handle = ((BusinessLogic) logic).getQualifyName();
						handles.put(handle, logic);
					} catch (BLIlegalNameException e) {
						this.appendError(e);
					} catch (BLDupleNameException e) {
						this.appendError(e);
					}
				}
			}
		} else {
			// With flag false there is no fallback. A missing queriable is reported as an error
			// and null is returned.
			if (queriable != null) {
				JBusinessView view = newBusinessView(queriable, BusinessViewName);
				if (view != null) {
					((JetUResourceContainer) queriable).add((BusinessView) view);
					handle = ((BusinessLogic) view).getQualifyName();
					handles.put(handle, view);
				} else {
					setError("insertBusinessView(" + dataSource + "," + queryName + " ," + BusinessViewName
							+ "\"):Business View already exists");
				}
			} else {
				setError("insertBusinessView(" + dataSource + "," + queryName + " ," + BusinessViewName
						+ "\"):void queriableName name " + queryName);
			}
		}
		
		// On every failure path handle is still null.
		return handle;
	}
	
	/**
	 * Creates a business logic on the given queriable.
	 * 
	 * @param queriable
	 *            query, procedure, file query or user data source
	 * @param name
	 *            name of the business logic
	 * @return the created business logic, or null if it could not be created
	 */
	private JBusinessLogic newBusinessLogic(JetUQueriable queriable, String name) {
		
		if (queriable == null) {
			return null;
		} else if (queriable instanceof JetUQuery) {
			try {
				return ((JetUQuery) queriable).newBL(name);
			} catch (BLIlegalNameException e) {
				this.appendError(e);
				return null;
			} catch (BLDupleNameException e) {
				this.appendError(e);
				return null;
			}
		} else if (queriable instanceof JetUProcedure) {
			try {
				return ((JetUProcedure) queriable).newBL(name);
			} catch (BLIlegalNameException e) {
				this.appendError(e);
				return null;
			} catch (BLDupleNameException e) {
				this.appendError(e);
				return null;
			}
		} else if (queriable instanceof JetUFileQuery) {
			try {
				return ((JetUFileQuery) queriable).newBL(name);
			} catch (BLIlegalNameException e) {
				this.appendError(e);
				return null;
			} catch (BLDupleNameException e) {
				this.appendError(e);
				return null;
			}
		} else if (queriable instanceof JetUUserDataSource) {
			try {
				return ((JetUUserDataSource) queriable).newBL(name);
			} catch (BLIlegalNameException e) {
				this.appendError(e);
				return null;
			} catch (BLDupleNameException e) {
				this.appendError(e);
				return null;
			}
		} else {
			return null;
		}
		
	}
	
	/**
	 * Creates a business view on the given queriable.
	 * 
	 * @param queriable
	 *            query, procedure, file query or user data source
	 * @param name
	 *            name of the business view
	 * @return the created business view, or null if it could not be created
	 */
	private JBusinessView newBusinessView(JetUQueriable queriable, String name) {
		// Mirrors newBusinessLogic but calls newBV. A null result means an illegal name, a
		// duplicate name, or an unhandled type.
		if (queriable == null) {
			return null;
		} else if (queriable instanceof JetUQuery) {
			try {
				return ((JetUQuery) queriable).newBV(name);
			} catch (BLIlegalNameException e) {
				this.appendError(e);
				return null;
			} catch (BLDupleNameException e) {
				this.appendError(e);
				return null;
			}
		} else if (queriable instanceof JetUProcedure) {
			try {
				return ((JetUProcedure) queriable).newBV(name);
			} catch (BLIlegalNameException e) {
				this.appendError(e);
				return null;
			} catch (BLDupleNameException e) {
				this.appendError(e);
				return null;
			}
		} else if (queriable instanceof JetUFileQuery) {
			try {
				return ((JetUFileQuery) queriable).newBV(name);
			} catch (BLIlegalNameException e) {
				this.appendError(e);
				return null;
			} catch (BLDupleNameException e) {
				this.appendError(e);
				return null;
			}
		} else if (queriable instanceof JetUUserDataSource) {
			try {
				return ((JetUUserDataSource) queriable).newBV(name);
			} catch (BLIlegalNameException e) {
				this.appendError(e);
				return null;
			} catch (BLDupleNameException e) {
				this.appendError(e);
				return null;
			}
		} else {
			return null;
		}
		
	}
	
	/**
	 * Creates a new category at the top level of a business logic .
	 * 
	 * @param BLHandle
	 *            Handle of the parent node of the category. Note: any node in the tree of categories is a potential
	 *            parent. The only thing someone has to do is provide the business logic handle, then gather the handle
	 *            of any subcategory and using this function again... The tree can be walked that way.
	 * @param categoryInfo
	 *            information of the category
	 * @return the handle of the newly created category.
	 */
	
	public String insertBLCategory(String BLHandle, BLCategoryInfo categoryInfo) throws DesignerErrorException {
		clearMsg();
		
		JetUUniverse.setUniverse(catalogUniverse);
		String handle = null;
		JetObject bo = (JetObject) this.handles.get(BLHandle);
		if ((bo != null) && (bo instanceof CategoryInfo)) {

			try {
				// The steps run in this order: build the category, attach it to the parent, fill
				// its children, register its handle, then create handles under it. If the name
				// exceptions escape from addCategoryChildren, the category is already attached to the
				// parent with only part of its children, and no handle has been registered for it.
				Category category = this.newCategory(this.getOwnerDatabase(bo), categoryInfo);
				((CategoryInfo) bo).addCategory(category);
				this.addCategoryChildren(this.getOwnerDatabase(bo), categoryInfo, category);
				handle = category.getQualifyName();
				this.handles.put(handle, category);
				this.createHandles(category, handle);
				return handle;
			} catch (BLDupleNameException e) {
				setError("insertBLCategory(" + handle + "," + categoryInfo
						+ "\"):Invalid category info: name already exists.");
				throw new DesignerErrorException(e);
			} catch (BLIlegalNameException e) {
				setError("insertBLCategory(" + handle + "," + categoryInfo
						+ "\"):Invalid category info: illegal Name.");
				throw new DesignerErrorException(e);
			}
		} else {
			// An unknown handle, or one that does not map to a CategoryInfo, returns null and
			// throws nothing. Only the two name exceptions become a DesignerErrorException.
			setError("insertBLCategory(" + BLHandle + "," + categoryInfo + "\")Invalid handle.");
			return handle;
		}
	}
	
	/**
	 * Creates a new category at the top level of a business view .
	 * 
	 * @param BLHandle
	 *            Handle of the parent node of the category. Note: any node in the tree of categories is a potential
	 *            parent. The only thing someone has to do is provide the business logic handle, then gather the handle
	 *            of any subcategory and using this function again... The tree can be walked that way.
	 * @param categoryInfo
	 *            information of the category
	 * @return the handle of the newly created category.
	 */
	
	public String insertBusinessViewCategory(String BLHandle, BLCategoryInfo categoryInfo) throws DesignerErrorException {
		clearMsg();
		
		JetUUniverse.setUniverse(catalogUniverse);
		String handle = null;
		JetObject bo = (JetObject) this.handles.get(BLHandle);
		if ((bo != null) && (bo instanceof CategoryInfo)) {
			try {
				Category category = this.newCategory(this.getOwnerDatabase(bo), categoryInfo);
				((CategoryInfo) bo).addCategory(category);
				this.addCategoryChildren(this.getOwnerDatabase(bo), categoryInfo, category);
				handle = category.getQualifyName();
				handles.put(handle, category);
				this.createHandles(category, handle);
				return handle;
			} catch (BLDupleNameException e) {
				setError("insertBLCategory(" + handle + "," + categoryInfo
						+ "\"):Invalid category info: name already exists.");
				throw new DesignerErrorException(e);
			} catch (BLIlegalNameException e) {
				setError("insertBLCategory(" + handle + "," + categoryInfo
						+ "\"):Invalid category info: illegal Name.");
				throw new DesignerErrorException(e);
			}
		} else {
			setError("insertBLCategory(" + BLHandle + "," + categoryInfo + "\")Invalid handle.");
			return handle;
		}
	}
	
	/**
	 * Creates a new category at the top level of a business view .
	 * 
	 * @param BLHandle
	 *            Handle of the parent node of the category. Note: any node in the tree of categories is a potential
	 *            parent. The only thing someone has to do is provide the business logic handle, then gather the handle
	 *            of any subcategory and using this function again... The tree can be walked that way.
	 * @param categoryInfo
	 *            information of the category
	 * @return the handle of the newly created category.
	 */
	
	public String insertBusinessViewCategory(String BLHandle, BusinessViewCategoryInfo categoryInfo) throws DesignerErrorException {
		clearMsg();
		
		JetUUniverse.setUniverse(catalogUniverse);
		String handle = null;
		JetObject bo = (JetObject) this.handles.get(BLHandle);
		if ((bo != null) && (bo instanceof CategoryInfo)) {
			try{
				// This overload passes categoryInfo where a BLCategoryInfo is expected, so
				// BusinessViewCategoryInfo must be a subtype of it. The steps that follow are the
				// same as in the other two insert-category methods.
				Category category = this.newCategory(this.getOwnerDatabase(bo), categoryInfo);
				((CategoryInfo) bo).addCategory(category);
				this.addCategoryChildren(this.getOwnerDatabase(bo), categoryInfo, category);
				handle = category.getQualifyName();
				handles.put(handle, category);
				this.createHandles(category, handle);
				return handle;
			} catch (BLDupleNameException e) {
				setError("insertBLCategory(" + handle + "," + categoryInfo
						+ "\"):Invalid category info: name already exists.");
				throw new DesignerErrorException(e);
			} catch (BLIlegalNameException e) {
				setError("insertBLCategory(" + handle + "," + categoryInfo
						+ "\"):Invalid category info: illegal Name.");
				throw new DesignerErrorException(e);
			}
		} else {
			setError("insertBLCategory(" + BLHandle + "," + categoryInfo + "\")Invalid handle.");
			return handle;
		}
	}
	
	/**
	 * Builds the children described by categoryInfo under category and recurses into nested
	 * category infos, so depth follows the nesting of the infos. A category info is tested first.
	 * Any entry matching none of the four info types is skipped without an error. db is passed
	 * down unchanged to every level.
	 */
	private void addCategoryChildren(JetUDatabase db, BLCategoryInfo categoryInfo, Category category)
			throws BLDupleNameException, BLIlegalNameException {
		Vector infos = categoryInfo.getChildren();
		for (int i = 0; i < infos.size(); i++) {
			Object o = infos.get(i);
			if (o instanceof BLCategoryInfo) {
				Category category1 = this.newCategory(db, (BLCategoryInfo) o);
				category.addCategory(category1);
				this.addCategoryChildren(db, (BLCategoryInfo) o, category1);
				
			} else if (o instanceof BLDimensionInfo) {
				// A BVGroupInfo entry becomes a Group, and any other dimension info becomes a
				// plain Dimension, as decided in newDimension.
				Dimension s = newDimension((BLDimensionInfo) o);
				category.addDimension(s);
				// Each node is added to its parent before addElementTablesToQuery is called. The node's own
				// detail infos are added after that.
				this.addElementTablesToQuery(s);
				this.addDimensionDetails((BLDimensionInfo) o, s);
			} else if (o instanceof BLMeasureInfo) {
				Measure f = this.newMeasure(db, (BLMeasureInfo) o);
				category.addMeasure(f);
				this.addElementTablesToQuery(f);
				this.addMeasureDetails(db, (BLMeasureInfo) o, f);
				
			} else if (o instanceof BLDetailInfo) {
				// A detail info at category level is attached with addDetailInformation. Detail
				// infos nested in dimensions and measures are handled by addDimensionDetails and
				// addMeasureDetails.
				DetailInfo t = newDetailInfo((BLDetailInfo) o);
				category.addDetailInformation(t);
				this.addElementTablesToQuery(t);
			}
		}
		
	}
	
	/**
	 * Creates a category from the given category info.
	 * 
	 * @param db
	 * @param categoryInfo
	 * @return the new category
	 * @throws BLDupleNameException
	 * @throws BLIlegalNameException
	 */
	private Category newCategory(JetUDatabase db, BLCategoryInfo categoryInfo) throws BLDupleNameException,
			BLIlegalNameException {
		Category category = new Category();
		// A null display name falls back to the name. An empty display name is kept as it is.
		category.setDisplayName(categoryInfo.getDisplayName() == null ? categoryInfo.getName() : categoryInfo
				.getDisplayName());
		category.setDescription(categoryInfo.getDescription());
		category.setName(categoryInfo.getName());
		
		return category;
	}
	
	/**
	 * Adds the detail infos of the dimension info to the dimension.
	 * 
	 * @param dimensionInfo
	 * @param s
	 * @throws BLDupleNameException
	 * @throws BLIlegalNameException
	 */
	private void addDimensionDetails(BLDimensionInfo dimensionInfo, Dimension s) throws BLDupleNameException,
			BLIlegalNameException {
		// Each detail info becomes a DetailInfo on the dimension, in array order. An empty array
		// adds nothing.
		BLDetailInfo[] infos = dimensionInfo.getDetailInfos();
		for (int i = 0; i < infos.length; i++) {
			DetailInfo t = newDetailInfo(infos[i]);
			s.addInfo(t);
			this.addElementTablesToQuery(t);
		}
	}
	
	/**
	 * Creates a group or a dimension from the given dimension info.
	 * 
	 * @param dimensionInfo
	 * @return the new group or dimension
	 * @throws BLDupleNameException
	 * @throws BLIlegalNameException
	 */
	private Dimension newDimension( BLDimensionInfo dimensionInfo) throws BLDupleNameException,
			BLIlegalNameException {
		Dimension dimension = null;
		// Group is assigned to a Dimension variable, so it is a subtype of Dimension and can go
		// wherever a Dimension is expected.
		if (dimensionInfo instanceof BVGroupInfo) {
			dimension = new Group();
		} else {
			dimension = new Dimension();
		}
		
		// The same display name rule applies as for categories: only a null display name falls
		// back to the name.
		dimension.setDisplayName(dimensionInfo.getDisplayName() == null ? dimensionInfo.getName() : dimensionInfo
				.getDisplayName());
		dimension.setDescription(dimensionInfo.getDescription());
		dimension.setName(dimensionInfo.getName());
		dimension.setPrompt(dimensionInfo.getPrompt());
		dimension.setRefMappingName(dimensionInfo.getRefMappingName());
		
		return dimension;
	}
	
	/**
	 * Adds the detail infos of the measure info to the measure.
	 * 
	 * @param db
	 * @param measureInfo
	 * @param f
	 * @throws BLDupleNameException
	 * @throws BLIlegalNameException
	 */
	private void addMeasureDetails(JetUDatabase db, BLMeasureInfo measureInfo, MeasureInfo f) throws BLDupleNameException,
			BLIlegalNameException {
		
		// Each detail info becomes a DetailInfo on the measure, in array order. db is not read in
		// this body.
		BLDetailInfo[] infos = measureInfo.getDetailInfos();
		for (int i = 0; i < infos.length; i++) {
			DetailInfo t = newDetailInfo(infos[i]);
			f.addInfo(t);
			this.addElementTablesToQuery(t);
		}
	}


    /**
     * Builds an Aggregation for BVAggregationInfo input and a Measure otherwise. A null display
     * name falls back to the name. udb_in is dereferenced only when a ref mapping name is present,
     * so it may be null otherwise.
     */
    private Measure newMeasure(JetUDatabase udb_in, BLMeasureInfo measure_in)
       throws BLDupleNameException, BLIlegalNameException
    {   
		Object	obj_ret	= null;
		if (measure_in instanceof BVAggregationInfo )
		{
			obj_ret = new Aggregation();
		} 
		else 
		{
			obj_ret = new Measure();	
		}
		
        ((Measure)obj_ret).setDisplayName(((measure_in.getDisplayName() == null) ? measure_in.getName() : measure_in.getDisplayName()));
        ((Measure)obj_ret).setDescription(measure_in.getDescription());
		((Measure)obj_ret).setName(measure_in.getName());
		((Measure)obj_ret).setPrompt(measure_in.getPrompt());
		
		// the RefMappingName names a summary of the database
		if( measure_in.getRefMappingName() != null )
		{
			Vector	vct_dummy	= udb_in.getSummaries();
			int		int_dummy	= vct_dummy.size();
			JetUSummary	uusm_tmp = null;
			// The loop counts down, so the match nearest the end of the summaries wins. If nothing
			// matches, or the vector is empty, the index ends at -1, which the check below relies
			// on.
			while( --int_dummy >= 0 )
			{
				uusm_tmp = (JetUSummary)vct_dummy.elementAt(int_dummy);
				
				if( uusm_tmp.getResourceName().equalsIgnoreCase( measure_in.getRefMappingName() ) )
					break;
			}
			// no summary with that name: leave mapping name and function unset
			if( int_dummy < 0 )
				return (Measure)obj_ret;
			((Measure)obj_ret).setRefMappingName(uusm_tmp.fldName.get());												
			((Measure)obj_ret).setAggFunction(uusm_tmp.function.get());
		}
		else
		{
			((Measure)obj_ret).setRefMappingName(measure_in.getAggField());
			((Measure)obj_ret).setAggFunction(measure_in.getAggFunction());
		}

        return (Measure)obj_ret;
    }

    /**
     * Builds a Detail for BVDetailInfo input and a plain DetailInfo otherwise. A null display name
     * falls back to the name. Nothing is checked against the database here.
     */
    private DetailInfo newDetailInfo(BLDetailInfo detail_in)
       throws BLDupleNameException, BLIlegalNameException
    {   
		Object	obj_ret	= null;
		
		if (detail_in instanceof BVDetailInfo)
		{
			obj_ret = new Detail();
		}
		else
		{
			obj_ret = new DetailInfo();
		}
		
		((DetailInfo)obj_ret).setDisplayName(((detail_in.getDisplayName() == null) ? detail_in.getName() : detail_in.getDisplayName()));
        ((DetailInfo)obj_ret).setDescription(detail_in.getDescription());
		((DetailInfo)obj_ret).setName(detail_in.getName());
		((DetailInfo)obj_ret).setPrompt(detail_in.getPrompt());
		((DetailInfo)obj_ret).setRefMappingName(detail_in.getRefMappingName());
		
        return (DetailInfo)obj_ret;
    }

    /**
     * Insert a BLDetail under the given handle.
     */
    public String insertBLDetail(String handle, BLDetailInfo detail_in)
       throws DesignerErrorException
    {   
    	clearMsg();    	
    	JetUUniverse.setUniverse(catalogUniverse);
    	
		DetailInfo		blDin_ret	= null;
        String 			string_ret 	= null; // handle return
        JetObject jo = (JetObject)handles.get(handle);

        // An unknown or wrong-kind handle records an error and returns null without throwing.
        if(jo!=null && jo instanceof BLContainer)
        {
            try
            {   	
            	blDin_ret = newDetailInfo(detail_in);

            	// The detail is attached only under a Category, DimensionInfo or MeasureInfo.
            	// Other containers still get the query update and the handle.
            	if( jo instanceof Category )
            		((Category)jo).addDetailInformation( blDin_ret );
				else if( jo instanceof DimensionInfo )
					((Dimension)jo).addInfo( blDin_ret );
				else if( jo instanceof MeasureInfo )
					((Measure)jo).addInfo( blDin_ret );
            	
            	// Runs after the element is attached, because addElementTablesToQuery reaches the query
            	// through the element's business logic.
            	this.addElementTablesToQuery( blDin_ret );
            	
                string_ret = blDin_ret.getQualifyName();
                handles.put(string_ret, blDin_ret);
                notifyReference(blDin_ret,NOTIFY_INSERT);
            	
            }
            catch(BLDupleNameException e)
            {   setError("insertMeasure(" + string_ret + "," + detail_in + "\"):" + "Invalid category info: name already exists.");
                // The message is recorded before rethrowing, so callers see both. string_ret is
                // still null when the failure comes before the qualify name is read.
                throw new DesignerErrorException(e);
            }
            catch(BLIlegalNameException e)
            {   setError("insertBLMeasure(" + string_ret + "," + detail_in + "\"):" + "Invalid category info: illegal Name.");
                throw new DesignerErrorException(e);
            }
        }
        else
            setError("insertBLDetail(" + handle + "," + detail_in + "\")" + "Invalid handle.");
        return string_ret;
    }

    /**
     * Insert a BusinessViewDetail under the given handle.
     */
    public String insertBusinessViewDetail(String handle, BVDetailInfo detail_in)
       throws DesignerErrorException
    {   
    	clearMsg();    	
    	JetUUniverse.setUniverse(catalogUniverse);
    	
		DetailInfo		blDin_ret	= null;
        String 			string_ret 	= null; // handle return
        JetObject jo = (JetObject)handles.get(handle);

        // Unlike insertBLDetail, this attaches through addDetail or addDTInfo and never calls
        // addElementTablesToQuery.
        if(jo!=null && jo instanceof BLContainer)
        {
            try
            {   	
            	blDin_ret = this.newDetailInfo( detail_in );

            	if( jo instanceof Category )
            		((Category)jo).addDetail( (DTInformation)(Object)blDin_ret );
            	else if( jo instanceof Group )
					((Group)jo).addDTInfo( (DTInformation)(Object)blDin_ret );
            	else if( jo instanceof Aggregation )
					((Aggregation)jo).addDTInfo( (DTInformation)(Object)blDin_ret );

                string_ret = blDin_ret.getQualifyName();
                handles.put(string_ret, blDin_ret);
                notifyReference(blDin_ret,NOTIFY_INSERT);
            }
            catch(BLDupleNameException e)
            {   setError("insertMeasure(" + string_ret + "," + detail_in + "\"):" + "Invalid category info: name already exists.");
                throw new DesignerErrorException(e);
            }
            catch(BLIlegalNameException e)
            {   setError("insertBLMeasure(" + string_ret + "," + detail_in + "\"):" + "Invalid category info: illegal Name.");
                throw new DesignerErrorException(e);
            }
        }
        else
            setError("insertBusinessViewDetail(" + handle + "," + detail_in + "\")" + "Invalid handle.");
        return string_ret;
    }

    /**
     * Walks up from jo's parent; jo itself is not tested. The first BusinessLogic gives its
     * query's database, and that query must be a JetUQuery. The first JetUDatabase found is
     * returned as is. The result is null if neither is found.
     */
    private JetUDatabase getOwnerDatabase(JetObject jo)
    {   
    	JetUDatabase pq = null;
        for(JetContainable jw = jo.getParent(); jw!=null; jw = ((JetObject)jw).getParent())
            if(jw instanceof BusinessLogic)
            {	pq = (JetUDatabase)((JetUQuery)((BusinessLogic)jw).getQuery()).getDatabase();                 	
                break;
            }
            else 
            	if((jw instanceof JetUDatabase))
				{
					pq = (JetUDatabase)jw ;
					break;
				}
        return pq;
    }

    /**
     * Insert a BLMeasure under the given handle.
     */
    public String insertBLMeasure(String handle, BLMeasureInfo measure_in)
       throws DesignerErrorException
    {   
    	clearMsg(); 
    	JetUUniverse.setUniverse(catalogUniverse);
    	
		Measure			mr_ret	= null;
		String 			string_ret 	= null; // handle return
        CategoryInfo catogoryInfo = null;
        JetObject jo = (JetObject)handles.get(handle);

        if(jo!=null && jo instanceof CategoryInfo)
        {
            try
            {	
            	mr_ret = this.newMeasure(this.getOwnerDatabase(jo), measure_in);
            	
                catogoryInfo = (CategoryInfo)jo;
                catogoryInfo.addMeasure( mr_ret );
            	this.addElementTablesToQuery( mr_ret );

            	this.addMeasureDetails( this.getOwnerDatabase(jo), measure_in, mr_ret );

                string_ret = mr_ret.getQualifyName();
                handles.put(string_ret, mr_ret);
                // Children of the new measure are registered under its qualify name followed by
                // ".".
                createHandles(mr_ret, string_ret);
                notifyReference(mr_ret,NOTIFY_INSERT);
            }
            catch(BLDupleNameException e)
            {   setError("insertMeasure(" + string_ret + "," + measure_in + "\"):" + "Invalid category info: name already exists.");
                throw new DesignerErrorException(e);
            }
            catch(BLIlegalNameException e)
            {   setError("insertBLMeasure(" + string_ret + "," + measure_in + "\"):" + "Invalid category info: illegal Name.");
                throw new DesignerErrorException(e);
            }
        }
        else
            setError("insertBLMeasure(" + handle + "," + measure_in + "\")" + "Invalid handle.");
        return string_ret;
    }

    /**
     * Insert a BusinessViewAggregation under the given handle.
     */
    public String insertBusinessViewAggregation(String handle, BVAggregationInfo measure_in)
       throws DesignerErrorException
    {   
    	clearMsg();   
    	JetUUniverse.setUniverse(catalogUniverse);
    	
		Measure			mr_ret	= null;
        String 			string_ret 	= null; // handle return
        CategoryInfo catogoryInfo= null;
        
		JetObject jo = (JetObject)handles.get(handle);

        if(jo!=null && jo instanceof CategoryInfo)
        {
            try
            {   
            	// newMeasure returns an Aggregation whenever its input is a
            	// BVAggregationInfo, which the parameter type ensures, so the cast below holds.
            	mr_ret = this.newMeasure(this.getOwnerDatabase(jo), measure_in);
            	catogoryInfo = (CategoryInfo)jo;
            	catogoryInfo.addAggregation((Aggregation)mr_ret);
                string_ret = mr_ret.getQualifyName();
                handles.put(string_ret, mr_ret);
                createHandles( mr_ret, string_ret );
                notifyReference( mr_ret ,NOTIFY_INSERT);
            }
            catch(BLDupleNameException e)
            {   setError("insertMeasure(" + string_ret + "," + measure_in + "\"):" + "Invalid category info: name already exists.");
                throw new DesignerErrorException(e);
            }
            catch(BLIlegalNameException e)
            {   setError("insertBLMeasure(" + string_ret + "," + measure_in + "\"):" + "Invalid category info: illegal Name.");
                throw new DesignerErrorException(e);
            }
        }
        else
            setError("insertBLMeasure(" + handle + "," + measure_in + "\")" + "Invalid handle.");
        return string_ret;
    }

    /**
     * Insert a BLDimension under the given handle.
     */
    public String insertBLDimension(String handle, BLDimensionInfo dimension_in)
       throws DesignerErrorException
    {   
    	clearMsg();    
    	JetUUniverse.setUniverse(catalogUniverse);
    	
		Dimension		sm_tmp 	= null;
        String 			string_ret 	= null; // handle return
        JetObject jo = (JetObject)handles.get(handle);

        if(jo!=null && jo instanceof CategoryInfo)
        {   
        	try
            {   sm_tmp = this.newDimension( dimension_in );
            	((CategoryInfo)jo).addDimension( sm_tmp );	            	
            	// addElementTablesToQuery follows addDimension, as in insertBLDetail.
            	this.addElementTablesToQuery( sm_tmp );
            	this.addDimensionDetails( dimension_in, sm_tmp );

                string_ret = sm_tmp.getQualifyName();
                handles.put(string_ret, sm_tmp);
                createHandles( sm_tmp, string_ret );
                notifyReference(sm_tmp,NOTIFY_INSERT);
            }
            catch(BLDupleNameException e)
            {   setError("insertBLDimension(" + string_ret + "," + dimension_in + "\"):" + "Invalid category info: name already exists.");
                throw new DesignerErrorException(e);
            }
            catch(BLIlegalNameException e)
            {   setError("insertBLDimension(" + string_ret + "," + dimension_in + "\"):" + "Invalid category info: illegal Name.");
                throw new DesignerErrorException(e);
            }
        }
        else
            setError("insertDimension(" + handle + "," + dimension_in + "\")" + "Invalid handle.");
        return string_ret;
    }

    /**
     * Acts only on JetUDemandQuery queries; other query kinds are left unchanged. If the ref
     * mapping name names no database resource, nothing is added.
     */
    private void addElementTablesToQuery( DataElement data_element )
    {   
		JetObject			java_query			= data_element.getBusinessLogic().getQuery();

		if( java_query instanceof JetUDemandQuery ) 	// only support dbdemand			
		{	
			JetUDatabase 	java_database 		= ((JetUDemandQuery)java_query).getDatabase();
			RptPsqlQuery	java_RptPsqlQuery 	= ((JetUDemandQuery)java_query).getPsqlQuery();

			java_database.getConnection().getResourceName();
			String field_name			= data_element.getRefMappingName();	//当前字段名
			JetUTableView j_table_view = null;
			//从查询中加表
			JetUResourceEntity jEntity = java_database.getResourceByName( field_name );
			if (jEntity != null){
				if( jEntity instanceof JetUFormula){
					// 加入公式引用的所有表
					Vector vTables = RptPsqlTools.getRefTablesOfFormula(((JetUDemandQuery)java_query).getUniverse(), (JetUFormula)jEntity);
					int iCount = vTables.size();
					for (int i=0; i<iCount; i++){
						j_table_view = (JetUTableView)vTables.elementAt(i);
						if (j_table_view != null){
							addTableViewToQuery((JetUDemandQuery)java_query, j_table_view, null);
						}
					}
					
				} else if( jEntity instanceof JetUResourceEntity){

					j_table_view 	= ((JetUField)jEntity).getTable();
					j_table_view.getResourceName();
					addTableViewToQuery((JetUDemandQuery)java_query, j_table_view, field_name);
			
				}
			} //to if (jEntity != null)
			
			((JetUDemandQuery)java_query).setPsqlQuery(java_RptPsqlQuery);	
		}
    }	
    
    /**
     * Adds the view's table to the psql query unless a table with the same mapping name is already
     * there. With a non-null field_name, it also adds every view field whose resource name matches
     * ignoring case.
     */
    private void addTableViewToQuery(JetUDemandQuery java_query, JetUTableView j_table_view, String field_name){
    	RptPsqlQuery java_PsqlQuery = java_query.getPsqlQuery();
    	PsqlTable pctmp = RptPsqlTools.UTableToPsqlTable(j_table_view, false);//将UTableView转换成PsqlTable对象
		Vector  vct_tables 	= java_PsqlQuery.getPsqlTables();// rdi中已经存在的table
		// Existing tables are compared by mapping name rather than by object, so converting the
		// same view twice does not add a duplicate. Vector.contains uses equals, so this
		// comparison is case-sensitive.
		Vector mm = new Vector();
		for (int i=0;i<vct_tables.size();i++){
			mm.add(((PsqlTable)vct_tables.get(i)).getMappingName());
		}
		if (!mm.contains(pctmp.getMappingName())){
			java_PsqlQuery.addPsqlTable(pctmp);//在rdi中加入该表。
		}
		 
		if( field_name != null ){	// 需要加字段
			 Vector vFields =   j_table_view.getFields();
			 int iCount = vFields.size();
			 
			 for (int i=0; i<iCount; i++){
				 JetUField uField = 	(JetUField)	vFields.elementAt(i);
				if (field_name.equalsIgnoreCase( uField.getResourceName())){//如果需要增加这个字段到rdi中
					// The mapping name is set equal to the field name. Each matching field adds an
					// entry, so two matching fields add two.
					java_PsqlQuery.addUFieldByName(field_name).setMappingName(field_name);//设置字段表达式与虚拟字段的名字相同
				}
			 }
		}

	}
    
    

    /**
     * Insert a BusinessViewGroup under the given handle.
     */
    public String insertBusinessViewGroup(String handle, BVGroupInfo dimension_in)
       throws DesignerErrorException
    {   
    	clearMsg();
    	JetUUniverse.setUniverse(catalogUniverse);
    	
		Dimension		sm_tmp 	= null;
        String 			string_ret 	= null; // handle return
        JetObject jo = (JetObject)handles.get(handle);

        if(jo!=null && jo instanceof CategoryInfo)
        {   
        	try
            {   sm_tmp = this.newDimension( dimension_in );
            	((CategoryInfo)jo).addGroup( (Group)sm_tmp );	            	
                string_ret = sm_tmp.getQualifyName();
                handles.put(string_ret, sm_tmp);
                createHandles( sm_tmp, string_ret );
                notifyReference(sm_tmp,NOTIFY_INSERT);
            }
            catch(BLDupleNameException e)
            {   setError("insertBLDimension(" + string_ret + "," + dimension_in + "\"):" + "Invalid category info: name already exists.");
                throw new DesignerErrorException(e);
            }
            catch(BLIlegalNameException e)
            {   setError("insertBLDimension(" + string_ret + "," + dimension_in + "\"):" + "Invalid category info: illegal Name.");
                throw new DesignerErrorException(e);
            }
        }
        else
            setError("insertDimension(" + handle + "," + dimension_in + "\")" + "Invalid handle.");
        return string_ret;
    }
    
    /**
     * Accepts only BusinessLogic handles. No createHandles call is made here, so the hierarchy's
     * children get no handles.
     */
    public String insertBLHierarchy(String handle, BLHierarchyInfo hierarchyIn)
       throws DesignerErrorException
    {   
    	clearMsg();
    	JetUUniverse.setUniverse(catalogUniverse);
    	
		Hierarchy		hr_tmp	= null;
        String 			string_ret 	= null; // handle return
        JetObject jo = (JetObject)handles.get(handle);

        if(jo!=null && jo instanceof BusinessLogic)
        {
            try
            {   hr_tmp = this.newHierarchy( hierarchyIn );
            	((BusinessLogic)jo).getHierarchyContainer().addHierarchy( hr_tmp );
            	string_ret = hr_tmp.getQualifyName();
                handles.put(string_ret, hr_tmp);
                notifyReference(hr_tmp,NOTIFY_INSERT);
            }
            catch(BLDupleNameException e)
            {   setError("insertBLHierarchy(" + string_ret + "," + hierarchyIn + "\"):" + "Invalid Hierarchy info: name already exists.");
                throw new DesignerErrorException(e);
            }
            catch(BLIlegalNameException e)
            {   setError("insertBLHierarchy(" + string_ret + "," + hierarchyIn + "\"):" + "Invalid Hierarchy info: illegal Name.");
                throw new DesignerErrorException(e);
            }
        }
        else
            setError("insertBLHierarchy(" + handle + "," + hierarchyIn + "\")" + "Invalid handle.");
        return string_ret;
    }

    /**
     * Copies description, name and dimension qualify names only; the display name is not set.
     */
    private Hierarchy newHierarchy( BLHierarchyInfo hierarchyIn )
		throws BLDupleNameException,BLIlegalNameException
	{
		Hierarchy hr_tmp = new Hierarchy();
		hr_tmp.setDescription( hierarchyIn.getDescription() );
		hr_tmp.setName( hierarchyIn.getName() );
		hr_tmp.setDimensions( hierarchyIn.getDimensionQualifyNames() );
		return hr_tmp;				
	}
	
	// set while walking into a query so that its computed-column fields get handles too
	boolean registerCompColumns = false;
    private static final int NOTIFY_INSERT = 0;
    private static final int NOTIFY_REMOVE = 1;
    private static final int NOTIFY_MODIFY = 2;
    
    /**
     * Registers every child under handle + "." + its inst name, recursing into containable
     * children and visiting them last to first. For example, handle "Cat.M1" and child "F" give
     * "Cat.M1.F". A later put with the same handle replaces an earlier one.
     */
    @Override
    protected void createHandles(JetContainable jo,String handle)
	{
		Vector children=jo.getChildren();
		String prefix=handle+'.';
		// The flag is set only just before recursing into a JetUQuery, so the cast holds. It is
		// cleared before the children are walked, so the computed-column fields of only that one
		// query level are registered.
		if( registerCompColumns )
		{
			Vector vct_jo = ((JetUQuery)jo).getFields();
			int int_jo = vct_jo.size();
			
			while( --int_jo >= 0 )
			{
				JetObject tmp_jo = (JetObject)vct_jo.elementAt( int_jo );
				if( tmp_jo instanceof JetUCompColQueryField )
				{
					handle = prefix + tmp_jo.getInstName();
					handles.put(handle,tmp_jo);
				}
			}
			// Children are registered after these fields, so a child with the same inst name
			// replaces the field's handle.
			registerCompColumns = false;
		}
		int i= children.size();
		while(--i >= 0)
		{
			JetObject tmp_jo = (JetObject)children.elementAt(i);
			handle = prefix + tmp_jo.getInstName();
			handles.put(handle,tmp_jo);
			if(tmp_jo instanceof JetContainable)
			{
				if( tmp_jo instanceof JetUQuery )
				{
					registerCompColumns = true;
				}
				createHandles((JetContainable)tmp_jo,handle);
			}
		}
    }
	
    /**
     * Uses the default data source name as the category.
     */
    public boolean updateUDS(String udsName)
    {
        return updateUDS(getDefaultDataSourceName(), udsName);    
    }
	
    /**
     * A null category uses the empty namespace. findDSName returning the string "NULL" is reported
     * as a data source missing from the catalog.
     */
    public boolean updateUDS(String category, String userDataSource)
	{   
		boolean ret = false;
		JetUDatabase jo = null;
		String namespace=null;
		if(category==null)
			namespace="";
		else
			namespace=findDSName(category);
		if(!namespace.equals("NULL"))
		{   jo = catalogUniverse.getDatabase(namespace);
			Vector jov = jo.getDataSources();
			JetUUserDataSource uds = null;
			boolean bExist=false,bEqual=false;
			Vector vColumns=null,vUDSColumns=null;
			String strUDSName=null,strParameter=null;
			DataSourceInfo udsInfo=null;
			ColumnInfo col=null;
			JetUUDSField udsField=null;
			String strMapName=null;
			// Every user data source whose name matches ignoring case is refreshed. bExist only
			// records whether any matched.
			for (int i=0;i<jov.size();i++)
			{
				uds = (JetUUserDataSource)jov.get(i);
				if (uds.getUDSName().equalsIgnoreCase(userDataSource))
				{
					bExist=true;
					strUDSName=uds.getUDSClassName();
					strParameter=uds.getParameter();
					// If isUDSClass fails for the class name, a load error is recorded and the
					// columns are left untouched.
					if (isUDSClass(strUDSName))
					{	
						udsInfo=new DataSourceInfo(userDataSource,strUDSName,strParameter,new JRUDSHostVariableContainerAPI(catalogUniverse));
						try
						{	udsInfo.initialize();
							
							//在old和new中比较字段
							vColumns = udsInfo.getColumns() ;
							vUDSColumns = uds.getColumns() ;
							//查找new中新增的字段
							for (int j=0;j<vColumns.size();j++)
							{
								col = (ColumnInfo)vColumns.get(j) ;
								bEqual = false ;
								for (int k=0;k<vUDSColumns.size();k++)
								{
									if (((JetUUDSField)vUDSColumns.get(k)).getFldName().equalsIgnoreCase(col.getName()))
									{	bEqual = true ;
										break ;
									}
								}
								if (!bEqual)
								{
									strMapName=uds.getMappingName(col.strName);
									uds.addColumn(new JetUUDSField(strMapName, "", ColumnInfoTree.strRoot, col));
								}
							}
							//查找old中的字段是否在new中存在，不存在则删除该字段
							vUDSColumns = uds.getColumns() ;
							for (int j=0;j<vUDSColumns.size();j++)
							{	bEqual = false ;
								udsField = (JetUUDSField)vUDSColumns.get(j) ;
								for (int k=0;k<vColumns.size();k++)
								{
									if (((ColumnInfo)vColumns.get(k)).getName().equalsIgnoreCase(udsField.getFldName()))
									{	
										bEqual = true ;
										break ;
									}
								}
								if (!bEqual)
								{
									// Removing shifts later columns down one slot, so j is stepped
									// back to test the column that moved into slot j. For example,
									// removing index 2 of 5 moves the old index 3 into index 2.
									vUDSColumns.remove(j) ;
									j-- ;
								}
							}
							notifyReference(uds,NOTIFY_MODIFY);
							// ret turns true only after both passes and notifyReference finish. A
							// LoadUserDataSourceException leaves it false with a message.
							ret = true ;
						}
						catch(LoadUserDataSourceException e)
						{
							setError("updateUDS(\"" + category + "\",\"" + userDataSource + "\"):" + e.getMessage());
						}
					}
					else
					{
						setError("updateUDS(\"" + category + "\",\"" + userDataSource + "\"):" + "can not load class " + strUDSName + ".");
					}
								
				}							
			}
			if (!bExist)
			{			
				//不存在
				setError("updateUDS(\"" + category + "\",\"" + userDataSource + "\"):" + " UserDataSource " + userDataSource + " is not exist in " + "DataSource " + category + ".");		
			}			  
		}// to if(!namespace.equals("NULL"))
		else
		{
			setError("updateUDS(\"" + category + "\",\"" + userDataSource + "\"):" + " DataSource " + category + " does not exist in current catalog.");
		}
		return ret;
	}

	/* hasPermission:
		检查用户对指定限定名的业务对象是否有某权限

		@param perm	所要检查的权限位, values are enumerated in Permissions.Java

		@return true if has the specified permission, false also for an invalid resource
	*/
	private boolean hasPermission(String cn, String qn, String tableUR, Permission pm )
	{
		AuthorizeManager am = 
			SecurityService.getInstance().getCubeAuthorizeManager( tableUR );
		boolean bRet = false;
		try
		{
			// InvalidResource maps to false, so an unknown qualify name is treated as lacking the
			// permission rather than failing the caller. Other exceptions propagate.
			bRet = am.checkPermission( cn, qn, pm );
		}
		catch( InvalidResource ir )
		{
			bRet = false;
		}		
		return bRet;
	}

	/**
	 * Returns getBV when bsuppRef is true and getBL otherwise, for the four queriable kinds. Null
	 * input or any other kind gives null.
	 */
	private static JBusinessLogic getBusinessLogic(JetUQueriable jc, boolean bsuppRef )
	{
		JBusinessLogic blQuery = null;
		if( jc != null )
		{
			if( jc instanceof JetUQuery )
			{
				if( bsuppRef )
					blQuery = ((JetUQuery)jc).getBV();
				else
					blQuery = ((JetUQuery)jc).getBL();
			}
			else if(jc instanceof JetUProcedure)
			{
				if( bsuppRef )
					blQuery = ((JetUProcedure)jc).getBV();
				else
					blQuery = ((JetUProcedure)jc).getBL();
			}
			else if(jc instanceof JetUFileQuery)
			{
				if( bsuppRef )
					blQuery = ((JetUFileQuery)jc).getBV();
				else
					blQuery = ((JetUFileQuery)jc).getBL();
			}
			else if(jc instanceof JetUUserDataSource)
			{
				if( bsuppRef )
					blQuery = ((JetUUserDataSource)jc).getBV();
				else
					blQuery = ((JetUUserDataSource)jc).getBL();
			}
		}
		return blQuery;
	}



   public String[] getBLCategoryHandles(String sGroup, String sUserId)
	{
		clearMsg();
		JetObject jo = (JetObject)handles.get( sGroup );
		if( jo != null )
		{
			if( jo instanceof CategoryInfo)
			{
				BLNode[] colBLNodes = ((BLContainer)jo).getBLChildren();
				String[] sCategoryDN1 = new String [colBLNodes.length];
				int count = 0;
                for(int x = 0; x < colBLNodes.length; x ++)
                {
                 	// Only direct BL children with element type 3 that the user may see, checked
                 	// against catalogUniverse.getFullFileName(), are kept.
                 	if( colBLNodes[x].getElementType() == 3
                 			&& hasPermission( sUserId, colBLNodes[x].getBLQualifyName(),
								  catalogUniverse.getFullFileName(), Permissions.P_VISIBLE ) )
					{
            		 	sCategoryDN1[count] = ((JetObject)colBLNodes[x]).getQualifyName();
            		 	count++;
					}
                }//end of for(int x = 0; x < colBLNodes.length; x ++)
                // The oversized array is trimmed to the kept count. For example, 5 children with 2
                // kept give a length-2 array.
                String[] sCategoryDN = new String[count];
                System.arraycopy(sCategoryDN1,0,sCategoryDN,0,count);
                return sCategoryDN;
				
			}//end of   if( jo instanceof CategoryInfo)
			else
			{
				setError("getBLCategoryHandles(" + sGroup + "," + sUserId + "): invalid handle " + sGroup);
			}
		}//end of   if( jo != null )
		else
		{
			setError("getBLCategoryHandles(" + sGroup + "," + sUserId + "): invalid handle " + sGroup);
		}

		// An invalid handle records an error and returns an empty array, never null.
		return new String[0];
	}


	/**
	 *
	 * @param s a business logic handle
	 * @return Array of strings : all of the detail handles of the business logic object specified by the supplied handle.
	 */
	public String[] getBLDetailHandles(String s, String c)
	{
		// clear the error message
		clearMsg();
		// get the object associated with the handle
		JetObject o = (JetObject)handles.get(s);
		if (o != null)
		{
			// determine if the object is a category or a dimension
			if (  (o instanceof CategoryInfo)
				|| (o instanceof DimensionInfo))
			{
				// get the detail nodes defined only under the current category
				BLNode[] nodes = ((BLContainer)o).getBLChildren();
				// Sized for every child. Only matching, visible ones are filled, and the array is
				// trimmed below; with 5 children and 2 matches the result has length 2.
				String[] sArray = new String[nodes.length];
				// initialize the number of detail nodes under this category = 0
				int nCount = 0;
				for (int i=0; i < nodes.length; i++)
				{
					// add each detail node of this categroy to an item array
					// if the current user can access the node(P_VISIBLE permission)
					// element type 7 marks a detail node
					if (  (nodes[i].getElementType() == 7)
						&&hasPermission(c, nodes[i].getBLQualifyName(), catalogUniverse.getFullFileName(), Permissions.P_VISIBLE))
					   {
						   sArray[nCount] = ((JetObject)nodes[i]).getQualifyName();
						   nCount++;
					   }
				}
				String[] sa = new String[nCount];
				System.arraycopy(sArray, 0, sa, 0, nCount);
				return sa;
			}
			else
			{
				// set the error message
				setError("getBLDetailHandles(" + s + "): invalid handle " + s);
			}
		}
		else
		{
            // set the error message
			setError("getBLDetailHandles(" + s + "): invalid handle " + s);
		}
		// Invalid handles give an empty array, never null. The reason is only available from the
		// error message.
		return new String[]{};
	}

	/**
	 * Returns the handles of the measures in the context of a category
	 * @param s the business logic handle of the category
	 * @return Array of strings : all of the measure handles of the business logic object specified by the supplied handle.
	 */
	public String[] getBLMeasureHandles(String s, String c)
	{
		// clear the error message
		clearMsg();
		// get the object associated with the handle
		JetObject o = (JetObject)handles.get(s);
		if (o != null)
		{
			// determine if the object is a category
			if (o instanceof CategoryInfo)
			{
				// get the measure nodes defined only under the current category
				BLNode[] nodes = ((BLContainer)o).getBLChildren();
				String[] sArray = new String[nodes.length];
				// initialize the number of measure nodes under this category = 0
				int nCount = 0;
				for (int i=0; i < nodes.length; i++)
				{
					// add each measure node of this categroy to an item array
					// if the current user can access the node(P_VISIBLE permission)
					// element type 5 marks a measure node
					if (  (nodes[i].getElementType() == 5)
						&&hasPermission(c, nodes[i].getBLQualifyName(), catalogUniverse.getFullFileName(), Permissions.P_VISIBLE))
					{
						sArray[nCount] = ((JetObject)nodes[i]).getQualifyName();
						nCount++;
					}
				}
				String[] sa = new String[nCount];
				System.arraycopy(sArray, 0, sa, 0, nCount);
				return sa;
			}
			else
			{
				// set the error message
				setError("getBLMeasureHandles(" + s + "): invalid handle " + s);
			}
		}
		else
		{
            // set the error message
			setError("getBLMeasureHandles(" + s + "): invalid handle " + s);
		}
		return new String[]{};
	}

	
	public String[] getBLViewHandles(String s, String c)
	{
		// clear all error messages
		clearMsg();
		// catalogUniverse is made the current universe before any database lookup in this method.
		JetUUniverse.setUniverse(catalogUniverse);
		Object o = null;
		JetUDatabase jdb = null;
		// A null or empty name selects the default database.
		if (s == null || s.length() == 0)
			jdb = catalogUniverse.getDatabase();
		else
			jdb = catalogUniverse.getDatabase(s);
		
		if (jdb != null)
		{
			Vector groups = getPermittedBusinessLogics(jdb,c,Permissions.P_VISIBLE);
			String[] sa = new String[groups.size()];
			for (int i = 0; i < sa.length; i++)
			{
				sa[i] = ((JetObject)groups.get(i)).getQualifyName();
			}
			return sa;
		}
		else
		{
			// set the error message
			setError("getBLViewHandles(\"" + s + "\")" +"Invalid data source name.");
		}
		return new String[]{};
	}
	
	public String[] getBusinessViewHandles(String s, String c)
	{
		// clear all error messages
		clearMsg();
		JetUUniverse.setUniverse(catalogUniverse);
		Object o = null;
		JetUDatabase jdb = null;
		if (s == null || s.length() == 0)
			jdb = catalogUniverse.getDatabase();
		else
			jdb = catalogUniverse.getDatabase(s);
		
		if (jdb != null)
		{
			// The boolean argument is passed through to getPermittedBusinessLogics unchanged.
			Vector hierach = getPermittedBusinessLogics(jdb,c,Permissions.P_VISIBLE,true);
			String[] sa = new String[hierach.size()];
			for (int i = 0; i < sa.length; i++)
			{
				sa[i] = ((JetObject)hierach.get(i)).getQualifyName();
			}
			return sa;
		}
		else
		{
			// set the error message
			setError("getBLViewHandles(\"" + s + "\","+ "\"" + c + "\")" + "Invalid data source name.");
		}
		return new String[]{};
	}
	
	public String[] getBLViewHandles(String s, int nElemType, String c)
	{
		// clear all error messages
		clearMsg();
		JetUUniverse.setUniverse(catalogUniverse);
		Object o = null;
		JetUDatabase jdb = null;
		if (s == null || s.length() == 0)
			jdb = catalogUniverse.getDatabase();
		else
			jdb = catalogUniverse.getDatabase(s);
		
		if (jdb != null)
		{
			// Unlike the two-argument overload, this lists elements of the given element type
			// rather than groups.
			Vector elements = getPermittedBusinessLogicsOfType(jdb,nElemType,c,Permissions.P_VISIBLE);
			String[] sa = new String[elements.size()];
			for (int i = 0; i < sa.length; i++)
			{
				sa[i] = ((JetObject)elements.get(i)).getQualifyName();
			}
			return sa;
		}
		else
		{
			// set the error message
			setError("getBLViewHandles(\"" + s + "," + nElemType + "\")" +"Invalid data source name.");
		}
		return new String[]{};
	}
	
	public String[] getBLViewNames(String s, int nElemType, String c)
	{
		// clear all error messages
		clearMsg();
		JetUUniverse.setUniverse(catalogUniverse);
		Object o = null;
		JetUDatabase jdb = null;
		if (s == null || s.length() == 0)
			jdb = catalogUniverse.getDatabase();
		else
			jdb = catalogUniverse.getDatabase(s);
		
		if (jdb != null)
		{
			Vector elements = getPermittedBusinessLogicsOfType(jdb,nElemType,c,Permissions.P_VISIBLE);
			String[] sa = new String[elements.size()];
			for (int i = 0; i < sa.length; i++)
			{
				// This returns display names, while getBLViewHandles returns qualified names
				// usable as handles.
				sa[i] = ((JBusinessLogic)elements.get(i)).getName();
			}
			return sa;
		}
		else
		{
			// set the error message
			setError("getBLViewNames(\"" + s + ", " + nElemType + "\")" +"Invalid data source name.");
		}
		return new String[]{};
	}
	
	public String[] getBLViewNames(String s, String c)
	{
		// clear all error messages
		clearMsg();
		JetUUniverse.setUniverse(catalogUniverse);
		Object o = null;
		JetUDatabase jdb = null;
		if (s == null || s.length() == 0)
			jdb = catalogUniverse.getDatabase();
		else
			jdb = catalogUniverse.getDatabase(s);
		
		if (jdb != null)
		{
			Vector groups = getPermittedBusinessLogics(jdb,c,Permissions.P_VISIBLE);
			String[] sa = new String[groups.size()];
			for (int i = 0; i < sa.length; i++)
			{
				sa[i] = ((JBusinessLogic)groups.get(i)).getName();
			}
			return sa;
		}
		else
		{
			// set the error message
			setError("getBLViewNames(\"" + s + ", " + c + "\")" +"Invalid data source name.");
		}
		return new String[]{};
	}
	
	public String[] getBusinessNodeNames(String s, String q, String c)
	{
		// clear all error messages
		clearMsg();
		JetUUniverse.setUniverse(catalogUniverse);
		Object o = null;
		JetUDatabase jdb = null;
		if (s == null || s.length() == 0)
			jdb = catalogUniverse.getDatabase();
		else
			jdb = catalogUniverse.getDatabase(s);
		
		String[] result = new String[]{};
		if (jdb != null)
		{
			Vector groups = getPermittedBusinessLogics(jdb,c,Permissions.P_VISIBLE);
			
			JBusinessLogic logic = null;
			for (int i = 0; i < groups.size(); i ++)
			{
				// The last group whose name matches q ignoring case wins. A null q matches
				// nothing, giving an empty result without an error.
				if (((JBusinessLogic)groups.get(i)).getName().equalsIgnoreCase(q))
					logic = (JBusinessLogic)groups.get(i);
			}
			if (logic != null)
			{
				BLNode[] nodes = logic.getBLChildren();
				String[] sArray = new String[nodes.length];
				int nCount = 0;
				for (int i=0; i < nodes.length; i++)
				{
					// All visible children are listed whatever their element type, and by name
					// rather than by handle.
					if (hasPermission(c, nodes[i].getBLQualifyName(), catalogUniverse.getFullFileName(), Permissions.P_VISIBLE))
					{
					    sArray[nCount] = nodes[i].getName();
					    nCount++;
					}
				}
				result = new String[nCount];
				System.arraycopy(sArray, 0, result, 0, nCount);
			}
		}
		else
		{
			// set the error message
			setError("getBusinessNodeNames(\"" + s + "," + q + "\")" +"Invalid data source name.");
		}
		return result;
	}
	
	/**
	 * Returns the handles of the dimensions in the context of a category
	 * @param s the business logic handle of the category
	 * @return Array of strings : all of the dimension handles of the category specified by the supplied handle.
	 */
	public String[] getBLDimensionHandles(String s, String c)
	{
		// clear the error message
		clearMsg();
		// get the object associated with the handle
		JetObject o = (JetObject)handles.get(s);
		if (o != null)
		{
			// determine if the object is a category
			if (o instanceof CategoryInfo)
			{
				// get the dimension nodes defined only under the current category
				BLNode[] nodes = ((BLContainer)o).getBLChildren();
				String[] sArray = new String[nodes.length];
				// initialize the number of dimension nodes under this category = 0
				int nCount = 0;
				for (int i=0; i < nodes.length; i++)
				{
					// add each dimension node of this categroy to an item array
					// if the current user can access the node(P_VISIBLE permission)
					// element type 4 marks a dimension node
					if (  (nodes[i].getElementType() == 4)
						&&hasPermission(c, nodes[i].getBLQualifyName(), catalogUniverse.getFullFileName(), Permissions.P_VISIBLE))
					{
						sArray[nCount] = ((JetObject)nodes[i]).getQualifyName();
						nCount++;
					}
				}
				String[] sa = new String[nCount];
				System.arraycopy(sArray, 0, sa, 0, nCount);
				return sa;
			}
			else
			{
				// set the error message
				setError("getBLDimensionHandles(" + s + "): invalid handle " + s);
			}
		}
		else
		{
            // set the error message
			setError("getBLDimensionHandles(" + s + "): invalid handle " + s);
		}
		return new String[]{};
	}

	
	/**
	 * Gets the prefilter information for a particular business logic
	 * @param s the business logic handle
	 * @return Array of BLFilterInformation
	 */
	public BLFilterInformation[] getBLFilterInfos(String s)
	{
		// get the business logic object
		JetObject obj = (JetObject)handles.get(s);
		// determine if the object is valid
		if ((obj != null) && (obj instanceof JBusinessLogic))
		{
			// get the prefilter information
			jet.universe.businesslogic.FilterInfo[] infoArray = ((JBusinessLogic)obj).getPrefilterInfo();
			// Without prefilters this returns null, as it does for a bad handle, rather than an
			// empty array.
			if (infoArray != null)
			{
				// create the array of BLFilterInformation objects
				BLFilterInformation[] retData = new BLFilterInformation[infoArray.length];
				BLFilterInformation data = null;
				for (int i=0; i < infoArray.length; i++)
				{
					data = new BLFilterInformation(infoArray[i].getBLQualifyName());
					data.setDisplayName(infoArray[i].getTitle());
					data.setDescription(infoArray[i].getComment());
					// get the expression of the prefilter
					try
					{
						data.setIExpression(infoArray[i].getFilter());
					}
					catch (ConditionException ce)
					{
						// A filter whose expression cannot be built is still returned. The
						// exception is kept on the entry instead of aborting the whole list.
						data.setException(ce);
					}
					// add the BLFilterInformation object to the return array
					retData[i] = data;
				}
				return retData;
			}
		}
		return null;
	}
	
	/**
	 * Walks up the parents to the nearest JetUDatabase and looks up the resource the element maps
	 * to. The element must sit under a JetUDatabase, since the lookup is made on whatever parent
	 * the walk ends at.
	 */
	private JetUResourceEntity getMappedResource(DataElement elem)
	{
		JetContainable parent;
		parent = elem.getParent();
		while (parent != null && (!((JetObject)parent instanceof JetUDatabase)))
			parent = ((JetObject)parent).getParent();
		return ((JetUDatabase)parent).getResourceByName(elem.getRefMappingName());
	} 

	/**
	 * Returns the summary information for the business logic node specified by the handle.
	 * @param s an objects handle
	 * @return summary information for the object specified by the supplied handle.
	 */
	public BLNodeInformation getBLNodeInformation(String s)
	{
		JetObject o = (JetObject)handles.get(s);
		BLNodeInformation summary = null;
		if (null != o)
			summary = getNodeInformation(o);
		return summary;
	}

	/**
	 * Returns the information for the child nodes of a node
	 * @param s the handle of the node
	 * @return an array of BLNodeInformation objects
	 */
	public BLNodeInformation[] getBLNodeInformations(String s, String c)
	{
		JetObject o = (JetObject)handles.get(s);
		// Unlike the other lookups, this does not clear the message and returns null, not an empty
		// array, for a handle that is not a container.
		if (o instanceof BLContainer)
		{
			BLNode[] nodes = ((BLContainer)o).getBLChildren();
			BLNodeInformation[] summaries = new BLNodeInformation[nodes.length];
			int nCount = 0;
			// get summary information for each child node
			for (int i=0; i < nodes.length; i++)
			{
				// Only children the user c may see (P_VISIBLE in this catalog file) are
				// summarised. The result is trimmed to that count.
				if (hasPermission(c, nodes[i].getBLQualifyName(), catalogUniverse.getFullFileName(), Permissions.P_VISIBLE))
				{
					summaries[nCount] = getNodeInformation((JetObject)nodes[i]);
					nCount ++;
				}
			}
			BLNodeInformation[] rets = new BLNodeInformation[nCount];
			System.arraycopy(summaries, 0, rets, 0, nCount);
			return rets;
		}
		return null;
	}

	/**
	 * Maps each node class to a fixed element type code: category 18, group 28, other dimension
	 * 19, aggregation 29, other measure 20, detail 30, other detail information 22. Any other
	 * object yields null name, title and description with both types left at -1.
	 */
	private BLNodeInformation getNodeInformation(JetObject jobj)
	{
		BLNodeInformation bi = null;
		String sName = null;
		String sTitle = null;
		String sDesc = null;
		int nType = -1;
		int elementType = -1;
		boolean formula = false;
		if (jobj != null)
		{
			// Every branch reads the description through this property as a JetString.
			JetProperty jp = jobj.nameToProperty("Description");
			if (jobj instanceof CategoryInfo)
			{
				sName = ((CategoryInfo)jobj).getBLQualifyName();
				sTitle = ((CategoryInfo)jobj).getDisplayName();
				sDesc = ((JetString)jp).get();
				elementType = 18;
			}
			else if (jobj instanceof DimensionInfo)
			{
				sName = ((DimensionInfo)jobj).getBLQualifyName();
				sTitle = ((DimensionInfo)jobj).getDisplayName();
				sDesc = ((JetString)jp).get();
				// get the SQL type for this dimension information
				nType = getColumnType((DataElement)jobj);
				JetUResourceEntity jbr = getMappedResource((DataElement)jobj);
				if (jbr != null && jbr instanceof JetUFormula)
					formula = true;
				// Group is tested inside the dimension branch, so only dimensions can get code 28.
				if (jobj instanceof Group)
				{
					elementType = 28;
				}
				else	
				{
					elementType = 19;
				}
			}
			else if (jobj instanceof MeasureInfo)
			{
				sName = ((MeasureInfo)jobj).getBLQualifyName();
				sTitle = ((MeasureInfo)jobj).getDisplayName();
				sDesc = ((JetString)jp).get();
				// get the SQL type for this measure information
				nType = getColumnType((DataElement)jobj);
				if (jobj instanceof Aggregation  )
				{
					elementType = 29;
				}
				else
					elementType = 20;
			}	
			else if (jobj instanceof DetailInformation)
			{
				sName = ((DetailInformation)jobj).getBLQualifyName();
				sTitle = ((DetailInformation)jobj).getDisplayName();
				sDesc = ((JetString)jp).get();
				// get the SQL type for this detail information
				nType = getColumnType((DataElement)jobj);
				JetUResourceEntity jbr = getMappedResource((DataElement)jobj);
				if (jbr != null && jbr instanceof JetUFormula)
					formula = true;
				if (jobj instanceof Detail)
				{
				    elementType = 30;
				}
				else
					elementType = 22;
			}
			bi = new BLNodeInformation(sName, sTitle, sDesc, nType);
			bi.setFormula(formula);
			bi.setElementType(elementType);
			bi.setHandle(jobj.getQualifyName());
		}
		return bi;
	}
	
	/**
	 * Returns -1 when the mapped resource or its column description is missing. For a measure, the
	 * column type is then adjusted for its aggregation function, and a missing column type is
	 * passed on as -1.
	 */
	private int getColumnType(DataElement element)
	{
		int nType = -1;
		JetContainable parent = element.getParent();
		while (parent != null && (!((JetObject)parent instanceof JetUDatabase)))
			parent = ((JetObject)parent).getParent();
		JetUResourceEntity res;
		
			// get the database resource this element maps to
		res = ((JetUDatabase)parent).getResourceByName(element.getRefMappingName());
		if (res != null)
		{
			DbColDesc cd = res.getColDesc();
			if (cd != null)
				nType = cd.getSqlType();
			if ((element != null) && (element instanceof MeasureInfo))
				nType = com.jinfonet.api.datatypes.Types.getFuncSqlType(((MeasureInfo)element).getAggFunction(), nType);
		}
		return nType;
	}
	
	public boolean refreshReference()
	{
		// The configuration always covers every database name in catalogUniverse, so a refresh rebuilds the
		// cross reference for all data sources at once.
		return rebuildReference(new CrossReferenceConfigure(catalogUniverse.getAllDatabaseNames(),CrossReferenceConfigure.getDefaultTypes()));
	}
	
	boolean rebuildReference(CrossReferenceConfigure args)	
	{		
		// First use creates the resource. If creation fails, the error is recorded and false is
		// returned before any configuration is compared.
		if (referenceResource == null)
		{
			try
			{
				referenceResource = ReferenceResource.getInstance(catalogUniverse);
			}
			catch (RefResourceException rex)
			{
				setError("Failed to refresh cross reference.");
				appendError(rex);
				return false;
			}
		}
		// The rebuild is skipped only when an already created resource holds the same data source
		// names and types as the requested configuration.
		if (referenceResource != null && referenceResource.isCreated())
		{
			Vector dbnames = referenceResource.getCfgDsNames();
			Vector typenames = referenceResource.getCfgTypes();
			Vector dbs = args.getDataSourceNames();
			Vector types = args.getTypes();
			// Vector.equals compares elements pairwise in order. The same names listed in a
			// different order therefore still cause a rebuild.
			if (dbnames.equals(dbs) && typenames.equals(types))// there is the same reference 
				return true;
		}
		try
		{
			// A fresh instance is fetched before the catalog is rebuilt, so the field always
			// refers to the instance that CreateCatalog was called on.
			referenceResource = ReferenceResource.getInstance(catalogUniverse);
			referenceResource.CreateCatalog(args.getDataSourceNames(),args.getTypes());
			return true;
		}
		catch (Exception e)
		{
			setError("Failed to config refresh reference.");
			appendError(e);
			return false;
		}
	}

	public boolean setDefaultDataSource(String source)
	{
		return catalogUniverse.setDefaultDatasource(source);
	}
	
	public String getDefaultDataSourceName()
	{
		String name = null;
		JetUDatabase database = catalogUniverse.getDatabase();
		// Returns null when catalogUniverse has no default database.
		if (database != null)
			name = database.getResourceName();
		return name;
			
	}

	// notifies the cross reference: 0 = insert, 1 = remove, 2 = modify
	private void notifyReference(JetObject jobj, int nOpt)
	{
		if (referenceResource != null)
		{
			switch (nOpt)
			{
			case 0:
				try 
				{
					referenceResource.insert(jobj);
				}catch (RefResourceException rex)
				{
					setError("Failed to notify cross reference.");
					appendError(rex);
				}
				break;
			case 1:
				try 
				{
					referenceResource.remove(jobj);
				}catch (RefResourceException rex)
				{
					setError("Failed to notify cross reference.");
					appendError(rex);
				}
				break;
			case 2:
				try 
				{
					referenceResource.modify(jobj);
				}catch (RefResourceException rex)
				{
					setError("Failed to notify cross reference.");
					appendError(rex);
				}
				break;
			}
		}
	}

}
