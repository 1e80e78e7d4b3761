package jet.xml.model;

/** Stand-in for the host class jet.xml.model.FetchXMLStruct (called from jet/api/CatalogAPI.java). */
public class FetchXMLStruct {

    public static jet.xml.model.ElementNode fetch(String a0) {
        return null;
    }
}
