package jet.webreport.service.builder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import jet.reportset.JetRptReport;
import jet.web.dhtml.DHTMLRptSet;
import jet.web.dhtml.DHTMLService;
import jet.webreport.CatalogInfo;
import jet.webreport.beans.Name;
import jet.webreport.service.ComponentKit;
import jet.webreport.service.DataKit;
import jet.webreport.util.JNode;

/** Builds the resource trees the viewer shows: a catalog's data sources and a report's data components. */
public class ResourceTreeBuilder {

    /** Node type of a report. */
    public static final int NODE_REPORT = 10;

    /** Node type of a data component of a report. */
    public static final int NODE_COMPONENT = 11;

    /**
     * Returns the data-source tree of a catalog for building a report; with an rcName only that
     * data source is kept. SQL type filtering needs column data the tree does not hold.
     */
    public JNode buildReportDSTree(String catalogName, String rootPath, String engineKeyword, String rcName, HashSet sqlTypes) {
        // The null is cast to pick the DesignService overload; no design service is passed.
        CatalogInfo info = DataKit.getCatalogInfo((jet.rptservice.api.design.DesignService) null, catalogName, rootPath, engineKeyword);
        // An unknown or unreadable catalog gives an empty catalog node rather than null, so
        // callers always get a root.
        if (info == null) {
            return new JNode(catalogName, DataKit.NODE_CATALOG);
        }
        JNode root = info.getDataSourcesTree();
        if (rcName == null) {
            return root;
        }
        // The copy keeps only the root's name and type, not its attributes. An unknown rcName
        // gives this empty root.
        JNode filtered = new JNode(root.getName(), root.getType());
        JNode only = root.getChild(rcName);
        if (only != null) {
            // The child is not copied, so it sits in both the catalog tree and the filtered tree.
            filtered.addChild(only);
        }
        return filtered;
    }

    /** Returns the tree of a report's data components (tables, crosstabs, charts and sections); names found in the map are shown under their mapped names. */
    public JNode buildCubeNode(String formId, String rptSetId, String rootReport, HashMap aliases) {
        // Built first so a missing set or a failure still gives a root named after the report.
        JNode root = new JNode(rootReport, NODE_REPORT);
        DHTMLService service = DHTMLService.getInstance();
        DHTMLRptSet set = service.getDHTMLRptSet(formId, rptSetId);
        if (set == null) {
            return root;
        }
        try {
            JetRptReport report = service.ds.getReport(rptSetId, rootReport, null);
            List names = ComponentKit.getMatchedChildComponents(null, report, ComponentKit.canFilterTypes());
            for (Iterator it = names.iterator(); it.hasNext();) {
                String name = ((Name) it.next()).getName();
                JNode node = new JNode(name, NODE_COMPONENT);
                // A name is aliased only when the map holds a non-null value for it.
                if (aliases != null && aliases.get(name) != null) {
                    node.setAttribute("displayName", aliases.get(name));
                }
                root.addChild(node);
            }
        } catch (Exception ex) {
            return root;
        }
        return root;
    }
}
