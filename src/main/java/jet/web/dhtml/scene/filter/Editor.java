package jet.web.dhtml.scene.filter;

import java.util.Hashtable;
import java.util.Vector;

import jet.dataengine.api.expression.IExpression;
import jet.web.dhtml.filter.FilterCondition;
import jet.web.dhtml.filter.FilterToolkit;
import jet.web.dhtml.scene.Event;
import jet.web.dhtml.scene.UIScene;
import jet.web.dhtml.scene.UISceneContainer;

/**
 * A filter editor scene: a tree of conditions on the columns of its column list, read from and
 * turned back into a filter expression.
 */
public class Editor extends UIScene {

    protected final String[][] columnList;
    protected final Condition root;
    private UIScene selectValueDialogScene;

    /** Creates the editor over the column list, with the conditions of the expression. */
    public Editor(UISceneContainer container, String[][] columnList, IExpression expression) {
        super(container);
        // A null list becomes empty, so getColumnRow and the page output need no null check.
        this.columnList = columnList == null ? new String[0][] : columnList;
        // The root is always an AND group. Conditions read from the expression become its direct
        // children, each keeping its own joining logic.
        this.root = new Condition(this, "AND");
        // Any other kind of expression starts the editor with no conditions.
        if (expression instanceof FilterToolkit.ConditionExpression) {
            Vector conditions = ((FilterToolkit.ConditionExpression) expression).getConditions();
            for (int i = 0; i < conditions.size(); i++) {
                FilterCondition c = (FilterCondition) conditions.get(i);
                root.addChild(new Condition(this, c.getLogic(), getColumnRow(c.getColumn()),
                        Condition.getOperatorCode(c.getOperator()), toValues(c.getValue())));
            }
        }
    }

    private static Vector toValues(Object value) {
        Vector values = new Vector();
        // A single value is wrapped, so both shapes go through one loop.
        Object[] array = value instanceof Object[] ? (Object[]) value : new Object[]{value};
        for (int i = 0; i < array.length; i++) {
            // Null and empty values are dropped, so an "isnull" condition read back has no values.
            if (array[i] != null && !"".equals(array[i])) {
                String text = String.valueOf(array[i]);
                // Values read back have the same real and display text and the type "value".
                values.add(new String[]{text, text, "value"});
            }
        }
        return values;
    }

    /** Returns the column-list row of the named column, or a row holding only the name. */
    public String[] getColumnRow(String column) {
        for (int i = 0; i < columnList.length; i++) {
            // Null or empty rows are skipped; the first row with the name wins.
            if (columnList[i] != null && columnList[i].length > 0 && columnList[i][0].equals(column)) {
                return columnList[i];
            }
        }
        // Unknown columns keep their name, and Condition reads the missing fields as null (SQL
        // type VARCHAR).
        return new String[]{column};
    }

    /** Returns the condition with the given id, or null. */
    public Condition findCondition(Condition from, String id) {
        // Depth-first search; since ids are unique, the first match is the only one.
        if (from.getId().equals(id)) {
            return from;
        }
        for (int i = 0; i < from.childrenSize(); i++) {
            Condition found = findCondition(from.getChild(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Returns the expression of the conditions, or null when there are none. */
    public IExpression toIExpression() {
        Vector conditions = new Vector();
        collect(root, conditions, "AND");
        if (!conditions.isEmpty()) {
            // The last condition's logic becomes "END" to close the list. It is rebuilt with the
            // same column, operator, value and type.
            FilterCondition last = (FilterCondition) conditions.remove(conditions.size() - 1);
            conditions.add(new FilterCondition(last.getColumn(), last.getOperator(), last.getValue(), "END",
                    last.getType()));
        }
        return FilterToolkit.getFilterExpression(conditions);
    }

    private void collect(Condition node, Vector out, String logic) {
        if (node.isLogicGroup()) {
            for (int i = 0; i < node.childrenSize(); i++) {
                // Children take their group's own logic, not the logic passed in for the group.
                collect(node.getChild(i), out, node.getLogic());
            }
            return;
        }
        Vector values = node.getValues();
        String[] real = new String[values == null ? 0 : values.size()];
        for (int i = 0; i < real.length; i++) {
            real[i] = ((String[]) values.get(i))[0];
        }
        // One value goes out as a String, none as "", several as a String[]; toValues reads these
        // three shapes back.
        Object value = real.length == 1 ? (Object) real[0] : (real.length == 0 ? (Object) "" : real);
        String own = node.getLogic();
        out.add(new FilterCondition(node.getColumn(), node.get_operate_typeStr(), value,
                own == null || "END".equalsIgnoreCase(own) ? logic : own, node.getColumnType()));
    }

    /** Keeps the open select-value dialog of the editor (null when it closes). */
    public void setSelectValueDialogScene(UIScene scene) {
        this.selectValueDialogScene = scene;
    }

    /**
     * Handles the editor events: "addCondition" (column, operate) and "removeCondition" (id);
     * any other event redraws the editor.
     */
    public Hashtable process(Event event) throws Throwable {
        String type = (String) event.getParameter("type");
        if ("addCondition".equals(type)) {
            // New conditions go under the root with no values and no logic of their own. An
            // unknown operator name gives code -1.
            root.addChild(new Condition(this, getColumnRow((String) event.getParameter("column")),
                    Condition.getOperatorCode((String) event.getParameter("operate")), null));
        } else if ("removeCondition".equals(type)) {
            Condition condition = findCondition(root, (String) event.getParameter("id"));
            if (condition != null) {
                // Removal is from the root only, so a match deeper in the tree stays, and the
                // root's own id removes nothing.
                root.removeChild(condition);
            }
        }
        return null;
    }

    /** Returns the editor's conditions as rows {id, column, operator, values} for the page. */
    public Hashtable getUIScene(Event event) throws Exception {
        Vector rows = new Vector();
        // Only the root's direct children are listed.
        for (int i = 0; i < root.childrenSize(); i++) {
            Condition c = root.getChild(i);
            rows.add(new Object[]{c.getId(), c.getColumn(), c.get_operate_typeStr(), c.getValues()});
        }
        Hashtable result = new Hashtable();
        result.put("sceneid", getId());
        result.put("column_list", columnList);
        result.put("conditions", rows);
        return result;
    }

    /** Closes the select-value dialog still open. */
    public void myDestroy() {
        if (selectValueDialogScene != null) {
            // The field is cleared before destroy, so if destroy calls back into this editor the
            // dialog is not destroyed twice.
            UIScene dialog = selectValueDialogScene;
            selectValueDialogScene = null;
            dialog.destroy();
        }
    }
}
