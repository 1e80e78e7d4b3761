package jet.webreport.beans;

/** FlyMeasure of the project (called from jet/web/dhtml/DHTMLService.java). */
public class FlyMeasure {

    public FlyMeasure() {
    }

    public FlyMeasure(Object a0, Object a1, Object a2) {
    }

    public void setDataType(String a0) {
    }
}
