package jet.webreport.beans;

/** An on-the-fly measure: the resource it is based on, its display name, its aggregate function and its data type code. */
public class FlyMeasure {

    private final String basedResource;

    private final String displayName;

    private final String function;

    /**
     * The only field set after construction; it stays null until setDataType is called. The
     * constructor's arguments are stored unchecked.
     */
    private String dataType;

    /** Creates a measure over a resource with a display name and a function. */
    public FlyMeasure(String basedResource, String displayName, String function) {
        this.basedResource = basedResource;
        this.displayName = displayName;
        this.function = function;
    }

    /** Returns the aggregate function. */
    public String getFunction() {
        return function;
    }

    /** Sets the data type code. */
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
