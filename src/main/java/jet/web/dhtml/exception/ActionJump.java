package jet.web.dhtml.exception;

import java.util.Hashtable;

/** Thrown to dispatch the request again with rewritten parameters (e.g. another op). */
public class ActionJump extends Exception {

    /**
     * Null until setModifiedParam is called; a catcher of a jump thrown without it gets null.
     */
    private Hashtable modifiedParam;

    /** Creates the jump with nothing to set: its thrower sets the new parameters (setModifiedParam) before throwing it. */
    public ActionJump() {
    }

    /** Returns the parameters to dispatch again. */
    public Hashtable getModifiedParam() {
        return modifiedParam;
    }

    /** Sets the parameters to dispatch again. */
    public void setModifiedParam(Hashtable modifiedParam) {
        this.modifiedParam = modifiedParam;
    }
}
