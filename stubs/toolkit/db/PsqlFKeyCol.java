package toolkit.db;

/** Stand-in for the host class toolkit.db.PsqlFKeyCol: a foreign key column and the primary key column it refers to. */
public class PsqlFKeyCol extends PsqlKeyCol {

    private final String pkColName;

    /** Creates the pair of foreign key column and referred primary key column. */
    public PsqlFKeyCol(String fkColName, String pkColName) {
        super(fkColName);
        this.pkColName = pkColName;
    }

    /** Returns the foreign key column name. */
    public String getFKColName() {
        return getName();
    }

    /** Returns the referred primary key column name. */
    public String getPKColName() {
        return pkColName;
    }
}
