package jet.dataengine.api.query;

/** Stand-in for the host class jet.dataengine.api.query.MappingNameBindInfo: binds a query's mapping name to a column of the rows given at run time. */
public class MappingNameBindInfo {

    /** The mapping name. */
    private final String mappingName;

    /** The column bound to it. */
    private final String columnName;

    /** Creates the binding. */
    public MappingNameBindInfo(String mappingName, String columnName) {
        this.mappingName = mappingName;
        this.columnName = columnName;
    }

    /** Returns the mapping name. */
    public String getMappingName() {
        return mappingName;
    }

    /** Returns the column bound to it. */
    public String getColumnName() {
        return columnName;
    }
}
