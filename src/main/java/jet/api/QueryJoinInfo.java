package jet.api;

import java.util.Vector;

/** The joins of a query to build; each join added is itself a QueryJoinInfo holding one join. */
public class QueryJoinInfo {

    /**
     * One class serves as both the list and a single join. A list leaves the join fields null and
     * type 0; a single join leaves this Vector empty.
     */
    private final Vector joins = new Vector();
    private String fromTable;
    private String fromColumn;
    private String operator;
    private String toTable;
    private String toColumn;
    private boolean sql92;
    private int type;

    /** Creates an empty list of joins for createQuery; the joins are appended with add, so there is nothing to set. */
    public QueryJoinInfo() {
    }

    /** Creates one join; type is the outer join type: 0 inner, 1 left, 2 right, 3 full outer join (written as such with sql92). */
    public QueryJoinInfo(String fromTable, String fromColumn, String operator, String toTable, String toColumn,
            boolean sql92, int type) {
        this.fromTable = fromTable;
        this.fromColumn = fromColumn;
        this.operator = operator;
        this.toTable = toTable;
        this.toColumn = toColumn;
        this.sql92 = sql92;
        // Stored unchecked; a type outside 0 to 3 is not rejected here.
        this.type = type;
    }

    /** Appends a join to this list. */
    public void add(QueryJoinInfo join) {
        // The join is stored by reference. Adding a list to a list nests it, and null is accepted.
        joins.addElement(join);
    }

    /** @return The joins of this list. */
    Vector getJoins() {
        return joins;
    }

    /** @return The table the join starts from. */
    String getFromTable() {
        return fromTable;
    }

    /** @return The column the join starts from. */
    String getFromColumn() {
        return fromColumn;
    }

    /** @return The join operator. */
    String getOperator() {
        return operator;
    }

    /** @return The table the join goes to. */
    String getToTable() {
        return toTable;
    }

    /** @return The column the join goes to. */
    String getToColumn() {
        return toColumn;
    }

    /** @return Whether the join uses SQL-92 syntax. */
    boolean isSql92() {
        return sql92;
    }

    /** @return The outer join type, 0 for an inner join. */
    public int getType() {
        return type;
    }
}
