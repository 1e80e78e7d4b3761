package com.jinfonet.security.api;

import java.security.acl.Permission;

/** Stand-in for the host class com.jinfonet.security.api.Permissions: the permission constants checked on catalog objects. */
public class Permissions {

    /**
     * The permission to see an object. It is left null: the java.security.acl classes are absent
     * from current runtimes, so no instance can be made; grants and checks use the same null key.
     */
    public static final Permission P_VISIBLE = null;
}
