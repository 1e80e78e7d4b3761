package com.jinfonet.dataservice.api.wsdl20;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Stand-in for the host class com.jinfonet.dataservice.api.wsdl20.Description: a WSDL 2.0 description read with DOM (its interfaces and services). */
public class Description {

    private final Map services = new LinkedHashMap();

    /** Reads the WSDL 2.0 document at the given URI (file path or URL); fails when its root element is not in the WSDL 2.0 namespace. */
    public Description(String uri) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(uri);
        Element root = doc.getDocumentElement();
        if (!"http://www.w3.org/ns/wsdl".equals(root.getNamespaceURI())) {
            throw new IllegalArgumentException("not a WSDL 2.0 description: " + root.getNamespaceURI());
        }
        String tns = root.getAttribute("targetNamespace");
        Map interfaces = new LinkedHashMap();
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "interface".equals(n.getLocalName())) {
                Element e = (Element) n;
                Interface itf = new Interface(new QName(tns, e.getAttribute("name")));
                for (Node op = e.getFirstChild(); op != null; op = op.getNextSibling()) {
                    if (op instanceof Element && "operation".equals(op.getLocalName())) {
                        itf.addInterfaceOperation(new InterfaceOperation(new QName(tns, ((Element) op).getAttribute("name"))));
                    }
                }
                interfaces.put(itf.getName().getLocalPart(), itf);
            }
        }
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "service".equals(n.getLocalName())) {
                Element e = (Element) n;
                String ref = e.getAttribute("interface");
                String local = ref.indexOf(':') >= 0 ? ref.substring(ref.indexOf(':') + 1) : ref;
                addService(new Service(new QName(tns, e.getAttribute("name")), (Interface) interfaces.get(local)));
            }
        }
    }

    /** Adds a service. */
    public void addService(Service service) {
        services.put(service.getName(), service);
    }

    /** Returns the service of that name, or null. */
    public Service getService(QName name) {
        return (Service) services.get(name);
    }

    /** Returns every service in document order. */
    public Service[] getServices() {
        return (Service[]) services.values().toArray(new Service[services.size()]);
    }
}
