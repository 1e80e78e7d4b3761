package jet.universe.webservice.wsdl_1;

/** Stand-in for the host class jet.universe.webservice.wsdl_1.JetUOperation (called from jet/api/CatalogAPI.java). */
public class JetUOperation {

    public javax.xml.namespace.QName getQName() {
        return null;
    }
}
