package jet.bean;

/** Stand-in for the host class jet.bean.ReportInfo (called from jet/web/dhtml/DHTMLService.java). */
public class ReportInfo {

    public String getBurstingSchemas() {
        return null;
    }

    public Object getDescription() {
        return null;
    }

    public String getDisplayName() {
        return null;
    }

    public Object getRptName() {
        return null;
    }

    public int getRptStatus() {
        return 0;
    }
}
