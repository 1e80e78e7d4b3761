package jet.web.dhtml;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jet.rptservice.api.design.BrowseInfo;

/** A node of a sheet's group-browse tree: the browse info of one group value and its branches by index. */
public class BrowseInfoNode {

    /** The browse info of this node; null for a node that only groups its branches. */
    private final BrowseInfo value;

    /** The branches: child nodes keyed by branch index. */
    private final Map branches = new TreeMap();

    /** Creates a node for the given browse info (null for a grouping node). */
    public BrowseInfoNode(BrowseInfo value) {
        this.value = value;
    }

    /** Tells whether the node only groups its branches (it has no value of its own). */
    public boolean isGroupOnly() {
        // A node without its own value only groups its branches.
        return value == null;
    }

    /** Returns the number of nodes in the given branch. */
    public Object getBranchSize(int branchIndex) {
        // A branch with no entry counts as size 0 rather than failing.
        List list = (List) branches.get(Integer.valueOf(branchIndex));
        return Integer.valueOf(list == null ? 0 : list.size());
    }

    /** Returns the nodes of the given branch. */
    public BrowseInfoNode[] getBranchNodes(Integer branchIndex) {
        List list = (List) branches.get(branchIndex);
        // Returns a fresh array, which is empty for a missing branch and never null.
        return list == null ? new BrowseInfoNode[0] : (BrowseInfoNode[]) list.toArray(new BrowseInfoNode[list.size()]);
    }

    /** Returns the branch indexes in ascending order. */
    public Integer[] getBranchIndexes() {
        // The TreeMap keeps keys sorted, so indexes come back ascending, e.g. 0, 2, 5 whatever the
        // insertion order.
        return (Integer[]) branches.keySet().toArray(new Integer[branches.size()]);
    }

    /** Returns the browse info of this node. */
    public BrowseInfo getValue() {
        return value;
    }

    /** Returns the number of branches. */
    public int size() {
        return branches.size();
    }
}
