package jet.reportLogic.objectLogic;

/** Stand-in for the host class jet.reportLogic.objectLogic.PageLogic (called from jet/web/dhtml/DHTMLService.java). */
public class PageLogic {

    public jet.report.JetRptObject getPage(jet.report.JetRptObject a0) {
        return null;
    }

    public java.util.Vector getPagePanels(jet.reportset.JetRptReport a0) {
        return null;
    }
}
