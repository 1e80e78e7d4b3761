package jet.rptservice.design;

/** Stand-in for the host class jet.rptservice.design.DisplayName: the display name of a resource (column, formula, summary...) a report uses. */
public class DisplayName {

    /** Kind of a plain column. */
    public static final int NAME_TYPE_COLUMN = 0;

    /** Kind of a formula. */
    public static final int NAME_TYPE_FORMULA = 1;

    /** Kind of a summary. */
    public static final int NAME_TYPE_SUMMARY = 2;

    /** Kind of a business view measure. */
    public static final int NAME_TYPE_MEASURE = 3;

    /** Kind of a measure made on the fly. */
    public static final int NAME_TYPE_DYNAMIC_MEASURE = 4;

    /** The resource's mapping name. */
    private String mappingName;

    /** The name shown. */
    private String displayName;

    /** The kind of resource (NAME_TYPE_*). */
    private int nameType;

    /** The SQL type of the values. */
    private int sqlType;

    /** The business view column name, when from a business view. */
    private String blColumnName;

    /** The business view display name, when from a business view. */
    private String blDisplayName;

    /** The conditional format text. */
    private String cfStr;

    /** What the resource allows: filter, sort, search, go-to. */
    private boolean canFilter, canSort, canSearch, canGoto;

    /** Whether the resource belongs to the data container itself. */
    private boolean dataContainerResource;

    /** Creates an empty display name. */
    public DisplayName() {
    }

    /** Creates the display name of a resource. */
    public DisplayName(String mappingName, String displayName, int nameType, int sqlType) {
        this.mappingName = mappingName;
        this.displayName = displayName;
        this.nameType = nameType;
        this.sqlType = sqlType;
    }

    /** Sets the business view names of the resource. */
    public void setBl(String blColumnName, String blDisplayName) {
        this.blColumnName = blColumnName;
        this.blDisplayName = blDisplayName;
    }

    /** Sets what the resource allows. */
    public void setAbilities(boolean canFilter, boolean canSort, boolean canSearch, boolean canGoto) {
        this.canFilter = canFilter;
        this.canSort = canSort;
        this.canSearch = canSearch;
        this.canGoto = canGoto;
    }

    /** Sets whether the resource belongs to the data container itself. */
    public void setDataContainerResource(boolean dataContainerResource) {
        this.dataContainerResource = dataContainerResource;
    }

    /** Returns the mapping name. */
    public String getMappingName() {
        return mappingName;
    }

    /** Returns the name shown. */
    public String getDisplayName() {
        return displayName;
    }

    /** Returns the kind of resource (NAME_TYPE_*). */
    public int getNameType() {
        return nameType;
    }

    /** Returns the SQL type of the values. */
    public int getSqlType() {
        return sqlType;
    }

    /** Returns the business view column name. */
    public String getBlColumnName() {
        return blColumnName;
    }

    /** Returns the business view display name. */
    public String getBlDisplayName() {
        return blDisplayName;
    }

    /** Returns the conditional format text. */
    public String getCFStr() {
        return cfStr;
    }

    /** Tells whether the resource can be filtered on. */
    public boolean isCanFilter() {
        return canFilter;
    }

    /** Tells whether the resource can be sorted on. */
    public boolean isCanSort() {
        return canSort;
    }

    /** Tells whether the resource can be searched. */
    public boolean isCanSearch() {
        return canSearch;
    }

    /** Tells whether the resource can be a go-to target. */
    public boolean isCanGoto() {
        return canGoto;
    }

    /** Tells whether the resource belongs to the data container itself. */
    public boolean isDataContainerResource() {
        return dataContainerResource;
    }

    /** Tells whether the resource comes from a business view. */
    public boolean isFromBl() {
        return blColumnName != null;
    }
}
