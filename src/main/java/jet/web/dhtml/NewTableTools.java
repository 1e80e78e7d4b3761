package jet.web.dhtml;

import java.util.Vector;

import jet.report.JetRptObject;
import jet.report.table.JetRptNewTable;
import jet.report.table.JetRptTableCell;
import jet.report.table.JetRptTableColumn;
import jet.report.table.JetRptTableDetailColumn;
import jet.report.table.JetRptTableGroupColumn;

/** Finds the table, cell and column of a selected object in a table, for the table's context menu. */
public class NewTableTools {

    /** Returns the aggregate type of the selected column: the SQL type the engine gives its bound column in the table (0 when unknown). */
    public static int getAggregateType(String rptSetId, String rptName, String subReportKey, JetRptObject selected) throws jet.rptservice.api.exception.JRScheduleException {
        JetRptTableColumn column = getSelectColumn(selected);
        // Looks at the object and up to three of its parents for the enclosing cell.
        JetRptTableCell cell = getTableCellByChild(selected, 3);
        JetRptNewTable table = cell == null ? null : getTableByChild(cell);
        // With no column or no table, info stays null and the loop below runs over an empty
        // vector, giving 0.
        jet.rptservice.design.DisplayNameInformation info = column == null || table == null ? null
                : DHTMLService.getInstance().ds.getDisplayNameInfomationInComponent(rptSetId, rptName, table.getInstName(), subReportKey);
        // The first display name whose mapping name equals the column's bound data name decides
        // the type.
        for (Object name : info == null ? new Vector() : info.getDisplayNames())
            if (((jet.rptservice.design.DisplayName) name).getMappingName().equals(column.getBindDataName()))
                return ((jet.rptservice.design.DisplayName) name).getSqlType();
        return 0;
    }

    /** Returns the table column under the cell holding the object (the cell's place in its band), or null. */
    public static JetRptTableColumn getColumnByChild(JetRptObject child) {
        JetRptTableCell cell = getTableCellByChild(child, 3);
        JetRptNewTable table = cell == null ? null : getTableByChild(cell);
        if (table == null)
            return null;
        // The column index is the sum of the column spans of the cells before this one in its
        // band. For example, earlier cells spanning 1 and 2 give index 3, the fourth column.
        int index = 0;
        Vector band = cell.getParent().getChildren();
        // Children of the band that are not cells are skipped and add nothing to the index.
        for (int i = 0; i < band.size() && band.get(i) != cell; i++)
            if (band.get(i) instanceof JetRptTableCell)
                index += ((JetRptTableCell) band.get(i)).getColNum();
        Vector columns = table.getTableColumns();
        // An index past the table's columns gives null rather than an exception.
        return index < columns.size() ? (JetRptTableColumn) columns.get(index) : null;
    }

    /** Returns the table column of the selected object, or null. */
    public static JetRptTableColumn getSelectColumn(JetRptObject selected) {
        return getColumnByChild(selected);
    }

    /** Returns the kind of the selected object's column: "GC" group, "DC" detail, "SC" summary; null when it is in no column. */
    public static String getSelectColumnType(JetRptObject selected) {
        JetRptTableColumn column = getColumnByChild(selected);
        if (column == null)
            return null;
        // Any column that is neither a group nor a detail column counts as a summary column.
        return column instanceof JetRptTableGroupColumn ? "GC" : column instanceof JetRptTableDetailColumn ? "DC" : "SC";
    }

    /** Returns the kind ("GC", "DC" or "SC") of the column under the cell, or null. */
    public static String getSelectColumnType(JetRptTableCell cell) {
        return getSelectColumnType((JetRptObject) cell);
    }

    /** Returns the table holding the cell, or null. */
    public static JetRptNewTable getTableByChild(JetRptTableCell cell) {
        return DHTMLActLogic.getTableByChild(cell);
    }

    /** Returns the nearest table cell among the object and at most levels of its parents, or null. */
    public static JetRptTableCell getTableCellByChild(JetRptObject child, int levels) {
        Object obj = child;
        // Checks levels + 1 objects (the object itself, then its parents) and stops early at a
        // parent that is not a JetRptObject, such as null.
        for (int i = 0; i <= levels && obj instanceof JetRptObject; i++, obj = ((JetRptObject) obj).getParent())
            if (obj instanceof JetRptTableCell)
                return (JetRptTableCell) obj;
        return null;
    }

    /** Tells whether the selected column can be aggregated on: only a detail column can. */
    public static boolean isCanAggregateOn(JetRptObject selected) {
        return "DC".equals(getSelectColumnType(selected));
    }

    /** Tells whether the selected column converts between group and detail column; a summary column does not. */
    public static boolean isCanConvert(String sessionId, String rptSetId, String rptName, String subReportKey, boolean designing,
            JetRptObject selected) {
        String type = getSelectColumnType(selected);
        // Only the column kind decides; the session, report and design flags take no part.
        return "GC".equals(type) || "DC".equals(type);
    }
}
