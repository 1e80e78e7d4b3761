package com.jinfonet.api.datatypes;

/** Stand-in for the host class com.jinfonet.api.datatypes.Types (called from jet/api/CatalogAPI.java). */
public class Types {

    public static int getFuncSqlType(int a0, int a1) {
        return 0;
    }
}
