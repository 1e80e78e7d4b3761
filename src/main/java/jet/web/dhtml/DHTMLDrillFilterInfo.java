package jet.web.dhtml;

/** One drill filter of a data container as the viewer lists it: column, display name, value and type. */
public class DHTMLDrillFilterInfo {

    private final String colName;

    private final String disName;

    private final Object value;

    /**
     * The drill filters built by DHTMLDataInfoImpl have type 0 and carry the column name as the
     * display name.
     */
    private final int type;

    /** Creates the filter information. */
    public DHTMLDrillFilterInfo(String colName, String disName, Object value, int type) {
        this.colName = colName;
        this.disName = disName;
        this.value = value;
        this.type = type;
    }

    /** Returns the column the filter is on. */
    public String getColName() {
        return colName;
    }

    /** Returns the display name of the column. */
    public String getDisName() {
        return disName;
    }

    /** Returns the type of the filter. */
    public int getType() {
        return type;
    }

    /** Returns the value the column is filtered on. */
    public Object getValue() {
        return value;
    }
}
