package jet.universe;

/** Stand-in for the host class jet.universe.JetUWebServiceConnection (called from jet/api/CatalogAPI.java). */
public class JetUWebServiceConnection {

    public JetUWebServiceConnection() {
    }

    public JetUWebServiceConnection(String a0, int a1, Object a2, Object a3, Object a4) {
    }

    public void addOperationConnection(jet.universe.JetUWSOperationConnection a0) {
    }

    public jet.universe.JetUWSOperationConnection createOperationConnection(javax.xml.namespace.QName a0, Object a1) {
        return null;
    }

    public Object createOperationConnection(javax.xml.namespace.QName a0, Object a1, Object a2) {
        return null;
    }

    public jet.universe.JetUWSOperationConnection createOperationConnection(javax.xml.namespace.QName a0, javax.xml.namespace.QName a1, javax.xml.namespace.QName a2) {
        return null;
    }

    public void fetchSupportInfo() {
    }

    public com.jinfonet.dataservice.api.wsdl20.Description getDefinition() {
        return null;
    }

    public com.jinfonet.dataservice.api.wsdl20.Description getMemDescription() {
        return null;
    }

    public String getQualifyName() {
        return null;
    }

    public jet.universe.SupportInfo getSupportInfo() {
        return null;
    }

    public Object getWsdlVersion() {
        return null;
    }

    public void setDateFormat(Object a0) {
    }

    public void setEncodingPattern(Object a0) {
    }

    public void setQualifiedNamePattern(Object a0) {
    }

    public void setResourceName(String a0) {
    }

    public void setTimeFormat(Object a0) {
    }

    public void setTimestampFormat(Object a0) {
    }
}
