package com.jinfonet.dataservice.api.wsdl20;

/** Stand-in for the host class com.jinfonet.dataservice.api.wsdl20.Service (called from jet/api/CatalogAPI.java). */
public class Service {

    public com.jinfonet.dataservice.api.wsdl20.Interface getInterface() {
        return null;
    }

    public javax.xml.namespace.QName getName() {
        return null;
    }
}
