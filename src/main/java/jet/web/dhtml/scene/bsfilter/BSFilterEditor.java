package jet.web.dhtml.scene.bsfilter;

import jet.dataengine.api.expression.IExpression;
import jet.web.dhtml.scene.UISceneContainer;
import jet.web.dhtml.scene.filter.Condition;
import jet.web.dhtml.scene.filter.Editor;

/** The filter editor of one report component, over the columns of its dataset. */
public class BSFilterEditor extends Editor {

    private final String sessionId;
    private final String rptSetId;
    private final String rptName;
    private final String componentName;
    /**
     * Null until setParent; the package-private setter leaves only classes in this package to link
     * it.
     */
    private BSFilterScene parent;

    /** Creates the editor of the component's filter expression. */
    public BSFilterEditor(UISceneContainer container, String[][] columnList, IExpression expression,
                          String sessionId, String rptSetId, String rptName, String componentName) {
        super(container, columnList, expression);
        this.sessionId = sessionId;
        this.rptSetId = rptSetId;
        this.rptName = rptName;
        this.componentName = componentName;
    }

    /** Returns the display format of the column: its input format from the column list. */
    public String getDisplayFormat(String column) {
        // Rows from BSFilterScene.buildColumnList hold "" at index 3; a row of three or fewer
        // entries gives null.
        String[] row = getColumnRow(column);
        return row.length > 3 ? row[3] : null;
    }

    /** Returns the normal-mode view of the conditions. */
    public NormalModeEditor getNormalModeEditor() {
        // A new view on each call, over the same root.
        return new NormalModeEditor(root);
    }

    /** Returns the scene the editor belongs to, or null for a standalone editor. */
    public BSFilterScene getParent() {
        return parent;
    }

    /** Sets the scene the editor belongs to. */
    void setParent(BSFilterScene parent) {
        this.parent = parent;
    }

    /** Besides the editor events, "selectValue" (id) opens the value dialog of a condition. */
    public java.util.Hashtable process(jet.web.dhtml.scene.Event event) throws Throwable {
        // String.valueOf turns a missing id into the text "null"; the lookup runs for every event
        // type.
        Condition condition = findCondition(root, String.valueOf(event.getParameter("id")));
        // Any other type, or an id matching no condition, goes to the base editor.
        if ("selectValue".equals(event.getParameter("type")) && condition != null) {
            BSFilterSelectValueScene dialog = new BSFilterSelectValueScene(getSaveIN(), condition);
            setSelectValueDialogScene(dialog);
            return dialog.getUIScene(event);
        }
        return super.process(event);
    }

    /** Tells whether some condition is on the column. */
    public boolean haveColumnCondition(String column) {
        // Only direct children of root are checked; conditions inside nested groups are not seen.
        for (int i = 0; i < root.childrenSize(); i++) {
            // A null column never matches.
            if (column != null && column.equals(root.getChild(i).getColumn())) {
                return true;
            }
        }
        return false;
    }

    /** Removes every condition on the column. */
    public void removeColumn(String column) {
        // Walks backwards so removing a child does not shift the ones still to visit.
        for (int i = root.childrenSize() - 1; i >= 0; i--) {
            Condition condition = root.getChild(i);
            if (column != null && column.equals(condition.getColumn())) {
                root.removeChild(condition);
            }
        }
    }
}
