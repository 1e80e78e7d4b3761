package com.jinfonet.dataservice.api.wsdl20;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

/** Stand-in for the host class com.jinfonet.dataservice.api.wsdl20.Interface: a WSDL 2.0 interface and its operations. */
public class Interface {

    private final QName name;
    private final List operations = new ArrayList();

    /** Creates an interface with the given name. */
    public Interface(QName name) {
        this.name = name;
    }

    /** Returns the qualified name of the interface. */
    public QName getName() {
        return name;
    }

    /** Adds an operation. */
    public void addInterfaceOperation(InterfaceOperation operation) {
        operations.add(operation);
    }

    /** Returns the operations in document order. */
    public InterfaceOperation[] getInterfaceOperations() {
        return (InterfaceOperation[]) operations.toArray(new InterfaceOperation[operations.size()]);
    }
}
