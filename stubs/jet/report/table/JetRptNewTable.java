package jet.report.table;

import java.util.Vector;

import jet.report.JetRptObject;
import jet.util.IntVector;

/** Stand-in for the host class jet.report.table.JetRptNewTable: a table data container; its children are its columns and its bands (header, groups, detail, footer). */
public class JetRptNewTable extends jet.report.JetRptDataContainer {

    private static final long serialVersionUID = 1L;

    /** The indexes of the shown columns. */
    private final IntVector showColumns = new IntVector();

    /** Creates a table with the given instance name. */
    public JetRptNewTable(String instName) {
        super(instName);
    }

    /** Returns the columns held, in order. */
    public Vector getTableColumns() {
        Vector columns = new Vector();
        Vector kids = getChildren();
        for (int i = 0; i < kids.size(); i++) {
            if (kids.elementAt(i) instanceof JetRptTableColumn) {
                columns.addElement(kids.elementAt(i));
            }
        }
        return columns;
    }

    /** Returns the number of columns. */
    public int getColumNum() {
        return getTableColumns().size();
    }

    /** Returns the index of the given column, or -1. */
    public int getColumnIndex(JetRptObject column) {
        return getTableColumns().indexOf(column);
    }

    /** Returns the detail columns, in order. */
    public Vector getTableDetailColumns() {
        Vector found = new Vector();
        Vector columns = getTableColumns();
        for (int i = 0; i < columns.size(); i++) {
            if (columns.elementAt(i) instanceof JetRptTableDetailColumn) {
                found.addElement(columns.elementAt(i));
            }
        }
        return found;
    }

    /** Returns the summary columns: those bound to neither a group nor the detail. */
    public Vector getTableSummaryColumns() {
        Vector found = new Vector();
        Vector columns = getTableColumns();
        for (int i = 0; i < columns.size(); i++) {
            Object column = columns.elementAt(i);
            if (!(column instanceof JetRptTableGroupColumn) && !(column instanceof JetRptTableDetailColumn)) {
                found.addElement(column);
            }
        }
        return found;
    }

    /** Returns the columns of the given group, in order. */
    public Vector getTableGroupColumns(JetRptTableGroup group) {
        Vector found = new Vector();
        int level = getGroupPanels().indexOf(group);
        Vector columns = getTableColumns();
        for (int i = 0; i < columns.size(); i++) {
            Object column = columns.elementAt(i);
            if (column instanceof JetRptTableGroupColumn && ((JetRptTableGroupColumn) column).getBindGroupLevel() == level) {
                found.addElement(column);
            }
        }
        return found;
    }

    /** Returns the groups of the table, outermost first. */
    public Vector getGroupPanels() {
        Vector groups = new Vector();
        collectGroups(this, groups);
        return groups;
    }

    /** Returns the group at the given level (0 the outermost), or null. */
    public JetRptTableGroup getTableGroup(int level) {
        Vector groups = getGroupPanels();
        return level >= 0 && level < groups.size() ? (JetRptTableGroup) groups.elementAt(level) : null;
    }

    /** Returns the indexes of the shown columns. */
    public IntVector getShowColumns() {
        return showColumns;
    }

    /** Adds the groups under the given component to the list, outer ones first. */
    private static void collectGroups(JetRptObject parent, Vector groups) {
        Vector kids = parent.getChildren();
        for (int i = 0; i < kids.size(); i++) {
            Object child = kids.elementAt(i);
            if (child instanceof JetRptTableGroup) {
                groups.addElement(child);
            }
            if (child instanceof JetRptObject && !(child instanceof JetRptTableColumn)) {
                collectGroups((JetRptObject) child, groups);
            }
        }
    }
}
