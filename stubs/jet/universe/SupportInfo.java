package jet.universe;

/** Stand-in for the host class jet.universe.SupportInfo (called from jet/api/CatalogAPI.java). */
public class SupportInfo {

    public Object getExtraNameChar() {
        return null;
    }

    public String getQuoteChar() {
        return null;
    }

    public void setExtraNameChar(Object a0) {
    }

    public void setQuoteChar(Object a0) {
    }
}
