package jet.webreport.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import jet.controls.JetObject;
import jet.report.JetRptObject;
import jet.report.JetRptSectionObject;
import jet.report.chart.JetRptChartPlatform;
import jet.report.table.JetRptNewTable;
import jet.reportset.JetRptReport;
import jet.web.dhtml.DHTMLRptSheet;
import jet.web.dhtml.DHTMLService;
import jet.webreport.PropertiesInfo;
import jet.webreport.beans.Name;

/** Finds the components of an open report and describes their properties. */
public class ComponentKit {

    /** Returns the component classes that can be filtered: crosstabs, charts, tables and sections. */
    public static Class[] canFilterTypes() {
        // A new array on every call, so a caller may change it without affecting others.
        return new Class[] {jet.report.JetRptCTCrossTab.class, JetRptChartPlatform.class, JetRptNewTable.class, JetRptSectionObject.class};
    }

    /**
     * Returns the names of the components under the named parent (the whole report when null)
     * that are instances of one of the types, depth first.
     */
    public static List getMatchedChildComponents(String parentName, JetRptReport report, Class[] types) {
        List names = new ArrayList();
        // A null parentName searches the whole report. An unknown name finds no parent and gives
        // an empty list, not null.
        JetRptObject parent = parentName == null ? report : report.nameToObject(parentName);
        if (parent != null) {
            collect(parent, types, names);
        }
        return names;
    }

    /** Returns the properties of the named component (of the chart component when one is named), or null. */
    public static PropertiesInfo getComponentProperties(String formId, String sessionId, String sheetId, String objectName, String chartComponentName) {
        JetRptReport report = getReport(formId, sessionId, sheetId);
        JetObject object = null;
        // The chart component name wins when it resolves. When it is null or unknown, objectName
        // is looked up instead.
        if (report != null && chartComponentName != null) {
            object = report.nameToObject(chartComponentName);
        }
        if (report != null && object == null) {
            object = report.nameToObject(objectName);
        }
        // Null when the report is not open or neither name resolves.
        return object == null ? null : new PropertiesInfoImpl(object);
    }

    /** Returns the properties of the named component, or null. */
    public static PropertiesInfo getComponentProperties(String formId, String sessionId, String sheetId, String objectName) {
        return getComponentProperties(formId, sessionId, sheetId, objectName, null);
    }

    /** Returns the properties of the named component for the render-type dialog, or null. */
    public static PropertiesInfo getRenderPropertyInfo(String formId, String sessionId, String sheetId, String objectName, int oldRenderType) {
        return getComponentProperties(formId, sessionId, sheetId, objectName, null);
    }

    /** Returns the properties of the page object (of the report object when no page is named), or null. */
    public static PropertiesInfo getPageProperties(String formId, String sessionId, String sheetId, String pageObject, String reportObject) {
        // A null page object falls back to the report object's name.
        return getComponentProperties(formId, sessionId, sheetId, pageObject != null ? pageObject : reportObject, null);
    }

    /** Returns the properties of the report of the sheet, or null. */
    public static PropertiesInfo getReportProperties(String formId, String sessionId, String sheetId) {
        JetRptReport report = getReport(formId, sessionId, sheetId);
        return report == null ? null : new PropertiesInfoImpl(report);
    }

    /** Returns the report shown by a sheet of the viewer, or null when it is not open. */
    private static JetRptReport getReport(String formId, String sessionId, String sheetId) {
        DHTMLService service = DHTMLService.getInstance();
        DHTMLRptSheet sheet = service.getDHTMLRptSheet(formId, sessionId, sheetId);
        if (sheet == null) {
            return null;
        }
        try {
            // Any failure to fetch the report is treated like a report that is not open.
            return service.ds.getReport(sessionId, sheet.getRptId(), sheet.getBrowseKeyword());
        } catch (Exception ex) {
            return null;
        }
    }

    /** Adds the names of the matching descendants of an object. */
    private static void collect(JetRptObject parent, Class[] types, List names) {
        Vector children = parent.getChildren();
        // A null children vector counts as no children.
        for (int i = 0; children != null && i < children.size(); i++) {
            Object child = children.get(i);
            for (int t = 0; t < types.length; t++) {
                // The break stops at the first matching type, so an object matching several types
                // is named only once. Every type passed in must be a JetObject for the cast below.
                if (types[t].isInstance(child)) {
                    names.add(new Name(((JetObject) child).getInstName()));
                    break;
                }
            }
            // Recursion also goes below matching objects, so nested matches follow their parent in
            // depth-first order.
            if (child instanceof JetRptObject) {
                collect((JetRptObject) child, types, names);
            }
        }
    }
}
