package jet.rptservice.api.exception;

import java.util.List;

import jet.util.ParameterChangedListener;

/** Stand-in for the host exception jet.rptservice.api.exception.JRInteractionException: a run paused for the user's input (type 1: parameter prompt). */
public class JRInteractionException extends Exception {

    /** The kind of input wanted (1 parameter values). */
    private final int type;

    /** Id of the paused run, to resume it with. */
    private final int sceneId;

    /** The choices offered (the parameters to prompt for). */
    private final List selectList;

    /** Listener answering dependent parameter values, or null. */
    private final ParameterChangedListener parameterChangedListener;

    /** Creates the exception of a paused run. */
    public JRInteractionException(int type, int sceneId, List selectList, ParameterChangedListener parameterChangedListener) {
        super("run " + sceneId + " waits for input of type " + type);
        this.type = type;
        this.sceneId = sceneId;
        this.selectList = selectList;
        this.parameterChangedListener = parameterChangedListener;
    }

    /** Returns the kind of input wanted. */
    public int getType() {
        return type;
    }

    /** Returns the id of the paused run. */
    public int getSceneId() {
        return sceneId;
    }

    /** Returns the choices offered. */
    public List getSelectList() {
        return selectList;
    }

    /** Returns the listener answering dependent parameter values, or null. */
    public ParameterChangedListener getParameterChangedListener() {
        return parameterChangedListener;
    }
}
