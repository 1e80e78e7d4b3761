package com.jinfonet.web.client;

/** Stand-in for the host class com.jinfonet.web.client.Message: the answer to a client request, here the exported file (called from jet/web/dhtml/DHTMLSaveResult.java). */
public class Message {

    /** The file the request produced. */
    private final com.jinfonet.web.beans.FileDef file;

    /** Any further detail of the answer, or null. */
    private final Object detail;

    /** Creates the answer naming the file, with any further detail or null. */
    public Message(com.jinfonet.web.beans.FileDef file, Object detail) {
        this.file = file;
        this.detail = detail;
    }
}
