package jet.reportset;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import jet.controls.JetNumber;

/** Stand-in for the host class jet.reportset.JetRptReportSet: a report set file, holding its reports by name and remembering which are open. */
public class JetRptReportSet extends jet.report.JetRptObject {

    private static final long serialVersionUID = 1L;

    /** The major version of the file format. */
    public JetNumber major = new JetNumber("Major", Integer.valueOf(0));

    /** The minor version of the file format. */
    public JetNumber minor = new JetNumber("Minor", Integer.valueOf(0));

    /** The full file name of the report set. */
    private String fullFileName;

    /** The name of the catalog the reports use. */
    private String catalogName;

    /** The catalog the reports use, or null. */
    private Object universe;

    /** The names of the open reports, in opening order. */
    private final List<String> opened = new ArrayList<String>();

    /** The parameters of the report set (jet.formula.ParamDesc each; the live list). */
    private final List parameters = new ArrayList();

    /** Returns the parameters of the report set (jet.formula.ParamDesc each; the live list). */
    public List getParameters() {
        return parameters;
    }

    /** Creates a report set for the given file and catalog. */
    public JetRptReportSet(String fullFileName, String catalogName) {
        super(fullFileName);
        this.fullFileName = fullFileName;
        this.catalogName = catalogName;
        addProperty(major);
        addProperty(minor);
    }

    /** Returns the full file name. */
    public String getFullFileName() {
        return fullFileName;
    }

    /** Returns the catalog name. */
    public String getCatalogName() {
        return catalogName;
    }

    /** Sets the catalog the reports use. */
    public void setUniverse(Object universe) {
        this.universe = universe;
    }

    /** Returns the report with the given name, or null. */
    public JetRptReport getReport(String name) {
        Vector kids = getChildren();
        for (int i = 0; i < kids.size(); i++) {
            Object child = kids.elementAt(i);
            if (child instanceof JetRptReport && name != null && name.equals(((JetRptReport) child).getInstName())) {
                return (JetRptReport) child;
            }
        }
        return null;
    }

    /** Returns the names of all reports held. */
    public String[] getAllReportsName() {
        List<String> names = new ArrayList<String>();
        Vector kids = getChildren();
        for (int i = 0; i < kids.size(); i++) {
            if (kids.elementAt(i) instanceof JetRptReport) {
                names.add(((JetRptReport) kids.elementAt(i)).getInstName());
            }
        }
        return names.toArray(new String[names.size()]);
    }

    /** Marks the named report as open. */
    public void openReport(String name) {
        if (getReport(name) != null && !opened.contains(name)) {
            opened.add(name);
        }
    }

    /** Returns the names of the open reports. */
    public String[] getOpenedRptNames() {
        return opened.toArray(new String[opened.size()]);
    }

    /** Returns the display names of the open reports. */
    public String[] getOpenedRptDisplayNames() {
        String[] names = new String[opened.size()];
        for (int i = 0; i < names.length; i++) {
            JetRptReport report = getReport(opened.get(i));
            names[i] = report == null ? opened.get(i) : report.getDisplayName();
        }
        return names;
    }
}
