package jet.web.dhtml.scene;

import java.util.Hashtable;

import jet.web.dhtml.scene.bcfilter.BCFilterScene;
import jet.web.dhtml.scene.bsfilter.BSFilterScene;

/** The scenes of one session, by id; routes the client's scene events to them. */
public class UISceneContainer {

    private final String sessionId;
    private final Hashtable scenes = new Hashtable();
    private int nextId = 0;

    /** Creates the container of the given session. */
    public UISceneContainer(String sessionId) {
        this.sessionId = sessionId;
    }

    /** Returns the id of the owning session. */
    public String getSessionId() {
        return sessionId;
    }

    /** Keeps the scene under its id, giving it a new id first when it has none. */
    public synchronized void register(UIScene scene) {
        if (scene.getId() == null) {
            // Ids run scene0, scene1, …; the counter only grows, so an id is never given out twice
            // within one container.
            scene.setId("scene" + (nextId++));
        }
        // A scene with an id already present replaces the old entry.
        scenes.put(scene.getId(), scene);
    }

    /** Removes the scene from the container. */
    public synchronized void unregister(UIScene scene) {
        // Removes only if the entry under that id is this very scene, so a replaced scene cannot
        // remove its successor.
        if (scene.getId() != null && scenes.get(scene.getId()) == scene) {
            scenes.remove(scene.getId());
        }
    }

    /** Returns the scene with the given id, or null. */
    public synchronized UIScene getUIScene(String id) {
        // A null id returns null, because Hashtable.get rejects null keys.
        return id == null ? null : (UIScene) scenes.get(id);
    }

    /**
     * Sends the event to the scene named by "sceneid" and returns its answer (its UI when it
     * answers null). An "activate_bcfilter" or "activate_bsfilter" event without a known scene
     * opens a new business-cube or component filter scene.
     */
    public Hashtable DispatchMessage(Event event) throws Exception {
        // A missing or unknown sceneid gives null here.
        UIScene scene = getUIScene((String) event.getParameter("sceneid"));
        try {
            if (scene == null) {
                Object type = event.getParameter("event_type");
                if ("activate_bcfilter".equals(type)) {
                    return new BCFilterScene(this, event).getUIScene(event);
                }
                if ("activate_bsfilter".equals(type)) {
                    return new BSFilterScene(this, event).getUIScene(event);
                }
                // Any other event without a scene gets an empty table.
                return new Hashtable();
            }
            Hashtable result = scene.process(event);
            return result != null ? result : scene.getUIScene(event);
        } catch (Exception e) {
            // Exceptions pass through unchanged; other Throwables such as Errors are wrapped to
            // fit the throws Exception signature.
            throw e;
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }
}
