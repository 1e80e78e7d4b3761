package jet.connect;

/** Stand-in for the host class jet.connect.DbValue: one value of a column, with its column description. */
public class DbValue {

    private final DbColDesc colDesc;
    private final Object value;

    /** Creates a value of the described column; null is an SQL NULL. */
    public DbValue(DbColDesc colDesc, Object value) {
        this.colDesc = colDesc;
        this.value = value;
    }

    /** Returns the column description. */
    public DbColDesc getColDesc() {
        return colDesc;
    }

    /** Returns the java.sql.Types code, or Types.OTHER without a description. */
    public int getSqlType() {
        return colDesc == null ? java.sql.Types.OTHER : colDesc.getSqlType();
    }

    /** Returns the value held. */
    public Object getValue() {
        return value;
    }

    /** Returns whether the value is an SQL NULL. */
    public boolean isNull() {
        return value == null;
    }

    /** Returns the value as text ("" for NULL). */
    public String toString() {
        return value == null ? "" : value.toString();
    }
}
