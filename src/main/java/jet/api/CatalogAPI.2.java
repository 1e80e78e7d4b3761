package jet.api;

import com.jinfonet.dataservice.api.wsdl20.Description;
import com.jinfonet.dataservice.api.wsdl20.InterfaceOperation;
import com.jinfonet.dataservice.api.wsdl20.Service;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;
import javax.xml.namespace.QName;

import jet.JRException;
import jet.controls.JetObject;
import jet.exception.ParseFormulaFailedException;
import jet.universe.JetUConnection;
import jet.universe.JetUDatabase;
import jet.universe.JetUFileQuery;
import jet.universe.JetUFormula;
import jet.universe.JetUJDBCConnection;
import jet.universe.JetUSummary;
import jet.universe.JetUUniverse;
import jet.universe.JetUWSOperationConnection;
import jet.universe.JetUWebServiceConnection;
import jet.universe.psql.BadFileQueryException;
import jet.universe.psql.FileQuery;
import jet.universe.webservice.wsdl_1.JetUOperation;
import jet.universe.webservice.wsdl_1.JetUPortType;
import jet.universe.webservice.wsdl_1.JetUService11;
import toolkit.db.DbTools;

/**
 * Catalog editing API over the universe S. Each insert or update entry point clears the message
 * and makes S the current universe. It reports failure through setError, echoing the call in the
 * text, and returns null. On success it returns the object's qualified name, which is also its key
 * in handles.
 */
public class CatalogAPI extends API {

    private static final String BuildDefaultUniverse = "jdbc:odbc:";

    JetUUniverse S;
    /**
     * DEF_TIME_FORMAT starts false and is never reset in this class once insert sets it true. From
     * then on, summary parse failures are not passed to I.
     */
    private boolean DEF_TIMESTAMP_FORMAT = true, DEF_TIME_FORMAT = false;

