package jet.report;

/** Stand-in for the host class jet.report.JetRptPicture (called from jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/RptToolkit.java). */
public class JetRptPicture {

    public jet.controls.JetString cusTargetFrame;

    public jet.controls.JetEnumeration linkURLTargetFrame;

    public java.util.List sameEnc;

    public jet.report.JetLink getLinkProperty() {
        return null;
    }

    public int getObjectType() {
        return 0;
    }

    public jet.util.Propertiable getPropertyByName(String a0) {
        return null;
    }
}
