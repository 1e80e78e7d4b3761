package jet.report;

/** Stand-in for the host class jet.report.JetRptDBField (called from jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DisplayNames.java, jet/web/dhtml/ExportRuntimeInfo.java, jet/web/dhtml/PropertyInfoImpl.java). */
public class JetRptDBField {

    public java.util.List blColumnName;

    public com.jinfonet.web.beans.Property columnName;

    public jet.report.FilterOptions filterOptions;

    public boolean beSummary() {
        return false;
    }

    public Object checkIsSummary() {
        return null;
    }

    public String getColumnName(jet.datastream.DSDBField a0) {
        return null;
    }
}
