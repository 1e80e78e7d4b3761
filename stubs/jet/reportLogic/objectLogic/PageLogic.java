package jet.reportLogic.objectLogic;

import java.util.Vector;

import jet.controls.JetContainable;
import jet.report.JetRptObject;
import jet.report.JetRptPagePanel;
import jet.reportset.JetRptReport;

/** Stand-in for the host class jet.reportLogic.objectLogic.PageLogic: finds the pages of a report and the page a component is on. */
public class PageLogic {

    /** Returns the page holding the given component (or the component itself when it is a page), or null. */
    public JetRptObject getPage(JetRptObject object) {
        JetContainable node = object;
        while (node != null && !(node instanceof JetRptPagePanel)) {
            node = node.getParent();
        }
        return (JetRptObject) node;
    }

    /** Returns the pages of the report, in order. */
    public Vector getPagePanels(JetRptReport report) {
        Vector pages = new Vector();
        Vector kids = report.getChildren();
        for (int i = 0; i < kids.size(); i++) {
            if (kids.elementAt(i) instanceof JetRptPagePanel) {
                pages.addElement(kids.elementAt(i));
            }
        }
        return pages;
    }
}
