package com.jinfonet.api.objectmanager;

/** Stand-in for the host interface com.jinfonet.api.objectmanager.Loader: loads a resource by id for the object manager and copies loaded resources. */
public interface Loader {

    /** Loads the resource with the given id. */
    Object load(String id, java.util.Map inputData) throws jet.JException;

    /** Returns a copy of a loaded resource (or the resource itself when it is shared). */
    Object clone(Object source);
}
