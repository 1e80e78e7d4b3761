package com.jinfonet.web.modules.component.service.util;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import com.jinfonet.web.beans.ExportDef;
import com.jinfonet.web.beans.Property;

/**
 * Stand-in for the host class com.jinfonet.web.modules.component.service.util.ExportKit: builds the
 * format's export parameter from an export request (called from jet/web/dhtml/DHTMLSaveResult.java).
 * PDF gives a PDFParameter (the caller sets its signature); the other formats, whose parameter nobody
 * reads here, give the request's options as text by name.
 */
public class ExportKit {

    /** Returns the Excel parameter: the request's options. */
    public static Object buildExcelParameter(ExportDef def) {
        return options(def);
    }

    /** Returns the HTML parameter: the request's options. */
    public static Object buildHtmlParameter(ExportDef def) {
        return options(def);
    }

    /** Returns a PDF parameter, for the caller to add a digital signature to. */
    public static Object buildPDFParameter(ExportDef def) {
        return new jet.bean.PDFParameter();
    }

    /** Returns the PostScript parameter: the request's options. */
    public static Object buildPSParameter(ExportDef def) {
        return options(def);
    }

    /** Returns the RTF parameter: the request's options. */
    public static Object buildRtfParameter(ExportDef def) {
        return options(def);
    }

    /** Returns the text parameter: the request's options. */
    public static Object buildTextParameter(ExportDef def) {
        return options(def);
    }

    /** Returns the XML parameter: the request's options. */
    public static Object buildXmlParameter(ExportDef def) {
        return options(def);
    }

    /** Returns the request's options with a value, as text by name. */
    private static Hashtable options(ExportDef def) {
        Hashtable options = new Hashtable();
        for (Iterator it = def.getAttributes().entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            String value = ((Property) entry.getValue()).stringValue();
            if (value != null) {
                options.put(entry.getKey(), value);
            }
        }
        return options;
    }
}
