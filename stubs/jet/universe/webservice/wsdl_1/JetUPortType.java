package jet.universe.webservice.wsdl_1;

import java.util.Vector;

import javax.xml.namespace.QName;

/** Stand-in for the host class jet.universe.webservice.wsdl_1.JetUPortType: a WSDL 1.1 port type and its operations. */
public class JetUPortType {

    private final QName name;
    private final Vector operations = new Vector();

    /** Creates a port type with the given name. */
    public JetUPortType(QName name) {
        this.name = name;
    }

    /** Returns the qualified name of the port type. */
    public QName getQName() {
        return name;
    }

    /** Adds an operation. */
    public void addOperation(JetUOperation operation) {
        operations.add(operation);
    }

    /** Returns the operations (JetUOperation) in document order. */
    public Vector getRelatedOperations() {
        return operations;
    }
}
