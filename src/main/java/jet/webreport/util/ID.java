package jet.webreport.util;

/** ID of the project (called from jet/webreport/service/CatalogKeyImpl.java). */
public class ID {
}
