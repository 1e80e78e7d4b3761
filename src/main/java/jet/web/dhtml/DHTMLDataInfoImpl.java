package jet.web.dhtml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/** The viewer's data information, answered from the service's sheets and its design service. */
public class DHTMLDataInfoImpl implements DHTMLDataInfo {

    /** The service whose sheets and design service are read. */
    private final DHTMLOldService service;

    /** Creates the data information of the service. */
    public DHTMLDataInfoImpl(DHTMLOldService service) {
        // The service is held, not copied; every answer reads its current sessions and design
        // service.
        this.service = service;
    }

    /** Returns [offset of the block as a String, Vector of {display, real} pairs] of a block of the component's current values of the column. */
    public List getComponentDisplayAndRealValues(String sessionId, String rptSetId, String rptId, String subReportKey,
            String instName, String column, int start, int count, String displayPattern, Locale locale, boolean distinct) {
        Vector pairs = new Vector();
        List values = new ArrayList();
        // The column is passed both as the value column and as the display column, so each pair
        // below holds the same string twice.
        int offset = RptToolkit.getComponentValuesList(service.ds, sessionId, rptSetId, subReportKey, instName, column, column,
                start, count, values, true);
        for (int i = 0; i < values.size(); i++) {
            // A null value becomes "", so every pair holds two non-null strings.
            String value = values.get(i) == null ? "" : values.get(i).toString();
            pairs.add(new String[] { value, value });
        }
        List result = new ArrayList();
        // A negative offset from the toolkit is reported as the requested start.
        result.add(String.valueOf(offset < 0 ? start : offset));
        result.add(pairs);
        return result;
    }

    /** Fills rows with the {display, real} pairs of a block of values; returns 1 when a further block exists, else 0. */
    public int getComponentDisplayAndRealValues(String sessionId, String rptSetId, String rptId, String subReportKey,
            String instName, String column, int start, int count, Vector rows, String displayPattern, Locale locale, boolean distinct) {
        // One value more than asked for is read, to learn whether a further block exists without a
        // second call: count 10 reads 11, and 11 returned values means 10 rows added and a result
        // of 1.
        List result = getComponentDisplayAndRealValues(sessionId, rptSetId, rptId, subReportKey, instName, column, start,
                count + 1, displayPattern, locale, distinct);
        Vector pairs = (Vector) result.get(1);
        // At most count pairs are copied; the extra one only signals that more follow.
        for (int i = 0; i < pairs.size() && i < count; i++)
            rows.add(pairs.get(i));
        return pairs.size() > count ? 1 : 0;
    }

    /** Returns the result object's name (no other display name is known). */
    public String getDisplayNameByInstName(String rptSetId, String rptId, String rptObjName, String rstName) {
        return rstName;
    }

    /** Returns the format (property "Format") of the component's first field bound to the column, or null. */
    public String getDisplayPattern(String sessionId, String rptSetId, String rptId, String subReportKey, String instName,
            String column, boolean isFilter, Locale locale) {
        return format(service.ds.getObjectByInstName(rptSetId, rptId, instName, subReportKey), column);
    }

    /** Returns the pattern values of the column are typed in: the format the component shows them in (see getDisplayPattern). */
    public String getInputPattern(String sessionId, String rptSetId, String rptId, String subReportKey, String instName,
            String column, boolean isFilter, Locale locale) {
        return getDisplayPattern(sessionId, rptSetId, rptId, subReportKey, instName, column, isFilter, locale);
    }

    /** Returns the non-empty "Format" of the first field under the object bound to the column, or null. */
    private static String format(jet.report.JetRptObject object, String column) {
        // Only a field whose column name equals the column matches; a null column never matches,
        // though the whole tree is still walked.
        if (object instanceof jet.report.JetRptField && column != null && column.equals(((jet.report.JetRptField) object).getColumnName(null))) {
            Object format = object.nameToProperty("Format") == null ? null : object.nameToProperty("Format").getValue();
            // An empty format counts as none, so the search goes on into the children.
            if (format != null && format.toString().length() > 0)
                return format.toString();
        }
        // Depth first, children in their stored order: the first match wins. A null object yields
        // null.
        for (Object child : object == null ? new Vector() : object.getChildren()) {
            String format = child instanceof jet.report.JetRptObject ? format((jet.report.JetRptObject) child, column) : null;
            if (format != null)
                return format;
        }
        return null;
    }

    /** Returns the drill filters the design service holds for the component (none, or on failure: an empty vector). */
    public Vector getDrillFilter(String rptSetId, String rptId, String subReportKey, String instName) {
        Vector result = new Vector();
        try {
            // The column name serves as both column and display name, and every filter gets type
            // 0.
            for (jet.rptservice.api.IDrillFilter filter : service.ds.getDrillFilterInfo(rptSetId, rptId, subReportKey, instName).getDrillFilters())
                result.add(new DHTMLDrillFilterInfo(filter.getColumnName(), filter.getColumnName(), filter.getValue(), 0));
        } catch (jet.rptservice.api.exception.JRScheduleException e) {
            // On failure the error is logged and the filters collected so far are returned.
            com.jinfonet.util.JDLog.error(2, e);
        }
        return result;
    }

    /** Returns {mapping name, mapping name, display name} of each column of the component the engine can filter on (all: every column). */
    public String[][] getFilterColumns(String sessionId, String rptSetId, String rptId, String subReportKey, String instName, boolean all)
            throws jet.rptservice.api.exception.JRScheduleException {
        jet.rptservice.design.DisplayNameInformation info = service.ds.getDisplayNameInfomationInComponent(rptSetId, rptId, instName, subReportKey);
        List columns = new ArrayList();
        // A component without display-name information yields an empty array.
        for (Object item : info == null ? new Vector() : info.getDisplayNames()) {
            jet.rptservice.design.DisplayName name = (jet.rptservice.design.DisplayName) item;
            if (all || name.isCanFilter())
                columns.add(new String[] {name.getMappingName(), name.getMappingName(), name.getDisplayName()});
        }
        return (String[][]) columns.toArray(new String[columns.size()][]);
    }

    /** Returns the names of the sheet's result objects starting with the key. */
    public String[] getFilterComponents(String rptSetId, String rptId, String key) {
        return components(rptSetId, rptId, key);
    }

    /** Returns the names of the sheet's result objects starting with the key. */
    public String[] getSortComponents(String rptSetId, String rptId, String key) {
        return components(rptSetId, rptId, key);
    }

    /** Returns the container a Top-N filter of result object dsid acts on (see DHTMLService.getTopNCompName), or null. */
    public String getTopNCompName(String dsid, String sessionId, String rptSetId, String rptId) {
        // A service that is not a DHTMLService has no Top-N component, so null is returned.
        return service instanceof DHTMLService ? ((DHTMLService) service).getTopNCompName(dsid, sessionId, rptSetId, rptId) : null;
    }

    /** Returns the names of the result objects of the sheet (in any session) starting with the key. */
    private String[] components(String rptSetId, String rptId, String key) {
        // The set is looked up across every session; the first session holding the id wins.
        DHTMLRptSet set = service.findRptSet(rptSetId);
        DHTMLRptSheet sheet = set == null ? null : set.getDHTMLRptSheet(rptId);
        List names = new ArrayList();
        if (sheet != null) {
            for (Iterator it = sheet.getRstObjMap().keySet().iterator(); it.hasNext();) {
                String name = (String) it.next();
                // A null key matches every name; the test is case-sensitive.
                if (key == null || name.startsWith(key))
                    names.add(name);
            }
        }
        return (String[]) names.toArray(new String[names.size()]);
    }
}
