package jet.webreport.service;

import java.util.HashMap;
import java.util.Map;

/**
 * The caller's environment for an action: named objects such as "DHTMLService", "UserInfo",
 * "ChannelID" (the report channel to work on) and "SheetID" (one of its report sheets).
 */
public class ActionEnv {

    /**
     * One unsynchronized map per environment. Setting a name again replaces its object, and null
     * values are allowed.
     */
    private final Map objects = new HashMap();

    /** Sets a named object. */
    public void setObject(String name, Object value) {
        objects.put(name, value);
    }

    /** Returns a named object, or null. */
    public Object getObject(String name) {
        return objects.get(name);
    }
}
