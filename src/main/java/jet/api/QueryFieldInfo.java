package jet.api;

/** QueryFieldInfo of the project (called from jet/api/CatalogAPI.java). */
public class QueryFieldInfo {

    public java.util.Vector C;

    public java.util.Hashtable I;

    public java.util.Vector Z;
}
