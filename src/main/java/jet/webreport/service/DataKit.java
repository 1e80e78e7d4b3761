package jet.webreport.service;

import java.io.File;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jet.api.CatalogAPI;
import jet.api.Designer;
import jet.api.DesignerFactory;
import jet.rptservice.api.design.DesignService;
import jet.webreport.CatalogInfo;
import jet.webreport.util.JNode;

/** Catalog and report data for the viewer: designers on catalogs, catalog trees and report keys. */
public class DataKit {

    /** Node type of a catalog. */
    public static final int NODE_CATALOG = 0;

    /** Node type of a data source (connection). */
    public static final int NODE_DATASOURCE = 1;

    /** Node type of a business view. */
    public static final int NODE_BUSINESSVIEW = 2;

    /**
     * Designers by catalog name, shared by all threads; entries are only ever added.
     */
    private static final Map DESIGNERS = new ConcurrentHashMap();

    /**
     * Returns the designer kept under the key; on first use the key is taken as a catalog name of
     * the resource tree (or a viewer session, for the catalog of its report set) and that catalog is opened. Gives null when there is no such catalog.
     */
    public static Designer getDesigner(String key) {
        if (key == null) {
            return null;
        }
        // Designers are stored under the catalog name, not the session key, so a session key
        // misses here and is resolved again on every call.
        Designer designer = (Designer) DESIGNERS.get(key);
        if (designer == null) {
            try {
                // A viewer session's key stands for the catalog of its report set.
                jet.web.dhtml.DHTMLSession session = jet.web.dhtml.DHTMLService.getInstance().getDHTMLSession(key);
                // Without a session of that id, the key itself is the catalog name.
                String catalog = key;
                for (Object set : session == null ? new java.util.ArrayList() : session.getDHTMLRptSets().values())
                    catalog = ((jet.web.dhtml.DHTMLRptSet) set).getCatalogName();
                designer = (Designer) DESIGNERS.get(catalog);
                if (designer != null) {
                    return designer;
                }
                File file = new File(ResourceKit.getCatalogPath(null, catalog));
                // A name that does not resolve to an existing file gives null rather than an
                // exception.
                if (!file.isFile()) {
                    return null;
                }
                // openCatalog takes the folder and the file name separately.
                designer = new DesignerFactory().openCatalog(file.getParent(), file.getName(), null);
                DESIGNERS.put(catalog, designer);
            } catch (Exception ex) {
                return null;
            }
        }
        return designer;
    }

    /** Returns the catalog's tree: the catalog, its data sources and their business views. */
    public static CatalogInfo getCatalogInfo(CatalogAPI api, String catalogName) {
        // Node types: the catalog (0) at the root, data sources (1) below it, business views (2)
        // below those.
        JNode root = new JNode(catalogName, NODE_CATALOG);
        String[] dataSources = api.getDataSources();
        // Null arrays from the catalog API count as empty, leaving nodes without children.
        for (int i = 0; dataSources != null && i < dataSources.length; i++) {
            JNode dsNode = new JNode(dataSources[i], NODE_DATASOURCE);
            String[] views = api.getBLViewHandles(dataSources[i]);
            for (int j = 0; views != null && j < views.length; j++) {
                dsNode.addChild(new JNode(views[j], NODE_BUSINESSVIEW));
            }
            root.addChild(dsNode);
        }
        CatalogInfoImpl info = new CatalogInfoImpl();
        info.setDataSourcesTree(root);
        return info;
    }

    /** Returns the tree of the named catalog of the resource tree, or null when it cannot be opened. */
    public static CatalogInfo getCatalogInfo(DesignService ds, String catalogName, String rootPath, String engineKeyword) {
        Designer designer = getDesigner(catalogName);
        return designer == null ? null : getCatalogInfo(designer.getCatalogAPI(), catalogName);
    }

    /** Returns the names of the report sheets of a report set (its callers give the set id, then the sheet's). */
    public static String[] getReportEngineKeys(DesignService ds, String rptSetId, String rptId, Object filter) {
        Hashtable sheets = ds.getReportSheetInfo(rptSetId);
        if (sheets == null) {
            return new String[0];
        }
        // Sheet names are the keys of the set's sheet table, in that table's own order. A set
        // without a table gives an empty array.
        return (String[]) sheets.keySet().toArray(new String[sheets.size()]);
    }
}
