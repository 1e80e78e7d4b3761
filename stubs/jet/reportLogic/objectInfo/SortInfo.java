package jet.reportLogic.objectInfo;

/** Stand-in for the host class jet.reportLogic.objectInfo.SortInfo: a sort to apply (a field and its order, 0 ascending, 1 descending, 3 none). */
public class SortInfo implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /** The sorted field. */
    private final String field;

    /** The order. */
    private final int order;

    /** Creates a sort on the given field. */
    public SortInfo(String field, int order) {
        this.field = field;
        this.order = order;
    }
}
