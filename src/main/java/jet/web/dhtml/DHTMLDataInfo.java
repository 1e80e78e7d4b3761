package jet.web.dhtml;

import java.util.List;
import java.util.Locale;
import java.util.Vector;

import jet.rptservice.api.exception.JRScheduleException;

/** Data information the viewer pages and dialogs read about a sheet's components: value lists, patterns, sortable and filterable components. */
public interface DHTMLDataInfo {

    /** Returns [count as a String, Vector of {display, real} pairs] for a block of values of a component's column. */
    List getComponentDisplayAndRealValues(String sessionId, String rptSetId, String rptId, String subReportKey,
            String instName, String column, int start, int count, String displayPattern, Locale locale, boolean distinct);

    /** Returns the display name of a result object of the sheet. */
    String getDisplayNameByInstName(String rptSetId, String rptId, String rptObjName, String rstName) throws JRScheduleException;

    /** Returns the display pattern of a component's column, or null. */
    String getDisplayPattern(String sessionId, String rptSetId, String rptId, String subReportKey, String instName,
            String column, boolean isFilter, Locale locale) throws JRScheduleException;

    /** Returns the input pattern of a component's column, or null. */
    String getInputPattern(String sessionId, String rptSetId, String rptId, String subReportKey, String instName,
            String column, boolean isFilter, Locale locale) throws JRScheduleException;

    /** Returns the drill filters of a component. */
    Vector getDrillFilter(String rptSetId, String rptId, String subReportKey, String instName);

    /** Returns the {column, display name} pairs a component can be filtered on. */
    String[][] getFilterColumns(String sessionId, String rptSetId, String rptId, String subReportKey, String instName, boolean all) throws JRScheduleException;

    /** Returns the components of the sheet that can be filtered by the given key. */
    String[] getFilterComponents(String rptSetId, String rptId, String key) throws JRScheduleException;

    /** Returns the components of the sheet that can be sorted by the given key. */
    String[] getSortComponents(String rptSetId, String rptId, String key) throws JRScheduleException;

    /** Returns the component a Top-N filter applies to, or null. */
    String getTopNCompName(String dsid, String sessionId, String rptSetId, String rptId);
}
