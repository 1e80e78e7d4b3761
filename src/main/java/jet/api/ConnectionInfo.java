package jet.api;

/**
 * Settings of a JDBC connection added to or read from a catalog: credentials, name patterns,
 * quoting characters, encoding, date/time formats, transaction isolation and read-only mode.
 */
public class ConnectionInfo {

    /**
     * The password is stored as given. Its getter is package-private, and toString leaves it out.
     */
    private String password;
    private String userId;
    private int qualifiedNamePattern;
    private int extraNamePattern;
    private String extraNameChar;
    private String quoteChar;
    private int encodingPattern;
    private String dateFormat;
    private String timeFormat;
    private String timestampFormat;
    private boolean uptoDateSupportInfo;
    private int transactionIsolation;
    private int readOnly;
    /**
     * No constructor argument or setter in this class assigns this field, so it keeps its default
     * of 0.
     */
    private int wsdlTimeOut;

    /**
     * Creates the settings; the pattern and mode values are the CatalogAPI constants
     * (PATTERN_*, EXTRA_NAME_*, ENCODING*, TRANSACTION_*, READ_ONLY_*).
     */
    public ConnectionInfo(String userId, String password, int qualifiedNamePattern, int extraNamePattern,
            String extraNameChar, String quoteChar, int encodingPattern, String dateFormat, String timeFormat,
            String timestampFormat, boolean uptoDateSupportInfo, int transactionIsolation, int readOnly) {
        // Values are stored as given. No pattern or mode value is checked against the CatalogAPI
        // constants here.
        this.userId = userId;
        this.password = password;
        this.qualifiedNamePattern = qualifiedNamePattern;
        this.extraNamePattern = extraNamePattern;
        this.extraNameChar = extraNameChar;
        this.quoteChar = quoteChar;
        this.encodingPattern = encodingPattern;
        this.dateFormat = dateFormat;
        this.timeFormat = timeFormat;
        this.timestampFormat = timestampFormat;
        this.uptoDateSupportInfo = uptoDateSupportInfo;
        this.transactionIsolation = transactionIsolation;
        this.readOnly = readOnly;
    }

    /** @return The password. */
    String getPassword() {
        // Package-private, like every getter here except getWSDLTimeOut, so only jet.api code
        // reads these settings.
        return password;
    }

    /** @return The user id. */
    String getUserId() {
        return userId;
    }

    /** @return The qualified name pattern (PATTERN_1PART_NAME ... PATTERN_3PART_NAME). */
    int getQualifiedNamePattern() {
        return qualifiedNamePattern;
    }

    /** @return The date format. */
    String getDateFormat() {
        return dateFormat;
    }

    /** @return The time format. */
    String getTimeFormat() {
        return timeFormat;
    }

    /** @return The timestamp format. */
    String getTimestampFormat() {
        return timestampFormat;
    }

    /** @return The extra name pattern (EXTRA_NAME_JDBC or EXTRA_NAME_USERDEFINED). */
    int getExtraNamePattern() {
        return extraNamePattern;
    }

    /** @return The extra name characters used when the pattern is user defined. */
    String getExtraNameChar() {
        return extraNameChar;
    }

    /** @return The quote character used when the pattern is user defined. */
    String getQuoteChar() {
        return quoteChar;
    }

    /** @return The encoding pattern (ENCODINGAUTO, ENCODINGYES or ENCODINGNO). */
    int getEncodingPattern() {
        return encodingPattern;
    }

    /** @return Whether the support info of the connection is kept up to date. */
    boolean isUptoDateSupportInfo() {
        return uptoDateSupportInfo;
    }

    /** @return The transaction isolation (TRANSACTION_*). */
    int getTransactionIsolation() {
        return transactionIsolation;
    }

    /** @return The read-only mode (READ_ONLY_*). */
    int getReadOnly() {
        return readOnly;
    }

    /** @return The time-out of a WSDL connection, 0 for none. */
    public int getWSDLTimeOut() {
        return wsdlTimeOut;
    }

    /** @return The settings in constructor order, for error messages. */
    public String toString() {
        // Fields appear in constructor order without the password; the WSDL time-out is also left
        // out. Nulls print as "null". For example, user "u" with patterns 1 and 0 starts "u,1,0,".
        return userId + "," + qualifiedNamePattern + "," + extraNamePattern + "," + extraNameChar + ","
                + quoteChar + "," + encodingPattern + "," + dateFormat + "," + timeFormat + ","
                + timestampFormat + "," + uptoDateSupportInfo + "," + transactionIsolation + "," + readOnly;
    }
}
