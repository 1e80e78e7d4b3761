package jet.webreport;

/** ActionResult of the project (called from jet/webreport/service/action/ExportSheetAction.java). */
public class ActionResult {
}
