package com.jinfonet.dataservice.api.wsdl20;

/** Stand-in for the host class com.jinfonet.dataservice.api.wsdl20.Interface (called from jet/api/CatalogAPI.java). */
public class Interface {

    public com.jinfonet.dataservice.api.wsdl20.InterfaceOperation[] getInterfaceOperations() {
        return null;
    }
}
