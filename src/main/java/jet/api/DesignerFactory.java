package jet.api;

/** DesignerFactory of the project (called from jet/api/CatalogAPI.java). */
public class DesignerFactory {
}
