package jet.rptservice.api.design;

import jet.connect.DbValue;

/** Stand-in for the host class jet.rptservice.api.design.BrowseInfo: one group node a drill (go up, go down) can reach. */
public class BrowseInfo {

    /** The group's name. */
    private final String groupName;

    /** The group's index. */
    private final int groupIndex;

    /** The group's number in its tree. */
    private final int groupNo;

    /** The branch reached. */
    private final int branchIndex;

    /** The path of node indexes to the node. */
    private final int[][] groupNodeIndex;

    /** The node's value. */
    private final DbValue value;

    /** Creates the description of a node. */
    public BrowseInfo(String groupName, int groupIndex, int groupNo, int branchIndex, int[][] groupNodeIndex, DbValue value) {
        this.groupName = groupName;
        this.groupIndex = groupIndex;
        this.groupNo = groupNo;
        this.branchIndex = branchIndex;
        this.groupNodeIndex = groupNodeIndex;
        this.value = value;
    }

    /** Returns the group's name. */
    public String getGroupName() {
        return groupName;
    }

    /** Returns the group's index. */
    public int getGroupIndex() {
        return groupIndex;
    }

    /** Returns the group's number in its tree. */
    public int getGroupNo() {
        return groupNo;
    }

    /** Returns the branch reached. */
    public int getBranchIndex() {
        return branchIndex;
    }

    /** Returns the path of node indexes to the node. */
    public int[][] getGroupNodeIndex() {
        return groupNodeIndex;
    }

    /** Returns the node's value. */
    public DbValue getValue() {
        return value;
    }
}
