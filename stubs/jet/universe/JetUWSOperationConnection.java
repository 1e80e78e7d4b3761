package jet.universe;

import javax.xml.namespace.QName;

/** Stand-in for the host class jet.universe.JetUWSOperationConnection: one operation of a web service connection. */
public class JetUWSOperationConnection extends JetUConnection {

    private static final long serialVersionUID = 1L;

    /** The service, port type (null for WSDL 2.0) and operation names. */
    protected QName serviceName, portTypeName, operationName;

    /** Creates an operation connection named after the operation. */
    public JetUWSOperationConnection(QName serviceName, QName portTypeName, QName operationName) {
        super(operationName == null ? null : operationName.getLocalPart());
        this.serviceName = serviceName;
        this.portTypeName = portTypeName;
        this.operationName = operationName;
    }
}
