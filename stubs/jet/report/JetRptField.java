package jet.report;

/** Stand-in for the host class jet.report.JetRptField (called from jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DHTMLService.java, jet/web/dhtml/RptToolkit.java). */
public class JetRptField {

    public jet.controls.JetString cusTargetFrame;

    public jet.controls.JetEnumeration linkURLTargetFrame;

    public java.util.List sameEnc;

    public String getColumnName(Object a0) {
        return null;
    }

    public jet.report.mode.JetRptMode getJetRptMode() {
        return null;
    }

    public jet.report.JetLink getLinkProperty() {
        return null;
    }

    public jet.controls.JetStringList getPropertyByName(String a0) {
        return null;
    }

    public static String[] parseRptName(Object a0) {
        return null;
    }
}
