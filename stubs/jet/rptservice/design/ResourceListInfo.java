package jet.rptservice.design;

import java.util.Vector;

/** Stand-in for the host class jet.rptservice.design.ResourceListInfo: the resources of a business view by kind (ResourceNameInfo each). */
public class ResourceListInfo {

    /** Group-by (dimension) resources. */
    private final Vector dimensions = new Vector();

    /** Aggregate (measure) resources. */
    private final Vector measures = new Vector();

    /** Detail resources. */
    private final Vector detailInfos = new Vector();

    /** Parameters. */
    private final Vector parameters = new Vector();

    /** Special fields. */
    private final Vector specialFields = new Vector();

    /** Returns the dimension resources. */
    public Vector getDimensions() {
        return dimensions;
    }

    /** Returns the measure resources. */
    public Vector getMeasures() {
        return measures;
    }

    /** Returns the detail resources. */
    public Vector getDetailInfos() {
        return detailInfos;
    }

    /** Returns the parameters. */
    public Vector getParameters() {
        return parameters;
    }

    /** Returns the special fields. */
    public Vector getSpecialFiedls() {
        return specialFields;
    }
}
