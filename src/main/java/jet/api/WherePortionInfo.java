package jet.api;

/** Description of a where portion to insert into a data source: its condition text. */
public class WherePortionInfo {

    /** The where condition, e.g. "Orders.Amount > 100". */
    private String condition;

    /** Creates the info for the given condition. */
    public WherePortionInfo(String condition) {
        // Stored as given; the condition is not parsed or checked here.
        this.condition = condition;
    }

    /** @return The condition text. */
    String getCondition() {
        return condition;
    }
}
