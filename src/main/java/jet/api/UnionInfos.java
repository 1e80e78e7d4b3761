package jet.api;

/** UnionInfos of the project (called from jet/api/CatalogAPI.java). */
public class UnionInfos {

    public void add(jet.api.UnionInfo a0) {
    }
}
