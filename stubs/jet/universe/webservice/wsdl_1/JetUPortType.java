package jet.universe.webservice.wsdl_1;

/** Stand-in for the host class jet.universe.webservice.wsdl_1.JetUPortType (called from jet/api/CatalogAPI.java). */
public class JetUPortType {

    public javax.xml.namespace.QName getQName() {
        return null;
    }

    public java.util.Vector getRelatedOperations() {
        return null;
    }
}
