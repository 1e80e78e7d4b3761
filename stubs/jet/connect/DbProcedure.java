package jet.connect;

/** Stand-in for the host class jet.connect.DbProcedure (called from jet/api/CatalogAPI.java). */
public class DbProcedure {

    public DbProcedure() {
    }

    public DbProcedure(toolkit.db.gui.JdbcDatabase a0, toolkit.db.ProcInfo a1, int a2, toolkit.db.DateTimeFormat a3) {
    }

    public void close() {
    }

    public java.sql.ResultSet getResultSet() {
        return null;
    }

    public void getSupportInfo(Object a0) {
    }
}
