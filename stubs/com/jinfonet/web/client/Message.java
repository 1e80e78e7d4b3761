package com.jinfonet.web.client;

/** Stand-in for the host class com.jinfonet.web.client.Message (called from jet/web/dhtml/DHTMLSaveResult.java). */
public class Message {

    public Message(com.jinfonet.web.beans.FileDef a0, Object a1) {
    }
}
