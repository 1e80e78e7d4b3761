package com.jinfonet.dataservice.api.wsdl20;

/** Stand-in for the host class com.jinfonet.dataservice.api.wsdl20.Description (called from jet/api/CatalogAPI.java). */
public class Description {

    public com.jinfonet.dataservice.api.wsdl20.Service getService(javax.xml.namespace.QName a0) {
        return null;
    }

    public com.jinfonet.dataservice.api.wsdl20.Service[] getServices() {
        return null;
    }
}
