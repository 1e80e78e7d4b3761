package jet.universe;

import java.io.Serializable;

/** Stand-in for the host class jet.universe.SupportInfo: the quoting characters a connection's database uses in names. */
public class SupportInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The characters besides letters and digits allowed in unquoted names. */
    protected String extraNameChar = "";

    /** The quote character for names. */
    protected String quoteChar = "\"";

    /** Returns the extra name characters. */
    public String getExtraNameChar() {
        return extraNameChar;
    }

    /** Sets the extra name characters. */
    public void setExtraNameChar(Object extraNameChar) {
        this.extraNameChar = extraNameChar == null ? "" : extraNameChar.toString();
    }

    /** Returns the quote character. */
    public String getQuoteChar() {
        return quoteChar;
    }

    /** Sets the quote character. */
    public void setQuoteChar(Object quoteChar) {
        this.quoteChar = quoteChar == null ? "" : quoteChar.toString();
    }
}
