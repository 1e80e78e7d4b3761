package jet.web.dhtml.scene.bsfilter;

import jet.web.dhtml.scene.filter.Condition;

/** The normal (list of conditions) mode of a BS filter editor. */
public class NormalModeEditor {

    private final Condition root;

    /** Shows the conditions under the given root group. */
    public NormalModeEditor(Condition root) {
        this.root = root;
    }

    /** Returns the root group, or null when it holds no condition. */
    public Condition getRootCondition() {
        // An empty root group reads as no filter, so callers get null rather than a group with no
        // conditions.
        return root.childrenSize() == 0 ? null : root;
    }
}
