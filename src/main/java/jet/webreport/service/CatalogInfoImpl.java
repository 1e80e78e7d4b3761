package jet.webreport.service;

import jet.webreport.CatalogInfo;
import jet.webreport.util.JNode;

/** A catalog's information as built by the service: its data-source tree. */
public class CatalogInfoImpl implements CatalogInfo {

    /**
     * Null until setDataSourcesTree is called; callers of getDataSourcesTree must handle that.
     */
    private JNode dataSourcesTree;

    /** Returns the root of the data-source tree, or null. */
    public JNode getDataSourcesTree() {
        return dataSourcesTree;
    }

    /** Sets the root of the data-source tree. */
    public void setDataSourcesTree(JNode root) {
        this.dataSourcesTree = root;
    }
}
