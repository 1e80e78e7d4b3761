package toolkit.db.gui;

/** Stand-in for the host class toolkit.db.gui.MappingSQLType (called from jet/api/CatalogAPI.java). */
public class MappingSQLType {

    public static String mapSQLTypeToString(Object a0) {
        return null;
    }
}
