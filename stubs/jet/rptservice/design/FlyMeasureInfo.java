package jet.rptservice.design;

/** Stand-in for the host class jet.rptservice.design.FlyMeasureInfo: a measure made on the fly by aggregating a resource. */
public class FlyMeasureInfo {

    /** The resource aggregated. */
    private String basedResource;

    /** The name shown. */
    private String displayName;

    /** The aggregate function (Sum, Count...). */
    private String function;

    /** Creates a measure aggregating a resource with a function. */
    public FlyMeasureInfo(String basedResource, String displayName, String function) {
        this.basedResource = basedResource;
        this.displayName = displayName;
        this.function = function;
    }

    /** Returns the resource aggregated. */
    public String getBasedResource() {
        return basedResource;
    }

    /** Returns the name shown. */
    public String getDisplayName() {
        return displayName;
    }

    /** Returns the aggregate function. */
    public String getFunction() {
        return function;
    }
}
