package jet.rptengine;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import jet.datastream.Communicator;
import jet.datastream.DSFilterControl;
import jet.datastream.JRObjectResult;

/** Stand-in for the host class jet.rptengine.JCommunicator: the report engine's communicator, with parameter and filter state. */
public class JCommunicator extends Communicator {

    /** Parameter info of the page's parameter objects. */
    private final Map parameterInfo = new HashMap();

    /** Filter controls whose value lists are loaded. */
    private final Set readyValueLists = new HashSet();

    /** Whether a page run stopped at a group break. */
    private boolean touchGroupsBreak;

    /** Returns the parameter info recorded for a parameter object, or null. */
    public Properties getParameterInfoProperties(JRObjectResult result) {
        return (Properties) parameterInfo.get(result);
    }

    /** Tells whether a page run stopped at a group break. */
    public boolean isTouchGroupsBreak() {
        return touchGroupsBreak;
    }

    /** Tells whether the value list of a filter control is loaded. */
    public boolean isValueListReady(DSFilterControl control) {
        return readyValueLists.contains(control);
    }

    /** Marks the value list of a filter control as loaded. */
    public void setValueListReady(DSFilterControl control) {
        readyValueLists.add(control);
    }
}
