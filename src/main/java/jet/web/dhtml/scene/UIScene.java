package jet.web.dhtml.scene;

/** Base of the scenes a session keeps: registered in its container under an id at creation. */
public abstract class UIScene implements Scene {

    private final UISceneContainer saveIn;
    /**
     * Null until the container registers the scene, and stays null without a container.
     */
    private String id;

    /** Creates the scene and registers it in the container, which gives it its id. */
    public UIScene(UISceneContainer container) {
        this.saveIn = container;
        if (container != null) {
            // Runs before subclass fields are set; register only reads and sets the id.
            container.register(this);
        }
    }

    /** Returns the id the container gave this scene. */
    public String getId() {
        return id;
    }

    /** Sets the id; called by the container on registration. */
    void setId(String id) {
        this.id = id;
    }

    /** Returns the container the scene is kept in. */
    public UISceneContainer getSaveIN() {
        return saveIn;
    }

    /** Returns the id of the session owning the container. */
    public String getSessionId() {
        // Null for a scene made without a container.
        return saveIn == null ? null : saveIn.getSessionId();
    }

    /** Releases the scene's own resources and removes it from its container. */
    public void destroy() {
        // The scene's own resources go first, then it leaves the container, so myDestroy can still
        // reach it by id.
        myDestroy();
        if (saveIn != null) {
            saveIn.unregister(this);
        }
    }

    /** Hook for subclasses to release their own resources on destroy; the base scene holds none, so it does nothing. */
    public void myDestroy() {
    }

    /** Does nothing: the base scene has no model to catch up with; scenes that keep one override it. */
    public void update() {
    }
}
