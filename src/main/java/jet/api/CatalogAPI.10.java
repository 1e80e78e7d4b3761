package jet.api;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Locale;
import java.util.Vector;
import jet.connect.DbColDesc;
import jet.controls.JetObject;
import jet.universe.JetUDBTreeNode;
import jet.universe.JetUDatabase;
import jet.universe.JetUFileQueryField;
import jet.universe.JetUFldQueryField;
import jet.universe.JetUFormula;
import jet.universe.JetUParameter;
import jet.universe.JetUProcField;
import jet.universe.JetUQueriable;
import jet.universe.JetUQueriableField;
import jet.universe.JetUQuery;
import jet.universe.JetUResourceEntity;
import jet.universe.JetUSummary;
import jet.universe.JetUUDSField;
import jet.universe.JetUUniverse;
import jet.universe.exception.CannotFindEntity;
import jet.universe.exception.CannotFindFrmlRefFld;
import jet.universe.exception.FormulaHasGrammarError;
import jet.universe.psql.RptPsqlQuery;
import toolkit.db.PsqlTable;
import toolkit.db.gui.JdbcDatabase;

public class CatalogAPI extends API {
	public static final int JDBC_ODBC_BRIDGE = JdbcDatabase.JDBC_ODBC_BRIDGE;

	int J;
	JetUUniverse S;

	public String[][] getAndConditions(String databaseName, String queryName) {
		// Every entry point installs S as the current universe before any lookup, so the lookups
		// act on S.
		JetUUniverse.setUniverse(S);
		// Two-argument overloads resolve the database by name, and an unknown database gives an
		// empty result.
		JetUDatabase db = addField(databaseName, S);
		if (db == null)
			return new String[0][0];
		return J(db.GetQueryByResourceName(queryName));
	}

	String[][] J(JetUQuery qry) {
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
		return JDBC_ODBC_BRIDGE(getAndConditions(qryName));
	}

	public AndInfo[] getAndInfos(String databaseName, String qryName) {
		return JDBC_ODBC_BRIDGE(getAndConditions(databaseName, qryName));
	}

	/**
	 * This builds one AndInfo per row from columns 0 to 3 in order. Null input gives an empty
	 * array.
	 */
	private AndInfo[] JDBC_ODBC_BRIDGE(String[][] cond) {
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
		JetUUniverse.setUniverse(S);
		return I((JetUQueriable) S.getDatabase()
				.getQueriableByResourceName(qryName));
	}

	public String[] getColumnMappingnames(String databaseName, String qryName) {
		JetUUniverse.setUniverse(S);
		JetUDatabase db = addField(databaseName, S);
		if (db == null)
			return new String[0];
		return I((JetUQueriable) db.getQueriableByResourceName(qryName));
	}

	/**
	 * This returns field resource names in field order. A missing query sets an error and returns
	 * an empty array.
	 */
	String[] I(JetUQueriable qry) {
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
		JetUUniverse.setUniverse(S);
		return Z((JetUQueriable) S.getDatabase()
				.getQueriableByResourceName(qryName));
	}

	public QueryTableInfo getColumnsCanBeGroupedBy(String databaseName,
			String qryName) {
		clearMsg();
		JetUUniverse.setUniverse(S);
		JetUDatabase db = addField(databaseName, S);
		if (db == null)
			return new QueryTableInfo(0);
		return Z((JetUQueriable) db
				.getQueriableByResourceName(qryName));
	}

	/**
	 * Columns are grouped per table, with tables in first-seen order. Database fields are keyed by
	 * their table's show name. File, UDS and procedure fields all go under the query's own name.
	 * Other field kinds are left out.
	 */
	QueryTableInfo Z(JetUQueriable qry) {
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
		JetUUniverse.setUniverse(S);
		return I(
				S.getDatabase().getQueriableByResourceName(qryName),
				S, (JetUDatabase) S.getDatabase());
	}

	public String[] getFormulaeForQuery(String databaseName, String qryName) {
		JetUUniverse.setUniverse(S);
		JetUDatabase db = addField(databaseName, S);
		if (db == null)
			return new String[0];
		return I(db.getQueriableByResourceName(qryName), S, db);
	}

	/**
	 * The scratch array is sized for every child, since at most all of them match, and it is
	 * trimmed to fs entries at the end.
	 */
	String[] I(JetUQueriable vec1, JetUUniverse un, JetUDatabase db) {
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
		JetUUniverse.setUniverse(S);
		return Z(
				S.getDatabase().getQueriableByResourceName(qryName),
				S, (JetUDatabase) S.getDatabase());
	}

