package jet.webreport.service.builder;

/** ResourceTreeBuilder of the project (called from jet/web/dhtml/DHTMLService.java). */
public class ResourceTreeBuilder {

    public jet.webreport.util.JNode buildCubeNode(String a0, String a1, String a2, Object a3) {
        return null;
    }

    public jet.webreport.util.JNode buildCubeNode(String a0, String a1, String a2, java.util.HashMap a3) {
        return null;
    }

    public jet.webreport.util.JNode buildReportDSTree(String a0, String a1, String a2, String a3, java.util.HashSet a4) {
        return null;
    }
}
