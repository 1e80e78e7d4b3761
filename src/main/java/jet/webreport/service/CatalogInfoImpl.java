package jet.webreport.service;

/** CatalogInfoImpl of the project (called from jet/web/dhtml/DHTMLService.java). */
public class CatalogInfoImpl {

    public void setDataSourcesTree(jet.webreport.util.JNode a0) {
    }
}