    /**
     * Adds a summary to a named or default database. A missing database or a duplicate name
     * returns null before anything is added.
     */
    public String insert(String dbName, String summaryName, String summaryTitle, int function, String sourceFormula, String targetFormula) {
        clearMsg();
        JetUUniverse.setUniverse(S);
        String strFunction = mapFunction(function);
        JetUSummary summ = null;
        JetUDatabase dab = null;
        // A null or empty dbName selects the default database.
        if (dbName == null || dbName.length() == 0) {
            dab = S.getDatabase();
        } else {
            dab = S.getDatabase(dbName);
        }

        if (dab == null) {
            setError("insert(\"" + dbName + "\",\"" + summaryName + "\",\"" + summaryTitle + "\",\"" + function + "\",\"" + sourceFormula + "\",\"" + targetFormula + "\"):insert summary failed");
            return null;
        }
        if (I(dbName, summaryName, S)) {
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
            if (!(DEF_TIMESTAMP_FORMAT || DEF_TIME_FORMAT)) {
                JetUFormula formulad = dab.getFormulaByResourceName(sourceFormula);
                JetUFormula formulad1 = null;
                if (targetFormula != null) {
                    formulad1 = dab.getFormulaByResourceName(targetFormula);
                }
                if (formulad != null || formulad1 != null) {
                    DEF_TIME_FORMAT = true;
                }
            }
            // A parse failure does not undo addSummary. The summary stays in the database, is
            // registered in handles, and its handle is returned.
            dab.parseSummary(summ);
        } catch (ParseFormulaFailedException pfe) {
            if (!DEF_TIME_FORMAT) {
                I(pfe);
            }
        }

        String summaryHandle = summ.getQualifyName();
        handles.put(summaryHandle, summ);
        checkParam(summ, 0);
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
        JetUUniverse.setUniverse(S);
        if (I("", sqlFileName, S)) {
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
            FileQuery sqlFileQuery = FileQuery.createFileQuery(strFilePath, S);
            JetUConnection connection = UTableToPsqlTable(null);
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
            checkParam(utable, 0);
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
        JetUUniverse.setUniverse(S);
        if (I("", sqlFileName, S)) {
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
            FileQuery sqlFileQuery = FileQuery.createFileQuery(strFilePath, S, strDataSource);
            JetUConnection connection = UTableToPsqlTable(strDataSource);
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
            checkParam(utable, 0);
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
        JetUUniverse.setUniverse(S);

        JetUConnection connection = UTableToPsqlTable(null);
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

        checkParam(utable, 2);

        return utable.getQualifyName();
    }

    public String updateSQLFile(String strDataSource, String sqlFileName, String strFilePath) {
        clearMsg();
        JetUUniverse.setUniverse(S);

        JetUConnection connection = UTableToPsqlTable(strDataSource);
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

        checkParam(utable, 2);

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
        JetUUniverse.setUniverse(S);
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
        JetUUniverse.setUniverse(S);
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
        JetUUniverse.setUniverse(S);
        JetUDatabase database = null;
        // A named source that does not exist yet is created. A null or empty name falls back to
        // the default database.
        if (strSourceName != null && strSourceName.length() > 0) {
            database = S.getDatabase(strSourceName);
            if (database == null) {
                database = S.addDatabase(strSourceName);
            }
        } else {
            // With no source name and no default database, null is returned without setting an
            // error.
            database = S.getDatabase();
            if (database == null) {
                return null;
            }
        }
        if (I(strSourceName, connectionName, S)) {
            setError("insert(\"" + useODBC + "\",\"" + connectionName + "\",\"" + sUserId + "\",\"" + sURL + "\",\"" + connectionInfo.I() + "\",\"" + connectionInfo.Z() + "\",\"" + strDriverFullPath + "\"):" + connectionName + " already exists.");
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
                connection = new JetUJDBCConnection(connectionName, sUserId, "jdbc:odbc:" + sURL, connectionInfo.I(), connectionInfo.Z(), connectionInfo.C(), null);
            } else {
                connection = new JetUJDBCConnection(connectionName, sUserId, sURL, connectionInfo.I(), connectionInfo.Z(), connectionInfo.C(), strDriverFullPath);
            }

            connection.setQualifiedNamePattern(connectionInfo.C());
            connection.setDateFormat(connectionInfo.B());
            connection.setTimeFormat(connectionInfo.D());
            connection.setTimestampFormat(connectionInfo.F());
            // This is read here but applied after the support-info branch. Whatever
            // fetchSupportInfo does, the value from connectionInfo is the last one written.
            int nExtraNamePattern = connectionInfo.J();

            // When fetchSupportInfo fails, only an error is set. The connection is still added and
            // its handle returned, so a non-null result can come with an error message.
            if (connectionInfo.J() == 1) {
                connection.getSupportInfo().setExtraNameChar(connectionInfo.S());
                connection.getSupportInfo().setQuoteChar(connectionInfo.A());
            } else {
                try {
                    connection.fetchSupportInfo();
                } catch (SQLException e) {
                    setError("insert(\"" + useODBC + "\",\"" + connectionName + "\",\"" + sUserId + "\",\"" + sURL + "\",\"" + connectionInfo.I() + "\",\"" + connectionInfo.Z() + "\",\"" + strDriverFullPath + "\") : invalid strExtraNamePattern " + connectionInfo.J() + '.');
                } catch (ClassNotFoundException e) {
                    setError("insert(\"" + useODBC + "\",\"" + connectionName + "\",\"" + sUserId + "\",\"" + sURL + "\",\"" + connectionInfo.I() + "\",\"" + connectionInfo.Z() + "\",\"" + strDriverFullPath + "\") : invalid strExtraNamePattern " + connectionInfo.J() + '.');
                }
            }
            connection.setExtraNamePattern(nExtraNamePattern);
            connection.setEncodingPattern(connectionInfo.E());
            connection.setTransactionIsolation(connectionInfo.H());
            connection.setReadOnly(connectionInfo.K());
            connection.setUptoDateSupportInfo(connectionInfo.G());
            database.addConnection(connection);

            String strConnectionHandle = connection.getQualifyName();
            handles.put(strConnectionHandle, connection);

            return strConnectionHandle;
        } catch (ClassNotFoundException e) {
            setError("insert(\"" + useODBC + "\",\"" + connectionName + "\",\"" + sUserId + "\",\"" + sURL + "\",\"" + connectionInfo.I() + "\",\"" + connectionInfo.Z() + "\",\"" + strDriverFullPath + "\") : invalid driver " + strDriverFullPath + '.');

        } catch (SQLException e) {
            setError("insert(\"" + useODBC + "\",\"" + connectionName + "\",\"" + sUserId + "\",\"" + sURL + "\",\"" + connectionInfo.I() + "\",\"" + connectionInfo.Z() + "\",\"" + strDriverFullPath + "\") : invalid URL " + sURL + '.');
        }
        return null;
    }

    public String insertWSDLConnection(String strSourceName, String strConnectionName, String strURLDescr, String strURL, int connectionOption, ConnectionInfo connectionInfo) {
        clearMsg();
        JetUUniverse.setUniverse(S);
        JetUDatabase database = null;
        if (strSourceName != null && strSourceName.length() > 0) {
            database = S.getDatabase(strSourceName);
            if (database == null) {
                database = S.addDatabase(strSourceName);
            }
        } else {
            database = S.getDatabase();
            if (database == null) {
                return null;
            }
        }
        if (I(strSourceName, strConnectionName, S)) {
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

            connection.setQualifiedNamePattern(connectionInfo.C());
            connection.setDateFormat(connectionInfo.B());
            connection.setTimeFormat(connectionInfo.D());
            connection.setTimestampFormat(connectionInfo.F());
            connectionInfo.J();

            if (connectionInfo.J() == 1) {
                connection.getSupportInfo().setExtraNameChar(connectionInfo.S());
                connection.getSupportInfo().setQuoteChar(connectionInfo.A());
            } else {
                try {
                    connection.fetchSupportInfo();
                } catch (SQLException e) {
                    setError("insert(\"" + strSourceName + "\",\"" + strConnectionName + "\",\"" + strURLDescr + "\",\"" + strURL + "\",\"" + connectionInfo + "\") : invalid strExtraNamePattern " + connectionInfo.J() + '.');
                } catch (ClassNotFoundException e) {
                    setError("insert(\"" + strSourceName + "\",\"" + strConnectionName + "\",\"" + strURLDescr + "\",\"" + strURL + "\",\"" + connectionInfo + "\") : invalid strExtraNamePattern " + connectionInfo.J() + '.');
                }
            }

            connection.setEncodingPattern(connectionInfo.E());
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
     * This returns null when BuildDefaultUniverse yields null. Unlike the insert methods it does
     * not call clearMsg, so earlier messages remain.
     */
    public ConnectionInfo getConnectionInfo() {
        JetUJDBCConnection con = BuildDefaultUniverse(null);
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
        JetUJDBCConnection con = BuildDefaultUniverse(strSourceName);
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
        return insert(getDefaultDataSourceName(), strSourceName, summaryName, summaryTitle, strSummaryResourceName, function, strUniqueSuffix);
    }
}
