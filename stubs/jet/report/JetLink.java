package jet.report;

/** Stand-in for the host class jet.report.JetLink: the link property of a field, picture or area (type and target report or URL). */
public class JetLink extends jet.controls.JetProperty {

    private static final long serialVersionUID = 1L;

    /** Link type of a link to another report. */
    public static final int REPORT = 1;

    /** The link type (3 opens in the current frame). */
    private int linkType;

    /** The linked report name, "catalog/report set/report". */
    private String reportName;

    /** Creates an empty link property named "Link". */
    public JetLink() {
        super("Link", null);
    }

    /** Returns the link type. */
    public int getLinkType() {
        return linkType;
    }

    /** Returns the linked report name, or null. */
    public String getReportName() {
        return reportName;
    }

    /** Stores the link target text (a URL or a report name). */
    public void set(String target) {
        value = target;
    }

    /** Returns whether the link goes to a report. */
    public boolean linkReport() {
        return linkType == REPORT && reportName != null && reportName.length() > 0;
    }

    /** Returns whether no link target is set. */
    public boolean isEmpty() {
        return (reportName == null || reportName.length() == 0) && (value == null || value.toString().length() == 0);
    }

    /** Returns the text of a sub-report link: the report name, followed by its link parameters when there are any. */
    public static String getString(Object rptName, Object links) {
        String name = rptName == null ? "" : rptName.toString();
        String params = links == null ? "" : links.toString();
        return params.length() == 0 ? name : name + "?" + params;
    }
}
