package jet.webreport.beans;

/** FlyFormula of the project (called from jet/web/dhtml/DHTMLService.java). */
public class FlyFormula {

    public FlyFormula() {
    }

    public FlyFormula(Object a0, Object a1) {
    }

    public void setNameInfo(jet.webreport.beans.NameInfo a0) {
    }
}
