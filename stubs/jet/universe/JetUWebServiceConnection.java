package jet.universe;

import javax.xml.namespace.QName;

import com.jinfonet.dataservice.api.wsdl20.Description;

import jet.JRException;
import jet.universe.webservice.wsdl_1.JetUDefinition;

/** Stand-in for the host class jet.universe.JetUWebServiceConnection: a connection to a web service described by a WSDL document; its operation connections are its children. */
public class JetUWebServiceConnection extends JetUConnection {

    private static final long serialVersionUID = 1L;

    /** The WSDL location. */
    protected String url;

    /** The connection option. */
    protected int option;

    /** The WSDL read timeout. */
    protected Object timeout;

    /** The WSDL version read: "20", "11" or null. */
    protected String wsdlVersion;

    /** The WSDL 2.0 description, or null. */
    protected transient Description memDescription;

    /** The WSDL 1.1 definition, or null. */
    protected transient JetUDefinition definition;

    /** Creates a connection on the WSDL at the given location and reads it; fails when it can be read neither as WSDL 2.0 nor as WSDL 1.1. */
    public JetUWebServiceConnection(String url, int option, Object user, Object password, Object timeout) throws JRException {
        super(url);
        this.url = url;
        this.option = option;
        this.timeout = timeout;
        try {
            Description description = new Description(url);
            if (description.getServices().length > 0) {
                memDescription = description;
                wsdlVersion = "20";
                return;
            }
        } catch (Exception e) {
            // not WSDL 2.0: try 1.1 below
        }
        try {
            definition = new JetUDefinition(url);
            wsdlVersion = "11";
        } catch (Exception e) {
            throw new JRException("Cannot read WSDL " + url + ": " + e.getMessage());
        }
    }

    /** Returns "20" or "11" for the WSDL version read (the same String constants), or null. */
    public String getWsdlVersion() {
        return wsdlVersion == null ? null : wsdlVersion.intern();
    }

    /** Returns the WSDL 2.0 description (read again from the location after the catalog was loaded), or null. */
    public Description getMemDescription() {
        if (memDescription == null && "20".equals(wsdlVersion)) {
            try {
                memDescription = new Description(url);
            } catch (Exception e) {
                // the WSDL is no longer readable: no description
            }
        }
        return memDescription;
    }

    /** Returns the WSDL 1.1 definition (read again from the location after the catalog was loaded), or null. */
    public JetUDefinition getDefinition() {
        if (definition == null && "11".equals(wsdlVersion)) {
            try {
                definition = new JetUDefinition(url);
            } catch (Exception e) {
                // the WSDL is no longer readable: no definition
            }
        }
        return definition;
    }

    /** Creates a WSDL 2.0 operation connection. */
    public JetUWSOperationConnection createOperationConnection(QName serviceName, QName operationName) {
        return new JetUWSOperationConnection(serviceName, null, operationName);
    }

    /** Creates a WSDL 1.1 operation connection. */
    public JetUWSOperationConnection createOperationConnection(QName serviceName, QName portTypeName, QName operationName) {
        return new JetUWSOperationConnection(serviceName, portTypeName, operationName);
    }

    /** Adds an operation connection. */
    public void addOperationConnection(JetUWSOperationConnection operation) {
        add(operation);
    }

    /** Web services have no naming metadata to read; the support info stays as set. */
    public void fetchSupportInfo() throws java.sql.SQLException, ClassNotFoundException {
    }
}
