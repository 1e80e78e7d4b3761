package jet.util;

/** Stand-in for the host class jet.util.Propertiable (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/webreport/service/action/ExportSheetAction.java). */
public class Propertiable {

    public String getObject() {
        return null;
    }

    public Object getObject(String a0) {
        return null;
    }

    public boolean isChangeByOther() {
        return false;
    }
}
