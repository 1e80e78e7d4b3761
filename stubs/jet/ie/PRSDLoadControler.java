package jet.ie;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import jet.dataengine.api.group.pls.PLSObj;
import jet.reportset.JetRptReportSet;

/**
 * Stand-in for the host class jet.ie.PRSDLoadControler: the content of a result data file (.rsd,
 * the engine's export format 999) as it was given: the owner's user id, the catalog, the parameter
 * values, the member indexes, and for each report set its report set, reports and views, and data
 * sets with their rows, bindings, status, precision flags, row rules, layout info and parameter
 * forms. The engine fills one and writes it (Java serialization, gzip when asked); the loaders of
 * ResourceType read it back.
 */
public class PRSDLoadControler implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String userId;

    private final Map statuses = new HashMap();

    private final Map precisions = new HashMap();

    private final Map formNames = new HashMap();

    private final Map formValues = new HashMap();

    private Object catalog;

    private Map parameterValues = new HashMap();

    private final IndexInfos indexInfos = new IndexInfos();

    private final List reportSetNames = new ArrayList();

    /** By report set index: the report set, its reports' view names, its data set names. */
    private final Map reportSets = new HashMap();

    private final Map reportViews = new HashMap();

    private final Map dataSetNames = new HashMap();

    /** By "index/data set": rows, bindings, record rules, permission rules, layout info. */
    private final Map rows = new HashMap();

    private final Map bindInfos = new HashMap();

    private final Map recordIndexes = new HashMap();

    private final Map dataPermissions = new HashMap();

    private final Map clsInfos = new HashMap();

    /** Creates the controller of a file owned by the given user id. */
    public PRSDLoadControler(String userId) {
        this.userId = userId;
    }

    /** Returns the owner's user id. */
    public String getUserID() {
        return userId;
    }

    /** Stores the status of a data set of a report set. */
    public synchronized void setDataSetStatus(int reportSetIndex, String dataSetName, int status) {
        statuses.put(reportSetIndex + "/" + dataSetName, Integer.valueOf(status));
    }

    /** Returns the stored status of a data set, 0 when none was stored. */
    public synchronized int getDataSetStatus(int reportSetIndex, String dataSetName) throws VersionException {
        Integer status = (Integer) statuses.get(reportSetIndex + "/" + dataSetName);
        return status == null ? 0 : status.intValue();
    }

    /** Returns whether a field of a data set has high precision. */
    public synchronized boolean getPrecision(String dataSetName, String fieldName) throws VersionException {
        return Boolean.TRUE.equals(precisions.get(dataSetName + "/" + fieldName));
    }

    /** Returns the parameter form names of a data set, or an empty array. */
    public synchronized String[] getParameterFormNames(int reportSetIndex, String dataSetName) {
        String[] names = (String[]) formNames.get(reportSetIndex + "/" + dataSetName);
        return names == null ? new String[0] : names;
    }

    /** Returns the values of a prompt of a parameter form, or an empty array. */
    public synchronized String[] getParameterFormValue(int reportSetIndex, String formName, String sourceName, String promptName) {
        String[] values = (String[]) formValues.get(reportSetIndex + "/" + formName + "/" + sourceName + "/" + promptName);
        return values == null ? new String[0] : values;
    }

    /** Stores the catalog the report sets use. */
    public void setCatalog(Object catalog) {
        this.catalog = catalog;
    }

    /** Returns the catalog. */
    public Object getCatalog() {
        return catalog;
    }

    /** Stores the parameter values by name. */
    public void setParameterValues(Map values) {
        parameterValues = new HashMap(values);
    }

    /** Returns the parameter values by name. */
    public Map getParameterValues() {
        return parameterValues;
    }

    /** Returns the member indexes, to be filled by the writer. */
    public IndexInfos getIndexInfos() {
        return indexInfos;
    }

    /** Adds a report set under its name; returns its index. */
    public synchronized int addReportSet(String name, JetRptReportSet reportSet) {
        int index = reportSetNames.size();
        reportSetNames.add(name);
        reportSets.put(Integer.valueOf(index), reportSet);
        reportViews.put(Integer.valueOf(index), new LinkedHashMap());
        dataSetNames.put(Integer.valueOf(index), new Vector());
        return index;
    }

    /** Returns the report set names in index order. */
    public synchronized String[] getReportSetNames() {
        return (String[]) reportSetNames.toArray(new String[reportSetNames.size()]);
    }

    /** Returns the report set of an index. */
    public synchronized JetRptReportSet getReportSet(int reportSetIndex) {
        return (JetRptReportSet) reportSets.get(Integer.valueOf(reportSetIndex));
    }

    /** Adds a report and its view names to a report set. */
    public synchronized void addReport(int reportSetIndex, String reportName, String[] viewNames) {
        Vector views = new Vector();
        for (int i = 0; i < viewNames.length; i++) {
            views.add(viewNames[i]);
        }
        ((Map) reportViews.get(Integer.valueOf(reportSetIndex))).put(reportName, views);
    }

    /** Returns the view names (a Vector) of each report of a report set, by report name. */
    public synchronized Map getReportInfo(int reportSetIndex) {
        return (Map) reportViews.get(Integer.valueOf(reportSetIndex));
    }

    /** Adds a data set to a report set: a copy of its rows, its {mapping, column} bindings and its status. */
    public synchronized void addDataSet(int reportSetIndex, String dataSetName, ResultSet data, String[][] bindInfo, int status) throws SQLException {
        CachedRowSet copy = RowSetProvider.newFactory().createCachedRowSet();
        copy.populate(data);
        String key = reportSetIndex + "/" + dataSetName;
        ((Vector) dataSetNames.get(Integer.valueOf(reportSetIndex))).add(dataSetName);
        rows.put(key, copy);
        bindInfos.put(key, bindInfo);
        setDataSetStatus(reportSetIndex, dataSetName, status);
    }

    /** Returns the data set names (a Vector) of a report set. */
    public synchronized Vector getDataSetNames(int reportSetIndex) {
        return (Vector) dataSetNames.get(Integer.valueOf(reportSetIndex));
    }

    /** Returns the stored rows of a data set. */
    public synchronized CachedRowSet getRows(int reportSetIndex, String dataSetName) {
        return (CachedRowSet) rows.get(reportSetIndex + "/" + dataSetName);
    }

    /** Returns the bindings of a data set. */
    public synchronized String[][] getBindInfo(int reportSetIndex, String dataSetName) {
        return (String[][]) bindInfos.get(reportSetIndex + "/" + dataSetName);
    }

    /** Stores the record rules of a data set (the rows each user may see, for statuses 3, 6 and 7). */
    public synchronized void setRecordIndexs(int reportSetIndex, String dataSetName, PLSObj rules) {
        recordIndexes.put(reportSetIndex + "/" + dataSetName, rules);
    }

    /** Returns the record rules of a data set; none stored means no user sees a row. */
    public synchronized PLSObj getRecordIndexs(int reportSetIndex, String dataSetName) {
        PLSObj rules = (PLSObj) recordIndexes.get(reportSetIndex + "/" + dataSetName);
        return rules == null ? new PLSObj() : rules;
    }

    /** Returns the permission rules of a data set; none stored means no user sees a row. */
    public synchronized PLSObj getDataPermissions(int reportSetIndex, String dataSetName) {
        PLSObj rules = (PLSObj) dataPermissions.get(reportSetIndex + "/" + dataSetName);
        return rules == null ? new PLSObj() : rules;
    }

    /** Returns the layout info of a data set, or null. */
    public synchronized CLSInfo getCLSInfo(int reportSetIndex, String dataSetName) {
        return (CLSInfo) clsInfos.get(reportSetIndex + "/" + dataSetName);
    }

    /** Writes this content to the file, gzip-compressed when asked. */
    public synchronized void write(String path, boolean zip) throws IOException {
        OutputStream file = new FileOutputStream(path);
        ObjectOutputStream out = new ObjectOutputStream(zip ? new GZIPOutputStream(file) : file);
        try {
            out.writeObject(this);
        } finally {
            out.close();
        }
    }

    /** Reads the content of a file written by write, compressed or not. */
    public static PRSDLoadControler read(String path) throws IOException, ClassNotFoundException {
        InputStream file = new BufferedInputStream(new FileInputStream(path));
        file.mark(2);
        boolean zipped = file.read() == 0x1f && file.read() == 0x8b;
        file.reset();
        ObjectInputStream in = new ObjectInputStream(zipped ? new GZIPInputStream(file) : file);
        try {
            return (PRSDLoadControler) in.readObject();
        } finally {
            in.close();
        }
    }
}
