package jet.web.dhtml;

import java.util.Hashtable;

import jet.JDException;

/** A custom web action run when a report element with a web action is clicked (op 91). */
public interface WebAction {

    /** Prepares the action before use. */
    void init();

    /** Runs the action named by key with its parameters on the given sheet; returns the dispatch result. */
    Hashtable doAction(String key, DHTMLWebAction.WebActionInfo actionInfo, String sessionid, String rptsetid,
            String rptname) throws JDException;
}
