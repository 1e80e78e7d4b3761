package toolkit.db;

import java.util.Vector;

/** Stand-in for the host class toolkit.db.PsqlJoin: a join between two columns of two tables of a query. */
public class PsqlJoin implements java.io.Serializable {

    private PsqlTable tableFrom;
    private PsqlTable tableTo;
    private PsqlColumn columnFrom;
    private PsqlColumn columnTo;
    private String operator;
    private int outerJoin;
    private boolean sql92;

    /** Creates a join; the tables vector is the query's tables (kept by the caller). */
    public PsqlJoin(Vector tables, PsqlTable tableFrom, PsqlTable tableTo, PsqlColumn columnFrom, PsqlColumn columnTo, String operator) {
        this.tableFrom = tableFrom;
        this.tableTo = tableTo;
        this.columnFrom = columnFrom;
        this.columnTo = columnTo;
        this.operator = operator;
    }

    /** Returns the column on the left of the operator. */
    public PsqlColumn getColumnFrom() {
        return columnFrom;
    }

    /** Returns the column on the right of the operator. */
    public PsqlColumn getColumnTo() {
        return columnTo;
    }

    /** Returns the table on the left. */
    public PsqlTable getTableFrom() {
        return tableFrom;
    }

    /** Returns the table on the right. */
    public PsqlTable getTableTo() {
        return tableTo;
    }

    /** Returns the comparison operator. */
    public String getOperator() {
        return operator;
    }

    /** Returns the outer join type code (0 inner, 1 left, 2 right, 3 full outer join). */
    public int getOuterJoin() {
        return outerJoin;
    }

    /** Sets the outer join type code. */
    public void setOuterJoin(int outerJoin) {
        this.outerJoin = outerJoin;
    }

    /** Returns whether the join is written in SQL-92 syntax. */
    public boolean isSql92() {
        return sql92;
    }

    /** Sets whether the join is written in SQL-92 syntax. */
    public void setSql92(boolean sql92) {
        this.sql92 = sql92;
    }
}
