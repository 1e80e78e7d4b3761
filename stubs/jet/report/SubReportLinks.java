package jet.report;

/** Stand-in for the host class jet.report.SubReportLinks (called from jet/web/dhtml/PropertyInfoImpl.java). */
public class SubReportLinks {

    public Object links;

    public Object rptName;
}
