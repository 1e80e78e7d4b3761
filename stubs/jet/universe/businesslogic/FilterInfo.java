package jet.universe.businesslogic;

/** Stand-in for the host class jet.universe.businesslogic.FilterInfo: one prefilter of a business logic. */
public class FilterInfo implements java.io.Serializable {

    private final String blQualifyName;
    private final String title;
    private final String comment;
    private final jet.dataengine.api.expression.IExpression filter;

    /** Creates a prefilter with its name, title, comment and filter expression. */
    public FilterInfo(String blQualifyName, String title, String comment, jet.dataengine.api.expression.IExpression filter) {
        this.blQualifyName = blQualifyName;
        this.title = title;
        this.comment = comment;
        this.filter = filter;
    }

    /** Returns the qualify name of the prefilter. */
    public String getBLQualifyName() {
        return blQualifyName;
    }

    /** Returns the comment of the prefilter. */
    public String getComment() {
        return comment;
    }

    /** Returns the filter expression as given. */
    public jet.dataengine.api.expression.IExpression getFilter() throws jet.dataengine.api.expression.ConditionException {
        return filter;
    }

    /** Returns the title of the prefilter. */
    public String getTitle() {
        return title;
    }
}
