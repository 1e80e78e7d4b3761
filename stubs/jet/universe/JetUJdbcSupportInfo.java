package jet.universe;

/** Stand-in for the host class jet.universe.JetUJdbcSupportInfo: what a JDBC database supports, as read from its metadata. */
public class JetUJdbcSupportInfo extends SupportInfo {

    private static final long serialVersionUID = 1L;

    /** Whether primary keys and foreign keys can be read. */
    protected boolean supportPKey, supportFKey;

    /** Returns whether primary keys can be read. */
    public boolean isSupportPKey() {
        return supportPKey;
    }

    /** Returns whether foreign keys can be read. */
    public boolean isSupportFKey() {
        return supportFKey;
    }

    /** Reads the quote and extra name characters and key support from the metadata. */
    public void fetch(java.sql.DatabaseMetaData meta) throws java.sql.SQLException {
        setQuoteChar(meta.getIdentifierQuoteString());
        setExtraNameChar(meta.getExtraNameCharacters());
        supportPKey = true;
        supportFKey = meta.supportsIntegrityEnhancementFacility();
    }
}
