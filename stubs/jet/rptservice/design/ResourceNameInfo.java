package jet.rptservice.design;

/** Stand-in for the host class jet.rptservice.design.ResourceNameInfo: one resource of a business view as the viewer lists it. */
public class ResourceNameInfo {

    /** The resource name. */
    private final String name;

    /** The mapping name. */
    private final String mappingName;

    /** The business view column name. */
    private final String blColumnName;

    /** The business view display name. */
    private final String blDisplayName;

    /** The SQL type of the values. */
    private final int sqlType;

    /** Whether the resource is a formula. */
    private final boolean basedOnFormula;

    /** Creates the description of a resource. */
    public ResourceNameInfo(String name, String mappingName, String blColumnName, String blDisplayName, int sqlType, boolean basedOnFormula) {
        this.name = name;
        this.mappingName = mappingName;
        this.blColumnName = blColumnName;
        this.blDisplayName = blDisplayName;
        this.sqlType = sqlType;
        this.basedOnFormula = basedOnFormula;
    }

    /** Returns the resource name. */
    public String getName() {
        return name;
    }

    /** Returns the mapping name. */
    public String getMappingName() {
        return mappingName;
    }

    /** Returns the business view column name. */
    public String getBlColumnName() {
        return blColumnName;
    }

    /** Returns the business view display name. */
    public String getBlDisplayName() {
        return blDisplayName;
    }

    /** Returns the SQL type of the values. */
    public int getSqlType() {
        return sqlType;
    }

    /** Tells whether the resource is a formula. */
    public boolean isBasedOnFormula() {
        return basedOnFormula;
    }
}
