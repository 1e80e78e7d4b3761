package jet.universe.webservice.wsdl_1;

import java.util.Vector;

import javax.xml.namespace.QName;

/** Stand-in for the host class jet.universe.webservice.wsdl_1.JetUService11: a WSDL 1.1 service and the port types its ports bind. */
public class JetUService11 {

    private final QName name;
    private final Vector portTypes = new Vector();

    /** Creates a service with the given name. */
    public JetUService11(QName name) {
        this.name = name;
    }

    /** Returns the qualified name of the service. */
    public QName getQName() {
        return name;
    }

    /** Adds a port type bound by one of the service's ports. */
    public void addPortType(JetUPortType portType) {
        portTypes.add(portType);
    }

    /** Returns the port types (JetUPortType) of the service. */
    public Vector getRelatedPortTypes() {
        return portTypes;
    }
}
