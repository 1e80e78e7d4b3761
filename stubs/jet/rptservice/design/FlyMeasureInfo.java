package jet.rptservice.design;

/** Stand-in for the host class jet.rptservice.design.FlyMeasureInfo (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLService.java). */
public class FlyMeasureInfo {

    public FlyMeasureInfo() {
    }

    public FlyMeasureInfo(String a0, String a1, String a2) {
    }

    public String getBasedResource() {
        return null;
    }

    public Object getDisplayName() {
        return null;
    }

    public Object getFunction() {
        return null;
    }
}
