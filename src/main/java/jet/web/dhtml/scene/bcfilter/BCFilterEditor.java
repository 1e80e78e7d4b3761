package jet.web.dhtml.scene.bcfilter;

import java.util.Hashtable;

import jet.dataengine.api.expression.IExpression;
import jet.web.dhtml.scene.Event;
import jet.web.dhtml.scene.UISceneContainer;
import jet.web.dhtml.scene.filter.Condition;
import jet.web.dhtml.scene.filter.Editor;

/** The condition editor of a business-cube filter. */
public class BCFilterEditor extends Editor {

    private final BCPreDefinedFilterScene parent;

    /** Creates the editor of the predefined-filter scene, over the cube's columns. */
    public BCFilterEditor(UISceneContainer container, BCPreDefinedFilterScene parent, String[][] columnList,
                          IExpression expression) {
        super(container, columnList, expression);
        this.parent = parent;
    }

    /** Returns the predefined-filter scene the editor belongs to. */
    public BCPreDefinedFilterScene getParent() {
        return parent;
    }

    /**
     * Besides the editor events, "checkWholeAvailable" answers whether every condition has
     * values, and "selectValue" (id) opens the value dialog of a condition.
     */
    public Hashtable process(Event event) throws Throwable {
        // Only these two types are handled here; every other event goes on to Editor.process.
        String type = (String) event.getParameter("type");
        if ("checkWholeAvailable".equals(type)) {
            Hashtable result = new Hashtable();
            // Sent as the text "true" or "false".
            result.put("available", String.valueOf(isWholeAvailable(root)));
            return result;
        }
        if ("selectValue".equals(type)) {
            Condition condition = findCondition(root, (String) event.getParameter("id"));
            // An id matching no condition lets the event go on to the base editor.
            if (condition != null) {
                BCFilterSelectValueScene dialog = new BCFilterSelectValueScene(getSaveIN(), condition);
                setSelectValueDialogScene(dialog);
                return dialog.getUIScene(event);
            }
        }
        return super.process(event);
    }

    private boolean isWholeAvailable(Condition node) {
        if (!node.isLogicGroup()) {
            // A leaf counts as available with at least one value, or with isnull or isnotnull,
            // which take none.
            return node.getValues() != null && !node.getValues().isEmpty()
                    || "isnull".equals(node.get_operate_typeStr()) || "isnotnull".equals(node.get_operate_typeStr());
        }
        // A group is available only if every child is, so an empty group counts as available.
        for (int i = 0; i < node.childrenSize(); i++) {
            if (!isWholeAvailable(node.getChild(i))) {
                return false;
            }
        }
        return true;
    }
}
