package com.jinfonet.web.beans;

/** Stand-in for the host class com.jinfonet.web.beans.PathInfo: a node path of the resource tree and whether it is dynamic. */
public class PathInfo {

    private final String path;

    private final boolean dynamic;

    /** Creates the info of a node path. */
    public PathInfo(String path, boolean dynamic) {
        this.path = path;
        this.dynamic = dynamic;
    }

    /** Tells whether the node is a dynamic folder. */
    public boolean isDynamic() {
        return dynamic;
    }
}
