package jet.api;

import java.util.Properties;
import java.util.Vector;

import jet.dataengine.api.expression.IExpressionFactory;
import jet.universe.JetUDatabase;
import jet.universe.JetUJDBCConnection;
import jet.universe.JetUQueriable;
import jet.universe.businesslogic.impl.BusinessLogic;
import jet.universe.businesslogic.impl.DataElement;
import toolkit.db.ConnectionToolkit;

/** Helpers over a CatalogAPI for the web filter screens: business logic handles visible to a user, parameters and values. */
public class APITools {

    /** @return Handles of the dimensions directly under the category handle that user may see. */
    public static String[] getBLDimensionHandlesByUser(CatalogAPI api, String handle, String user) {
        return api.getBLDimensionHandles(handle, user);
    }

    /** @return Handles of the dimensions of category cubeName (or the whole view if null) of view bvHandle that user may see. */
    public static String[] getBLDimensionHandlesByUser(CatalogAPI api, String bvHandle, String cubeName, String user) {
        return api.getBLDimensionHandles(findCategory(api, bvHandle, cubeName, user), user);
    }

    /** @return Handles of the details directly under the category handle that user may see. */
    public static String[] getBLDetailHandlesByUser(CatalogAPI api, String handle, String user) {
        return api.getBLDetailHandles(handle, user);
    }

    /** @return Handles of the details of category cubeName (or the whole view if null) of view bvHandle that user may see. */
    public static String[] getBLDetailHandlesByUser(CatalogAPI api, String bvHandle, String cubeName, String user) {
        return api.getBLDetailHandles(findCategory(api, bvHandle, cubeName, user), user);
    }

    /** @return Handles of the measures of category cubeName (or the whole view if null) of view bvHandle that user may see. */
    public static String[] getBLMeasureHandlesByUser(CatalogAPI api, String bvHandle, String cubeName, String user) {
        return api.getBLMeasureHandles(findCategory(api, bvHandle, cubeName, user), user);
    }

    /** @return Handles of the parameters of data source dsName (the default one if null or empty). */
    public static String[] getParameterHandles(CatalogAPI api, String dsName, String cubeName) {
        String[] names = api.getParameter(dsName);
        Vector found = new Vector();
        for (int i = 0; i < names.length; i++) {
            String handle = api.getHandle(dsName, names[i], CatalogAPI.PARAMETER);
            // Names without a parameter handle are left out; the rest keep the order of the names.
            if (handle != null) {
                found.addElement(handle);
            }
        }
        String[] result = new String[found.size()];
        found.copyInto(result);
        return result;
    }

    /** @return Special fields usable in a filter; a catalog defines none, so the list is empty. */
    public static String[] getSpecialFields(CatalogAPI api, String dsName, String cubeName) {
        return new String[0];
    }

    /** @return The expression factory of a business view; the catalog API builds none, so null. */
    public static IExpressionFactory getIExpressionFactory(CatalogAPI api, String dsName, String bvHandle) {
        return null;
    }

    /**
     * @return {the distinct values, in order, of the business view element of handle resource: the
     * column it maps in the rows its view's query gives on the catalog's connection}, each as text
     * (in inputFormat when given, for a date or number); null when the element, its query or its
     * JDBC connection is missing or the query fails.
     */
    public static Vector[] getValues(CatalogAPI api, String bcName, String resource, String inputFormat, Properties props) {
        // Each link is checked with instanceof, so a missing element, query, database or
        // connection gives null at the check below instead of throwing.
        Object node = resource == null ? null : api.handles.get(resource);
        Object logic = node instanceof DataElement ? ((DataElement) node).getBusinessLogic() : null;
        Object query = logic instanceof BusinessLogic ? ((BusinessLogic) logic).getQuery() : null;
        Object db = query instanceof JetUQueriable ? ((JetUQueriable) query).getParent() : null;
        Object conn = db instanceof JetUDatabase ? ((JetUDatabase) db).getConnection() : null;
        if (!(conn instanceof JetUJDBCConnection))
            return null;
        // A TreeSet makes the values distinct and sorted by natural order. Mixed value types throw
        // ClassCastException, which the catch turns into null.
        java.util.TreeSet values = new java.util.TreeSet();
        try {
            java.sql.Connection con = ConnectionToolkit.getConnection((JetUJDBCConnection) conn);
            try (java.sql.Statement st = con.createStatement(); java.sql.ResultSet rs = st.executeQuery(((JetUQueriable) query).getSQLString())) {
                int column = 0;
                // The column is matched by label, ignoring case, and the last match wins. No match
                // leaves column 0, which gives an empty list rather than null.
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
                    if (rs.getMetaData().getColumnLabel(i).equalsIgnoreCase(((DataElement) node).getRefMappingName()))
                        column = i;
                while (column > 0 && rs.next())
                    if (rs.getObject(column) != null)
                        values.add(rs.getObject(column));
            } finally {
                // The connection is given back even when the query fails.
                ConnectionToolkit.freeConnection(con);
            }
        } catch (Exception e) {
            return null;
        }
        Vector texts = new Vector();
        for (Object value : values)
            texts.add(inputFormat == null || inputFormat.length() == 0 ? String.valueOf(value) : value instanceof java.util.Date
                    ? new java.text.SimpleDateFormat(inputFormat).format(value) : value instanceof Number ? new java.text.DecimalFormat(inputFormat).format(value) : String.valueOf(value));
        return new Vector[] {texts};
    }

    /** @return The values of resource in view bcName; the catalog API runs no query, so null. */
    public static Vector[] getValues(CatalogAPI api, String bcName, String resource, Properties props) {
        // No format is given, so each value is plain String.valueOf text.
        return getValues(api, bcName, resource, null, props);
    }

    /** @return The handle of the category named cubeName at any depth under bvHandle, or bvHandle itself. */
    static String findCategory(CatalogAPI api, String bvHandle, String cubeName, String user) {
        // Without a category name, the whole view is used.
        if (cubeName == null || cubeName.length() == 0) {
            return bvHandle;
        }
        Vector pending = new Vector();
        pending.addElement(bvHandle);
        // The search is breadth first, so a shallower category wins over a deeper one of the same
        // name. Only categories the user may see are searched. If none matches, the view handle is
        // returned.
        while (!pending.isEmpty()) {
            String handle = (String) pending.remove(0);
            String[] categories = api.getBLCategoryHandles(handle, user);
            for (int i = 0; i < categories.length; i++) {
                if (cubeName.equalsIgnoreCase(api.getInstanceName(categories[i]))) {
                    return categories[i];
                }
                pending.addElement(categories[i]);
            }
        }
        return bvHandle;
    }
}
