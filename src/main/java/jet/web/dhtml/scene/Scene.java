package jet.web.dhtml.scene;

import java.util.Hashtable;

/** A piece of a wizard or dialog that answers the events the client sends it. */
public interface Scene {

    /** Handles one event; a null result asks for the scene's whole UI to be drawn again. */
    Hashtable process(Event event) throws Throwable;

    /** Returns the table the client draws the scene from, with its "targeturi". */
    Hashtable getUIScene(Event event) throws Exception;

    /** Brings the scene up to date with its model. */
    void update();
}
