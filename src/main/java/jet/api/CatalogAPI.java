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

public class CatalogAPI extends API {

	/**
	 * File extension of this catalog, always kept with its leading dot (".cat" unless a
	 * constructor sets another).
	 */
	String B = ".cat";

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

	private static final String BuildDefaultUniverse = "jdbc:odbc:";

	/**
	 * Indexed by the type constants CATALOG (0) through DATABASE (15); types from HDS (16) upward
	 * have no entry here.
	 */
	static final String[] CreateCatalog = {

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
	int DEF_DATE_FORMAT;

	int D;

	int F;

	int J;

	JetUUniverse S;

	/**
	 * When true, inserting a formula reparses all formulas of its data source right away.
	 */
	private boolean DEF_TIMESTAMP_FORMAT = true;

	private boolean DEF_TIME_FORMAT = false;

	private DesignerFactory GetFileQueryByResourceName;

	private String GetQueryByResourceName;

	/**
	 * When set, save() also saves this reference resource after the catalog itself.
	 */
	ReferenceResource GetTableOrViewByRealName = null;

	CatalogAPI() {

	}

	CatalogAPI(JetUUniverse universe, String path, String catName) {
		this(universe, path, catName, ".cat");
		// The four-argument constructor already leaves B as ".cat" here, since ext is ".cat" or
		// catName already ends in .cat.
		B = ".cat";
	}

	/**
	 * A name already ending in .cat or .cat.xml is kept as is and B stays ".cat". Otherwise an ext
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
			B = ".cat";
		} else {
			if (catName.endsWith(".cat") || catName.endsWith(".cat.xml")) {

			} else {

				if (ext.indexOf(".") == -1) {
					catName = catName + "." + ext;
					B = "." + ext;
				} else {

					catName = catName + ext;
					B = ext;
				}
			}
		}
		universe.setFullFileName(new File(path, catName));
		S = universe;

		universe.setName(getCatalogName(catName));
		// The root universe is registered under its handle first, then createHandles registers its
		// children.
		handles.put(handle, universe);
		createHandles(universe, handle);
		B(path);
	}

	CatalogAPI(String path, String catName) throws ReadFailureException, UniverseFileException {
		this(path, catName, ".cat");
		B = ".cat";
	}

	CatalogAPI(String path, String catName, String ext) throws ReadFailureException, UniverseFileException {
		if (ext == null || ext.length() == 0) {
			catName = catName + ".cat";
			B = ".cat";
		} else {
			if (catName.endsWith(".cat") || catName.endsWith(".cat.xml")) {

			} else {

				if (ext.indexOf(".") == -1) {
					catName = catName + "." + ext;
					B = "." + ext;
				} else {
					catName = catName + ext;
					B = ext;
				}
			}
		}
		// No earlier catalog stays current while loading; the loaded universe is made current only
		// once LoadNoCache returns.
		JetUUniverse.setUniverse(null);

		S = JetUUniverse.LoadNoCache(path, catName);

		JetUUniverse.setUniverse(S);
		String handle = S.getQualifyName();

		handles.put(handle, S);
		createHandles(S, handle);
		B(path);
	}

	protected void setUserID(String id) {
		GetQueryByResourceName = id;
	}

	public String getUserID() {
		return GetQueryByResourceName;
	}

	protected void setFactory(DesignerFactory fc) {
		GetFileQueryByResourceName = fc;
	}

	/**
	 * Failures while saving the reference resource are ignored, so the result reflects only the
	 * catalog's own save.
	 */
	public boolean save() throws WriteFailureException, FMLFileException {
		JetUUniverse.setUniverse(S);
		boolean status = S.Save();
		if (GetTableOrViewByRealName != null) {
			try {
				GetTableOrViewByRealName.saveCatalog();
			} catch (RefResourceException refEx) {
			}
		}
		return status;
	}

	/**
	 * Returns false on any exception; the exception is recorded through I(ex) after old messages
	 * are cleared.
	 */
	public boolean saveAs(String path, String catName) {
		JetUUniverse.setUniverse(S);

		clearMsg();

		boolean status = false;
		try {
			status = S.Save(path, catName);
		} catch (Exception ex) {
			I(ex);
		}
		return status;
	}

	public String getNewQueryName() {
		return addDataSource(getDefaultDataSourceName());
	}

	public String getNewQueryName(String dataSourceName) {
		return addDataSource(dataSourceName);
	}

	public String getNewFormulaName() {
		return addDTInfo(S, getDefaultDataSourceName());
	}

	public String getNewFormulaName(String dataSourceName) {
		return addDTInfo(S, dataSourceName);
	}

	/**
	 * The counter is per instance and starts at 0, so the first name is "report1", then "report2".
	 */
	public String getNewReportName() {
		DEF_DATE_FORMAT++;
		return "report" + String.valueOf(DEF_DATE_FORMAT);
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
	 * clear the current universe, close it, free its memory and null S. It fails with an error if
	 * the handle is missing or is not a universe.
	 */
	protected boolean quit() {

		if (S == null)
			return true;
		String handle = S.getInstName();
		JetObject jet = (JetObject) handles.get(handle);

		clearMsg();

		if (jet != null) {
			if (jet instanceof JetUUniverse) {
				destroyHandles((JetUUniverse) jet, handle);
				JetUUniverse.setUniverse(null);
				JetUUniverse universe = S;
				JetUUniverse.closeCurrentUniverse();
				S.clearMem();
				S = null;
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

		if (I("", dataSourceName, S)) {
			setError("insert(\"" + dataSourceName + "\",\"" + type + "\")" + dataSourceName + " already exists.");
			return null;
		}

		JetUDBTreeNode udb = I(dataSourceName, type, S.getDatabase());
		String keyname = null;
		if (udb != null) {
			keyname = udb.getQualifyName();
			handles.put(keyname, udb);
		}
		return keyname;

	}

	/**
	 * addField resolves qualifyName to an existing database or null. For DATABASE, an existing
	 * database is a duplicate; for other types, a missing one makes I(...) return null.
	 */
	public String insert(String qualifyName, String dataSourceName, int type) {

		clearMsg();

		if (I(qualifyName, dataSourceName, S)) {
			setError("insert(\"" + qualifyName + "\",\"" + dataSourceName + "\",\"" + type + "\")" + dataSourceName + " already exists.");
			return null;
		}

		JetUDatabase database = this.addField(qualifyName, S);
		Object returnObj = null;
		if (type == CatalogAPI.DATABASE) {
			if (database != null) {
				setError("insert(\"" + qualifyName + "\",\"" + dataSourceName + "\",\"" + type + "\")" + dataSourceName + " already exists.");
				return null;
			}
			JetUDatabase udb = S.addDatabase(qualifyName);

			returnObj = udb;
			checkParam(udb, 0);
		} else {
			JetUDBTreeNode udb = I(dataSourceName, type, database);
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
	 * Only QUERY, FORMULA, SUMMARY and PARAMETER are built here. Every other type, and a null
	 * database, yields null.
	 */
	JetUDBTreeNode I(String name, int type, JetUDatabase database) {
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
				checkParam(udb, 0);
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
		JetUUniverse.setUniverse(S);
		if (I(dataSourceName, itemName, S)) {
			setError("insert(\"" + dataSourceName + "\",\"" + itemName + "\",\"" + qualifier1 + "\",\"" + qualifier2 + "\",\"" + qualifier3 + "\",\"" + qualifier4 + "\",\"" + databaseType + "\")" + itemName + " already exists.");
			return null;
		}

		JetUProcedure procedure = null;
		// An empty second qualifier is passed to ProcInfo as null.
		if (qualifier2 != null && qualifier2.length() == 0) {
			qualifier2 = null;
		}
		ProcInfo procInfo = new ProcInfo(qualifier1, qualifier2, qualifier3, qualifier4, databaseType);

		JetUJDBCConnection connection = BuildDefaultUniverse(dataSourceName);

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
			addColumn(dataSourceName, database, procInfo, patternType, connection);
			procedure = connection.addProcedure(itemName, procInfo);

			if (procedure != null) {
				// Only procedures with IN parameters get this extra registration.
				if (procInfo.getINParamsCount() > 0) {
					addConnection(procedure);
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
			I(se);

		} catch (ClassNotFoundException cnfe) {
			I(cnfe);

		} catch (ParameterFormatInvalid pfi) {
			I(pfi);

		} catch (JRStopEngineException ex) {
			I(ex);
		}
		if (procedure == null) {
			setError("insert(\"" + itemName + "\",\"" + qualifier1 + "\",\"" + qualifier2 + "\",\"" + qualifier3 + "\",\"" + qualifier4 + "\",\"" + databaseType + "\")can not insert this procedure into connection");
			return null;
		}

		String keyname = procedure.getQualifyName();
		handles.put(keyname, procedure);
		checkParam(procedure, 0);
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
		JetUUniverse.setUniverse(S);

		if (I(dataSourceName, qualifyName, S)) {
			setError("insert(" + qualifyName + "," + qualifier1 + "," + qualifier2 + "," + "UDSColumnInfo):" + qualifyName + " already exists.");
			return null;
		}

		// addCategory(qualifier1) must accept the class named by qualifier1; otherwise the error
		// reports that the class cannot be loaded.
		if (addCategory(qualifier1)) {

			JetUUserDataSource jetUDS = null;
			// Without column info the source is built from DataSourceInfo and initialized. A
			// failed initialize records an error, but the data source is still created and
			// inserted.
			if (udsColInfo == null || udsColInfo.I() == null) {
				DataSourceInfo dsrsInfo = new DataSourceInfo(qualifyName, qualifier1, qualifier2, new JRUDSHostVariableContainerAPI(S));
				dsrsInfo.setParamNameFormatPair(new Hashtable());
				try {
					dsrsInfo.initialize();
				} catch (LoadUserDataSourceException ex) {
					setError("insert(" + qualifyName + "," + qualifier1 + "," + qualifier2 + "," + "UDSColumnInfo):" + ex.getMessage());
				}
				jetUDS = new JetUUserDataSource(dsrsInfo);
			} else {
				// With column info the enhanced source is used and no initialize step runs.
				EnhancedDataSourceInfo dsrsInfo = new EnhancedDataSourceInfo(qualifyName, qualifier1, qualifier2, udsColInfo.I());
				dsrsInfo.setParamNameFormatPair(new Hashtable());
				jetUDS = new JetUUserDataSource(dsrsInfo);
			}
			boolean isSucceed = false;
			JetUDatabase uDatabase = null;
			// A null or empty data source name selects the default database; this rule is repeated
			// in the overloads below.
			if ((dataSourceName == null) || (dataSourceName.length() == 0)) {
				uDatabase = S.getDatabase();
			} else {
				uDatabase = S.getDatabase(dataSourceName);
			}
			if (uDatabase != null) {
				isSucceed = uDatabase.addDataSource(jetUDS);
			}
			if (isSucceed) {
				String keyname = jetUDS.getQualifyName();
				handles.put(keyname, jetUDS);
				checkParam(jetUDS, 0);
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
		JetUUniverse.setUniverse(S);
		JetUDatabase uDatabase = null;
		if ((dataSourceName == null) || (dataSourceName.length() == 0)) {
			uDatabase = S.getDatabase();
		} else {
			uDatabase = S.getDatabase(dataSourceName);
		}
		// The duplicate check runs before the database check, so a duplicate is reported even when
		// the data source name is invalid.
		if (I(dataSourceName, qualifyName, S)) {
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
		checkParam(jetParam, 0);
		return keyname;
	}

	public String insert(String qualifyName, String itemName, WherePortionInfo wpInfo) {
		return insert(getDefaultDataSourceName(), qualifyName, itemName, wpInfo);
	}

	public String insert(String dataSourceName, String qualifyName, String itemName, WherePortionInfo wpInfo) {
		clearMsg();
		JetUUniverse.setUniverse(S);
		// There is no prior duplicate check here; a refused add is reported as a failed insert.
		JetUWherePortion jetWhereporetion = new JetUWherePortion(qualifyName, itemName, wpInfo.I());
		JetUDatabase uDatabase = null;
		if ((dataSourceName == null) || (dataSourceName.length() == 0)) {
			uDatabase = S.getDatabase();
		} else
			uDatabase = S.getDatabase(dataSourceName);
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
		JetUUniverse.setUniverse(S);
		JetUDatabase uDatabase = null;
		if ((dataSourceName == null) || (dataSourceName.length() == 0)) {
			uDatabase = S.getDatabase();
		} else {
			uDatabase = S.getDatabase(dataSourceName);
		}
		if (uDatabase == null) {
			setError("insert(\"" + dataSourceName + "\",\"" + qualifyName + "\",\"" + fdType + "\",\"" + uFormula + "):insert formula failed. Void data source name.");
			return null;
		}

		if (I(dataSourceName, qualifyName, S)) {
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
		if (DEF_TIMESTAMP_FORMAT) {
			try {
				uDatabase.parseFormulas(true, true);
			} catch (ParseFormulaFailedException pe) {
				I(pe);
			}
		}

		String keyname = jetFormula.getQualifyName();
		handles.put(keyname, jetFormula);
		checkParam(jetFormula, 0);
		return keyname;
	}

	public String insert(String qualifyName, String fdType, int summaryType, String numericType, String uFormula) {
		return insert(getDefaultDataSourceName(), qualifyName, fdType, summaryType, numericType, uFormula);
	}

}
