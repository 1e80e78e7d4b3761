package jet.web.dhtml.filter;

import java.util.Vector;

import jet.dataengine.api.expression.IExpression;

/** Turns filter conditions into filter expressions and combines expressions. */
public class FilterToolkit {

    /** An expression made of filter conditions, or of two expressions joined by a logic. */
    public static class ConditionExpression extends IExpression {

        private final Vector conditions;
        private final IExpression left;
        private final IExpression right;
        private final String logic;

        /**
         * Either conditions is set (a plain list) or left, right and logic are (a join); the other
         * slots stay null.
         */
        ConditionExpression(Vector conditions, IExpression left, IExpression right, String logic) {
            this.conditions = conditions;
            this.left = left;
            this.right = right;
            this.logic = logic;
        }

        /** Returns every FilterCondition of the expression, the combined ones in order. */
        public Vector getConditions() {
            Vector all = new Vector();
            if (conditions != null) {
                // A join has no own conditions, so its result is the left side's conditions, then
                // the right side's.
                all.addAll(conditions);
            }
            // A side that is not a ConditionExpression adds no conditions.
            if (left instanceof ConditionExpression) {
                all.addAll(((ConditionExpression) left).getConditions());
            }
            if (right instanceof ConditionExpression) {
                all.addAll(((ConditionExpression) right).getConditions());
            }
            return all;
        }

        /** Returns the expression as text, e.g. {@code Region eq 'East' AND Total gt '5'}. */
        public Object toExpString() {
            if (conditions == null) {
                // Each side is wrapped in parentheses, so nesting keeps its grouping, e.g. (A eq
                // '1') AND (B gt '2').
                return "(" + left.toExpString() + ") " + logic + " (" + right.toExpString() + ")";
            }
            StringBuffer text = new StringBuffer();
            for (int i = 0; i < conditions.size(); i++) {
                FilterCondition c = (FilterCondition) conditions.get(i);
                text.append(c.getColumn()).append(' ').append(c.getOperator());
                Object value = c.getValue();
                // A String[] is an Object[], so in and between print as e.g. Total in ('1', '2').
                if (value instanceof Object[]) {
                    Object[] values = (Object[]) value;
                    text.append(" (");
                    for (int j = 0; j < values.length; j++) {
                        text.append(j > 0 ? ", '" : "'").append(values[j]).append('\'');
                    }
                    text.append(')');
                } else if (value != null && !"".equals(value)) {
                    text.append(" '").append(value).append('\'');
                }
                if (i < conditions.size() - 1) {
                    // The last condition's logic is never printed; an END before the last prints
                    // as AND.
                    text.append(' ').append("END".equals(c.getLogic()) ? "AND" : c.getLogic()).append(' ');
                }
            }
            return text.toString();
        }
    }

    /** Joins two expressions with "AND" or "OR". */
    public static IExpression createBinaryLogicExpression(IExpression left, IExpression right, String logic) {
        return new ConditionExpression(null, left, right, logic);
    }

    /** Builds the expression of a list of FilterCondition; null for an empty list. */
    public static IExpression getFilterExpression(Vector conditions) {
        if (conditions == null || conditions.isEmpty()) {
            return null;
        }
        // Copies the list, so later changes to the caller's Vector leave the expression as built.
        return new ConditionExpression(new Vector(conditions), null, null, null);
    }
}
