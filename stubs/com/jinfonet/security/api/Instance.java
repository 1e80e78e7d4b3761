package com.jinfonet.security.api;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host class com.jinfonet.security.api.Instance: the security service, holding one authorize manager per catalog file. */
public class Instance {

    private final Map managers = new HashMap();

    /** Returns the authorize manager of the catalog file, made empty on first use. */
    public synchronized AuthorizeManager getCubeAuthorizeManager(String catalogFile) {
        AuthorizeManager manager = (AuthorizeManager) managers.get(catalogFile);
        if (manager == null) {
            manager = new AuthorizeManager();
            managers.put(catalogFile, manager);
        }
        return manager;
    }
}
