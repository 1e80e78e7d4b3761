package com.jinfonet.api.objectmanager;

/** Stand-in for the host interface com.jinfonet.api.objectmanager.Loader (called from jet/api/CatalogAPI.java, jet/webreport/service/CatalogLoader.java). */
public interface Loader {

    Object clone();

    Object clone(Object a0);

    Object load(String a0, java.util.Map a1);
}
