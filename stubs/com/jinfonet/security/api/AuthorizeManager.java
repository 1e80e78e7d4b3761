package com.jinfonet.security.api;

import java.security.acl.Permission;
import java.util.HashSet;
import java.util.Set;

import com.jinfonet.security.api.exception.InvalidResource;

/** Stand-in for the host class com.jinfonet.security.api.AuthorizeManager: answers permission checks from the grants it was given; nothing is granted by default. */
public class AuthorizeManager {

    private final Set granted = new HashSet();

    /** Grants the permission on the named object to the user. */
    public void grant(String user, String qualifyName, Permission permission) {
        granted.add(key(user, qualifyName, permission));
    }

    /** Returns whether the permission on the named object was granted to the user; a null name is an invalid resource. */
    public boolean checkPermission(String user, String qualifyName, Permission permission) throws InvalidResource {
        if (qualifyName == null) {
            throw new InvalidResource("null resource");
        }
        return granted.contains(key(user, qualifyName, permission));
    }

    /** Builds the key of one grant. */
    private static String key(String user, String qualifyName, Permission permission) {
        return user + "\u0000" + qualifyName + "\u0000" + String.valueOf(permission);
    }
}
