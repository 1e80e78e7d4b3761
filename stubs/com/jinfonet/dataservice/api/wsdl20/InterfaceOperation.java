package com.jinfonet.dataservice.api.wsdl20;

import javax.xml.namespace.QName;

/** Stand-in for the host class com.jinfonet.dataservice.api.wsdl20.InterfaceOperation: one operation of a WSDL 2.0 interface. */
public class InterfaceOperation {

    private final QName name;

    /** Creates an operation with the given name. */
    public InterfaceOperation(QName name) {
        this.name = name;
    }

    /** Returns the qualified name of the operation. */
    public QName getName() {
        return name;
    }
}
