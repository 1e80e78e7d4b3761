package jet.report;

import jet.controls.JetBoolean;
import jet.controls.JetEnumeration;
import jet.controls.JetString;

/** Stand-in for the host class jet.report.JetRptField: the base of the report's fields (DB, text, system, parameter and crosstab fields). */
public class JetRptField extends JRObjectTemplate implements Renderable {

    private static final long serialVersionUID = 1L;

    /** The custom target frame of the link. */
    public JetString cusTargetFrame = new JetString("CusTargetFrame", "");

    /** The target frame kind of the link. */
    public JetEnumeration linkURLTargetFrame = new JetEnumeration("LinkURLTargetFrame", new String[0], new int[0], 0);

    /** Whether linked parameters use the same encoding. */
    public JetBoolean sameEnc = new JetBoolean("SameEncode", false);

    /** The detail report the field opens, empty for none. */
    public JetString detailReport = new JetString("DetailReport", "");

    /** The CSS class the report gives the field, empty for the exporter's own. */
    public JetString externalCss = new JetString("ExternalCSSClassValue", "");

    /** The pattern the field's values are shown in, empty for none. */
    public JetString format = new JetString("Format", "");

    /** The link of this field. */
    protected JetLink link = new JetLink();

    /** Creates an unnamed field. */
    public JetRptField() {
        this(null);
    }

    /** Creates a field with the given instance name. */
    public JetRptField(String instName) {
        super(instName);
        addProperty(cusTargetFrame);
        addProperty(linkURLTargetFrame);
        addProperty(sameEnc);
        addProperty(detailReport);
        addProperty(externalCss);
        addProperty(format);
        addProperty(link);
    }

    /** Returns the column this field shows in the given result context; null for a field bound to no column. */
    public String getColumnName(Object context) {
        return null;
    }

    /** Returns the link property. */
    public JetLink getLinkProperty() {
        return link;
    }

    /** Returns the renderer of the current display mode; with no display mode, a plain text renderer (type 0). */
    public jet.report.mode.common.RptRenderer getCurrentUsedRenderer() {
        return mode == null ? new jet.report.mode.common.RptRenderer() : mode.getCurrentRender();
    }

    /** Splits a linked report name "path/report set/report" into {report set, report}; null when it has no '/'. */
    public static String[] parseRptName(Object name) {
        if (name == null) {
            return null;
        }
        String full = name.toString();
        int last = full.lastIndexOf('/');
        if (last < 0) {
            return null;
        }
        String set = full.substring(0, last);
        return new String[] { set.substring(set.lastIndexOf('/') + 1), full.substring(last + 1) };
    }
}