	public String[] getSummariesForQuery(String databaseName, String qryName) {
		JetUUniverse.setUniverse(S);
		JetUDatabase db = addField(databaseName, S);
		if (db == null)
			return new String[0];
		return Z(db.getQueriableByResourceName(qryName), S, db);
	}

	String[] Z(JetUQueriable vec1, JetUUniverse un, JetUDatabase db) {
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
		JetUUniverse.setUniverse(S);
		return C(
				S.getDatabase().getQueriableByResourceName(qryName),
				S, (JetUDatabase) S.getDatabase());
	}

	public String[] getFormulasCanBeGroupedBy(String databaseName, String qryName) {
		JetUUniverse.setUniverse(S);
		JetUDatabase db = addField(databaseName, S);
		JetUQueriable qry = null;
		if (db != null)
			qry = db.getQueriableByResourceName(qryName);
		return C(qry, S, db);
	}

	String[] C(JetUQueriable vec1, JetUUniverse un,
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
		JetUUniverse.setUniverse(S);
		return I(
				S.getDatabase().getQueriableByResourceName(qryName),
				summaryName, (JetUDatabase) S.getDatabase());
	}

	public String[] getFormulaeCanBeGroupedBy(String databaseName, String qryName,
			String summaryName) {
		JetUUniverse.setUniverse(S);
		JetUDatabase db = addField(databaseName, S);
		JetUQueriable qry = null;
		if (db != null)
			qry = db.getQueriableByResourceName(qryName);
		return I(qry, summaryName, db);
	}

	String[] I(JetUQueriable vec1, String summaryName,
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
				// This checks validity against the field S, not a universe passed in.
				if (obj instanceof JetUFormula
						&& vec1.isFieldValidToQuery(S,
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
		JetUUniverse.setUniverse(S);
		JetUQueriable qry = S.getDatabase()
				.getQueriableByResourceName(qryName);
		return LoadNoCache(S, qry, instead);
	}

	public String[] getChartFunctions(String databaseName, String qryName,
			String instead) {
		JetUUniverse.setUniverse(S);
		JetUDatabase db = addField(databaseName, S);
		JetUQueriable qry = null;
		if (db != null)
			qry = db.getQueriableByResourceName(qryName);
		return LoadNoCache(S, qry, instead);
	}

	/**
	 * A missing query returns an empty array before any formula is examined.
	 */
	String[] LoadNoCache(JetUUniverse un, JetUQueriable qry, String instead) {
		if (qry == null)
			return new String[0];
		Vector result = P_VISIBLE(un, qry, instead);
		String[] ret = new String[result.size()];
		for (int i = 0; i < result.size(); i++) {
			ret[i] = (String) result.elementAt(i);
		}
		return ret;
	}

	Vector P_VISIBLE(JetUUniverse un, JetUQueriable qry, String insteadName) {
		Vector result = new Vector(10);
		// Candidates must be grouped by insteadName and valid for the query before their types are
		// checked.
		Vector tempVector = SEDU(un, insteadName, qry);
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
	Vector SEDU(JetUUniverse un, String insteadName, JetUQueriable qry) {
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
		JetUUniverse.setUniverse(S);
		int validnumber = 0;
		Vector vec = S.getDatabase().getParameters();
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
		JetUUniverse.setUniverse(S);
		int validnumber = 0;
		JetUDatabase db = addField(databaseName, S);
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
		JetUUniverse.setUniverse(S);
		return I(S.getDatabase()
				.getQueriableByResourceName(qryName), instead, S);
	}

	public String[] getSummaryCanBeSortedBy(String databaseName, String qryName,
			String instead) {
		JetUUniverse.setUniverse(S);
		JetUDatabase db = addField(databaseName, S);
		JetUQueriable qry = null;
		if (db != null)
			qry = db.getQueriableByResourceName(qryName);
		return I(qry, instead, S);
	}

	String[] I(JetUQueriable qry, String instead,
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
		JetUUniverse.setUniverse(S);
		JetUQueriable qry = S.getDatabase().getQueriableByResourceName(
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
		JetUUniverse.setUniverse(S);
		JetUDatabase db = addField(databaseName, S);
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
	void Save(String qualifier, String Owner, Connection conn,
			Vector resourceTables, boolean getSysObj, int type) {
		JetUUniverse.setUniverse(S);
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

}
