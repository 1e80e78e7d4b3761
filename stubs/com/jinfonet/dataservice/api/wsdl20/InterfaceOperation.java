package com.jinfonet.dataservice.api.wsdl20;

/** Stand-in for the host class com.jinfonet.dataservice.api.wsdl20.InterfaceOperation (called from jet/api/CatalogAPI.java). */
public class InterfaceOperation {

    public javax.xml.namespace.QName getName() {
        return null;
    }
}
