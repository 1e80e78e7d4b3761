package jet.webreport;

import jet.webreport.util.JNode;

/** What the service tells about a catalog: the tree of its data sources. */
public interface CatalogInfo {

    /** Returns the root of the data-source tree, or null. */
    JNode getDataSourcesTree();
}
