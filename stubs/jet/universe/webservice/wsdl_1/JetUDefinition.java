package jet.universe.webservice.wsdl_1;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Stand-in for the host WSDL 1.1 definition of a web service connection: services, their port types and operations, read with DOM. */
public class JetUDefinition {

    private final Vector services = new Vector();

    /** Reads the WSDL 1.1 document at the given URI (file path or URL); fails when its root element is not in the WSDL 1.1 namespace. */
    public JetUDefinition(String uri) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element root = factory.newDocumentBuilder().parse(uri).getDocumentElement();
        if (!"http://schemas.xmlsoap.org/wsdl/".equals(root.getNamespaceURI())) {
            throw new IllegalArgumentException("not a WSDL 1.1 definition: " + root.getNamespaceURI());
        }
        String tns = root.getAttribute("targetNamespace");
        Map portTypes = new LinkedHashMap();
        Map bindings = new LinkedHashMap();
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) {
                continue;
            }
            Element e = (Element) n;
            if ("portType".equals(e.getLocalName())) {
                JetUPortType portType = new JetUPortType(new QName(tns, e.getAttribute("name")));
                for (Node op = e.getFirstChild(); op != null; op = op.getNextSibling()) {
                    if (op instanceof Element && "operation".equals(op.getLocalName())) {
                        portType.addOperation(new JetUOperation(new QName(tns, ((Element) op).getAttribute("name"))));
                    }
                }
                portTypes.put(e.getAttribute("name"), portType);
            } else if ("binding".equals(e.getLocalName())) {
                bindings.put(e.getAttribute("name"), localPart(e.getAttribute("type")));
            }
        }
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "service".equals(n.getLocalName())) {
                Element e = (Element) n;
                JetUService11 service = new JetUService11(new QName(tns, e.getAttribute("name")));
                for (Node p = e.getFirstChild(); p != null; p = p.getNextSibling()) {
                    if (p instanceof Element && "port".equals(p.getLocalName())) {
                        Object typeName = bindings.get(localPart(((Element) p).getAttribute("binding")));
                        JetUPortType portType = (JetUPortType) portTypes.get(typeName);
                        if (portType != null && !service.getRelatedPortTypes().contains(portType)) {
                            service.addPortType(portType);
                        }
                    }
                }
                services.add(service);
            }
        }
    }

    /** Returns the part of a prefixed name after the colon. */
    private static String localPart(String name) {
        return name.indexOf(':') >= 0 ? name.substring(name.indexOf(':') + 1) : name;
    }

    /** Returns the services (JetUService11) in document order. */
    public Vector getServices() {
        return services;
    }
}
