package com.jinfonet.api.objectmanager;

/** Stand-in for the host interface com.jinfonet.api.objectmanager.CatalogKey (called from jet/webreport/service/CatalogKeyImpl.java). */
public interface CatalogKey {

    jet.webreport.util.ID getID();

    long getLastModified();

    String getPath();

    int getVersionNumber();
}
