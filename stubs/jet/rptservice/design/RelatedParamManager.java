package jet.rptservice.design;

/** Stand-in for the host class jet.rptservice.design.RelatedParamManager (called from jet/web/dhtml/DHTMLService.java). */
public class RelatedParamManager {

    public java.util.Vector paramValueChanged(String a0, String a1) {
        return null;
    }
}
