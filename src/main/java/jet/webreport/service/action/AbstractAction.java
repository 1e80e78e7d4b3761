package jet.webreport.service.action;

/** AbstractAction of the project (called from jet/webreport/service/action/ExportSheetAction.java). */
public class AbstractAction {

    public Object channel_id;

    public jet.util.Propertiable env;

    public Object rptset_id;

    public jet.web.dhtml.DHTMLRptSet service;

    public Object sheet_id;

    public void log(jet.webreport.ActionParameter a0) {
    }
}
