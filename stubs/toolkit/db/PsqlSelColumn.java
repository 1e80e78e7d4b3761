package toolkit.db;

import java.util.Vector;

/** Stand-in for the host class toolkit.db.PsqlSelColumn: a selected column of a query, with its QBE conditions. */
public class PsqlSelColumn extends PsqlColumn {

    /** Whether the SQL type has been set. */
    public boolean isTypeSet;
    /** The QBE condition strings of the column. */
    public Vector vConditions = new Vector();
    private String tableName;
    private String mappingName;
    private boolean compCol;
    private String expression;

    /** Creates a selected column of the table with name, type and sizes; the mapping name is the last argument. */
    public PsqlSelColumn(PsqlTable table, String name, int type, String typeName, int length, int scale, int nullable,
            int index, int flags, String mappingName) {
        super(name, type, length);
        this.tableName = table == null ? null : table.getName();
        this.mappingName = mappingName;
        this.isTypeSet = type != -1;
    }

    /** Returns the QBE conditions. */
    public Vector getConditionsVector() {
        return vConditions;
    }

    /** Returns the name of the table of the column. */
    public String getTableName() {
        return tableName;
    }

    /** Returns the mapping name (the field name in the catalog). */
    public String getMappingName() {
        return mappingName;
    }

    /** Sets the mapping name. */
    public void setMappingName(String mappingName) {
        this.mappingName = mappingName;
    }

    /** Returns whether this is a computed column. */
    public boolean isCompCol() {
        return compCol;
    }

    /** Sets whether this is a computed column. */
    public void setCompCol(boolean compCol) {
        this.compCol = compCol;
    }

    /** Returns the expression of a computed column. */
    public String getExpressionOfCompCol() {
        return expression;
    }

    /** Sets the expression of a computed column. */
    public void setExpressionOfCompCol(String expression) {
        this.expression = expression;
    }

    /** Finds a column by mapping name (byMappingName) or by column name, case ignored. */
    public static PsqlSelColumn getSelColByName(Vector columns, String name, boolean byMappingName) {
        for (int i = 0; columns != null && i < columns.size(); i++) {
            PsqlSelColumn col = (PsqlSelColumn) columns.get(i);
            String key = byMappingName ? col.getMappingName() : col.getName();
            if (key != null && key.equalsIgnoreCase(name)) {
                return col;
            }
        }
        return null;
    }
}
