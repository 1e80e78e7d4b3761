package jet.universe;

import jet.controls.JetString;

/** Stand-in for the host class jet.universe.JetUSummary: a summary formula, a function over a field at a group level. */
public class JetUSummary extends JetUFormula {

    private static final long serialVersionUID = 1L;

    /** The summary function name (Sum, Count...). */
    public final JetString function = new JetString("Function", null);

    /** The resource name of the summarised field. */
    public final JetString fldName = new JetString("FieldName", null);

    /** The resource name of the group-by field, or empty for the whole data. */
    public final JetString groupbyFld = new JetString("GroupByField", null);

    /** Creates an unnamed summary. */
    public JetUSummary() {
        addProperty(function);
        addProperty(fldName);
        addProperty(groupbyFld);
    }

    /** Creates a summary with the given name, description, function, field and group-by field. */
    public JetUSummary(String resourceName, String description, String functionName, String field, String groupBy) {
        this();
        setResourceName(resourceName);
        desc.set(description);
        function.set(functionName);
        fldName.set(field);
        groupbyFld.set(groupBy);
    }

    /** Sets the summary function name. */
    public void setFunction(String functionName) {
        function.set(functionName);
    }

    /** Sets the summarised field. */
    public void setFieldName(String field) {
        fldName.set(field);
    }

    /** Sets the group-by field. */
    public void setGroupByFld(String groupBy) {
        groupbyFld.set(groupBy);
    }

    /** Returns whether this summary has a group-by field. */
    public boolean isGroupBy() {
        return groupbyFld.get() != null && groupbyFld.get().length() > 0;
    }

    /** Returns whether this summary is grouped by the named field (ignoring case). */
    public boolean isGroupBy(String groupName) {
        return isGroupBy() ? groupbyFld.get().equalsIgnoreCase(groupName) : groupName == null || groupName.length() == 0;
    }

    /** Returns the summary's name and SQL type: INTEGER for a count, else the type of the summarised field or formula (null when unknown). */
    public jet.connect.DbColDesc getColDesc() {
        String functionName = function.get();
        if ("Count".equalsIgnoreCase(functionName) || "DistinctCount".equalsIgnoreCase(functionName)) {
            return new jet.connect.DbColDesc(getResourceName(), java.sql.Types.INTEGER);
        }
        JetUDatabase database = getDatabase();
        JetUResourceEntity field = database == null ? null : database.getResourceByName(fldName.get());
        jet.connect.DbColDesc source = field == null || field == this ? null : field.getColDesc();
        java.util.Vector queriables = database == null ? new java.util.Vector() : database.getQueriables();
        for (int i = 0; source == null && i < queriables.size(); i++) {
            field = ((JetUQueriable) queriables.get(i)).getFieldByResourceName(fldName.get());
            source = field == null ? null : field.getColDesc();
        }
        return source == null ? null : new jet.connect.DbColDesc(getResourceName(), source.getSqlType());
    }
}
