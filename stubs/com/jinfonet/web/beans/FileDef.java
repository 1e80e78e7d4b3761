package com.jinfonet.web.beans;

/** Stand-in for the host class com.jinfonet.web.beans.FileDef: an exported file: its target code and path. */
public class FileDef {

    private final int target;

    private final String path;

    /** Creates the file definition. */
    public FileDef(int target, String path) {
        this.target = target;
        this.path = path;
    }
}
