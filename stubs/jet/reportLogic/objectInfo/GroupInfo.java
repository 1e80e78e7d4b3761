package jet.reportLogic.objectInfo;

import java.util.Vector;

import jet.universe.summary.JetUSpecFuncInfo;

/** Stand-in for the host class jet.reportLogic.objectInfo.GroupInfo: a group to create (its group-by field, order, sorts, top-N options and bands). */
public class GroupInfo extends ContainerInfo {

    private static final long serialVersionUID = 1L;

    /** The field the group is made on. */
    private final DisplayFieldInfo groupFieldInfo;

    /** The group order: 0 ascending, 1 descending, 3 none. */
    private final int order;

    /** The sorts of the groups. */
    private final Vector sortInfos = new Vector();

    /** The top-N and "others" options. */
    private final JetUSpecFuncInfo advOption = new JetUSpecFuncInfo();

    /** Whether the group headers are combined. */
    private boolean combineGroupHeader;

    /** Whether a group column is created. */
    private boolean createGroupColumn;

    /** The indent size, in units. */
    private int indentSize;

    /** Creates a group on the given field with the given order. */
    public GroupInfo(Object groupBy, Object dataSet, int order) {
        this.groupFieldInfo = new DisplayFieldInfo(groupBy == null ? null : groupBy.toString(), null, null, null);
        this.order = order;
    }

    /** Creates a group on the given field at the given order, with whether the group field is shown. */
    public GroupInfo(String groupBy, Object dataSet, int order, Object display, boolean showGroupField) {
        this(groupBy, dataSet, order);
        this.createGroupColumn = showGroupField;
    }

    /** Returns the top-N and "others" options. */
    public JetUSpecFuncInfo getAdvOption() {
        return advOption;
    }

    /** Returns the field the group is made on. */
    public DisplayFieldInfo getGroupFieldInfo() {
        return groupFieldInfo;
    }

    /** Adds a sort of the groups. */
    public void addSortInfo(SortInfo sortInfo) {
        sortInfos.addElement(sortInfo);
    }

    /** Sets whether the group headers are combined. */
    public void setCombineGroupHeader(boolean combineGroupHeader) {
        this.combineGroupHeader = combineGroupHeader;
    }

    /** Sets whether a group column is created. */
    public void setCreateGroupColumn(boolean createGroupColumn) {
        this.createGroupColumn = createGroupColumn;
    }

    /** Sets the indent size. */
    public void setIndentSize(int indentSize) {
        this.indentSize = indentSize;
    }
}
