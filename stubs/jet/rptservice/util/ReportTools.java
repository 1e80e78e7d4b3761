package jet.rptservice.util;

/** Stand-in for the host class jet.rptservice.util.ReportTools (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/webreport/service/CatalogLoader.java). */
public class ReportTools {

    public static jet.reportset.DataSet getDataSet(jet.report.JetRptDataContainer a0) {
        return null;
    }

    public static jet.reportset.DataSet getDataSet(jet.report.JetRptObject a0) {
        return null;
    }

    public static jet.reportset.DataSet getDataSet(jet.report.table.JetRptNewTable a0) {
        return null;
    }

    public static jet.reportset.DataSet getDataSet(jet.report.table.JetRptTableCell a0) {
        return null;
    }

    public static Object loadUniverse(String a0) {
        return null;
    }
}
