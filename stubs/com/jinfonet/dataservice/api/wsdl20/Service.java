package com.jinfonet.dataservice.api.wsdl20;

import javax.xml.namespace.QName;

/** Stand-in for the host class com.jinfonet.dataservice.api.wsdl20.Service: a WSDL 2.0 service and the interface it implements. */
public class Service {

    private final QName name;
    private final Interface serviceInterface;

    /** Creates a service with its name and interface. */
    public Service(QName name, Interface serviceInterface) {
        this.name = name;
        this.serviceInterface = serviceInterface == null ? new Interface(null) : serviceInterface;
    }

    /** Returns the interface of the service (an empty one when the document named none). */
    public Interface getInterface() {
        return serviceInterface;
    }

    /** Returns the qualified name of the service. */
    public QName getName() {
        return name;
    }
}
