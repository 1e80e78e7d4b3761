package jet.web.dhtml.filter;

import java.util.Vector;

import jet.dataengine.api.expression.IExpression;
import jet.rptservice.api.exception.JRScheduleException;
import jet.web.dhtml.DHTMLService;
import jet.web.dhtml.RptToolkit;

/** Builds filter expressions from the parallel arrays a filter request carries. */
public class FilterLogic {

    /**
     * Builds the expression of the given conditions and ANDs it with the filter the component
     * already has, so the new conditions narrow it.
     */
    public static IExpression addContextFilter(String sessionId, String rptSetId, String rptId, String subReportKey,
                                               String componentName, String[] columns, String[] operators,
                                               Object[] values, String[] logics, String[] types)
            throws JRScheduleException {
        // Null when columns is null or empty.
        IExpression added = getFilterIExpression(columns, operators, values, logics, types);
        IExpression current = RptToolkit.getExpression(DHTMLService.getInstance().ds, sessionId, rptSetId, rptId,
                componentName);
        // With no current filter the new conditions stand alone; both null gives null.
        if (current == null) {
            return added;
        }
        // The current filter goes on the left, so its text comes first; no new conditions keeps it
        // unchanged.
        return added == null ? current : FilterToolkit.createBinaryLogicExpression(current, added, "AND");
    }

    /** Builds the expression of the conditions given as parallel arrays, one entry per condition. */
    public static IExpression getFilterIExpression(String[] columns, String[] operators, Object[] values,
                                                   String[] logics, String[] types) {
        Vector conditions = new Vector();
        // A null columns array gives no conditions and so a null expression. operators, values and
        // types must be at least as long as columns.
        for (int i = 0; columns != null && i < columns.length; i++) {
            // The last logic is forced to END, so logics may be one shorter than columns.
            conditions.add(new FilterCondition(columns[i], operators[i], values[i],
                    i == columns.length - 1 ? "END" : logics[i], types[i]));
        }
        return FilterToolkit.getFilterExpression(conditions);
    }
}
