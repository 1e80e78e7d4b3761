package jet.rptservice.design;

/** Stand-in for the host class jet.rptservice.design.FlyFormulaInfo (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLService.java). */
public class FlyFormulaInfo {

    public FlyFormulaInfo() {
    }

    public FlyFormulaInfo(String a0, String a1) {
    }

    public Object getDisplayName() {
        return null;
    }

    public Object getExpression() {
        return null;
    }

    public jet.connect.DbValue getFlyFmlNameInfomation() {
        return null;
    }
}
