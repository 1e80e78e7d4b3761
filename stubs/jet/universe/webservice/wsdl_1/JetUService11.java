package jet.universe.webservice.wsdl_1;

/** Stand-in for the host class jet.universe.webservice.wsdl_1.JetUService11 (called from jet/api/CatalogAPI.java). */
public class JetUService11 {

    public javax.xml.namespace.QName getQName() {
        return null;
    }

    public java.util.Vector getRelatedPortTypes() {
        return null;
    }
}
