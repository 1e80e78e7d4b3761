package jet.api;

/** SpecFuncNumInfo of the project (called from jet/api/CatalogAPI.java). */
public class SpecFuncNumInfo {
}
