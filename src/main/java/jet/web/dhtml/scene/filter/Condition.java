package jet.web.dhtml.scene.filter;

import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * A node of a filter editor's condition tree: either a logic group ("AND"/"OR") of child
 * conditions, or a column compared by an operator with values, each value a String[]{real value,
 * display value, value type}. The column is a row of the editor's column list: {name, display
 * name, SQL type, input format, catalog handle, "formula" or ""}.
 */
public class Condition {

    /** Operator names by code, as the report toolkit reads them. */
    static final String[] OPERATORS = {null, null, null, null, "eq", "gt", "geq", "lt", "leq", "neq", "in",
            "notin", null, null, "between", "notbetween", "isnull", "isnotnull"};

    /**
     * Shared by every condition in the JVM; it is only read and bumped under the class lock below.
     */
    private static int lastId = 0;

    private final String id;
    private final Editor editor;
    private final String logic;
    private final Vector children = new Vector();
    private final String[] columnRow;
    private final int operate;
    private Vector values;

    /** Creates a logic group joining its children with "AND" or "OR". */
    public Condition(Editor editor, String logic) {
        this(editor, logic, null, 0, null);
    }

    /** Creates a column condition. */
    public Condition(Editor editor, String[] columnRow, int operate, Vector values) {
        this(editor, null, columnRow, operate, values);
    }

    /** Creates a column condition joined to the next one by its logic ("AND", "OR"; null or "END": its group's). */
    public Condition(Editor editor, String logic, String[] columnRow, int operate, Vector values) {
        // The class lock keeps two conditions built at once from getting the same id;
        // findCondition relies on ids being distinct.
        synchronized (Condition.class) {
            this.id = "condition" + (++lastId);
        }
        this.editor = editor;
        this.logic = logic;
        this.columnRow = columnRow;
        this.operate = operate;
        // A null list becomes an empty one, so a new condition always has a list for its values.
        this.values = values == null ? new Vector() : values;
    }

    /** Returns the operator code of an operator name, or -1. */
    public static int getOperatorCode(String name) {
        for (int i = 0; i < OPERATORS.length; i++) {
            // Null slots are codes with no operator, so a null or unknown name gives -1; e.g.
            // "between" gives 14.
            if (OPERATORS[i] != null && OPERATORS[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** Appends a child to this group. */
    public void addChild(Condition child) {
        children.add(child);
    }

    /** Removes a child from this group. */
    public void removeChild(Condition child) {
        children.remove(child);
    }

    /** Returns the number of children of this group. */
    public int childrenSize() {
        return children.size();
    }

    /** Returns the child at the index. */
    public Condition getChild(int index) {
        return (Condition) children.get(index);
    }

    /** Tells whether this node is a logic group. */
    public boolean isLogicGroup() {
        // A group is any node without a column row; the group constructor passes null for it.
        return columnRow == null;
    }

    /** Returns the logic of this group ("AND" or "OR"), or the one joining this condition to the next (null for its group's). */
    public String getLogic() {
        return logic;
    }

    /** Returns the column name. */
    public String getColumn() {
        return column(0);
    }

    /** Returns the catalog handle of the column. */
    public String getColumnBLHandle() {
        return column(4);
    }

    /** Returns the pattern values of the column are typed in. */
    public String getColumnInputFormat() {
        return column(3);
    }

    /** Returns the SQL type of the column, VARCHAR when unknown. */
    public int getColumnSqlType() {
        try {
            // Index 2 holds the type as text. A row holding only a name gives null here, which
            // also fails to parse and so reads as VARCHAR.
            return Integer.parseInt(column(2));
        } catch (NumberFormatException e) {
            return Types.VARCHAR;
        }
    }

    /** Returns "formula" for a formula column, else "dbfiled". */
    public String getColumnType() {
        // Any other or missing marker counts as a database column.
        return "formula".equals(column(5)) ? "formula" : "dbfiled";
    }

    private String column(int index) {
        // Rows may be shorter than six entries (getColumnRow returns just the name for unknown
        // columns), so a missing index reads as null.
        return columnRow == null || columnRow.length <= index ? null : columnRow[index];
    }

    /** Returns the editor the condition belongs to. */
    public Editor getEditor() {
        return editor;
    }

    /** Returns the id of the condition, unique in the server. */
    public String getId() {
        return id;
    }

    /**
     * Checks a typed value against the column type and returns {real value, display value}.
     * Dates and times are read with the column's input format; numbers must parse.
     */
    public String[] getRealAndDisplayValueByInput(String input) throws ParseException {
        int sqlType = getColumnSqlType();
        String format = getColumnInputFormat();
        // Date and time values are checked only when a format is given; without one any text
        // passes.
        if ((sqlType == Types.DATE || sqlType == Types.TIME || sqlType == Types.TIMESTAMP)
                && format != null && format.length() > 0) {
            SimpleDateFormat parser = new SimpleDateFormat(format);
            // Strict parsing rejects values such as month 13 instead of rolling them into the next
            // year.
            parser.setLenient(false);
            // The parsed date is dropped: this only checks the text, which is kept as typed.
            parser.parse(input);
        } else if (sqlType == Types.INTEGER || sqlType == Types.BIGINT || sqlType == Types.SMALLINT
                || sqlType == Types.TINYINT || sqlType == Types.DECIMAL || sqlType == Types.NUMERIC
                || sqlType == Types.DOUBLE || sqlType == Types.FLOAT || sqlType == Types.REAL) {
            try {
                // Any text a double accepts passes, e.g. "1e3" for an INTEGER column; the value is
                // not rounded or reformatted.
                Double.parseDouble(input.trim());
            } catch (NumberFormatException e) {
                // Rethrown as ParseException, so callers handle bad numbers and bad dates alike.
                throw new ParseException(input, 0);
            }
        }
        // Real and display value are the same typed text.
        return new String[]{input, input};
    }

    /** Returns the values, each a String[]{real value, display value, value type}. */
    public Vector getValues() {
        return values;
    }

    /** Replaces the values. */
    public void setValues(Vector values) {
        this.values = values;
    }

    /** Returns the operator code. */
    public int get_operate() {
        return operate;
    }

    /** Returns the operator name, e.g. "eq" or "in". */
    public String get_operate_typeStr() {
        // Out-of-range codes, including -1 from getOperatorCode, give null instead of throwing.
        return operate >= 0 && operate < OPERATORS.length ? OPERATORS[operate] : null;
    }
}
