package jet.web.dhtml.scene.bsfilter;

/** BSFilterScene of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/ExportRuntimeInfo.java, jet/web/dhtml/RptToolkit.java, jet/web/dhtml/scene/bsfilter/BSFilterSelectValueScene.java). */
public class BSFilterScene {

    public Object D;

    public static String[][] buildColumnList(String a0, String a1, String a2, String a3, String a4) {
        return null;
    }

    public void destroy() {
    }

    public Object getCompoentName() {
        return null;
    }

    public boolean getDirWritePermission(String a0, String a1) {
        return false;
    }

    public Object getRptName() {
        return null;
    }

    public Object getRptSetId() {
        return null;
    }

    public Object getSessionID() {
        return null;
    }

    public Object getSubReportKey() {
        return null;
    }

    public String getSubReportKey(jet.web.dhtml.DHTMLRptSheet a0, String a1) {
        return null;
    }

    public String getSubReportKey(jet.web.dhtml.DHTMLRptSheet a0, jet.datastream.DSChartPlatform a1) {
        return null;
    }

    public String getSubReportKey(jet.web.dhtml.DHTMLRptSheet a0, jet.datastream.DSField a1) {
        return null;
    }

    public String getSubReportKey(jet.web.dhtml.DHTMLRptSheet a0, jet.datastream.DSPicture a1) {
        return null;
    }

    public String getSubReportKey(jet.web.dhtml.DHTMLRptSheet a0, jet.datastream.DSSection a1) {
        return null;
    }

    public String getSubReportKey(jet.web.dhtml.DHTMLRptSheet a0, jet.datastream.JRObjectResult a1) {
        return null;
    }

    public java.util.Hashtable toFilterActionParameter() {
        return null;
    }
}
