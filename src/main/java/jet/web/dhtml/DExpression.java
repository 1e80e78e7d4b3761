package jet.web.dhtml;

import jet.dataengine.api.expression.ConditionException;
import jet.dataengine.api.expression.IExpression;

/** Sort conditions carried by a component's browse expression (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/RptToolkit.java). */
public class DExpression {

    /** A browse expression: the component's filter (or none) with the columns it is sorted on. */
    public static class SortExpression extends IExpression {

        /** The filter kept, or null. */
        private final IExpression filter;

        /** The sorted columns, in order. */
        private final String[] columns;

        /** The order of each column: DHTMLConstant.ASCENDING or DESCENDING. */
        private final String[] orders;

        /** Holds the filter and the sort columns with their orders. */
        SortExpression(IExpression filter, String[] columns, String[] orders) {
            this.filter = filter;
            this.columns = columns;
            this.orders = orders;
        }

        /** Returns the filter's text: sorting keeps the rows the filter keeps. */
        public Object toExpString() {
            // Only the filter gives text, and the sort columns never appear in it. Null means
            // there is no filter.
            return filter == null ? null : filter.toExpString();
        }
    }

    /**
     * Returns the expression with its sort conditions replaced by the columns and their orders
     * (DHTMLConstant.ASCENDING, anything else descending), keeping its filter; the expression as
     * it is when no column is given.
     */
    public static IExpression setSortConditions(IExpression expression, String[] columns, String[] orders) {
        if (columns == null || columns.length == 0) {
            return expression;
        }
        // Each column needs exactly one order, so a missing or mismatched orders array is
        // rejected.
        if (orders == null || orders.length != columns.length) {
            throw new IllegalArgumentException("One sort order is needed for each of the " + columns.length + " columns");
        }
        String[] kept = new String[orders.length];
        for (int i = 0; i < orders.length; i++) {
            // Any order that does not match ASCENDING, ignoring case, becomes DESCENDING, so only
            // these two values are stored.
            kept[i] = DHTMLConstant.ASCENDING.equalsIgnoreCase(orders[i]) ? DHTMLConstant.ASCENDING : DHTMLConstant.DESCENDING;
        }
        // Unwraps an earlier sort so sorts never nest; the new columns replace the old ones.
        IExpression filter = expression instanceof SortExpression ? ((SortExpression) expression).filter : expression;
        // Columns are cloned so later changes by the caller cannot alter the stored sort.
        return new SortExpression(filter, (String[]) columns.clone(), kept);
    }

    /** Returns the sort conditions of the expression as rows {column, order}, or null when it sorts on nothing. */
    public static String[][] toSortConditions(IExpression expression) throws ConditionException {
        if (!(expression instanceof SortExpression)) {
            // Plain expressions, including null, carry no sort.
            return null;
        }
        SortExpression sort = (SortExpression) expression;
        String[][] conditions = new String[sort.columns.length][];
        for (int i = 0; i < conditions.length; i++) {
            conditions[i] = new String[] {sort.columns[i], sort.orders[i]};
        }
        return conditions;
    }
}
