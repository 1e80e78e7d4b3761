package jet.universe.webservice.wsdl_1;

import javax.xml.namespace.QName;

/** Stand-in for the host class jet.universe.webservice.wsdl_1.JetUOperation: one operation of a WSDL 1.1 port type. */
public class JetUOperation {

    private final QName name;

    /** Creates an operation with the given name. */
    public JetUOperation(QName name) {
        this.name = name;
    }

    /** Returns the qualified name of the operation. */
    public QName getQName() {
        return name;
    }
}
