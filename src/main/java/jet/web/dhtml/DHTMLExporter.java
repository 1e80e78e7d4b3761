package jet.web.dhtml;

import jet.report.JetRptCTCrossTab;
import jet.report.JetRptDetailPanel;
import jet.report.JetRptObject;
import jet.report.JetRptSectionObject;
import jet.report.JetRptSectionPageFooter;
import jet.report.JetRptSectionPageHeader;
import jet.report.table.JetRptNewTable;
import jet.report.table.JetRptTableDetail;
import jet.reportset.JetRptReport;

/** Export-side rules of the viewer shared by its menus (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class DHTMLExporter {

    /**
     * Returns the op of "go to detail" (104) for an object in a group of a section when going to
     * detail is allowed and the section's data set is not hierarchical; 0 when the object sits in
     * a detail, page header or footer, crosstab or table, as the HTML export decides.
     */
    public static int getToDetailOP(JetRptObject object, boolean canGoto) {
        JetRptObject parent = object;
        // The walk starts at the object's parent, so the object itself is never tested, and it
        // stops at the report.
        while (parent != null && !(parent instanceof JetRptReport)) {
            parent = (JetRptObject) parent.getParent();
            // A detail, page header or footer, crosstab or table met before any section ends the
            // walk with 0.
            if (parent instanceof JetRptDetailPanel || parent instanceof JetRptTableDetail
                    || parent instanceof JetRptSectionPageHeader || parent instanceof JetRptSectionPageFooter
                    || parent instanceof JetRptCTCrossTab || parent instanceof JetRptNewTable) {
                return 0;
            }
            // When going to detail is not allowed, a section is passed over and the walk continues
            // with its parents.
            if (parent instanceof JetRptSectionObject && canGoto) {
                return RptToolkit.isHDS(parent) ? 0 : 104;
            }
        }
        return 0;
    }
}
