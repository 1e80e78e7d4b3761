package jet.api;

/** A summary of a data source: name, description, function, summed field, group-by field and optional special function. */
public class SummaryInfo {

    private String name;
    private String description;
    private String function;
    private String field;
    private String groupBy;
    private SpecFuncInfo specFuncInfo;

    /** Creates the summary info; groupBy may be null or empty for a grand summary. */
    public SummaryInfo(String name, String description, String function, String field, String groupBy) {
        this.name = name;
        this.description = description;
        this.function = function;
        this.field = field;
        // groupBy is kept as given, so callers must treat both null and empty as a grand summary.
        this.groupBy = groupBy;
    }

    /** @return The summary name. */
    public String getName() {
        return name;
    }

    /** @return The description. */
    public String getDescription() {
        return description;
    }

    /** @return The summary function, e.g. "Sum". */
    public String getFunction() {
        return function;
    }

    /** @return The field the summary is computed on. */
    public String getField() {
        return field;
    }

    /** @return The group-by field, or null. */
    public String getGroupBy() {
        return groupBy;
    }

    /** @return The special function applied to the group-by field, or null. */
    public SpecFuncInfo getSpecFuncInfo() {
        return specFuncInfo;
    }

    /** Sets the special function applied to the group-by field. */
    public void setSpecFuncInfo(SpecFuncInfo specFuncInfo) {
        // Optional and set after construction. Null, the default, means no special function
        // applies to the group-by field.
        this.specFuncInfo = specFuncInfo;
    }
}
