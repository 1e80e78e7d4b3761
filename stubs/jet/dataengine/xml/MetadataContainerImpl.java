package jet.dataengine.xml;

/** Stand-in for the host class jet.dataengine.xml.MetadataContainerImpl: the metadata of an XML data source (the catalog API only tests for its type). */
public class MetadataContainerImpl {
}
