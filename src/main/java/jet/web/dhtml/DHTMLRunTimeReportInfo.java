package jet.web.dhtml;

import java.util.Hashtable;

/** The status table of a report run as the viewer's pages show it: name, times, status, open task id... */
public class DHTMLRunTimeReportInfo {

    /** The values by key. */
    private final Hashtable values = new Hashtable();

    /** Sets a value; a null value leaves the key unset. */
    public void put(String key, String value) {
        // Hashtable rejects null values, so a null is dropped here and any earlier value for the
        // key stays in place.
        if (value != null)
            values.put(key, value);
    }

    /** Returns the value of the key, or null. */
    public String get(String key) {
        // A key never set, or only ever given null, returns null.
        return (String) values.get(key);
    }
}
