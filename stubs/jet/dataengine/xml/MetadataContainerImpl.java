package jet.dataengine.xml;

/** Stand-in for the host class jet.dataengine.xml.MetadataContainerImpl (called from jet/api/CatalogAPI.java). */
public class MetadataContainerImpl {
}
