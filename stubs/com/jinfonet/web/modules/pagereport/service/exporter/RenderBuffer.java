package com.jinfonet.web.modules.pagereport.service.exporter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Stand-in for the host class com.jinfonet.web.modules.pagereport.service.exporter.RenderBuffer: a text buffer for rendered pages whose appends chain. */
public class RenderBuffer {

    /** The text appended so far. */
    private final StringBuilder text;

    /** Creates an empty buffer of the given starting capacity. */
    public RenderBuffer(int capacity) {
        text = new StringBuilder(capacity);
    }

    /** Appends the text. */
    public RenderBuffer append(String value) {
        text.append(value);
        return this;
    }

    /** Appends the number. */
    public RenderBuffer append(long value) {
        text.append(value);
        return this;
    }

    /** Appends the items of the list, separated by commas. */
    public RenderBuffer appendA(List items) {
        for (int i = 0; items != null && i < items.size(); i++) {
            text.append(i == 0 ? "" : ",").append(items.get(i));
        }
        return this;
    }

    /** Appends an element attribute: a space, the name, '=' and the value in double quotes. */
    public RenderBuffer appendE(String name, String value) {
        text.append(' ').append(name).append("=\"").append(value).append('"');
        return this;
    }

    /** Appends the map as URL query parameters name=value joined by '&' (values as given, already escaped by the callers). */
    public RenderBuffer appendU(Map params) {
        for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            text.append(entry.getKey()).append('=').append(entry.getValue()).append(it.hasNext() ? "&" : "");
        }
        return this;
    }

    /** Empties the buffer. */
    public void clear() {
        text.setLength(0);
    }

    /** Returns the text appended. */
    @Override
    public String toString() {
        return text.toString();
    }
}
