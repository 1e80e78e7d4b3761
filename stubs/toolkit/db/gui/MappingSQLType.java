package toolkit.db.gui;

/** Stand-in for the host class toolkit.db.gui.MappingSQLType: names of java.sql.Types codes. */
public class MappingSQLType {

    /** Returns the java.sql.Types field name of the code (e.g. "VARCHAR"), or "OTHER" when unknown. */
    public static String mapSQLTypeToString(int sqlType) {
        java.lang.reflect.Field[] fields = java.sql.Types.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            try {
                if (fields[i].getType() == int.class && fields[i].getInt(null) == sqlType) {
                    return fields[i].getName();
                }
            } catch (IllegalAccessException e) {
                // public static fields are always readable
            }
        }
        return "OTHER";
    }
}
